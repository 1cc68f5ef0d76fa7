// Stands in for flexbox-layout's FlexDirection (com.google.android.flexbox 1.0): the value this app uses
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
