/*
 * Base for the app's fragments: onCreateView inflates the layout from createLayout, and
 * onViewCreated binds it with ButterKnife and then calls initViews and initData. It mirrors the
 * activity helpers for starting screens, a reused toast, a loading dialog, click throttling and
 * building request bodies. Its click timestamp is its own static field. RxJava work from
 * addSubscriber is not stored and ends through bindUntilEvent at the fragment's DESTROY event.
 */
package com.dratenia.android.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dratenia.android.base.dialog.LoadingDialog;
import com.dratenia.android.base.utils.AesUtils;
import com.dratenia.android.base.utils.DisplayUtils;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.utils.UserHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends RxFragment implements BaseFunImp {
    public static final int REFRESH = 1;
    public static final int INIT = 2;
    public static final int LOAD_MORE = 3;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so all fragments share one last-click time, separate from the one in BaseActivity.
     */
    private static long lastClickTime = 0;
    private static int toast_txt_id;
    private Toast toast;
    private Unbinder bind;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(createLayout(), container, false);
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null before attach and after detach; showToast
        // checks for that.
        return getActivity();
    }

    /**
     * Returns true within 500 ms of the last accepted click; rejected clicks do not update the
     * timestamp.
     */
    public boolean isClickTwo() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    // 是否登录
    public boolean isLogin() {
        // A user id of "0" means no login: opens LoginActivity and returns false.
        if (UserHelper.getUserInfo(getContext()).id.equals("0")) {
            startActivity(LoginActivity.class);
            return false;
        }else return true;
    }

    /**
     * 子类重写，返回layout
     */
    protected abstract int createLayout();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding uses the inflated view, so initViews and initData run with bound fields.
        bind = ButterKnife.bind(this, view);
        initViews();
        initData();
    }

    public void startActivity(Class aClass) {
        startActivity(aClass, null);
    }

    public void startActivity(Class aClass, Bundle bundle) {
        Intent intent = new Intent(getContext(), aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class aClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * 弹出吐司
     */
    public void showToast(CharSequence charSequence) {
        // Skipped when the fragment has no activity.
        if (getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(getContext(), charSequence, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, DisplayUtils.getScreenHeight(getContext()) / 4);
            } else {
                toast.setText(charSequence);
            }

            // The platform message view id is cached statically after the first lookup.
            if (toast_txt_id == 0) {
                toast_txt_id = Resources.getSystem().getIdentifier("message", "id", "android");
            }

            ((TextView) toast.getView().findViewById(toast_txt_id)).setGravity(Gravity.CENTER);

            toast.show();
        }
    }

    public <T> void addSubscriber(Flowable<T> flow, BaseSubscriber<T> subscriber) {
        // Same threading as in BaseActivity, but the returned disposable is not tracked; the
        // stream ends at FragmentEvent.DESTROY.
        flow.subscribeOn(Schedulers.io()).compose(bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    public String createBody(HashMap hashMap) {
        Gson gson = new Gson();
        return gson.toJson(hashMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onViewCreated.
        if (bind != null) {
            bind.unbind();
        }
    }

    public void showBaseLoading() {
        if (loadingDialog == null) {
            // Created lazily with the host activity as context, so the fragment must be attached.
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public void hideBaseLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public String createAesBody(Map hashMap) {
        Gson gson = new Gson();
        return gson.toJson(hashMap);
    }

    public RequestBody createImageBody(String reqObj, File image) {
        // Adds the current time as view_time to the JSON text, starting from an empty object when
        // the text is blank; if parsing fails, the trimmed text is used unchanged.
        String body = reqObj.toString().trim();
        try {
            if (TextUtils.isEmpty(body)) {
                body = new JSONObject().put("view_time", System.currentTimeMillis()).toString();
            } else {
                body = new JSONObject(body).put("view_time", System.currentTimeMillis()).toString();
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        // The JSON, with every space removed, even inside values, is encrypted by AesUtils with
        // the two fixed strings as key and IV and sent as the code field beside the image part
        // headimg.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("code", AesUtils.encrypt(body.replace(" ",""), "AES_KEY_16_BYTES", "AES_IV_16_BYTES_"))
                .addFormDataPart("headimg", image.getName(), RequestBody.create(MediaType.parse("image/*"), image))
                .build();
    }


    /**
     * Adds the same four keys as createJsonBody to the caller's map, overwriting any of those
     * names, and returns the JSON string rather than a RequestBody.
     */
    public String createStringBody(HashMap hashMap, String pkg) {
        hashMap.put("language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        hashMap.put("platform", "android");
        hashMap.put("package_name", pkg);
        hashMap.put("view_time", System.currentTimeMillis());
        Gson gson = new Gson();
        return gson.toJson(hashMap);
    }

    /**
     * Same map mutation as createStringBody, wrapped as a UTF-8 JSON request body.
     */
    public RequestBody createJsonBody(HashMap hashMap, String pkg) {
        hashMap.put("language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        hashMap.put("platform", "android");
        hashMap.put("package_name", pkg);
        hashMap.put("view_time", System.currentTimeMillis());
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(hashMap));
    }

    public String createPayBody(HashMap hashMap) {
        Gson gson = new Gson();
        return gson.toJson(hashMap);
    }
}
