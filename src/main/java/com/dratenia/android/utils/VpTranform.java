/*
 * Scales, fades and raises ViewPager pages by their distance from the center: position 0 is the
 * current page and ±1 is a neighbor. Any page farther out gets the minimum scale and alpha.
 */
package com.dratenia.android.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class VpTranform implements ViewPager.PageTransformer {
    private float MIN_SCALE = 0.8f;
    private float MIN_ALPHA = 0.5f;
    private float MIN_TRANSLATE = 0.5f;


    @Override
    public void transformPage(@NonNull View page, float position) {
        // position 超出[-1,1]时页面已移出可见区域，使用最小透明度和缩放
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // Inside the range, scale runs linearly from 1 at position 0 down to 0.8 at ±1. At
            // position 0.5, scaleFactor is 0.9, alpha is max(0.9, 0.75) = 0.9, and the elevation z
            // is 0.75.
            float scaleFactor = Math.max((1 - Math.abs(position)) * (1 - MIN_SCALE) + MIN_SCALE, MIN_ALPHA);
            page.setAlpha(Math.max(scaleFactor, (1 - Math.abs(position)) * (1 - MIN_ALPHA) + MIN_ALPHA));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);


            float mAlpha = 1 - Math.abs(position);
            float maxZ = 1.0f, minZ = MIN_ALPHA;
            float z = mAlpha * (maxZ - minZ) + minZ;
            page.setTranslationZ(z);
        }

    }
}
