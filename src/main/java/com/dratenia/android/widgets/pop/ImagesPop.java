/*
 * Shows a swipeable image gallery in a centered popup with a current/total counter. init binds the
 * banner and labels and shows "1". setData loads the images through Glide, builds the banner
 * without autoplay, and keeps the counter in step with the selected page.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratenia.android.R;
import com.dratenia.android.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ImagesPop extends BasePopupWindow {

    private Banner banner;
    private ImageView imageLeft, imageRight;
    private TextView tvNowItem, tvTotalItem;
    private List<String> imageList;
    /**
     * Zero-based index of the selected page; the label shows this value plus one.
     */
    private int position = 0;

    public ImagesPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);

        init();
    }

    private void init() {
        banner = (Banner) findViewById(R.id.banner_image);
        tvNowItem = (TextView) findViewById(R.id.tv_now_item);
        tvTotalItem = (TextView) findViewById(R.id.tv_total_item);
        tvNowItem.setText(String.valueOf(position + 1));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_images);
    }

    public void setData(List<String> images) {
        imageList = images;
        // Shows the total after a slash beside the current-number label, e.g. "/5" for five
        // images.
        tvTotalItem.setText("/" + images.size());
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(false);
        banner.setViewPagerIsScroll(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // start() is called after the loader, images and options are set, since it builds the
        // pages from them.
        banner.start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so page index 2 shows "3".
                tvNowItem.setText(String.valueOf(i + 1));
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


}
