/*
 * Shows one aster, identified by the "aster_id" extra, and lets the user comment on it, like
 * comments and collect it. Data flows one way. initViews and every onResume ask the presenter for
 * the detail. getDetailSuccess fills the title, HTML description, image, collect box and album
 * list, then requests the comments. The presenter's callbacks update the views, and user actions
 * call the presenter back. aster_id, userEntity, imageList and asterName are shared across these
 * steps, and each presenter call uses userEntity.id.
 */
package com.dratenia.android.ui.aster.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.CommentViewListener;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.aster.AsterContract;
import com.dratenia.android.ui.aster.presenter.AsterDetailPresenter;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.CommentView;
import com.dratenia.android.widgets.pop.EditPop;
import com.dratenia.android.widgets.pop.ImagesPop;

import java.util.ArrayList;
import java.util.List;

public class AsterDetailActivity extends BaseMvpActivity<AsterDetailPresenter> implements CompoundButton.OnCheckedChangeListener, EditPop.EditListener, AsterContract.AsterDetailView, CommentViewListener {
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.image_aster)
    ImageView imageViewAster;
    @BindView(R.id.aster_view)
    CommentView commentView;
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.like_box)
    CheckBox box;

    /**
     * -1 means no id was passed, and every presenter call is skipped while it holds.
     */
    private int aster_id = -1;
    /**
     * Nothing shown changes this, so comment requests always ask from offset 0.
     */
    private int offset = 0;
    private String asterBigImage = "";
    /**
     * Refilled on each successful detail load and handed to ImagesPop when the album button is
     * first tapped.
     */
    private List<String> imageList;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private UserEntity userEntity;
    private String asterName = "";
    CustomShareListener customShareListener;
    String url;

    @Override
    protected int createLayout() {
        return R.layout.activity_aster_detail;
    }

    @Override
    protected AsterDetailPresenter createPresenter() {
        return new AsterDetailPresenter();
    }

    @Override
    public void initViews() {
        imageList = new ArrayList<>();
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            aster_id = bundle.getInt("aster_id", -1);
        }
        // Runs even when aster_id is still -1, so the comment view is configured before any detail
        // arrives.
        commentView.setObjectId(aster_id, CommentActivity.ASTER_TYPE);
        commentView.setCommentViewListener(this);
        box.setOnCheckedChangeListener(this);
        getDetail();
        tvRight.setText("分享");
        tvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    private void getDetail() {
        if (aster_id == -1)
            return;
        mPresenter.getAsterDetail(userEntity.id, aster_id);
    }

    private void getComment() {
        if (aster_id == -1)
            return;
        mPresenter.getAsterComment(userEntity.id, aster_id, offset);
    }

    /**
     * commentView is nulled when bindings are cleared, so a late presenter callback would
     * otherwise hit null.
     */
    private void setDiscussion(List<CommentViewEntity> list) {
        if (commentView == null)
            return;
        commentView.setData(list);
    }

    private EditPop editPop;

    /**
     * The default WebViewClient makes links in the description open inside this WebView rather
     * than in another app.
     */
    private void setAsterInfo(AsterDetailEntity bean) {
        asterName = bean.name;
        tvTitle.setText(bean.name);

        if (tvContent != null) {
            tvContent.setHorizontalScrollBarEnabled(false);//水平不显示
            tvContent.setVerticalScrollBarEnabled(false); //垂直不显示
            tvContent.getSettings().setDefaultTextEncodingName("UTF -8");
            // The description is loaded as HTML with no base URL, so it has no origin for
            // resolving relative links.
            tvContent.loadDataWithBaseURL(null, bean.describe, "text/html", "UTF-8", null);
            tvContent.setWebViewClient(new WebViewClient());
        }
        // Showing the server's state is no tap, so the listener is off meanwhile.
        box.setOnCheckedChangeListener(null);
        box.setChecked(bean.collected == 1);
        box.setOnCheckedChangeListener(this);
        // The same src feeds the share thumbnail (url) and the full-screen viewer (asterBigImage).
        url = bean.src;
        GlideUtils.getInstance().loadImage(this, imageViewAster, bean.src);
        asterBigImage = bean.src;
    }

    @OnClick(R.id.tv_right)
    public void tvRight() {
        // The share link appends aster_id to the page address; the title prefixes asterName, which
        // is empty until the detail has loaded.
        customShareListener = Helper.getHelp().shareOpen(this, "http://www.app.example/index/share/celestial.html?id=" + aster_id, "【趣拍星】" + asterName, "下载趣拍星APP，开启你的星空之旅", url, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareType(String type) {
            }

            @Override
            public void onShareResult(String res, int status) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.image_aster)
    public void imagesBig() {
        WatchImageActivity.start(this, asterBigImage, true);
    }

    private ImagesPop imagesPop;

    @OnClick(R.id.image_more)
    public void images() {
        // Does nothing until a detail load has filled the album list.
        if (imageList == null || imageList.size() == 0)
            return;
        // The popup is built once, with the list as it is at the first tap, and is reused
        // afterwards.
        if (imagesPop == null) {
            imagesPop = new ImagesPop(this);
            imagesPop.setData(imageList);
        }
        // The popup is only shown when it is not already up and the activity is not finishing.
        if (!imagesPop.isShowing() && !isFinishing()) {
            imagesPop.showPopupWindow(Gravity.CENTER);
        }
    }

    @Override
    public void sendComment() {
        if (!isLogin()) return;
        // One EditPop is reused; its text is cleared before each show, and the typed text comes
        // back through sure.
        if (editPop == null) {
            editPop = new EditPop(this);
            editPop.setEditListener(this);
        }
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", aster_id);
        bundle.putInt("type", CommentActivity.ASTER_TYPE);
        startActivity(CommentActivity.class, bundle);
    }

    @OnClick(R.id.tv_share)
    public void share() {
        if (!isLogin()) return;
        showToast("敬请期待");
    }

    @Override
    public void like(CommentViewEntity data, int position) {
        if (!isLogin()) return;
        // Toggles from the row's current liked flag; the position is passed through so
        // likeCommentSuccess can refresh that row.
        if (data.liked == 1) {
            mPresenter.unLikeAsterComment(userEntity.id, data.id, position);

        } else {
            mPresenter.likeAsterComment(userEntity.id, data.id, position);
        }
    }

    @Override
    public void getDetailSuccess(AsterDetailEntity bean) {
        // A null bean leaves the screen unchanged and requests no comments.
        if (bean != null) {
            setAsterInfo(bean);
            imageList.clear();
            if ((null != bean.album) && bean.album.size() > 0) {
                for (String url : bean.album) {
                    imageList.add(url);
                }
            }
            // Comments are requested only after the detail arrives, so every detail refresh also
            // reloads the comment list.
            getComment();
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void getCommentDataSuccess(ComCommentEntity bean) {
        if (bean != null) {
            commentView.setTotal(bean.total);
            setDiscussion(bean.list);
        }
    }

    @Override
    public void commentSuccess() {
        // Reloads the comments from offset 0 so the new comment appears.
        getComment();
    }

    @Override
    public void likeCommentSuccess(CommentLikeEntity data, int position) {
        // The row takes the liked value returned by the server, not a locally flipped flag.
        commentView.notifyAdapterItem(position, data.liked);
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        if (!isLogin()) return;
        Bundle bundle = new Bundle();
        // Extras are added only when both the id and the name are set; otherwise
        // ChooseIdentityActivity gets an empty bundle.
        if (aster_id != 0 && !asterName.isEmpty()) {
            bundle.putInt("celestial_bodyId", aster_id);
            bundle.putString("name", asterName);
        }
        startActivity(ChooseIdentityActivity.class, bundle);
    }

    @Override
    public void sure(String content, int position) {
        // The position argument is unused; a comment is posted only when an aster id is present.
        if (aster_id == -1)
            return;
        mPresenter.asterComment(userEntity.id, aster_id, -1, content);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (aster_id == -1)
                return;
            mPresenter.scAster(userEntity.id, aster_id);
        } else {
            if (aster_id == -1)
                return;
            mPresenter.unScAster(userEntity.id, aster_id);
        }
    }
}
