/*
 * Shows one published post with its replies. The user can like or unlike the post, collapse it,
 * and reply to it or to one of its replies. foundId from the extras drives every request.
 * getReplaySuccess copies the returned post into a FoundEntity for the single-item list and fills
 * the reply list. live_comment_id holds the reply target; it is -1 until a reply row is tapped,
 * and replaySuccess resets it and reloads the whole detail.
 */
package com.dratenia.android.ui.comment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.FoundAdapter;
import com.dratenia.android.adapter.ReplayAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.FoundEntity;
import com.dratenia.android.entity.PublishDetailEntity;
import com.dratenia.android.entity.ReplayEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.UpDataFoundEvent;
import com.dratenia.android.ui.comment.CommentContract;
import com.dratenia.android.ui.comment.presenter.PublishDetailPresenter;
import com.dratenia.android.utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishDetailActivity extends BaseMvpActivity<PublishDetailPresenter>
        implements FoundAdapter.PublishLikeListener, ReplayAdapter.ReplayListener, CommentContract.PublishDetailView {
    private FoundAdapter adapter;
    private ReplayAdapter replayAdapter;
    /**
     * -1 when the extra is missing; initViews then finishes the activity, and setReplayData makes
     * no request.
     */
    private int foundId = -1;
    /**
     * Sent with each reply; it is -1 unless replay picked a row, and goes back to -1 after a reply
     * succeeds.
     */
    public int live_comment_id = -1;
    private UserEntity userEntity;

    @BindView(R.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R.id.recycle_comment_detail)
    CommRecyclerView recyclerView;
    @BindView(R.id.recycle_replay)
    CommRecyclerView recyclerViewReplay;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.image_zd)
    ImageView imageZd;

    @Override
    protected int createLayout() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected PublishDetailPresenter createPresenter() {
        return new PublishDetailPresenter();
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        userEntity = UserHelper.getUserInfo(this);
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            foundId = bundle.getInt("foundId", -1);
        }
        if (foundId == -1) {
            finish();
            return;
        }
        adapter = new FoundAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setPublishLikeListener(this);
        replayAdapter = new ReplayAdapter(this);
        recyclerViewReplay.setAdapter(replayAdapter);
        replayAdapter.setReplayListener(this);
        // The post list starts visible with ic_sl, the icon that zd also sets for the visible
        // state.
        imageZd.setImageResource(R.drawable.ic_sl);
    }

    //收缩
    @OnClick(R.id.image_zd)
    public void zd() {
        // Toggles the post list between VISIBLE and GONE and switches the icon to match. GONE
        // takes the list out of the layout, so the replies get its space.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            imageZd.setImageResource(R.drawable.ic_xl);
            recyclerView.setVisibility(View.GONE);
        } else {
            imageZd.setImageResource(R.drawable.ic_sl);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        setReplayData();
    }

    private void setReplayData() {
        // Covers the case where initViews finished early because foundId was missing.
        if (foundId == -1) return;
        mPresenter.getPublishDetail(userEntity.id, foundId);
    }

    private void replayPublish(String content, int live_comment_id) {
        mPresenter.replayPublish(userEntity.id, foundId, content, live_comment_id);
    }

    private void setPublishData(FoundEntity entity) {
        List<FoundEntity> list = new ArrayList<>();
        list.add(entity);
        adapter.replaceAll(list);
    }

    @Override
    public void getReplaySuccess(PublishDetailEntity entity) {
        // Copies the fields FoundAdapter is given; the post becomes the adapter's only item, at
        // position 0.
        FoundEntity foundEntity = new FoundEntity();
        foundEntity.id = entity.id;
        foundEntity.headimg = entity.headimg;
        foundEntity.nickname = entity.nickname;
        foundEntity.time = entity.time;
        foundEntity.content = entity.content;
        foundEntity.liked = entity.liked;
        foundEntity.comment_total = entity.comment_total;
        foundEntity.like_total = entity.like_total;
        foundEntity.image = entity.image;
        foundEntity.video = entity.video;
        setPublishData(foundEntity);
        // Above 99 the label shows "99+"; otherwise it shows the exact count.
        if (entity.comment_total > 99) {
            tvCommentTotal.setText(getString(R.string.discussion_count, "99+"));
        } else {
            tvCommentTotal.setText(getString(R.string.discussion_count, String.valueOf(entity.comment_total)));
        }
        // Reverses comment_list in place, so replies show in the opposite order from the response.
        Collections.reverse(entity.comment_list);
        replayAdapter.replaceAll(entity.comment_list);
        recyclerViewReplay.loadSuccess();
    }

    @Override
    public void showFails(String s) {
        showToast(s);
    }

    @Override
    public void replaySuccess() {
        live_comment_id = -1;
        setReplayData();
    }

    @Override
    public void likeSuccess(CommentLikeEntity data, int position) {
        // Here liked == 1 raises the count and any other value lowers it, so 8 becomes 9 after a
        // like.
        adapter.getItem(position).liked = data.liked;

        if (data.liked == 1) {
            adapter.getItem(position).like_total++;
        } else {
            adapter.getItem(position).like_total--;
        }
        adapter.notifyItemChanged(position);
        // Posts UpDataFoundEvent on the default EventBus after each like change, so subscribers
        // elsewhere can refresh.
        EventBus.getDefault().post(new UpDataFoundEvent());
    }

    @Override
    public void replay(int position) {
        // Makes the tapped reply's id the target of the next reply and opens the keyboard on the
        // input.
        live_comment_id = replayAdapter.getItem(position).id;
        AppUtil.showInput(this, edComment);
    }

    //点击回复
    @OnClick(R.id.btn_send)
    public void sendComment() {
        if (!isLogin()) return;
        // Whitespace-only text makes getEdContent return null, which only shows a toast.
        if (getEdContent() == null) {
            showToast(getString(R.string.input_comment_content));
            return;
        }
        replayPublish(getEdContent(), live_comment_id);
        // The field is cleared right after sending, before the presenter answers.
        edComment.setText("");
    }

    //点赞
    @Override
    public void like(int position) {
        if (!isLogin()) return;
        // Chooses unlike when the post is currently liked and like otherwise; the position comes
        // back in likeSuccess so that row can be updated.
        if (adapter.getItem(position).liked == 1) {
            mPresenter.unLikePublish(userEntity.id, adapter.getItem(position).id, position);
        } else {
            mPresenter.likePublish(userEntity.id, adapter.getItem(position).id, position);
        }
    }

    //获取edc的值
    private String getEdContent() {
        if (edComment.getText().toString().trim().isEmpty()) {
            return null;
        } else {
            return edComment.getText().toString().trim();
        }
    }
}
