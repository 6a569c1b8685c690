/*
 * Shows one activity event and lets a logged-in user sign up for it. The activity id comes from
 * the launching intent in initViews, and initData asks ActivitiyDetailPresenter for the detail.
 * getDetailSuccess then fills the title, time, address, head count, HTML description, cover image
 * and apply button. Tapping apply opens an ApplyPop form, whose callback sends the sign-up.
 * addActivitySuccess reloads the detail so the count and button state reflect it.
 */
package com.dratenia.android.ui.subject.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.ActivityDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.subject.SubjectContract;
import com.dratenia.android.ui.subject.presenter.ActivitiyDetailPresenter;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.ApplyPop;

public class ActivityDetailActivity extends BaseMvpActivity<ActivitiyDetailPresenter> implements ApplyPop.ApplyListener, SubjectContract.ActivityDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    private UserEntity userEntity;
    /**
     * -1 means no id was supplied, and initData then sends no request.
     */
    private int activity_id = -1;
    /**
     * Created on the first apply tap and reused afterwards, so the listener is registered once.
     */
    private ApplyPop applyPop;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;

    @Override
    protected ActivitiyDetailPresenter createPresenter() {
        return new ActivitiyDetailPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        // activity_id stays -1 only when the intent has no extras at all, because Bundle.getInt
        // returns 0 when the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activity_id = bundle.getInt("activity_id");
        }
    }

    @Override
    public void initData() {
        if (activity_id == -1) {
            return;
        }
        // userEntity is read once in initViews, so the user id here is the one current when the
        // screen opened.
        mPresenter.getActivityDetail(userEntity.id, activity_id);
    }

    private void setData(ActivityDetailEntity activityDetailEntity) {
        // is_hold == 1 greys out and disables the button with the closed label. Any other value
        // restores the normal style and enables it, which matters when a reload changes the state.
        if (activityDetailEntity.is_hold == 1) {
            tvApply.setText(getString(R.string.apply_over));
            tvApply.setBackgroundResource(R.drawable.shape_gray_btn);
            tvApply.setEnabled(false);
        } else {
            tvApply.setText(getString(R.string.activity_apply));
            tvApply.setBackgroundResource(R.drawable.shape_normal_btn);
            tvApply.setEnabled(true);
        }
        tvTitle.setText(activityDetailEntity.title);
        tvTime.setText(activityDetailEntity.hold_time);
        tvAddress.setText(activityDetailEntity.address);
        tvNum.setText(getString(R.string.people_num, activityDetailEntity.user_count));
        if (tvContent != null) {
            tvContent.setHorizontalScrollBarEnabled(false);
            tvContent.setVerticalScrollBarEnabled(false);
            tvContent.getSettings().setDefaultTextEncodingName("UTF -8");
            // describe is rendered as an HTML string with no base URL.
            tvContent.loadDataWithBaseURL(null, activityDetailEntity.describe, "text/html", "UTF-8", null);
        }
        // Only the first image view receives the cover from src.
        GlideUtils.getInstance().loadImage(this, imageView1, activityDetailEntity.src);
    }

    @OnClick(R.id.btn_share)
    public void share() {
        if (!isLogin())
            return;
        showToast("敬请期待");
    }

    @OnClick(R.id.tv_apply)
    public void apply() {
        if (!isLogin())
            return;
        if (applyPop == null) {
            applyPop = new ApplyPop(this);
            applyPop.setApplyListener(this);
        }
        // Checking isShowing stops repeated taps from reopening the form, and isFinishing avoids
        // attaching a window to an activity that is closing.
        if (!applyPop.isShowing() && !isFinishing()) {
            applyPop.showPopupWindow();
        }
    }

    @Override
    public void apply(String name, String phone, String num) {
        // num comes from the form text and is parsed with Integer.valueOf, so it must be a decimal
        // integer within int range.
        mPresenter.addActivity(userEntity.id, activity_id, name, phone, Integer.valueOf(num));
    }

    @Override
    public void getDetailSuccess(ActivityDetailEntity data) {
        if (data != null)
            setData(data);
    }

    @Override
    public void showFails(String str) {
        showToast(str);
    }

    @Override
    public void addActivitySuccess() {
        showToast("报名成功");
        // Reloads the detail so the updated head count and hold state are shown.
        initData();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_activity_detail;
    }
}
