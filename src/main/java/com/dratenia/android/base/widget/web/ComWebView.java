/*
 * Builds a WebView and a horizontal ProgressBar in code and adds them in that order, so the bar
 * draws over the top edge of the page. The WebChromeClient's progress callback drives the bar.
 */
package com.dratenia.android.base.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar on top; pages open inside the view.
 */
public class ComWebView extends FrameLayout {
    private final WebView webView;
    private final ProgressBar progressBar;

    public ComWebView(Context context) {
        this(context, null);
    }

    public ComWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The bar spans the full width at 3dp high; as the later child of the FrameLayout it sits
        // above the WebView, at the top.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density)));

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage serve pages that rely on scripts and localStorage; wide
        // viewport with overview mode fits wide pages to the view width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again on the next value below that, as when a new
                // page starts loading.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    public void loadWeb(String url) {
        webView.loadUrl(url);
    }

    /**
     * Gives callers the inner WebView for settings or calls this wrapper does not cover.
     */
    public WebView getWebView() {
        return webView;
    }
}
