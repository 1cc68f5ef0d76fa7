/*
 * An empty JobBean subtype whose behaviour comes entirely from JobBean.
 */
package com.valvodex.yszp.beans;

public class JobBeanSeeMe extends JobBean
{
}
