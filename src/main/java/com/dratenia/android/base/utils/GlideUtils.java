/*
 * Loads image URLs into ImageViews with Glide through one shared instance. Plain loads show the
 * same drawable while loading and on error. Rounded loads go through one private helper that crops
 * to fill the view and then rounds the corners by a radius given in dp and converted to pixels.
 */
package com.dratenia.android.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.android.R;

public class GlideUtils {
    private static GlideUtils instance;

    /**
     * Creates the instance lazily; synchronized so that concurrent first calls build only one.
     */
    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, R.drawable.ic_image_default);
    }

    public void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // The same drawable serves as placeholder and error image, so it stays visible when a load
        // fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 圆角图片，placeholder 为 0 时不设占位图
     */
    public void loadImageRound(Context context, ImageView imageView, String url, int placeholder) {
        loadRound(context, imageView, url, placeholder, 8);
    }

    /**
     * 优惠券头图，小圆角
     */
    public void loadImageRoundYH(Context context, ImageView imageView, String url) {
        loadRound(context, imageView, url, R.drawable.ic_image_default, 4);
    }

    private void loadRound(Context context, ImageView imageView, String url, int placeholder, int radiusDp) {
        // 8dp at density 3 becomes 24 px; the float result is truncated, not rounded.
        int radius = (int) DisplayUtils.dipToPx(context.getResources(), radiusDp);
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped bitmap
        // that fills the view; in the reverse order the rounded edges would be cropped away.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
