package com.dratenia.android.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

/**
 * Shows the page of the "url" extra (the bundled agreement and privacy pages).
 */
public class WebActivity extends BaseActivity {
    @Override
    protected int createLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
