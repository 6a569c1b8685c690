/*
 * Asks for an email address in a centered popup that outside taps do not close. Cancel clears the
 * field, hides the keyboard and closes. Confirm requires non-blank text, hands the trimmed address
 * to EmailListener and closes.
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

public class EmailPop extends BasePopupWindow implements View.OnClickListener {
    private EditText edEmail;
    private TextView tvCancel, tvConfirm;
    private Context mContext;

    public EmailPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        mContext = context;
        init();
    }

    private void init() {
        edEmail = findViewById(R.id.ed_email);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    private String getEmail() {
        if (edEmail.getText().toString().trim().isEmpty()) return null;
        return edEmail.getText().toString().trim();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_email);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                edEmail.setText("");
                AppUtil.hideInput(mContext, edEmail);
                dismiss();
                break;

            case R.id.tv_confirm:
                // Blank input shows the hint toast and keeps the popup open.
                if (getEmail() == null) {
                    Toast.makeText(mContext, mContext.getString(R.string.email_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field is cleared and the keyboard hidden only when a listener exists; the
                // popup closes either way.
                if (emailListener != null) {
                    emailListener.email(getEmail());
                    edEmail.setText("");
                    AppUtil.hideInput(mContext, edEmail);
                }
                dismiss();
                break;
        }

    }

    private EmailListener emailListener;

    public void setEmailListener(EmailListener emailListener) {
        this.emailListener = emailListener;
    }

    public interface EmailListener {
        void email(String email);
    }

}
