/*
 * Hosts four tab fragments in one container and switches among them from a RadioGroup:
 * onCheckedChanged maps the checked button to an index, and showFragment hides the current
 * fragment and shows the chosen one, adding it under its index as tag the first time. The index
 * lives in position, which is saved to the instance state so the same tab returns after
 * recreation. It also sends a logged-in user's push registration id to the server, sets the status
 * bar on each tab change, and exits the app on a second Back press within two seconds.
 */
package com.dratenia.android.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.dratenia.android.App;
import com.dratenia.android.R;
import com.dratenia.android.api.SDKApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.permission.PermissionsChecker;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.AppManager;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.account.view.ChooseIdentityActivity;
import com.dratenia.android.ui.home.view.FoundFragment;
import com.dratenia.android.ui.home.view.HomeFragment;
import com.dratenia.android.ui.home.view.MeFragment;
import com.dratenia.android.ui.home.view.SubjectFragment;
import com.dratenia.android.utils.UserHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Requested all at once by permissions(); the subscriber there receives one boolean, which is
     * true only when every one of them is granted.
     */
    private final static String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
    @BindView(R.id.main_rg)
    RadioGroup rg;

    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.rb_subject)
    RadioButton rbSubject;
    private HomeFragment homeFragment;
    private FoundFragment foundFragment;
    private SubjectFragment subjectFragment;
    private MeFragment meFragment;
    private RxPermissions rxPermissions;
    /**
     * Placeholder that is never added, so the first showFragment call has a non-null fragment to
     * hide; it is replaced by the first tab actually shown.
     */
    private Fragment currentFragment = new Fragment();
    private List<Fragment> fragmentList;
    /**
     * 当前显示页面位置的key
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * Index of the shown tab in fragmentList: 0 home, 1 found, 2 subject, 3 me, as assigned in
     * onCheckedChanged; it is also the tag the tab is added under.
     */
    private int position = 0;
    /**
     * Time in milliseconds of the Back press that last showed the exit toast; starting at 0 puts
     * the first press in the toast branch.
     */
    private long mExitTime;

    private UserEntity userEntity;

    @Override
    protected int createLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        rxPermissions = new RxPermissions(this);
        setTopColor(true);
        initFragment();
        rg.setOnCheckedChangeListener(this);
        // The first tab, or on recreation the tab that initFragmentBundle read back.
        showFragment(position);
        // The push id is sent only for a logged-in user.
        if (isLogin()) bindJpush(JPushInterface.getRegistrationID(this));
    }

    /**
     * Posts the stored user's numeric id and the given push registration id in an AES body.
     * Success and failure are both ignored, and any exception is swallowed, so a null or
     * non-numeric id (NumberFormatException from Integer.valueOf) just sends nothing.
     */
    private void bindJpush(String rid) {
        try {
            UserEntity entity = UserHelper.getUserInfo(this);
            if (entity != null && !entity.id.equals("0")) {
                Map<String, Object> param = new HashMap<>();
                param.put("user_id", Integer.valueOf(entity.id));
                param.put("jpush_id", rid);
                addSubscriber(RetrofitHelper.createApi(SDKApi.class).jpush(createAesBody(param)),
                        new BaseSubscriber<HttpResult>() {

                            @Override
                            protected void onSuccess(HttpResult result, int statusCode) {
                            }

                            @Override
                            protected void onFail(String msg, int statusCode, Object object) {
                            }
                        });
            }
        } catch (Exception e) {

        }

    }


    /**
     * Checking the subject button fires onCheckedChanged, which sets position 2 and shows that
     * tab; if the button is already checked, no change is reported and nothing happens.
     */
    public void goToAllInformation() {
        rbSubject.setChecked(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the shown tab index so initFragmentBundle can restore it.
        outState.putInt(CURRENT_FRAGMENT, position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initFragmentBundle(Bundle savedInstanceState) {
        super.initFragmentBundle(savedInstanceState);
        if (null != savedInstanceState) {
            // getInt yields 0 when the key is absent, which falls back to the home tab.
            position = savedInstanceState.getInt(CURRENT_FRAGMENT);
        }
    }

    /**
     * Hides the current fragment and shows the one at the index, adding it to fl_main on first
     * use. An index outside 0 to 3, or any other exception, is swallowed, so the visible tab then
     * stays as it was.
     */
    private void showFragment(int position) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragmentList.get(position).isAdded()) {
                transaction.hide(currentFragment).show(fragmentList.get(position));
            } else {
                // The tag is the index as text, e.g. "2" for the subject tab; initFragment looks
                // tabs up by this tag on recreation.
                transaction.hide(currentFragment).add(R.id.fl_main, fragmentList.get(position), position + "");
            }
            // Set before commit; the next call hides this fragment.
            currentFragment = fragmentList.get(position);
            transaction.commit();
        } catch (Exception e) {

        }

    }

    /**
     * Creates one instance per tab in the order that position indexes into: home, found, subject,
     * me.
     */
    private void initFragment() {
        try {
            fragmentList = new ArrayList<>();
            homeFragment = new HomeFragment();
            foundFragment = new FoundFragment();
            subjectFragment = new SubjectFragment();
            meFragment = new MeFragment();
            fragmentList.add(homeFragment);
            fragmentList.add(foundFragment);
            fragmentList.add(subjectFragment);
            fragmentList.add(meFragment);
            // On recreation the fragment manager has already restored the tabs under their tags,
            // with their views in the container; those are taken back instead of adding new ones.
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(i + "");
                if (restored != null) fragmentList.set(i, restored);
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed here, such as -1 when the group is cleared, leaves position unchanged
        // and the same tab is shown again.
        switch (checkedId) {
            case R.id.rb_found:
                position = 1;
                setTopColor(true);
                break;
            case R.id.rb_home:
                position = 0;
                setTopColor(true);
                break;
            case R.id.rb_me:
                position = 3;
                setTopColor(false);
                break;
            case R.id.rb_subject:
                position = 2;
                setTopColor(true);
                break;
        }
        showFragment(position);
    }


    private ImmersionBar mImmersionBar;


    /**
     * Both branches build the same bar, fitting system windows with the primary status bar colour
     * and dark font, so the bar looks the same for every tab.
     */
    private void setTopColor(boolean isWhite) {
        try {
            if (isWhite) {
                mImmersionBar = ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.colorPrimary)
                        .statusBarDarkFont(true, 0.2f);
            } else {
                mImmersionBar = ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.colorPrimary)
                        .statusBarDarkFont(true, 0.2f);//黑色字体
            }
            // The configured bar is kept in mImmersionBar so onDestroy can release it; a failure
            // here is swallowed.
            mImmersionBar.init();
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled. Example: a press at 10000 ms with mExitTime 0
        // gives 10000 > 2000, so the toast shows and mExitTime becomes 10000. A press at 11500
        // then gives 1500 and exits, while one at 12500 gives 2500 and shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast(getString(R.string.exit_app_tips));
                mExitTime = System.currentTimeMillis();
            } else {
                // Closes every tracked activity and this one, then ends the process.
                AppManager.getInstance().finishAllActivity();
                finish();
                System.exit(0);
            }
            // Consuming the key keeps the default Back handling from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Ends the permission subscription if permissions() started one.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Runs on a click of the same button whose check change switches tabs. A logged-in user
     * therefore both sees the subject tab and gets ChooseIdentityActivity started; otherwise only
     * the tab switch happens.
     */
    @OnClick(R.id.rb_subject)
    public void sub() {
        if (!isLogin()) return;
        startActivity(ChooseIdentityActivity.class);
    }

    private Disposable disposable;

    /**
     * Keeps the subscription in disposable so onDestroy can dispose it; on a denial a
     * PermissionsChecker is built for this activity and the app package.
     */
    private void permissions() {
        disposable = rxPermissions
                .request(NEEDED_PERMISSIONS)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        PermissionsChecker permissionsChecker = new PermissionsChecker(MainActivity.this, App.getInstance().getPackage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
