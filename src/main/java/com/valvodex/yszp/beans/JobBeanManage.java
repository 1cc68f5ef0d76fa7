/*
 * Adds no members; an instance has only what JobBean provides.
 */
package com.valvodex.yszp.beans;

public class JobBeanManage extends JobBean
{
}
