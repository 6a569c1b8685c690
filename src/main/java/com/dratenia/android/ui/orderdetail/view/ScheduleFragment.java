/*
 * Shows an order's schedule page in a web view. The page address is built from the current user's
 * id and the order_id extra of the host activity's intent.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseFragment;
import com.dratenia.android.base.widget.web.ComWebView;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

public class ScheduleFragment extends BaseFragment {

    @BindView(R.id.web_com)
    ComWebView webView;
    private UserEntity userEntity;
    private int order_id = -1;

    @Override
    protected int createLayout() {
        return R.layout.fragment_schedule;
    }

    @Override
    public void initViews() {
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getInt("order_id", -1);
        }
        userEntity = UserHelper.getUserInfo(getContext());
        // When either the user or the order id is missing, nothing is loaded and the web view
        // stays empty.
        if (userEntity == null) return;
        if (order_id == -1) return;
        // Both values are appended as query parameters without encoding, so they go into the
        // address as plain text.
        webView.loadWeb("https://www.app-host.example//api/page?user_id=" + userEntity.id + "&order_id=" + order_id);
    }
}
