/*
 * Loads the comments on one item and lets the user open, like and page through them. The item id
 * and its content type come from the extras. loadData sends each request to the presenter call for
 * that type, and getCommentSuccess gets the reply back with the same load type, so INIT and
 * REFRESH replace the adapter's items and LOAD_MORE appends to them. offset is shared by these two
 * methods as the paging cursor, and each resume resets it to 0.
 */
package com.dratenia.android.ui.comment.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.CommentViewAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.presenter.CommentPresenter;
import com.dratenia.android.utils.UserHelper;

/**
 * Lists the comments on one item of the type given in the extras. Load type REFRESH is
 * pull-to-refresh, INIT is the load on every resume, and LOAD_MORE is load-more.
 */
public class CommentActivity extends BaseMvpActivity<CommentPresenter> implements CommentContract.CommentView,
        RefreshListener, OnItemClickListener, CommentViewAdapter.LikeListener {
    /**
     * Read in initViews; its id is sent with every load and like request.
     */
    private UserEntity userEntity;
    @BindView(R.id.recycle_all_comment)
    CommRecyclerView recyclerView;
    private CommentViewAdapter adapter;
    /**
     * Id of the item whose comments are shown; it stays 0 if the activity starts without extras.
     */
    private int  id = 0;
    /**
     * Count of comments received so far, sent as the start of the next page. Example: a first load
     * of 20 leaves 20, and a load-more of 10 then makes 30.
     */
    private int offset = 0;
    /**
     * Selects the presenter calls; a value other than the three constants below sends no request.
     */
    private int typeContent;
    public static final int OBSERVATORY_TYPE = 1;
    public static final int INFORMATION_TYPE = 2;
    public static final int ASTER_TYPE = 3;



    @Override
    protected int createLayout() {
        return R.layout.activity_observatory_comment;
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so id and typeContent become 0 when an extra is
            // absent.
            id = bundle.getInt("id");
            typeContent = bundle.getInt("type");
        }
        adapter = new CommentViewAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
        adapter.setLikeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes back to the front, for example after the detail screen
        // closes, so the list is loaded again from offset 0 and replaced.
        recyclerView.loadStart();
        loadData(INIT);
    }

    private void loadData(int type) {
        // A fresh load starts at offset 0; LOAD_MORE keeps the offset so the next page follows the
        // comments already shown.
        if (type == INIT || type == REFRESH) {
            offset = 0;
        }
        if (typeContent == OBSERVATORY_TYPE) {
            mPresenter.getObservatoryComment(userEntity.id, id, offset, type);
        } else if (typeContent == INFORMATION_TYPE) {
            mPresenter.getInformationComment(userEntity.id, id, offset, type);
        } else if (typeContent == ASTER_TYPE) {
            mPresenter.getAsterComment(userEntity.id, id, offset, type);
        }
    }

    @Override
    public void getCommentSuccess(ComCommentEntity data, int type) {
        if (data.list != null && data.list.size() > 0) {
            // offset grows by the size of every non-empty page, whatever the load type.
            offset += data.list.size();
            switch (type) {
                case REFRESH:
                case INIT:
                    adapter.replaceAll(data.list);
                    break;
                case LOAD_MORE:
                    adapter.addAll(data.list);
                    break;
            }
            recyclerView.loadSuccess(data.list, type);
        } else {
            if (type == LOAD_MORE) {
                if (data.list == null || data.list.size() == 0) {
                    recyclerView.loadMoreComplete();
                }
            } else {
                recyclerView.loadSuccess(data.list);
            }
        }

    }

    @Override
    public void likeSuccess(int position, CommentLikeEntity data) {
        // This callback reads data.like while the other two read data.liked. A value of 0 means
        // not liked and lowers the count by one; any other value raises it, so a total of 5
        // becomes 6.
        adapter.getItem(position).liked = data.like;
        if (data.like == 0) {
            adapter.getItem(position).like.total--;
        } else {
            adapter.getItem(position).like.total++;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void likeInformationSuccess(int position, CommentLikeEntity data) {
        adapter.getItem(position).liked = data.liked;

        if (data.liked == 0) {
            adapter.getItem(position).like.total--;
        } else {
            adapter.getItem(position).like.total++;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showFails(String s) {
        showToast(s);
    }

    @Override
    public void likeAsterSuccess(int position, CommentLikeEntity data) {
        adapter.getItem(position).liked = data.liked;
        if (data.liked == 0) {
            adapter.getItem(position).like.total--;
        } else {
            adapter.getItem(position).like.total++;
        }
        adapter.notifyItemChanged(position);
    }

    //点击
    @Override
    public void onItemClick(int position) {
        // Passes the item id, the tapped comment's id and the type; CommentDetailActivity finishes
        // at once if any of the three is missing.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("commentId", adapter.getItem(position).id);
        bundle.putInt("type", typeContent);
        startActivity(CommentDetailActivity.class, bundle);
    }

    //评论刷新
    @Override
    public void onRefresh() {
        offset = 0;
        loadData(REFRESH);
    }

    //评论加载
    @Override
    public void onLoadMore() {
        loadData(LOAD_MORE);
    }

    //评论点赞
    @Override
    public void like(int position) {
        // When isLogin returns false, no request is made.
        if (!isLogin()) return;
        // Observatory comments use one call whatever the current state. The other two types choose
        // like or unlike from liked == 1 on the tapped comment. Every call carries the position so
        // the success callback can update that row.
        if (typeContent == OBSERVATORY_TYPE) {
            mPresenter.like(adapter.getItem(position).id, userEntity.id, position);
        } else if (typeContent == INFORMATION_TYPE) {
            if (adapter.getItem(position).liked == 1) {
                mPresenter.unlikeInformationComment(userEntity.id, adapter.getItem(position).id, position);
            } else {
                mPresenter.likeInformationComment(userEntity.id, adapter.getItem(position).id, position);
            }
        } else if (typeContent == ASTER_TYPE) {
            if (adapter.getItem(position).liked == 1) {
                mPresenter.unLikeAsterComment(userEntity.id, adapter.getItem(position).id, position);
            } else {
                mPresenter.likeAsterComment(userEntity.id, adapter.getItem(position).id, position);
            }
        }
    }
}
