/*
 * Confirms cancelling an entry at a caller-given position in a centered popup that ignores outside
 * touches. The caller sets the position, and Confirm reports it to CancelSubListener. Cancel only
 * closes the popup, and tv_gz toggles the visibility of the llGz section.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;

public class CancelSubPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tvGz, tvTips, tvCancel, tvConfirm;
    private CancelSubListener cancelSubListener;
    /**
     * -1 means no position has been set; Confirm then closes without calling the listener.
     */
    private int position = -1;
    private Context mContext;
    private LinearLayout llGz;

    public CancelSubPop(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        init();
    }

    private void init() {
        tvGz = findViewById(R.id.tv_gz);
        llGz = findViewById(R.id.ll_gz);
        tvTips = findViewById(R.id.tv_tips);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvGz.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTips(String reason) {
        tvTips.setText(mContext.getString(R.string.cancel_sub_tips));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_cancel_sub);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The popup is dismissed before the position check, so it closes even when nothing
                // is reported.
                dismiss();
                if (position == -1) return;
                if (cancelSubListener != null)
                    cancelSubListener.cancel(position);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_gz:
                // Any state other than GONE, including INVISIBLE, counts as shown and switches to
                // GONE.
                if (llGz.getVisibility() == View.GONE) {
                    llGz.setVisibility(View.VISIBLE);
                } else {
                    llGz.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void setCancelSubListener(CancelSubListener cancelSubListener) {
        this.cancelSubListener = cancelSubListener;
    }

    public interface CancelSubListener {
        void cancel(int position);
    }
}
