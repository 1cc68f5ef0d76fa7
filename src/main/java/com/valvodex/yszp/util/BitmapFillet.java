/*
 * Rounds the chosen corners of a bitmap into a new ARGB_8888 bitmap of the same size. It first
 * paints an opaque mask, then draws the source with SRC_IN, so only pixels over the mask show.
 */
package com.valvodex.yszp.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片圆角；corners 为各角的位组合，0xf 为四个角
 */
public class BitmapFillet {
    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 4;
    public static final int BOTTOM_RIGHT = 8;

    public static Bitmap fillet(Bitmap bitmap, int radius, int corners) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This round rect rounds all four corners of the mask.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Each corner not requested gets a radius-sized square that fills the mask back in and
        // squares it again. For example, corners 3 (TOP_LEFT|TOP_RIGHT) squares only the two
        // bottom corners.
        if ((corners & TOP_LEFT) == 0) canvas.drawRect(0, 0, radius, radius, paint);
        if ((corners & TOP_RIGHT) == 0) canvas.drawRect(w - radius, 0, w, radius, paint);
        if ((corners & BOTTOM_LEFT) == 0) canvas.drawRect(0, h - radius, radius, h, paint);
        if ((corners & BOTTOM_RIGHT) == 0) canvas.drawRect(w - radius, h - radius, w, h, paint);
        // SRC_IN keeps the source only where the mask already has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, w, h);
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return out;
    }
}
