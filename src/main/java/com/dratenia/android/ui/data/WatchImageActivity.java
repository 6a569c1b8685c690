/*
 * Shows a single image from a URL in a WatchImageFragment and, when the caller asks for it, offers
 * a save action. start packs the URL and the isShowRight flag into an intent; initViews reads them
 * back, sets the save button's visibility and passes the URL to the fragment in a bundle. Tapping
 * save requests write access to storage through RxPermissions. The image is downloaded only if
 * permission is granted; otherwise a missing-permission dialog appears. The permission
 * subscription is disposed in onDestroy.
 */
package com.dratenia.android.ui.data;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.App;
import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.permission.PermissionsChecker;
import com.dratenia.android.ui.subscribe.view.DonwloadSaveImg;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WatchImageActivity extends BaseActivity {
    /**
     * Intent key for the image URL; start and initViews both use it.
     */
    public static final String EXTRA_URL = "url";
    /**
     * Null when the intent had no URL; save then does nothing even after permission is granted.
     */
    private String path;
    private WatchImageFragment watchImageFragment;
    private RxPermissions rxPermissions;
    /**
     * Holds the latest permission subscription; each save replaces it, and onDestroy disposes the
     * one still held.
     */
    private Disposable disposable;

    @BindView(R.id.tv_right)
    TextView tvRight;

    private final static String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected int createLayout() {
        return R.layout.activity_watch_iamge;
    }

    private void permissions() {
        // RxPermissions emits a single Boolean for the requested set, true only when every
        // permission is granted.
        disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {//获取权限
                        if (aBoolean) {
                            if (path != null) {
                                DonwloadSaveImg.donwloadImg(WatchImageActivity.this, path);
                            }
                        } else {
                            PermissionsChecker mPermissionsChecker;
                            // The checker is given the app's package name from App.
                            String pagName = App.getInstance().getPackage();
                            mPermissionsChecker = new PermissionsChecker(WatchImageActivity.this, pagName);
                            mPermissionsChecker.showMissingPermissionDialog(WatchImageActivity.this);
                        }
                    }
                });
    }

    public static void start(Context ctx, String url, boolean isShowRight) {
        Log.e("TAG", "start: >>>>" + url);
        Intent intent = new Intent(ctx, WatchImageActivity.class);
        // NEW_TASK lets a non-activity context call start. SINGLE_TOP with CLEAR_TOP brings an
        // existing instance forward and clears the activities above it, instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra("isShowRight", isShowRight);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a pending permission result from calling back into a destroyed activity.
        if (disposable != null) {
            disposable.dispose();//解绑，生命周期结束
            disposable = null;
        }
    }

    @Override
    public void initViews() {
        rxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra(EXTRA_URL);

            // A missing flag reads as false, so the save button stays hidden.
            if (intent.getBooleanExtra("isShowRight", false)) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }

            Bundle bundle = new Bundle();
            // The URL goes to the fragment under the key "url", the same key the intent uses.
            bundle.putString("url", path);
            Log.e("TAG", "initViews: >>>>>>" + path);
            watchImageFragment = new WatchImageFragment();
            watchImageFragment.setArguments(bundle);
            // replace removes any fragment already in fl_web before adding this one.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_web, watchImageFragment).commit();
        } else {
            // Without an intent there is nothing to show, so the screen closes.
            finish();
        }

    }

    @OnClick(R.id.tv_right)
    public void save() {
        permissions();
    }

}
