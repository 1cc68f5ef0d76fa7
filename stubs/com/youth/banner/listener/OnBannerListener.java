// Stands in for youth banner 1.4's OnBannerListener (com.youth.banner.listener)
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
