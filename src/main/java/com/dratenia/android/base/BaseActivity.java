/*
 * Base for the app's activities: onCreate inflates the layout a subclass returns from
 * createLayout, registers with EventBus and AppManager, binds views with ButterKnife and sets up
 * ImmersionBar, then onPostCreate runs initFragmentBundle, initViews and initData in that order.
 * Shared helpers build OkHttp request bodies with Gson, start activities, and show a reused toast,
 * snackbar, loading dialog and alert dialog. Click throttling uses a timestamp that is static and
 * so shared by all activities. RxJava work started through addSubscriber is tied to the DESTROY
 * event and tracked in a CompositeDisposable that onDestroy clears, after which new disposables
 * are dropped.
 */
package com.dratenia.android.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.dratenia.android.R;
import com.dratenia.android.base.dialog.LoadingDialog;
import com.dratenia.android.base.utils.AppManager;
import com.dratenia.android.base.utils.DisplayUtils;
import com.dratenia.android.event.HideLoadEvent;
import com.dratenia.android.event.NotLoginEvent;
import com.dratenia.android.ui.SplashActivity;
import com.dratenia.android.ui.account.view.LoginActivity;
import com.dratenia.android.utils.UserHelper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity implements BaseFunImp {
    public static final int REFRESH = 1;
    public static final int INIT = 2;
    public static final int LOAD_MORE = 3;
    /**
     * Window in ms for isClickTwo: a click within 500 ms of the last accepted one counts as a
     * repeat.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so the last accepted click time is shared by every activity and by both isClickTwo
     * and isFastDoubleClick.
     */
    private static long lastClickTime = 0;
    /**
     * Holds subscriptions added through addDisposable; set to null in onDestroy so later additions
     * are ignored.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Cached id of the platform toast's text view, looked up once per process and shared by all
     * instances.
     */
    private static int toast_txt_id;
    private ImmersionBar mImmersionBar;
    private Toast toast;
    private Unbinder bind;
    private Snackbar snackbar;
    public LoadingDialog loadingDialog;
    private AlertDialog.Builder builder;
    /**
     * Cleared only by the dialog's positive button, so it blocks new dialogs until the user taps
     * it.
     */
    private boolean isShow = false;//是否显示，默认不显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 means no content view is set here; ButterKnife still binds against the
        // window below.
        if (createLayout() != 0) {
            setContentView(createLayout());
        }

        // Registration needs the @Subscribe methods below; onDestroy unregisters, otherwise the
        // bus would keep a reference to this activity.
        EventBus.getDefault().register(this);
        AppManager.getInstance().addActivity(this);

        // Binding happens after setContentView so the views exist; the Unbinder is released in
        // onDestroy.
        bind = ButterKnife.bind(this);
        // Only layouts other than splash, web and main reach the init() call below; the other
        // branches just store the configured ImmersionBar, which onDestroy destroys.
        if (createLayout() != R.layout.activity_splash && createLayout() != R.layout.activity_web) {
            if (createLayout() == R.layout.activity_main) {
                mImmersionBar = ImmersionBar.with(this)
                        .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                        .statusBarColor(R.color.colorPrimary)
                        .statusBarDarkFont(true, 0.2f);
            } else {
                if (createLayout() == R.layout.activity_login || createLayout() == R.layout.activity_register) {
                    mImmersionBar = ImmersionBar.with(this)
                            .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                            .statusBarColor(R.color.colorPrimary)
                            .statusBarDarkFont(true, 0.2f);
                } else if (createLayout() == R.layout.activity_pay_success) {
                    mImmersionBar = ImmersionBar.with(this)
                            .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                            .statusBarColor(R.color.colorPrimary)
                            .statusBarDarkFont(true, 0.2f);
                } else
                    mImmersionBar = ImmersionBar.with(this)
                            .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                            .statusBarColor(R.color.colorPrimary)
                            .statusBarDarkFont(true, 0.2f);
                mImmersionBar.init();  //初始化，默认透明状态栏和黑色导航栏
            }
        } else {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                    .statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f);
        }
    }

    /**
     * 子类重写，返回layout
     */
    protected abstract int createLayout();

    /**
     * Initialises JPush with the application context rather than this activity.
     */
    public void initSdk(){
        JPushInterface.init(getApplicationContext());
    }

    /**
     * Builds NIM SDK options: notifications open SplashActivity with a green LED blinking 1000 ms
     * on and 1500 ms off, storage lives under the app cache dir plus /nim, and the user-info
     * provider returns null for every lookup.
     */
    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class;
        config.notificationSmallIconId = R.drawable.ic_icon;
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = config;

        options.sdkStorageRootPath = getAppCacheDir(this) + "/nim"; // 可以不设置，那么将采用默认路径
        options.preloadAttach = true;
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }
        };
        return options;
    }

    /**
     * Prefers the canonical path of the external cache dir; if it is missing or resolving it
     * throws IOException, falls back to the external storage root plus "/" and the package name.
     */
    public String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD card mounted
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(storageRootPath)) {
            // SD card unmounted
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackage();
        }

        return storageRootPath;
    }

    public String getPackage() {
        return getApplicationContext().getPackageName();
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline; trim() also strips the trailing NUL bytes,
     * since they sort below the space character. Returns null if the file cannot be read, and the
     * reader is closed in every case.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns true when called within 500 ms of the last accepted click; a rejected click does not
     * move lastClickTime, so with a click accepted at 1000 ms, calls at 1400 and 1600 give true
     * (400 ms) and then false (600 ms).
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
        if (UserHelper.getUserInfo(this).id.equals("0")) {
            startActivity(LoginActivity.class);
            return false;
        } else return true;
    }

    /**
     * Every lookup resets the configuration to defaults before returning, so settings such as the
     * user's font scale are replaced by default values for this activity's resources.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * MAIN mode lets background code post HideLoadEvent while the dialog is still dismissed on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideLoad(HideLoadEvent hideLoadEvent) {
        if (hideLoadEvent != null) {
            hideBaseLoading();
        }
    }

    /**
     * Runs on the main thread; opens LoginActivity without finishing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notLogin(NotLoginEvent loginEvent) {
        if (loginEvent != null) {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * Hook for subclasses to restore state from the saved bundle; it is the first of the three
     * calls in onPostCreate.
     */
    public void initFragmentBundle(Bundle savedInstanceState) {

    }

    /**
     * 初始化view
     */
    @Override
    public void initViews() {

    }

    @Override
    @Optional
    public void initData() {
    }

    /**
     * must call after onCreate
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate has finished, so ButterKnife fields are bound before the hooks; the
        // order is saved state, then views, then data.
        super.onPostCreate(savedInstanceState);
        initFragmentBundle(savedInstanceState);

        initViews();

        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching an activity that is being torn down.
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            // clear() disposes each tracked subscription; nulling the field turns addDisposable
            // into a no-op from here on.
            disposable.clear();
            disposable = null;
        }
        if (bind != null) {
            bind.unbind();
        }
        if (toast != null) {
            toast.cancel();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        // Dismissing prevents a leaked window when the activity goes away while the dialog is
        // showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Optional
    @OnClick({R.id.tv_back})
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 添加线程管理(注册一个订阅的时候 , 注册的订阅会被存放在 订阅管理 里)
     */
    public void addDisposable(Disposable d) {
        // Ignored after onDestroy, when the container is null, and for a null disposable.
        if (disposable != null && d != null) {
            disposable.add(d);
        }
    }

    /**
     * 添加订阅
     */
    public <T> void addSubscriber(Flowable<T> flow, BaseSubscriber<T> subscriber) {
        // Upstream runs on the io scheduler, results arrive on the main thread, and bindUntilEvent
        // ends the stream at DESTROY; the subscriber is also kept in the container.
        addDisposable(flow.subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber));
    }

    public RequestBody createImageBody(int id, File image) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("headimg", image.getName(), RequestBody.create(MediaType.parse("image/*"), image))
                .build();
    }

    public File createImageFile(String path) {
        return new File(path);
    }

    /**
     * Only serialises the map to a JSON string with Gson; no other processing happens here.
     */
    public String createAesBody(Map hashMap) {
        Gson gson = new Gson();
        return gson.toJson(hashMap);
    }

    public RequestBody createJsonBody(HashMap hashMap, String pkg) {
        // Mutates the caller's map: adds language as language-country (e.g. en-US), platform,
        // package_name and view_time in ms, overwriting any existing keys of those names.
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

    public void startActivity(Class aClass) {
        // Passing null skips putExtras, so the intent carries no extras.
        startActivity(aClass, null);
    }

    public void startActivity(Class aClass, Bundle bundle) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class aClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示SnackBar
     */
    public void showSnackBar(View view, String message) {
        // The snackbar is created and styled once, anchored to the first view passed; later calls
        // reuse it and only change the text.
        if (snackbar == null) {
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.c_main));
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextSize(16);
            ((TextView) snackbarView.findViewById(R.id.snackbar_action)).setTextColor(Color.WHITE);
        }

        snackbar.setText(message);
        // Skipped while finishing so nothing is shown on a closing window.
        if (!isFinishing()) {
            snackbar.show();
        }
    }

    /**
     * 弹出吐司
     */
    public void showToast(CharSequence message) {
        // message must not be null. Four fixed English error keys are swapped for localized
        // strings; any other text is shown as is.
        if (message.equals("unknown_error")) {
            message = getString(R.string.unknown_error);
        } else if (message.equals("Network error")) {
            message = getString(R.string.net_error);
        } else if (message.equals("Network timeout")) {
            message = getString(R.string.network_timeout);
        } else if (message.equals("error")) {
            message = getString(R.string.error);
        }

        // One toast per activity is reused, so rapid calls replace the text instead of queueing
        // toasts; it is centred and pushed down by a quarter of the screen height, e.g. 480 px on
        // a 1920 px screen.
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, DisplayUtils.getScreenHeight(this) / 4);
        } else {
            toast.setText(message);
        }

        if (toast_txt_id == 0) {
            // Looks up the platform toast's message view id once; the static cache then serves all
            // later toasts.
            toast_txt_id = Resources.getSystem().getIdentifier("message", "id", "android");
        }

        ((TextView) toast.getView().findViewById(toast_txt_id)).setGravity(Gravity.CENTER);

        toast.show();
    }

    public void showBaseLoading() {
        // The dialog is created lazily and reused; it is not shown while the activity is
        // finishing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void showBaseLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A null message leaves the text from an earlier call in place.
        if (message != null) {
            loadingDialog.setMessage(message);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideBaseLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 快速点击
     */
    public boolean isFastDoubleClick() {
        // Uses the same shared timestamp as isClickTwo but a 300 ms window; a negative gap, as
        // after the clock moves back, counts as a new click and resets the timestamp.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 300) {
            return true;
        } else {
            lastClickTime = time;
        }
        return false;
    }

    public void showBaseDialog(String tag, String content) {
        // The builder is made once; its button dismisses the dialog and clears isShow so a later
        // call may show again.
        if (builder == null) {
            builder = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isShow = false;
                        }
                    });
        }

        // A null tag gives an empty title.
        if (tag == null) {
            builder.setTitle("");
        } else {
            builder.setTitle(tag);
        }
        builder.setMessage(content);

        builder.create();

        // 没有显示才显示
        if (!isFinishing()&&!isShow) {
            builder.show();
            isShow=true;
        }
    }

    private LoginInfo loginInfo(){
        return null;
    }
}
