/*
 * Lists target entries showing coordinates, filter, exposure time, number and bin. A tap on the
 * coordinate text opens a dialog that repeats those coordinates. One AlertDialog.Builder is
 * created lazily and shared by all rows, and each tap rewrites its message before showing it. The
 * isShow flag, together with the non-cancelable dialog, makes later taps do nothing until the
 * positive button clears the flag.
 */
package com.dratenia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.TargetEntity;

public class ParameterAdapter extends CommRecyclerAdapter<TargetEntity> {

    private Context mContext;
    /**
     * Shared across rows and kept for the adapter's lifetime; only its message changes between
     * taps.
     */
    private AlertDialog.Builder builder;
    // Guards against stacking several coordinate dialogs at once.
    private boolean isShow = false;

    public ParameterAdapter(Context mContext) {
        super(mContext, R.layout.item_parameter);
        this.mContext = mContext;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final TargetEntity item, int position) {
        // The fields are concatenated with unit marks, so ra_h 5, ra_m 35, ra_s 17 shows as
        // "RA:5h35m17s", and DEC follows on the next line.
        helper.setText(R.id.tv_obj, "RA:" + item.ra_h + "h" + item.ra_m + "m" + item.ra_s + "s\nDEC:" + item.dec1 + "°" + item.dec2 + "‘" + item.dec3 + "''");
        helper.setText(R.id.tv_filter, item.filter);
        helper.setText(R.id.tv_exposure_time, item.exposure_time);
        helper.setText(R.id.tv_num, String.valueOf(item.number));
        helper.setText(R.id.tv_bin, item.bin);
        helper.setOnClickListener(R.id.tv_obj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder == null) {
                    // Built on the first tap only. setCancelable(false) leaves the positive button
                    // as the one way to close the dialog, and that button is the one place isShow
                    // is reset.
                    builder = new AlertDialog.Builder(mContext).setCancelable(false).setPositiveButton(mContext.getString(R.string.know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isShow = false;
                        }
                    });
                }
                // Reset on every tap because the builder is shared, so the dialog shows the tapped
                // row's coordinates rather than those of the first row tapped.
                builder.setMessage("RA:" + item.ra_h + "h" + item.ra_m + "m" + item.ra_s + "s\nDEC:" + item.dec1 + "°" + item.dec2 + "‘" + item.dec3 + "''");
                builder.create();
                // The cast requires this adapter to be created with an Activity context. The
                // isFinishing check skips showing a dialog while that activity is closing.
                if ((!((Activity) mContext).isFinishing()) && (!isShow)) {
                    builder.show();
                    isShow = true;
                }
            }
        });
    }

}
