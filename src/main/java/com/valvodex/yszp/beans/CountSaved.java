/*
 * Adds no members, so it holds exactly the same data as CountBase.
 */
package com.valvodex.yszp.beans;

public class CountSaved extends CountBase  {

}
