/*
 * Declares nothing of its own, so it behaves like JobBean under a separate type.
 */
package com.valvodex.yszp.beans;

public class JobBeanSaved extends JobBean
{
}
