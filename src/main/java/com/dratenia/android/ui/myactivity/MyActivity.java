/*
 * Lists the logged-in user's activities and opens the detail screen for a tapped one. initData
 * puts the list into its loading state and asks MyPresenter for the data using the stored user id.
 * The presenter then calls getSuccess, which replaces the adapter contents, or showFails, which
 * shows a toast.
 */
package com.dratenia.android.ui.myactivity;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.MyActivityAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.MyActivityEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.utils.UserHelper;

public class MyActivity extends BaseMvpActivity<MyPresenter> implements MyContract.View, OnItemClickListener {


    @BindView(R.id.recycle_activity)
    CommRecyclerView recyclerView;

    private MyActivityAdapter activityAdapter;

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void initViews() {
        activityAdapter=new MyActivityAdapter(this);
        activityAdapter.setItemClickListener(this);
        recyclerView.setAdapter(activityAdapter);


    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData();
    }

    private void setData(){

        UserEntity userEntity= UserHelper.getUserInfo(this);

        // The id is read from UserHelper on each load, and the whole list comes back in one
        // request with no paging.
        mPresenter.myData(userEntity.id);
    }

    @Override
    public void getSuccess(MyActivityEntity activityEntities) {
        activityAdapter.replaceAll(activityEntities.list);
        // The same list is handed to the view so that it can leave its loading state.
        recyclerView.loadSuccess(activityEntities.list);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_my;
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle=new Bundle();
        // Only the item's id is passed on, under the key "activity_id".
        bundle.putInt("activity_id",activityAdapter.getItem(position).id);
        startActivity(ActivityDetailActivity.class,bundle);
    }
}
