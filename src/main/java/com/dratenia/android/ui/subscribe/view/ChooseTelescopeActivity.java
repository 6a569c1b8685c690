/*
 * Fetches the telescopes of one observatory and returns the one the user taps to the calling
 * activity. initViews reads the extras, sets up the adapter and immediately calls getData. That
 * single request replaces the adapter contents. A tap puts the chosen item under "telescope" and
 * finishes with result code 103.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.TelescopeAdapter;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ChooseTelescopeActivity extends BaseActivity implements OnItemClickListener {
    private int observatory_id = 0;
    private UserEntity userEntity;
    private int typeSub = 1;
    @BindView(R.id.recycle_telescope)
    CommRecyclerView recyclerView;
    private TelescopeAdapter adapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_telescope;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt without a default yields 0 when the key is absent, so observatory_id becomes
            // 0 rather than -1.
            observatory_id = bundle.getInt("observatory_id");
            // A missing "typeSub" likewise yields 0, overriding the field's 1, and getData then
            // makes no request.
            typeSub = bundle.getInt("typeSub");
        }
        userEntity = UserHelper.getUserInfo(this);
        adapter = new TelescopeAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter gets the same typeSub that picks the endpoint in getData.
        adapter.setType(typeSub);
        adapter.setItemClickListener(this);
        getData();
    }

    private void getData() {
        Flowable<HttpResult<TelescopeEntity>> flowable = null;
        if (typeSub == 1){
            Map<String, Object> params = new HashMap<>();
            // -1 omits the key; 0 or any other id is sent, so observatory_id 3 sends
            // {observatory_id: 3}.
            if (observatory_id != -1){
                params.put("observatory_id",observatory_id);
            }
            flowable = RetrofitHelper.createApi(SubApi.class).getTelescope1(createAesBody(params));
        }else if (typeSub == 2){
            Map<String, Object> params = new HashMap<>();
            if (observatory_id != -1){
                params.put("observatory_id",observatory_id);
            }
            flowable = RetrofitHelper.createApi(SubApi.class).getTelescope2(createAesBody(params));
        }
        if (flowable == null){
            return;
        }
        addSubscriber(flowable, new BaseSubscriber<HttpResult<TelescopeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TelescopeEntity> data, int code) {
                // Every success replaces the whole list; there is no paging here.
                adapter.replaceAll(data.data.list);
                recyclerView.loadSuccess(data.data.list);
            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                // A failure shows the server message and leaves the list untouched.
                showToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("telescope", adapter.getItem(position));
        // Result code 103 marks a telescope pick for the caller's onActivityResult.
        setResult(103, intent);
        finish();
    }
}
