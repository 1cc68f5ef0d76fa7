/*
 * Banner image loader that turns any path object into a string with toString and hands display to
 * ImagUtil.showImage.
 */
package com.valvodex.yszp.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {//这个东西是banner 的设置


        ImagUtil.showImage(context, path.toString(), imageView);

    }

}
