/*
 * Image loader for the album picker: a chosen AlbumFile is reduced to its path and passed to the
 * URL overload, which loads it with Glide and uses the app icon as both placeholder and error
 * image.
 */
package com.valvodex.yszp.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvodex.yszp.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {//图片选择器
        
    	load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .error(R.mipmap.appicon)
                .placeholder(R.mipmap.appicon)
                .crossFade()
                .into(imageView);
    }

}
