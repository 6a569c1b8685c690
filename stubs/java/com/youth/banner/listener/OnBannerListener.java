// Replacement for Banner 1.4's OnBannerListener written for this app.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
