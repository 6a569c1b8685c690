/*
 * Shows a paged feed of published posts and lets the user like them, open them or publish a new
 * one. setData resets the paging offset for INIT and REFRESH, then passes offset and type to the
 * presenter. getFoundSuccess moves the offset forward by the page size and either replaces or
 * appends the items. Like taps go through like, which picks like or unlike, and likeSuccess
 * patches the single row. EventBus events, subscribed from initViews until onDestroy, force a
 * refresh when posts or the user change.
 */
package com.dratenia.android.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.FoundAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundEntity;
import com.dratenia.android.entity.FoundListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.UpDataFoundEvent;
import com.dratenia.android.event.UpDataUserEvent;
import com.dratenia.android.ui.comment.view.PublishDetailActivity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.FoundPresenter;
import com.dratenia.android.ui.issue.IssueActivity;
import com.dratenia.android.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed of published posts with offset paging. Request types are INIT for the initial load, REFRESH
 * for refresh and LOAD_MORE for load more.
 */
public class FoundFragment extends BaseMvpFragment<FoundPresenter> implements HomeContract.FoundView ,
        FoundAdapter.PublishLikeListener, RefreshListener, OnItemClickListener {
    /**
     * Number of posts loaded so far, used as the start of the next page. For example, two pages of
     * 10 give offset 20 for the third request, and INIT or REFRESH sets it back to 0.
     */
    private int offset = 0;
    @BindView(R.id.recycle_found)
    CommRecyclerView recyclerView;
    private FoundAdapter adapter;
    private UserEntity userEntity;


    @Override
    protected int createLayout() {
        return R.layout.fragment_found;
    }

    @Override
    protected FoundPresenter createPresenter() {
        return new FoundPresenter();
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        // Scrolls to the top only when isClickTwo returns true.
        if (isClickTwo()) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; both subscribers below run on the main thread.
        EventBus.getDefault().register(this);
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new FoundAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
        adapter.setPublishLikeListener(this);
        recyclerView.loadStart();
        setData(INIT);
    }

    private void setData(int type) {
        // LOAD_MORE keeps the current offset so the next page follows the items already shown.
        if (type == INIT || type == REFRESH) {
            offset = 0;
        }
        mPresenter.getFound(userEntity.id,offset,type);
    }


    @OnClick(R.id.float_btn)
    public void sendFound() {
        // Posting is allowed only when isLogin returns true.
        if (!isLogin()) {
            return;
        }
        startActivity(IssueActivity.class);
    }

    @Override
    public void getFoundSuccess(FoundListEntity entity, int type) {

        // The offset moves only for a non-empty page. For example, with offset 20, a load-more
        // page of 5 is appended and the offset becomes 25. An empty load-more page only ends the
        // load-more state, while an empty INIT or REFRESH page is still passed to loadSuccess.
        if (entity.list != null && entity.list.size() > 0) {
            offset +=  entity.list.size();
            if (type == REFRESH || type == INIT) {
                adapter.replaceAll(entity.list);
            } else if (type == LOAD_MORE) {
                adapter.addAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, type);
        } else {
            if (type == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(entity.list, type);
            }
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void likeSuccess(CommentLikeEntity entity, int position) {
        // The count changes locally by one instead of reloading the feed; liked == 1 means the
        // post is now liked. For example, like_total 7 becomes 8 after a like and 6 after an
        // unlike.
        adapter.getItem(position).liked = entity.liked;
        if (entity.liked == 1) {
            adapter.getItem(position).like_total++;
        } else {
            adapter.getItem(position).like_total--;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position) {
        FoundEntity entity = adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The post id goes to the detail screen under the key "foundId".
        bundle.putSerializable("foundId",entity.id);
        startActivity(PublishDetailActivity.class,bundle);
    }

    @Override
    public void onRefresh() {
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        setData(LOAD_MORE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataFound(UpDataFoundEvent event) {
        if (event != null) {
            setData(REFRESH);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataUser(UpDataUserEvent event) {
        if (event != null) {
            // The stored user is read again before refreshing, so the new user's id is used from
            // this request onward.
            userEntity = UserHelper.getUserInfo(getContext());
            setData(REFRESH);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void like(int position) {
        if (!isLogin()) {
            return;
        }
        // The row's current liked state picks the call, and position travels with it so that
        // likeSuccess updates the same row.
        if (adapter.getItem(position).liked  == 1 ) {
            mPresenter.unLikePublish(userEntity.id, adapter.getItem(position).id,position);
        } else {
            mPresenter.likePublish(userEntity.id, adapter.getItem(position).id,position);
        }
    }
}
