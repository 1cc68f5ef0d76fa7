/*
 * Provides sp-to-pixel conversion, screen width in pixels, and a linear blend between two ARGB
 * colors, each a standalone static helper.
 */
package com.elnoria.dynamicpagerindicatorlibrary;

import android.content.Context;

public class Utils {

    /**
     * Adding 0.5 before truncating rounds positive results to nearest; e.g. 15sp at scaledDensity
     * 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int sp2px(Context c, float spValue) {
        final float fontScale = c.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int calculateScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 获取当前比例值的颜色
     */
    public static int evaluateColor(int startColor, int endColor, float fraction) {
        int strRed;
        int strGreen;
        int strBlue;
        int strAlpha;
        // A fraction at or below 0 returns startColor's value, and one at or above 1 returns
        // endColor's, since repacking the extracted channels rebuilds the same int.
        if (fraction <= 0) {
            strRed = startColor >> 16 & 0xFF;
            strGreen = startColor >> 8 & 0xFF;
            strBlue = startColor & 0xFF;
            strAlpha = startColor >> 24 & 0xFF;
            return strBlue | strGreen << 8 | strRed << 16 | strAlpha << 24;
        } else if (fraction >= 1) {
            strRed = endColor >> 16 & 0xFF;
            strGreen = endColor >> 8 & 0xFF;
            strBlue = endColor & 0xFF;
            strAlpha = endColor >> 24 & 0xFF;
            return strBlue | strGreen << 8 | strRed << 16 | strAlpha << 24;
        } else {
            int startR = (startColor >> 16) & 0xFF;
            int startG = (startColor >> 8) & 0xFF;
            int startB = startColor & 0xFF;
            int startA = (startColor >> 24) & 0xFF;

            int endR = (endColor >> 16) & 0xFF;
            int endG = (endColor >> 8) & 0xFF;
            int endB = endColor & 0xFF;
            int endA = (endColor >> 24) & 0xFF;

            // Each channel moves linearly and truncates toward zero; e.g. red 0 to 255 at fraction
            // 0.5 gives 0 + (int) 127.5 = 127.
            return (startA + (int) ((endA - startA) * fraction)) << 24
                    | (startR + (int) ((endR - startR) * fraction)) << 16
                    | (startG + (int) ((endG - startG) * fraction)) << 8
                    | (startB + (int) ((endB - startB) * fraction));
        }
    }

}
