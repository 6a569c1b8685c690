/*
 * Shows the current user's Yh list and lets each row be shared or used. initData asks YhPresenter
 * for the list by the cached user id, and the presenter calls back getSuccess or showFails. The
 * adapter, in mode 0, reports row actions through the YhListener methods onShare and onUse.
 */
package com.dratenia.android.ui.yh;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.YhNewAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.entity.YhEntity;
import com.dratenia.android.listener.YhListener;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;

public class YhActivity extends BaseMvpActivity<YhPresenter> implements YhContract.View, YhListener {
    @BindView(R.id.recycle_yh)
    CommRecyclerView recyclerView;
    YhNewAdapter adapter;
    private int page = 0;


    @Override
    protected YhPresenter createPresenter() {
        return new YhPresenter();
    }
    @Override
    public void initViews() {
        adapter = new YhNewAdapter(this,0);
        adapter.setYhListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();

    }

    private void setData() {
        UserEntity entity = UserHelper.getUserInfo(this);
        // The id comes from UserHelper's cache, which falls back to "0" when nothing has been
        // saved.
        mPresenter.yh(entity.id);

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_yh;
    }

    @Override
    public void getSuccess(YhEntity entity) {
        adapter.replaceAll(entity.list);
        recyclerView.loadSuccess(entity.list);

    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        recyclerView.refreshComplete();

    }

    @Override
    public void onShare(int position) {
        // The share link carries the tapped row's id as its query value. adapter.mData is read
        // directly, so position must be a valid index in the current list.
        String url = "http://www.share-host.example/index/share/index.html?coupon_id="+adapter.mData.get(position).id;

        // Both ShareCallback methods are empty, so share outcomes are ignored; the listener
        // returned by shareOpen is kept in customShareListener.
        customShareListener = Helper.getHelp().shareOpen(this, url, "趣拍星送你“星空券”", "和我一起探索宇宙吧~", null, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareType(String shareType) {
            }
            @Override
            public void onShareResult(String shareType, int status) {
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUse(int position) {
        Bundle bundle = new Bundle();
        // The numeric id is turned into a String and passed, with the row's name, to
        // ChooseIdentityActivity.
        bundle.putString("id", adapter.mData.get(position).id+"");
        bundle.putString("name", adapter.mData.get(position).name);
        startActivity(ChooseIdentityActivity.class, bundle);
    }

    CustomShareListener customShareListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
