package com.dratenia.android.ui.data;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseFragment;

/**
 * Full-screen view of the image at the "url" argument, in a WebView that fits it to the width and
 * lets the user zoom.
 */
public class WatchImageFragment extends BaseFragment {
    FrameLayout fl;

    @Override
    protected int createLayout() {
        return R.layout.fragment_watch_image;
    }

    @Override
    public void initViews() {
        WebView webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        fl.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (getArguments() != null && getArguments().getString("url") != null) {
            webView.loadUrl(getArguments().getString("url"));
        }
    }
}
