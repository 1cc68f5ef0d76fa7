// Stands in for Umeng share's UMEmoji (com.umeng.socialize.media): an emoji image to share
package com.umeng.socialize.media;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UMEmoji extends UMImage {
    private final Map<String, Object> extra = new HashMap<>();

    public UMEmoji(Context context, String url) {
        super(context, url);
    }

    public void setmExtra(String key, Object value) {
        extra.put(key, value);
    }
}
