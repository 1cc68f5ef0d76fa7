// Stands in for ShadowLayout (com.lijiankun24.shadowlayout): a FrameLayout raised by an elevation shadow
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setElevation(this, 4 * getResources().getDisplayMetrics().density);
    }
}
