/*
 * Shows a list of observatories fetched from the server and returns the one the user taps to the
 * calling activity. The intent extras choose which of two endpoints is called and, for the first
 * endpoint, an optional celestial body filter. initData starts the only request, and its result
 * fills the adapter and tells the recycler view the load finished. A tap puts the adapter's item
 * under "target_name" and finishes with result code 102.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ChooseObservatoryAdapter;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ChooseObservatoryActivity extends BaseActivity implements RefreshListener, OnItemClickListener {
    @BindView(R.id.recycle_choose)
    CommRecyclerView recyclerView;
    private ChooseObservatoryAdapter adapter;
    private int offset = 0;
    private UserEntity userEntity;
    /**
     * 1 selects getAllObservatory1 and 2 selects getAllObservatory2; any other value makes setData
     * send nothing.
     */
    private int typeSub = 1;
    /**
     * -1 means no body was given, so no filter key is sent.
     */
    private int celestial_body_id = -1;//星体id

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_observatory;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys fall back to type 1 and body id -1, which gives an unfiltered request
            // to the first endpoint.
            typeSub = bundle.getInt("type",1);
            celestial_body_id = bundle.getInt("aster_id",-1);
        }
        userEntity = UserHelper.getUserInfo(this);
        adapter = new ChooseObservatoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        // Type INIT is the first load, so the adapter contents are replaced.
        setData(INIT);
    }

    private void setData(int type) {
        Flowable<HttpResult<ObservatoryListEntity>> flowable = null;
        if (typeSub == 1){
            Map<String, Object> params = new HashMap<>();
            // Only a real id adds celestial_body_id; for example, aster_id 5 sends
            // {celestial_body_id: 5}, while -1 leaves the map empty.
            if (celestial_body_id != -1){
                params.put("celestial_body_id",celestial_body_id);
            }
            flowable = RetrofitHelper.createApi(ComApi.class).getAllObservatory1(createAesBody(params));
        }else if (typeSub == 2){
            Map<String, Object> params = new HashMap<>();
            // The second endpoint always receives an empty map, so the celestial body id has no
            // effect here.
            flowable = RetrofitHelper.createApi(ComApi.class).getAllObservatory2(createAesBody(params));
        }
        // With a typeSub other than 1 or 2, no request is made, and the list gets neither a
        // success nor a failure call.
        if (flowable == null){
            return;
        }
        addSubscriber(flowable, new BaseSubscriber<HttpResult<ObservatoryListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ObservatoryListEntity> data, int code) {
                // With a null or empty list, a load-more (type LOAD_MORE) just ends the loading
                // footer, and other types still pass the list to loadSuccess.
                if (data.data.list != null && data.data.list.size() > 0) {
                    // offset counts the items received so far; two pages of 10 items leave it at
                    // 20.
                    offset += data.data.list.size();
                    // REFRESH and INIT replace the list, LOAD_MORE appends to it
                    switch (type) {
                        case REFRESH:
                        case INIT:
                            adapter.replaceAll(data.data.list);
                            break;
                        case LOAD_MORE:
                            adapter.addAll(data.data.list);
                            break;
                    }
                    recyclerView.loadSuccess(data.data.list, type);
                }else{
                    if (type == LOAD_MORE) {
                        recyclerView.loadMoreComplete();
                    } else {
                        recyclerView.loadSuccess(data.data.list, type);
                    }
                }

            }

            @Override
            protected void onFail(String msg, int code, Object object) {
                // A failed request only shows the server message and leaves the list as it was.
                showToast(msg);
            }
        });
    }

    @Override
    public void onRefresh() {

    }
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("target_name", adapter.getItem(position));
        // Result code 102 lets the caller tell this selection apart from other results in
        // onActivityResult.
        setResult(102, intent);
        finish();
    }
}
