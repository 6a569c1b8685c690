/*
 * A bottom-anchored popup that collects one line of text and returns it through EditListener.
 * Before showing it, the caller sets position and isTime, and can also set the starting content
 * and a numeric input type. The confirm button trims the text and shows a toast for blank input.
 * Otherwise it passes the value, position and isTime to the listener, if one is set, and
 * dismisses.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;

public class TargetEditPop extends BasePopupWindow {
    private Context mContext;
    private EditText mEditText;
    private EditListener editListener;
    private int position;
    private boolean isTime;

    public TargetEditPop(Context context) {
        super(context);
        mContext = context;
        // Touching outside does not dismiss it, so a blank entry can only be fixed or confirmed,
        // not tapped away.
        setAllowDismissWhenTouchOutside(false);

        mEditText = findViewById(R.id.ed);
        findViewById(R.id.image_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: "  " trims to "", shows the toast and
                // leaves the popup open.
                if (mEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, mContext.getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editListener != null) {
                    editListener.sure(mEditText.getText().toString().trim(), position, isTime);
                }
                dismiss();
            }
        });
        setAutoShowInputMethod(mEditText, true);
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setInputTypeForNumber() {
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setIsTime(boolean isTime) {
        this.isTime = isTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setContent(String content) {
        if (mEditText != null) mEditText.setText(content);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_target);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically from offset 1 to 0 over 350 ms; the dismiss animation below runs
        // the same move in reverse.
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public interface EditListener {
        void sure(String value, int position, boolean isTime);
    }
}
