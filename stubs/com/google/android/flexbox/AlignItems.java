// Stands in for flexbox-layout's AlignItems (com.google.android.flexbox 1.0): the value this app uses
package com.google.android.flexbox;

public interface AlignItems {
    int STRETCH = 4;
}
