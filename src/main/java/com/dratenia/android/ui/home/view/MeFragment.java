/*
 * Shows the stored user's avatar, name, contact and mode, and starts the user's screens from tap
 * handlers, most of which first require isLogin to return true. setUser re-reads the profile from
 * UserHelper whenever shown data may change, and getUserInfo fetches it from the server, saves it
 * and redraws. A user id of "0" marks no logged-in user and skips the server call. EventBus
 * registration in initViews is undone in onDestroy.
 */
package com.dratenia.android.ui.home.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.UpDataUserEvent;
import com.dratenia.android.ui.FeedbackActivity;
import com.dratenia.android.ui.WebActivity;
import com.dratenia.android.ui.account.view.BindPhoneActivity;
import com.dratenia.android.ui.cooperation.CooperationActivity;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.presenter.MePresenter;
import com.dratenia.android.ui.kf.KfActivity;
import com.dratenia.android.ui.message.MessageActivity;
import com.dratenia.android.ui.myactivity.MyActivity;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.sc.view.ScActivity;
import com.dratenia.android.ui.yh.YhActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.EmailPop;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "我的" tab: the stored user's profile and the entries to the user's own screens. Mode 1 is the
 * normal, 2 the professional mode, as the server keeps it for the user.
 */
public class MeFragment extends BaseMvpFragment<MePresenter> implements HomeContract.MeView {
    ImageView imageAvatar;
    TextView tvName;
    TextView tvPhone;
    TextView tvType;
    ImageView imageChange;

    /**
     * Reloaded from storage in every setUser call; other methods read its id and mode.
     */
    private UserEntity userEntity;
    /**
     * Created on first use by bindEmail and reused afterwards.
     */
    private EmailPop emailPop;

    @Override
    protected int createLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        setUser();
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    /**
     * Reloading when the fragment is shown again keeps the profile current after other screens
     * change it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        setUser();
        // Id "0" is the logged-out user; no request is made, but setUser above has already drawn
        // the logged-out state.
        if (userEntity.id.equals("0")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userEntity.id);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getUser(createAesBody(params)), new BaseSubscriber<HttpResult<UserEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UserEntity> result, int code) {
                // Skips the update if the server sent no user or the fragment has lost its context
                // by the time the answer arrives.
                if (result.data != null && getContext() != null) {
                    UserHelper.updateUserInfo(getContext(), result.data);
                    setUser();
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }

    private void setUser() {
        userEntity = UserHelper.getUserInfo(getContext());
        // Returns before drawing while the views are not set yet; userEntity is still refreshed.
        if (tvName == null) {
            return;
        }
        GlideUtils.getInstance().loadImageRound(getContext(), imageAvatar, userEntity.headimg, R.drawable.avatar_normal);
        if (userEntity.id.equals("0")) {
            tvName.setText("未登录");
            tvPhone.setText("");
            tvType.setText("登录/注册");
            return;
        }
        tvName.setText(userEntity.nickname);
        // The second line shows the phone, else the email, else a prompt to bind a phone number.
        if (!userEntity.phone.isEmpty()) {
            tvPhone.setText(userEntity.phone);
        } else if (!userEntity.email.isEmpty()) {
            tvPhone.setText(userEntity.email);
        } else {
            tvPhone.setText("绑定手机号");
        }
        // Mode 2 reads as professional; any other value reads as normal.
        tvType.setText(userEntity.mode == 2 ? "专业模式" : "普通模式");
    }

    private void startOrder(int position) {
        // position is handed to OrderActivity; order, sub and complete pass 0, 2 and 4.
        if (!isLogin()) return;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        startActivity(OrderActivity.class, bundle);
    }

    public void bindPhone() {
        if (!isLogin()) return;
        startActivity(BindPhoneActivity.class);
    }

    public void login() {
        // The boolean is ignored; login relies only on what isLogin does itself.
        isLogin();
    }

    public void changeType() {
        if (!isLogin()) return;
        showLoading();
        // Asks for the other mode: from 2 it requests 1, from any other value it requests 2. The
        // string id is parsed to int as changeModel needs.
        mPresenter.changeModel(Integer.valueOf(userEntity.id), userEntity.mode == 2 ? 1 : 2);
    }

    public void order() {
        startOrder(0);
    }

    public void sub() {
        startOrder(2);
    }

    public void complete() {
        startOrder(4);
    }

    /**
     * Settings: bind an email or give feedback.
     */
    public void set() {
        if (!isLogin()) return;
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{"绑定邮箱", "意见反馈"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Index 0 of the item list is the email entry; any other index opens
                        // feedback.
                        if (which == 0) {
                            bindEmail();
                        } else {
                            startActivity(FeedbackActivity.class);
                        }
                    }
                })
                .show();
    }

    private void bindEmail() {
        if (emailPop == null) {
            emailPop = new EmailPop(getContext());
            emailPop.setEmailListener(new EmailPop.EmailListener() {
                @Override
                public void email(String email) {
                    // userEntity is read when the email is submitted, not when the popup was
                    // built, so the latest loaded id is sent.
                    mPresenter.bindEmail(userEntity.id, email);
                }
            });
        }
        // Showing is skipped while the activity is finishing or the popup is already open, which
        // avoids a duplicate popup or one over a closing screen.
        if (!getActivity().isFinishing() && !emailPop.isShowing()) {
            emailPop.showPopupWindow();
        }
    }

    public void message() {
        if (!isLogin()) return;
        startActivity(MessageActivity.class);
    }

    public void yh() {
        if (!isLogin()) return;
        startActivity(YhActivity.class);
    }

    public void sc() {
        if (!isLogin()) return;
        startActivity(ScActivity.class);
    }

    public void data() {
        if (!isLogin()) return;
        startActivity(DataActivity.class);
    }

    public void activity() {
        if (!isLogin()) return;
        startActivity(MyActivity.class);
    }

    public void cooperation() {
        if (!isLogin()) return;
        startActivity(CooperationActivity.class);
    }

    public void shop() {
        // Opens nothing; only a toast is shown.
        showToast("敬请期待");
    }

    public void kf() {
        // Opens without a login check, as do shop and ys.
        startActivity(KfActivity.class);
    }

    public void ys() {
        Bundle bundle = new Bundle();
        // The privacy page is loaded from the app's bundled assets, not from the network.
        bundle.putString("url", "file:///android_asset/privacyuser.html");
        startActivity(WebActivity.class, bundle);
    }

    @Override
    public void bindEmailSuccess(String email) {
        // The new email is saved to storage before setUser, because setUser reloads the user from
        // storage and would otherwise lose it.
        userEntity.email = email;
        UserHelper.updateUserInfo(getContext(), userEntity);
        setUser();
        showToast("绑定成功");
    }

    @Override
    public void changeModelSuccess(int mode) {
        userEntity.mode = mode;
        setUser();
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataUser(UpDataUserEvent event) {
        if (event != null) {
            // Any UpDataUserEvent triggers a fresh server fetch.
            getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
