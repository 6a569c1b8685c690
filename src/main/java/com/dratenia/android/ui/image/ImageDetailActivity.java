package com.dratenia.android.ui.image;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.youth.banner.Banner;

/**
 * Image pager screen; only its binding (banner_image) exists in the code and nothing starts it.
 */
public class ImageDetailActivity extends BaseActivity {
    Banner banner;

    @Override
    protected int createLayout() {
        return R.layout.activity_image_detail;
    }
}
