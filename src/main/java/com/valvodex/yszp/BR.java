/*
 * Binding-variable ids: 0 stands for all properties, 1 for position.
 */
package com.valvodex.yszp;

public class BR {
  public static final int _all = 0;

  public static final int position = 1;
}
