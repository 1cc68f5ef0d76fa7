// Stands in for flexbox-layout's FlexWrap (com.google.android.flexbox 1.0): the value this app uses
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
