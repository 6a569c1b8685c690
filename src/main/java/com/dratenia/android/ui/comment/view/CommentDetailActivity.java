/*
 * Shows a single comment with its replies and lets the user like it and post replies to it or to
 * one of its replies. The item id, comment id and type come from the extras. setReplayData asks
 * the presenter for the detail, and getCommentDetailSuccess rebuilds the screen from the answer.
 * toUser_comment_id holds the reply target: it starts at the top comment, replay switches it to a
 * tapped reply, and replaySuccess resets it before reloading everything. Likes and replies go to
 * the presenter call that matches the type.
 */
package com.dratenia.android.ui.comment.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.CommentViewAdapter;
import com.dratenia.android.adapter.ReplayAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.entity.CommentDetailEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.ReplayEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.presenter.CommentDetailPresenter;
import com.dratenia.android.utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one comment with its replies and sends replies. The type extra takes CommentActivity's
 * type constants.
 */
public class CommentDetailActivity extends BaseMvpActivity<CommentDetailPresenter> implements CommentViewAdapter.LikeListener,
        ReplayAdapter.ReplayListener, CommentContract.CommentDetailView {

    /**
     * Reply target sent with each new reply; it is -1 until initViews copies commentId into it.
     */
    public int toUser_comment_id = -1;
    private CommentViewAdapter adapter;
    private ReplayAdapter replayAdapter;
    private int id;
    /**
     * -1 marks a missing extra, and initViews finishes the activity in that case.
     */
    private int commentId = -1;
    private UserEntity userEntity;
    @BindView(R.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R.id.recycle_comment_detail)
    CommRecyclerView recyclerView;
    @BindView(R.id.recycle_replay)
    CommRecyclerView recyclerViewReplay;
    @BindView(R.id.ed_comment)
    EditText edComment;

    private int typeContent;

    @Override
    protected int createLayout() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter();
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra defaults to -1, so a missing extra can be told apart from a real value.
            id = bundle.getInt("id", -1);
            typeContent = bundle.getInt("type", -1);
            commentId = bundle.getInt("commentId", -1);
        }
        // Runs before the check, so the reply target equals commentId even when it is -1 and the
        // activity is about to finish.
        setToUserId();
        if (id == -1 || typeContent == -1 || commentId == -1) {
            finish();
            return;
        }
        SoftHideKeyBoardUtil.assistActivity(this);
        userEntity = UserHelper.getUserInfo(this);
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // The same adapter as the comment list renders the top comment, which is why the detail
        // response is converted to CommentViewEntity before display.
        adapter = new CommentViewAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setLikeListener(this);
        replayAdapter = new ReplayAdapter(this);
        recyclerViewReplay.setAdapter(replayAdapter);
        replayAdapter.setReplayListener(this);
    }

    //replay时艾特
    public void setToUserId() {
        toUser_comment_id = commentId;
    }

    @Override
    public void initData() {
        setReplayData();
    }

    private void setReplayData() {
        // A type other than these three requests nothing.
        if (typeContent == CommentActivity.ASTER_TYPE) {
            mPresenter.asterCommentDetail(userEntity.id, commentId);
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            mPresenter.informationCommentDetail(userEntity.id, commentId);
        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            mPresenter.observatoryCommentDetail(userEntity.id, commentId);
        }
    }

    @Override
    public void getCommentDetailSuccess(CommentDetailEntity entity) {
        // Copies the fields the list adapter reads into a new CommentViewEntity; the author's
        // nickname goes into the name field.
        CommentViewEntity commentViewEntity = new CommentViewEntity();
        commentViewEntity.id = entity.id;
        commentViewEntity.time = entity.time;
        commentViewEntity.content = entity.content;
        commentViewEntity.liked = entity.liked;

        CommentViewEntity.LikeBean mlikeBean = new CommentViewEntity.LikeBean();
        mlikeBean.total = entity.like.total;
        commentViewEntity.like = mlikeBean;

        CommentViewEntity.SubCommentBean subCommentBean = new CommentViewEntity.SubCommentBean();
        subCommentBean.total = entity.comment.total;
        commentViewEntity.subComment = subCommentBean;

        CommentViewEntity.UserBean userBean = new CommentViewEntity.UserBean();
        userBean.id = entity.user.id;
        userBean.headimg = entity.user.headimg;
        userBean.name = entity.user.nickname;
        commentViewEntity.user = userBean;

        setPublishData(commentViewEntity);
        // The count label is capped: 120 replies show as "99+", and 42 shows as "42".
        if (entity.comment.total > 99) {
            tvCommentTotal.setText(getString(R.string.discussion_count, "99+"));
        } else {
            tvCommentTotal.setText(getString(R.string.discussion_count, String.valueOf(entity.comment.total)));
        }
        // Reverses the reply list in place before handing it to the adapter, so replies appear in
        // the opposite order from the response.
        Collections.reverse(entity.comment.list);
        replayAdapter.replaceAll(entity.comment.list);
        recyclerViewReplay.loadSuccess();
    }

    private void setPublishData(CommentViewEntity commentViewEntity) {
        // Wraps the one comment in a list so that replaceAll leaves it as the adapter's only item,
        // at position 0.
        List<CommentViewEntity> list = new ArrayList<>();
        list.add(commentViewEntity);
        adapter.replaceAll(list);
    }

    @Override
    public void likeSuccess(int position, CommentLikeEntity data) {
        // data.like drives this observatory callback and data.liked drives the other two. A value
        // of 0 lowers the count by one; any other value raises it.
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

    @Override
    public void replaySuccess() {
        // Back to the top comment, then reloads the whole detail so the new reply and the updated
        // count appear.
        setToUserId();
        setReplayData();
    }

    //评论点赞
    @Override
    public void like(int position) {
        if (!isLogin()) return;
        // Sends the comment's id. Observatory sends one call whatever the current state,
        // while the other types choose like or unlike from liked == 1.
        if (typeContent == CommentActivity.ASTER_TYPE) {
            if (adapter.getItem(position).liked == 1) {
                mPresenter.unLikeAsterComment(userEntity.id, commentId, position);
            } else {
                mPresenter.likeAsterComment(userEntity.id, commentId, position);
            }
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            if (adapter.getItem(position).liked == 1) {
                mPresenter.unlikeInformationComment(userEntity.id, commentId, position);
            } else {
                mPresenter.likeInformationComment(userEntity.id, commentId, position);
            }
        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            mPresenter.like(commentId, userEntity.id, position);
        }
    }

    @Override
    public void replay(int position) {
        // Tapping reply on a reply row makes that row's id the target of the next reply and opens
        // the keyboard on the input. The target stays until a reply succeeds.
        toUser_comment_id = replayAdapter.getItem(position).id;
        AppUtil.showInput(this, edComment);
    }

    //回复
    @OnClick(R.id.btn_send)
    public void sendComment() {
        if (!isLogin()) return;
        // getEdContent trims the text and returns null for empty or whitespace-only input, which
        // only shows a toast.
        if (getEdContent() == null) {
            showToast(getString(R.string.input_comment_content));
            return;
        }
        replayPublish(getEdContent());
        // The field is cleared as soon as the request is sent, before any answer arrives;
        // showFails only shows the message as a toast.
        edComment.setText("");
    }

    //回复发布
    private void replayPublish(String content) {
        if (typeContent == CommentActivity.ASTER_TYPE) {
            // Sends the item id and the current reply target along with the text.
            mPresenter.asterComment(userEntity.id, id, toUser_comment_id, content);
        } else if (typeContent == CommentActivity.INFORMATION_TYPE) {
            mPresenter.commentInformation(userEntity.id, id, toUser_comment_id, content);
        } else if (typeContent == CommentActivity.OBSERVATORY_TYPE) {
            mPresenter.observatoryComment(userEntity.id, id, toUser_comment_id, content);
        }
    }

    //获取edc的值
    private String getEdContent() {
        // Reads and trims the text twice; the second trim gives the same string that passed the
        // check.
        if (edComment.getText().toString().trim().isEmpty()) {
            return null;
        } else {
            return edComment.getText().toString().trim();
        }
    }

}
