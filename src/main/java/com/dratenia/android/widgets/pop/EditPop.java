/*
 * Edits one line of text in a bottom popup that slides up and opens the keyboard for its field.
 * The caller can prefill the text with setContent and tag it with a row position. The sure button
 * sends the trimmed text and that position to EditListener and closes. When the text is blank it
 * shows a toast and the popup stays open.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;

public class EditPop extends BasePopupWindow {
    private Context mContext;
    private EditText mEditText;
    /**
     * Defaults to 0 when setPosition is never called.
     */
    private int position = 0;

    public EditPop(Context context) {
        super(context);
        mContext = context;
        // The lookups happen in the constructor after super(context), so they rely on the content
        // view from onCreateContentView already existing.
        mEditText = (EditText) findViewById(R.id.ed);
        findViewById(R.id.image_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContext, mContext.getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editListener != null)
                    editListener.sure(mEditText.getText().toString().trim(), position);
                dismiss();
            }
        });
        // Opens the soft keyboard on mEditText when the popup shows.
        setAutoShowInputMethod(mEditText, true);
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setContent(String content) {
        if (mEditText != null)
            mEditText.setText(content);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_edit);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one popup height below into place over 350 ms; dismissal runs the
        // reverse.
        return getTranslateVerticalAnimation(1, 0, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 350);
    }


    public interface EditListener {
        void sure(String content, int position);
    }

    private EditListener editListener;

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }
}
