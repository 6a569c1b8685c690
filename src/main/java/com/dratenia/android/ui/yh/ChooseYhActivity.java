/*
 * Lists Yh items handed in by the caller and lets the user pick one. The list arrives as a
 * Serializable under "entity" and is shown through a YhNewAdapter in mode 1. Tapping an item whose
 * is_own is 0 sends a getCoupon request and marks the item owned on success. Tapping an owned item
 * returns it to the caller with RESULT_OK and closes the screen.
 */
package com.dratenia.android.ui.yh;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.YhNewAdapter;
import com.dratenia.android.api.OrderApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.entity.YhEntity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;
import java.util.List;

public class ChooseYhActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.recycle_yh)
    CommRecyclerView recyclerView;
    YhNewAdapter adapter;


    @Override
    public void initViews() {
        adapter = new YhNewAdapter(this,1);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();

    }

    private void setData() {
        Bundle bundle = getIntent().getExtras();
        List<YhEntity.Yh> data = null;
        if (bundle!=null){
            // The caller must put a List of YhEntity.Yh under "entity"; the cast itself is not
            // checked here.
            data = (List<YhEntity.Yh>) bundle.getSerializable("entity");
            adapter.replaceAll(data);
            recyclerView.loadSuccess(data);
        }else{
            recyclerView.loadSuccess(null);
        }



    }

    @Override
    protected int createLayout() {
        return R.layout.activity_yh;
    }

    @Override
    public void onItemClick(int position) {
        // Picking takes two steps. The first tap on an unowned item only claims it. Because
        // onSuccess sets is_own to 1 on the same object, the next tap on that row takes the else
        // branch and returns it.
        if (adapter.getItem(position).is_own==0){
            getYh(adapter.getItem(position).id,position);
        }else{
            Intent intent = new Intent();
            intent.putExtra("entity", adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    private void getYh(int coupon_id, int position) {
        UserEntity entity = UserHelper.getUserInfo(this);
        HashMap<String, Object> map = new HashMap<>();
        // UserHelper keeps the user id as a String, so it is parsed to an Integer for the request;
        // the stored default is "0".
        map.put("user_id", Integer.valueOf(entity.id));
        map.put("coupon_id", coupon_id);
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).getCoupon(createAesBody(map)), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult o, int code) {
                hideBaseLoading();
                // position is the row tapped when the request started; that item is changed in
                // place and only its row is redrawn.
                adapter.getItem(position).is_own = 1;
                adapter.notifyItemChanged(position);


            }

            @Override
            protected void onFail(String msg, int errorCode, Object o) {
                hideBaseLoading();
                showToast(msg);

            }
        });

    }

}
