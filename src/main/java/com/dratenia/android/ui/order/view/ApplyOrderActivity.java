/*
 * Collects a free-text reason for one order and submits it to the order service. initViews reads
 * the order id from the launching intent and loads the stored user. A click on the commit view
 * checks that the reason is not blank, then sends the user id, order id and trimmed reason as an
 * encrypted body. The screen closes on success and shows the error as a toast on failure.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;

public class ApplyOrderActivity extends BaseActivity {

    /**
     * Stays -1 when the intent has no "order_id" extra, and commitApply then sends nothing, so
     * this screen must be started with that extra.
     */
    private int order_id = -1;
    private UserEntity userEntity;

    @BindView(R.id.ed_reason)
    EditText edReason;

    @Override
    protected int createLayout() {
        return R.layout.activity_apply_order;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getInt("order_id", -1);
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Whitespace-only input counts as empty: "   " trims to "", so only the prompt toast
        // appears.
        if (edReason.getText().toString().trim().isEmpty()) {
            showToast(getString(R.string.input_reason));
            return;
        }
        commitApply(edReason.getText().toString().trim());
    }

    private void commitApply(String reason) {
        // Returns without showing loading or any message.
        if (order_id == -1) {
            return;
        }
        showBaseLoading();
        HashMap map = new HashMap();
        map.put("user_id", userEntity.id);
        map.put("order_id", order_id);
        map.put("content", reason);
        // Both the success and failure callbacks call hideBaseLoading, so the indicator shown
        // above is cleared whichever way the request ends.
        addSubscriber(RetrofitHelper.<OrderApi>createApi(OrderApi.class)
                .service((createAesBody(map))), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult httpResult, int flag) {
                hideBaseLoading();
                showToast(getString(R.string.apply_success));
                finish();
            }

            @Override
            protected void onFail(String error, int flag, Object o) {
                hideBaseLoading();
                showToast(error);
            }
        });
    }
}
