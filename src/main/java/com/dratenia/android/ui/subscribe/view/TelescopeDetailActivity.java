/*
 * Shows the periods in which one telescope is booked. initViews reads the telescope id from the
 * launch extras and attaches the adapter. initData depends on both: it requests the bookings for
 * that telescope and the current user and fills the list, and a failure is shown as a toast.
 */
package com.dratenia.android.ui.subscribe.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.TelescopeDetailAdapter;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.TelescopeDataEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看占用时间
 */
public class TelescopeDetailActivity extends BaseActivity {

    /**
     * Stays 0 when the extras are absent or have no telescopeId, and the request is still sent
     * with that value.
     */
    private int telescopeId;

    @BindView(R.id.recycle_telescope_detail)
    CommRecyclerView recyclerView;

    private TelescopeDetailAdapter adapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_telescope_activity;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            telescopeId = bundle.getInt("telescopeId", 0);
        }
        adapter = new TelescopeDetailAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The loading indicator is hidden in both outcomes.
        showBaseLoading();
        UserEntity userEntity = UserHelper.getUserInfo(this);
        Map<String, Object> map = new HashMap<>();
        map.put("telescope_id", telescopeId);
        // The stored user's id is converted with Integer.valueOf before it is sent.
        map.put("user_id", Integer.valueOf(userEntity.id));
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getTelescopeTime(createAesBody(map)), new BaseSubscriber<HttpResult<TelescopeDataEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TelescopeDataEntity> t, int code) {
                hideBaseLoading();
                // The returned list replaces all rows as it is, with no check for empty, and the
                // same list is handed to the recycler view.
                adapter.replaceAll(t.data.list);
                recyclerView.loadSuccess(t.data.list);
            }

            @Override
            protected void onFail(String error, int code, Object data) {
                hideBaseLoading();
                showToast(error);
            }
        });

    }
}
