package com.valvodex.yszp.beans;

/**
 * 职位推荐
 */
public class JobRecomment extends JobBean
{
}
