/*
 * Collects a name, phone and number in a centered popup and hands them to an ApplyListener. The
 * constructor blocks outside touches and outside dismissal, so the popup closes only through its
 * two buttons. init then binds the views inflated by onCreateContentView and routes both clicks to
 * onClick. Confirm checks the three fields through the trimming getters before calling the
 * listener. Both exit paths clear the fields and hide the keyboard, so the next show starts empty.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dratenia.android.R;
import com.dratenia.android.base.utils.AppUtil;

import razerdp.basepopup.BasePopupWindow;

public class ApplyPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private EditText edName, edPhone, edNum;
    private TextView btnCancel, btnConfirm;

    public ApplyPop(Context context) {
        super(context);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setPopupGravity(Gravity.CENTER);
        mContext = context;
        init();
    }

    private void init() {
        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);
        edNum = findViewById(R.id.ed_num);
        btnCancel = findViewById(R.id.tv_cancel);
        btnConfirm = findViewById(R.id.tv_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Returns the trimmed text, or null when it is blank; "  Ann " gives "Ann" and "   " gives
     * null. The phone and number getters follow the same rule.
     */
    private String getName() {
        if (edName.getText().toString().trim().isEmpty())
            return null;
        return edName.getText().toString().trim();
    }

    private String getPhone() {
        if (edPhone.getText().toString().trim().isEmpty())
            return null;
        return edPhone.getText().toString().trim();
    }

    private String getNum() {
        if (edNum.getText().toString().trim().isEmpty())
            return null;
        return edNum.getText().toString().trim();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_apply);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                clearContent();
                // Hides the keyboard before dismissing, passing edName as the view to the helper.
                AppUtil.hideInput(mContext, edName);
                dismiss();
                break;

            case R.id.tv_confirm:
                // Fields are checked in the order name, phone, number; the first blank one shows
                // its own hint toast and returns, so at most one toast appears per tap.
                if (getName() == null) {
                    Toast.makeText(mContext, mContext.getString(R.string.input_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getPhone() == null) {
                    Toast.makeText(mContext, mContext.getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getNum() == null) {
                    Toast.makeText(mContext, mContext.getString(R.string.input_num), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Without a listener, a valid confirm leaves the inputs filled and the popup open.
                if (applyListener != null) {
                    applyListener.apply(getName(), getPhone(), getNum());
                    clearContent();
                    AppUtil.hideInput(mContext, edName);
                    dismiss();
                }
                break;
        }
    }

    private void clearContent() {
        edName.setText("");
        edPhone.setText("");
        edNum.setText("");
    }

    public interface ApplyListener {
        void apply(String name, String phone, String num);
    }

    private ApplyListener applyListener;

    public void setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
    }

}
