/*
 * Adds no members, so it behaves exactly like CountBase under its own type.
 */
package com.valvodex.yszp.beans;

public class CountPayed extends CountBase{

}
