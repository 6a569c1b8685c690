/*
 * Shows one observatory's details, its favourite checkbox and a comment preview, and routes taps
 * to the booking, weather, full image, comment and share screens. initViews reads the id from the
 * "id" extra. onResume calls setObservatory on every resume, and getDetailSuccess fills the name,
 * address, image, HTML description, favourite state and comments. Checkbox taps go through
 * onCheckedChanged to sc or cancelSc. Comments are typed in an EditPop whose sure callback posts
 * them, and a successful post reloads the whole detail.
 */
package com.dratenia.android.ui.observatory.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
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
import com.dratenia.android.base.widget.RoundImageView;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.entity.ObservatoryDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.CommentViewListener;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.comment.view.CommentActivity;
import com.dratenia.android.ui.data.WatchImageActivity;
import com.dratenia.android.ui.observatory.ObservatoryContract;
import com.dratenia.android.ui.observatory.presenter.ObservatoryDetailPresenter;
import com.dratenia.android.utils.CustomShareListener;
import com.dratenia.android.utils.Helper;
import com.dratenia.android.utils.ShareCallback;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.CommentView;
import com.dratenia.android.widgets.pop.EditPop;

import java.util.List;

/**
 * 观星台详情
 */
@SuppressLint("NonConstantResourceId")
public class ObservatoryDetailActivity extends BaseMvpActivity<ObservatoryDetailPresenter> implements CompoundButton.OnCheckedChangeListener, EditPop.EditListener, ObservatoryContract.ObservatoryDetailView, CommentViewListener {

    @BindView(R.id.image)
    RoundImageView image;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_introduce)
    WebView tvIntroduce;
    @BindView(R.id.CommentView_observatory)
    CommentView commentView;
    @BindView(R.id.sc_box)
    CheckBox box;
    @BindView(R.id.tv_right)
    TextView tvRight;


    /**
     * Loaded in initViews; its id is sent with every request this screen makes.
     */
    private UserEntity userEntity;

    /**
     * 观星台id
     */
    private int observatoryId = 0;
    /**
     * Set from the detail's src. Until the first detail arrives, imageBig passes this empty
     * string.
     */
    private String observatoryBigImage = "";


    @Override
    protected int createLayout() {
        return R.layout.activity_observatory_detail;
    }

    @Override
    protected ObservatoryDetailPresenter createPresenter() {
        return new ObservatoryDetailPresenter();
    }

    /**
     * Reads the observatory id from the "id" extra; without extras it stays 0. The comment view is
     * bound to that id with OBSERVATORY_TYPE, the same type passed to CommentActivity.
     */
    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            observatoryId = extras.getInt("id");
        }
        userEntity = UserHelper.getUserInfo(this);

        commentView.setObjectId(observatoryId, CommentActivity.OBSERVATORY_TYPE);
        commentView.setCommentViewListener(this);
        box.setOnCheckedChangeListener(this);
        tvRight.setText("分享");
        tvRight.setVisibility(View.INVISIBLE);
    }


    /**
     * 获取观星台
     */
    private void setObservatory() {
        // Here the id is sent as a string, while the favourite, like and comment calls send it as
        // an int.
        mPresenter.getObservatoryDetail(String.valueOf(observatoryId), userEntity.id);
    }

    private void setDiscussion(List<CommentViewEntity> list) {
        // commentView is set to null by the binding's unbind, so a reply that arrives after
        // teardown returns here instead of touching a cleared view.
        if (commentView == null) {
            return;
        }
        commentView.setData(list);
    }


    @Override
    public void sendComment() {
        if (!isLogin()) {
            return;
        }
        // The popup is built once and reused. Its content is cleared before every show, so an
        // earlier draft does not come back.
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
        bundle.putInt("id", observatoryId);
        bundle.putInt("type", CommentActivity.OBSERVATORY_TYPE);
        startActivity(CommentActivity.class, bundle);
    }

    @Override
    public void like(CommentViewEntity data, int position) {
        if (!isLogin()) {
            return;
        }
        // position only travels through the presenter and returns in likeSuccess to pick the row
        // to update.
        mPresenter.like(data.id, userEntity.id, position);

    }

    /**
     * 预定
     */
    @OnClick(R.id.tv_sub)
    public void sub() {
        if (!isLogin()) {
            return;
        }
        Bundle bundle=new Bundle();
        // The bundle gets the id and name only when the id is non-zero and the name shown is not
        // blank, that is after a detail has loaded. Otherwise ChooseIdentityActivity starts with
        // an empty bundle.
        if (observatoryId != 0) {
            if (!tvName.getText().toString().trim().isEmpty()) {
                bundle.putInt("observatoryId", observatoryId);
                bundle.putString("name", tvName.getText().toString().trim());
            }
        }
        startActivity(ChooseIdentityActivity.class,bundle);
    }

    private EditPop editPop;

    /**
     * position is not used. The comment is posted with no parent comment id.
     */
    @Override
    public void sure(String content, int position) {
        mPresenter.observatoryComment(observatoryId, userEntity.id, null, content);
    }

    /**
     * 分享
     */
    @OnClick(R.id.tv_share)
    public void share() {
        if (!isLogin()) {
            return;
        }
       showToast("敬请期待");

    }

    /**
     * 天气
     */
    @OnClick(R.id.image_tq)
    public void tq() {
        Bundle bundle = new Bundle();
        // The weather screen reads the id under "observatory_id", not the "id" key used for this
        // screen and the comment screen.
        bundle.putInt("observatory_id", observatoryId);
        startActivity(TqActivity.class, bundle);

    }

    @OnClick(R.id.image)
    public void imageBig() {
        WatchImageActivity.start(this, observatoryBigImage, true);
    }

    @Override
    public void getDetailSuccess(ObservatoryDetailEntity data) {
        // Each view is null-checked because the binding's unbind nulls them, and a reply can
        // arrive after that.
        if (tvName != null) {
            // Kept in the name field for the share title built in tvRight.
            name = data.item.name;
            tvName.setText(name);
        }
        if (tvAddress != null) {
            tvAddress.setText(data.item.address);
        }
        if (image != null) {
            GlideUtils.getInstance().loadImage(this, image, data.item.src);
            // The same src feeds url, used as the share image, and observatoryBigImage, used for
            // the full-screen view.
            url = data.item.src;
            observatoryBigImage = data.item.src;
        }
        if (tvIntroduce != null) {
            tvIntroduce.setHorizontalScrollBarEnabled(false);
            tvIntroduce.setVerticalScrollBarEnabled(false);
            tvIntroduce.getSettings().setDefaultTextEncodingName("UTF -8");
            // With a null base URL the description HTML is rendered as given, as UTF-8 text/html.
            tvIntroduce.loadDataWithBaseURL(null, data.item.describe, "text/html", "UTF-8", null);
            tvIntroduce.setWebViewClient(new WebViewClient());
            Log.e("yp>>>>>>>>>...",data.item.describe);
            // This client replaces the one set two lines above, so only this one handles links.
            tvIntroduce.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A link equal to the description HTML itself loads normally. Any other link
                    // never navigates: it is dropped when isLogin fails, and otherwise it opens
                    // the booking screen with the same bundle rules as sub.
                    if (url.equals(data.item.describe)) {//当为false的时候就是执行原来打开的
                        return false;
                    }
                    if(!isLogin()){
                        return true;
                    }
                    Bundle bundle=new Bundle();
                    if (observatoryId != 0) {
                        if (!tvName.getText().toString().trim().isEmpty()) {
                            bundle.putInt("observatoryId", observatoryId);
                            bundle.putString("name", tvName.getText().toString().trim());
                        }
                    }
                    startActivity(ChooseIdentityActivity.class,bundle);
                    return true;
                }
            });


        }
        // setChecked calls onCheckedChanged whenever the state changes, so the listener is off
        // while the server's value is shown, and only a tap sends sc or cancelSc.
        box.setOnCheckedChangeListener(null);
        // collected 1 checks the box; any other value leaves it unchecked.
        if (data.item.collected == 1) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        box.setOnCheckedChangeListener(this);

        // data.item.comment must be non-null; its total and list feed the preview.
        commentView.setTotal(data.item.comment.total);
        setDiscussion(data.item.comment.list);
    }

    @Override
    public void observatoryCommentSuccess() {
        // The whole detail is fetched again so the total and the preview include the new comment.
        setObservatory();
        showToast(getString(R.string.comment_success));
    }

    @Override
    public void showFails(String message) {
        showToast(message);
    }

    @Override
    public void likeSuccess(CommentLikeEntity data, int position) {
        // Only the row at position is updated, with the like value the server returned.
        commentView.notifyAdapterItem(position, data.like);
    }

    @OnClick(R.id.tv_right)
    public void tvRight() {
        // The share link is built from observatoryId, the title from name, and the image from url.
        // name and url stay null until a detail loads. tvRight is made invisible in initViews, and
        // both callbacks are empty.
        customShareListener = Helper.getHelp().shareOpen(this, "http://www.share-site.example/index/share/observatory.html?id=" + observatoryId, "【观星派】" + name, "下载观星派APP，开启你的星空之旅", url, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareResult(String shareType, int shareResult) {
            }

            @Override
            public void onShareType(String shareType) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example from the comment list or the booking screen,
        // fetches fresh detail data.
        setObservatory();
    }

    /**
     * Fires on user taps; getDetailSuccess takes it off while it sets the box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPresenter.sc(observatoryId, userEntity.id);
        } else {
            mPresenter.cancelSc(observatoryId, userEntity.id);
        }
    }

    /**
     * Empty: the checkbox already shows the new state, so a successful reply changes nothing on
     * screen.
     */
    @Override
    public void scSuccess() {

    }

    @Override
    public void cancelScSuccess() {

    }

    CustomShareListener customShareListener;
    String url;
    String name;
}
