/*
 * Lets the user pick a normal or a professional shooting mode for an observatory or celestial body
 * passed in the intent extras, then opens the matching subscribe screen. On each resume the
 * selection is cleared and getModeText fetches the description texts and the per-mode enable
 * flags. normal and professional accept a tap only when their flag is 1. confirm requires the
 * stored user to have a phone or an email and a chosen mode, then forwards the incoming extras
 * plus type 0 to PersonalSubActivity or ProfessionalSubActivity. initViews also refreshes the
 * stored user from the server.
 */
package com.dratenia.android.ui.account.view;

import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.SoftHideKeyBoardUtil;
import com.dratenia.android.entity.ModeDesEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.utils.UserHelper;

import java.util.HashMap;

public class ChooseIdentityActivity extends BaseActivity {

    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_identity)
    LinearLayout llProfessional;
    @BindView(R.id.tv_normal)
    CheckedTextView tvNormal;
    @BindView(R.id.tv_identity)
    CheckedTextView tvProfessional;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    private int type = -1;//-1-未选择，1-普通，2-专业
    /**
     * Both flags start at -1, so neither mode can be picked until getModeText succeeds; only the
     * value 1 enables a mode.
     */
    private int major_enable = -1;//专业可否使用
    private int normal_enable = -1;//普通可否使用

    /**
     * -1 means not supplied, and getModeText then leaves that parameter out of the request.
     */
    private int observatoryId = -1;
    private int celestial_bodyId = -1;

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_identity;
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        if (getIntent().getExtras() != null) {
            // -1 marks an id that was not passed, as it does when there are no extras at all.
            observatoryId = getIntent().getExtras().getInt("observatoryId", -1);
            celestial_bodyId = getIntent().getExtras().getInt("celestial_bodyId", -1);
        }
        // Refreshes the stored user so that confirm's phone/email check sees current data.
        getUserInfo();
    }

    public void getUserInfo() {
        UserEntity userEntity = UserHelper.getUserInfo(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getUser(createAesBody(params)), new BaseSubscriber<HttpResult<UserEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UserEntity> result, int actionType) {
                // Null data leaves the stored user unchanged; a failure only shows the message.
                if (result.data != null) {
                    UserHelper.updateUserInfo(ChooseIdentityActivity.this, result.data);
                }
            }

            @Override
            protected void onFail(String errInfo, int errCode, Object errData) {
                showToast(errInfo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means returning from a subscribe screen always requires a fresh choice,
        // and the flags are fetched again because getModeText runs on every resume.
        llNormal.setBackgroundResource(R.drawable.shape_stroke_normal);
        llProfessional.setBackgroundResource(R.drawable.shape_stroke_normal);
        tvNormal.setChecked(false);
        tvProfessional.setChecked(false);
        type = -1;
        getModeText(observatoryId, celestial_bodyId);
    }

    @OnClick(R.id.ll_normal)
    public void normal() {
        // Any flag other than 1, including -1 before the reply arrives, blocks selection; the
        // dialog appears only when a celestial body id was passed.
        if (normal_enable != 1) {
            if (celestial_bodyId != -1) {
                showBaseDialog(null, "该天体最近一个月高度过低，无法使用普通模式观测");
            }
            return;
        }
        llNormal.setBackgroundResource(R.drawable.shape_stroke_pressed);
        llProfessional.setBackgroundResource(R.drawable.shape_stroke_normal);
        tvNormal.setChecked(true);
        tvProfessional.setChecked(false);
        type = 1;
    }

    @OnClick(R.id.ll_identity)
    public void professional() {
        // Unlike normal, a disabled professional mode gives the user no feedback.
        if (major_enable != 1) {
            return;
        }
        llProfessional.setBackgroundResource(R.drawable.shape_stroke_pressed);
        llNormal.setBackgroundResource(R.drawable.shape_stroke_normal);
        tvNormal.setChecked(false);
        tvProfessional.setChecked(true);
        type = 2;
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        UserEntity userEntity = UserHelper.getUserInfo(this);
        // At least one of phone or email must be non-empty; a user with both blank is told to bind
        // one first.
        if (userEntity.phone.isEmpty() && userEntity.email.isEmpty()) {
            showToast("请您到“我的”界面绑定手机号或邮箱后再操作哦");
            return;
        }
        // The incoming extras bundle is reused, so everything the caller passed is forwarded along
        // with the added keys.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Both branches put type 0 and copy id and name from the extras; they differ only in the
        // screen they open.
        if (type == 2) {
            bundle.putInt("type", 0);
            if (getIntent().getExtras() != null) {
                bundle.putString("id", getIntent().getExtras().getString("id"));
                bundle.putString("name", getIntent().getExtras().getString("name"));
            }
            startActivity(ProfessionalSubActivity.class, bundle);
        } else if (type == 1) {
            bundle.putInt("type", 0);
            if (getIntent().getExtras() != null) {
                bundle.putString("id", getIntent().getExtras().getString("id"));
                bundle.putString("name", getIntent().getExtras().getString("name"));
            }
            startActivity(PersonalSubActivity.class, bundle);
        } else if (type == -1) {
            showToast("请选择拍摄模式");
        }
    }

    private void getModeText(int observatory_id, int celestial_body_id) {
        showBaseLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Ids left at -1 are not sent, so with no extras the request carries an empty parameter
        // map.
        if (observatory_id != -1) {
            params.put("observatory_id", observatory_id);
        }
        if (celestial_body_id != -1) {
            params.put("celestial_body_id", celestial_body_id);
        }
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getModeDes(createAesBody(params)), new BaseSubscriber<HttpResult<ModeDesEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ModeDesEntity> result, int actionType) {
                hideBaseLoading();
                // Null data leaves the texts and flags unchanged, so modes that were never enabled
                // stay blocked.
                if (result.data == null) {
                    return;
                }
                tv1.setText(result.data.normal);
                tv2.setText(result.data.major);

                // These flags are what normal and professional check before accepting a tap.
                major_enable = result.data.major_enable;
                normal_enable = result.data.normal_enable;
            }

            @Override
            protected void onFail(String errInfo, int errCode, Object errData) {
                hideBaseLoading();
                showToast(errInfo);
            }
        });
    }
}
