/*
 * A centered confirm/cancel dialog that shows a tip message and ignores outside touches. The
 * caller sets the tip text, a position and a type before showing it. Cancel only dismisses.
 * Confirm dismisses, and only when a position has been set does it call TipsListener.confirm with
 * the position and type.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;

public class TipsPop extends BasePopupWindow implements View.OnClickListener{

    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTips;
    /**
     * -1 means no position has been set; while it stays -1, confirm closes the dialog without
     * notifying the listener. Nothing resets it after a confirm.
     */
    private int position = -1;
    private TipsListener tipsListener;
    /**
     * Passed to the listener unchanged; it is not checked against DELETE or CANCEL_SERVICE, so any
     * int goes through.
     */
    private int type = -1;

    public final static int DELETE = 1;
    public final static int CANCEL_SERVICE = 2;

    public TipsPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        init();
    }

    private void init(){
        tvTips = findViewById(R.id.tv_tips);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * tvTips is looked up in init during construction, so this works any time after the popup is
     * created.
     */
    public void setTips(String tips) {
        this.tvTips.setText(tips);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_tips);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            dismiss();
            if (position == -1) return;
            if (tipsListener != null) {
                tipsListener.confirm(position,type);
            }
        }
    }

    public void setTipsListener(TipsListener tipsListener) {
        this.tipsListener = tipsListener;
    }

    public interface TipsListener {
        void confirm(int position,int type);
    }
}
