/*
 * Shows the signed-in user's list of activities and opens a detail screen when one is tapped.
 * initViews reads the stored user, creates the adapter and registers this fragment as refresh and
 * item-click listener. initData marks the list as loading and asks the presenter for every
 * activity of that user. The presenter answers through getAllSuccess or showFails, and a
 * pull-to-refresh repeats the same full request, because this list has no paging. setData reads
 * userEntity, which is set in initViews, so initViews has to run before any request.
 */
package com.dratenia.android.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ActivityAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ActivityListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.ActivityPresenter;
import com.dratenia.android.ui.subject.view.ActivityDetailActivity;
import com.dratenia.android.utils.UserHelper;

public class ActivityFragment extends BaseMvpFragment<ActivityPresenter> implements RefreshListener, HomeContract.ActivityView , OnItemClickListener {

    @BindView(R.id.recycle_activity)
    CommRecyclerView recyclerView;

    private ActivityAdapter activityAdapter;
    /**
     * Read once in initViews; its id goes with every request, so a user stored later is not seen
     * until initViews runs again.
     */
    private UserEntity userEntity;

    @Override
    protected int createLayout() {
        return R.layout.fragment_activity;
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        activityAdapter = new ActivityAdapter(getContext());
        recyclerView.setAdapter(activityAdapter);
        recyclerView.setRefreshListener(this);
        activityAdapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        // Puts the list in its loading state before the first request; getAllSuccess ends it with
        // loadSuccess.
        recyclerView.loadStart();
        setData();
    }

    private void setData() {
        mPresenter.getAllActivity(userEntity.id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The detail screen gets the tapped item's id under the key "activity_id".
        bundle.putInt("activity_id",activityAdapter.getItem(position).id);
        startActivity(ActivityDetailActivity.class,bundle);
    }

    public void GoTop() {
        // The null check covers calls that arrive while the recycler view is not bound.
        if (recyclerView != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void getAllSuccess(ActivityListEntity activityListEntity) {
        // The whole list is replaced on each answer, so the first load and a refresh end in the
        // same state.
        activityAdapter.replaceAll(activityListEntity.list);
        recyclerView.loadSuccess(activityListEntity.list);
    }

    @Override
    public void onRefresh() {
        setData();
    }

    @Override
    public void onLoadMore() {

    }
}
