/*
 * Base activity for the MVP screens. It creates its presenter, binds itself as the presenter's
 * view for the activity's lifetime, and maps the BaseView loading hooks onto BaseActivity's
 * loading helpers. It also offers a dialog that sends the user to this app's system settings page.
 */
package com.dratenia.android.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    private static final int REQUEST_SETTINGS = 10;
    protected P mPresenter;

    /**
     * Called once from onCreate; it may return null for a screen without a presenter, which the
     * null checks allow.
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclass code placed after its own super.onCreate call can
        // already use mPresenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaching before super.onDestroy cancels the presenter's pending requests, so no
            // result reaches this destroyed view.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showBaseLoading();
    }

    @Override
    public void hideLoading() {
        hideBaseLoading();
    }

    /**
     * 权限被拒绝后提示去设置页打开，返回时 onActivityResult 收到请求码 10
     */
    public void startAlertDiaLog() {
        // The dialog is not cancelable, so the user must pick a button; only 设置 opens the details
        // screen for getPackageName().
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击“设置”-“权限”打开所需权限")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_SETTINGS);
                    }
                })
                .show();
    }
}
