package com.dratenia.android.ui.observatory.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ObservatoryAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;
import com.dratenia.android.entity.ObservatoryListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.observatory.ObservatoryContract;
import com.dratenia.android.ui.observatory.presenter.ObservatoryPresenter;
import com.dratenia.android.utils.UserHelper;

/**
 * 观星台
 */
@SuppressLint("NonConstantResourceId")
public class ObservatoryActivity extends BaseMvpActivity<ObservatoryPresenter> implements RefreshListener, ObservatoryContract.ObservatoryView, OnItemClickListener {

    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerView;
    @BindView(R.id.ed_search)
    ClearEditText editText;

    private ObservatoryAdapter adapter;
    /**
     * Number of items already loaded. It is the paging offset for the next request and grows with
     * each non-empty page.
     */
    private int offset = 0;
    private UserEntity userEntity;

    /**
     * Last search text, kept so that load-more asks for the next page of the same search.
     */
    private String keyWords = "";

    @Override
    protected ObservatoryPresenter createPresenter() {
        return new ObservatoryPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_observatory;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        adapter = new ObservatoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit starts a new search from the first page. offset goes back to 0, and type
            // REFRESH replaces the list.
            @Override
            public void afterTextChanged(Editable s) {
                offset = 0;
                keyWords = s.toString();
                setData(REFRESH,s.toString());
            }
        });
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        // Scrolls to the top only when isClickTwo() returns true.
        if (isClickTwo()) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        keyWords = "";
        setData(INIT,"");
    }



    /**
     * type is REFRESH for a search edit, INIT for the first load and LOAD_MORE for load-more. It
     * comes back unchanged in getAllObservatorySuccess.
     */
    private void setData(int type,String keyword) {
        mPresenter.getAllObservatory(userEntity.id, offset,keyword,type);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", adapter.getItem(position).id);
        startActivity(ObservatoryDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        setData(LOAD_MORE,keyWords);
    }

    /**
     * A non-empty page advances offset by its size: offset 20 plus 10 items gives 30. Types REFRESH
     * and INIT replace the list and type LOAD_MORE appends. An empty or null page leaves offset
     * as it is. Load-more then just completes; other types pass the empty result to loadSuccess,
     * which empties the list.
     */
    @Override
    public void getAllObservatorySuccess(ObservatoryListEntity data,int type) {
        if (data.list != null && data.list.size() > 0) {
            offset += data.list.size();
            if (type == REFRESH || type == INIT) {
                adapter.replaceAll(data.list);
            }else if(type == LOAD_MORE) {
                adapter.addAll(data.list);
            }
            recyclerView.loadSuccess(data.list, type);
        } else {
            if(type == LOAD_MORE) {
                if(data.list == null || data.list.size() == 0) {
                    recyclerView.loadMoreComplete();
                }
            } else {
                recyclerView.loadSuccess(data.list, type);
            }

        }
    }

    @Override
    public void showFails(String message) {
        showToast(message);
    }

}
