/*
 * Shows the current user's information list and pages through it by offset: setData asks the
 * presenter, and getAllSuccess handles the answer, choosing by the echoed request type whether to
 * replace or append. offset is the state these two share.
 */
package com.dratenia.android.ui.home.view;

import android.os.Bundle;

import com.dratenia.android.R;
import com.dratenia.android.adapter.SjInformationAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.InformationListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.RefreshInformationEvent;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.InformationPresenter;
import com.dratenia.android.ui.subject.view.InForDetailActivity;
import com.dratenia.android.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Information list with offset paging. Request types are INIT for the initial load, REFRESH for
 * refresh and LOAD_MORE for load more; RefreshInformationEvent reloads it.
 */
public class InformationFragment extends BaseMvpFragment<InformationPresenter> implements HomeContract.InformationView,
        RefreshListener, OnItemClickListener {
    private CommRecyclerView recyclerView;
    private SjInformationAdapter adapter;
    private UserEntity userEntity;
    /**
     * Number of items received since the last reset; it is sent as the paging offset.
     */
    private int offset = 0;

    @Override
    protected int createLayout() {
        return R.layout.fragment_information;
    }

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter();
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        // The list is found by id in the fragment's inflated view, so initViews must run after
        // that view exists.
        recyclerView = getView().findViewById(R.id.recycle_information);
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new SjInformationAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        setData(INIT);
    }

    private void setData(int type) {
        // Any fresh load starts again from offset 0; LOAD_MORE keeps the running count.
        if (type == INIT || type == REFRESH) {
            offset = 0;
        }
        mPresenter.getAllInformation(userEntity.id, offset, type);
    }

    public void GoTop() {
        // The null check lets GoTop be called before initViews has set the list.
        if (recyclerView != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void getAllSuccess(InformationListEntity entity, int type) {
        if (entity.list != null && entity.list.size() > 0) {
            // The offset grows by the items received: a first load of 10 gives 10, a load more of
            // 8 then gives 18, and a refresh resets it to 0 before asking again.
            offset += entity.list.size();
            if (type == REFRESH || type == INIT) {
                adapter.replaceAll(entity.list);
            } else if (type == LOAD_MORE) {
                adapter.addAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, type);
        } else {
            // An empty LOAD_MORE result ends the load-more state without touching the adapter; an
            // empty first load or refresh hands the empty result to the list widget instead.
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
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("inForId", adapter.getItem(position).id);
        startActivity(InForDetailActivity.class, bundle);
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
    public void refreshInformation(RefreshInformationEvent event) {
        // A refresh event resets the offset and reloads the first page, just like a pull to
        // refresh.
        if (event != null) {
            setData(REFRESH);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
