/*
 * Adds no members, so instances carry only what JobBean provides, under a separate type.
 */
package com.valvodex.yszp.beans;

public class Index4JobData extends JobBean {
}
