/*
 * Shows a dialog about a missing permission; its 设置 button opens the system details page for the
 * package given at construction.
 */
package com.dratenia.android.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that a permission is missing and leads to the app's settings page.
 */
public class PermissionsChecker {
    /**
     * Used only to start the settings activity; the dialog itself is built on the activity passed
     * to showMissingPermissionDialog.
     */
    private final Context mContext;
    private final String packageName;

    public PermissionsChecker(Context context, String packageName) {
        this.mContext = context;
        this.packageName = packageName;
    }

    public void showMissingPermissionDialog(Activity activity) {
        // Unlike BaseMvpActivity.startAlertDiaLog, this dialog stays cancelable and starts
        // settings without a request code.
        new AlertDialog.Builder(activity)
                .setTitle("帮助")
                .setMessage("当前应用缺少必要权限。\n请点击“设置”-“权限”打开所需权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI names the app whose details screen opens, so packageName must be an
        // installed package id.
        intent.setData(Uri.parse("package:" + packageName));
        mContext.startActivity(intent);
    }
}
