/*
 * Shows a web page in an in-app WebView. start puts the address in the launching intent under
 * "url", and initViews reads it back under the same key and loads it.
 */
package com.dratenia.android.ui.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

/**
 * Shows the observation page of an order (its web_url) inside the app.
 */
public class WebViewActivity extends BaseActivity {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links that are tapped inside this WebView instead of handing
        // them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
