// Replacement for Banner 1.4's Transformer written for this app: the page animation it names.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    /** Folds the leaving page towards its outer edge while the next one unfolds. */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) return;
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(1 - Math.abs(position));
        }
    }
}
