/*
 * Shows either a web address or a raw HTML string in a ComWebView on this screen. start packs the
 * string and an isUrl flag into the launching Intent. initViews reads the same two keys back, once
 * the views are bound, to choose how to load the content.
 */
package com.dratenia.android.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.widget.web.ComWebView;

public class ComWebActivity extends BaseActivity {

    @BindView(R.id.web_com)
    ComWebView webView;

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String data = bundle.getString("url");
            // A missing flag reads as false, so the HTML branch runs unless a caller sets it.
            boolean isUrl = bundle.getBoolean("isUrl");
            if (isUrl) {
                webView.loadWeb(data);
            } else {
                // Loaded with a null base URL, so a '#' or '%' in the markup is read as text.
                webView.getWebView().loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }

        }
    }

    public static void start(Context context, String url, boolean isUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isUrl",isUrl);
        Intent intent = new Intent(context, ComWebActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_com_web;
    }


}
