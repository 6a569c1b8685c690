/*
 * Screen that gets a URL from the getTq request for one observatory and the saved user, then loads
 * that URL into the ComWebView. initViews runs the whole flow once. It sets the title, reads
 * observatory_id from the launching intent and calls getData. getData stops without a request or a
 * message when the id is missing or no user is saved. A successful reply only changes the web
 * view, and a failed one is shown as a toast.
 */
package com.dratenia.android.ui.observatory.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.widget.web.ComWebView;
import com.dratenia.android.entity.TqEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 天气
 */

public class TqActivity extends BaseActivity {

    private UserEntity userEntity;
    /**
     * -1 means no id was given. It stays -1 when the intent has no extras or lacks the key, and
     * getData checks for it before doing anything.
     */
    private int observatory_id = -1;
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.web_com)
    ComWebView webView;

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.tq));
        // getExtras returns null when the activity is started without extras, so the null check
        // keeps the default -1 instead of crashing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            observatory_id = bundle.getInt("observatory_id", -1);
        }
        getData();
    }

    /**
     * 获取天气
     */
    private void getData() {
        if (observatory_id == -1) {
            return;
        }
        // The user is kept in the field as well as used here. A null result, meaning no user is
        // saved, ends the flow before any request is built.
        userEntity = UserHelper.getUserInfo(this);
        if (userEntity == null) {
            return;
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("user_id", userEntity.id);
        parms.put("observatory_id", observatory_id);
        // Both values go into one map, which createAesBody turns into the request body. The call
        // and its subscriber are then passed together to addSubscriber.
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getTq(createAesBody(parms)), new BaseSubscriber<HttpResult<TqEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TqEntity> data, int state) {
                // Every level of the reply can be null, so the page loads only when a URL actually
                // came back. Otherwise the web view stays unchanged and no message is shown.
                if (data != null && data.data != null && data.data.url != null) {
                    webView.loadWeb(data.data.url);
                }
            }

            @Override
            protected void onFail(String message, int state, Object data) {
                showToast(message);
            }
        });

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_com_web;
    }
}
