// Stands in for flexbox-layout's JustifyContent (com.google.android.flexbox 1.0): the value this app uses
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
