/*
 * Adds no members, so it holds exactly the same fields and accessors as CountBase.
 */
package com.valvodex.yszp.beans;

public class CountJinpinkecheng extends CountBase {

}
