/*
 * Shows one information article with its comments and like state, and lets a logged-in user
 * comment on it and like the article or single comments. The article id comes from the intent in
 * initViews. onResume calls setData, so the detail is fetched again each time the screen returns
 * to the foreground. getDetailSuccess posts a RefreshInformationEvent, sets the comment total,
 * fills the header, HTML body, image and like box through setContent, and passes the comment list
 * to the CommentView. Posting a comment reloads the detail on success, while comment likes update
 * only the affected row.
 */
package com.dratenia.android.ui.subject.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.base.utils.NumUtils;
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.InformationDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.RefreshInformationEvent;
import com.dratenia.android.listener.CommentViewListener;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.ui.subject.SubjectContract;
import com.dratenia.android.ui.subject.presenter.InForDetailPresenter;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.CommentView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InForDetailActivity extends BaseMvpActivity<InForDetailPresenter> implements CompoundButton.OnCheckedChangeListener, SubjectContract.InForDetailView, CommentViewListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_view)
    TextView tvView;
    private UserEntity userEntity;
    /**
     * Empty until the first detail arrives, so an image tap before then opens the viewer with an
     * empty path.
     */
    private String inForBigImage = "";
    /**
     * -1 means no id was supplied, and loading and commenting are then skipped.
     */
    private int inForId = -1;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.comment_information)
    CommentView discussionView;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.box_like)
    CheckBox box;
    CustomShareListener customShareListener;

    @Override
    protected InForDetailPresenter createPresenter() {
        return new InForDetailPresenter();
    }

    private String getEdContent() {
        // Blank or whitespace-only input yields null, and otherwise the trimmed text is returned,
        // so leading and trailing spaces are never sent.
        if (edComment.getText().toString().trim().isEmpty()) {
            return null;
        }
        return edComment.getText().toString().trim();
    }

    @OnClick(R.id.image1)
    public void imageBig() {
        WatchImageActivity.start(this, inForBigImage, true);
    }

    @OnClick(R.id.btn_share)
    public void share() {
        // title and url are filled by setContent, so sharing before the detail loads passes null
        // for both.
        customShareListener = Helper.getHelp().shareOpen(this, "http://www.app.example/index/share/information.html?id=" + inForId, title, "下载趣拍星APP，开启你的星空之旅", url, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareType(String type) {

            }

            @Override
            public void onShareResult(String type, int result) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btn_send_comment)
    public void btnSendComment() {
        if (!isLogin())
            return;
        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        AppUtil.hideInput(this, edComment);
        if (getEdContent() == null) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (inForId == -1) {
            return;
        }
        // -1 sends a top-level comment, and the model then leaves out information_comment_id. The
        // field is cleared right after the request is queued, without waiting for the result.
        mPresenter.commentInformation(userEntity.id, inForId, -1, getEdContent());
        edComment.setText("");
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without the inForId key leaves 0 here, since Bundle.getInt defaults to 0.
            inForId = bundle.getInt("inForId");
        }
        userEntity = UserHelper.getUserInfo(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // INFORMATION_TYPE marks information comments. allComment passes the same type to
        // CommentActivity, so the two values must stay in step.
        discussionView.setObjectId(inForId, CommentActivity.INFORMATION_TYPE);
        discussionView.setCommentViewListener(this);
        // Registered here and again at the end of setContent, which detaches it while syncing the
        // box.
        box.setOnCheckedChangeListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once means that returning from CommentActivity or the
        // image viewer shows fresh comments and counts.
        setData();
    }

    private void setData() {
        if (inForId == -1) {
            return;
        }
        mPresenter.getInformationDetail(userEntity.id, inForId);
    }

    /**
     * Kept from the last loaded detail for the share call.
     */
    String url;
    String title;

    private void setContent(InformationDetailEntity inforEns) {
        // The assignment also stores title for share, and url is stored the same way below.
        tvTitle.setText(title = inforEns.item.title);
        tvTime.setText(inforEns.item.time);
        tvView.setText(NumUtils.getInstance().getNum(String.valueOf(inforEns.item.view_count)));
        tvContent1.setText(inforEns.item.subtitle);
        tvContent.setHorizontalScrollBarEnabled(false);
        tvContent.setVerticalScrollBarEnabled(false);
        if (tvContent != null) {
            tvContent.getSettings().setDefaultTextEncodingName("UTF -8");
            tvContent.loadDataWithBaseURL(null, inforEns.item.describe, "text/html", "UTF-8", null);
        }
        GlideUtils.getInstance().loadImage(this, imageView1, url = inforEns.item.src);
        // The same src serves the thumbnail and the full-size viewer.
        inForBigImage = inforEns.item.src;
        // liked == 1 checks the box. Any other value unchecks it. The listener is off meanwhile, so
        // only a tap sends like or unlike.
        box.setOnCheckedChangeListener(null);
        if (inforEns.item.liked == 1)
            box.setChecked(true);
        else
            box.setChecked(false);
        box.setOnCheckedChangeListener(this);
    }

    private void setDiscussion(List<CommentViewEntity> discussions) {
        discussionView.setData(discussions);
    }


    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        // CommentActivity receives the article id under id and the comment type under type.
        bundle.putInt("id", inForId);
        bundle.putInt("type", CommentActivity.INFORMATION_TYPE);
        startActivity(CommentActivity.class, bundle);
    }

    @Override
    public void like(CommentViewEntity discussion, int position) {
        if (!isLogin())
            return;
        // liked == 1 means the user already liked this comment, so a tap sends unlike, and any
        // other value sends like. position travels through the presenter to the result callback.
        if (discussion.liked == 1)
            mPresenter.unlikeInformationComment(userEntity.id, discussion.id, position);
        else
            mPresenter.likeInformationComment(userEntity.id, discussion.id, position);
    }

    @Override
    public void getDetailSuccess(InformationDetailEntity data) {
        // Posted on every successful load, including reloads after commenting and on each
        // onResume.
        EventBus.getDefault().post(new RefreshInformationEvent());//刷新列表
        discussionView.setTotal(data.item.comment.total);
        setContent(data);
        setDiscussion(data.item.comment.list);
    }

    @Override
    public void showFails(String str) {
        showToast(str);
    }

    @Override
    public void commentSuccess() {
        showToast(getString(R.string.comment_success));
        setData();
    }

    @Override
    public void likeCommentResult(CommentLikeEntity commentLikeEntity, int position) {
        // The row takes the liked value returned by the server rather than toggling locally, so it
        // matches the server state.
        discussionView.notifyAdapterItem(position, commentLikeEntity.liked);
    }

    @Override
    public void unLikeCommentResult(CommentLikeEntity commentLikeEntity, int position) {
        discussionView.notifyAdapterItem(position, commentLikeEntity.liked);
    }

    @Override
    public void sendComment() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is the new state: checked sends like, unchecked sends unlike. The box is not
        // reverted when the request fails.
        if (isChecked) {
            mPresenter.likeInformation(userEntity.id, inForId);
        } else {
            mPresenter.unlikeInformation(userEntity.id, inForId);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_in_for_detail;
    }
}
