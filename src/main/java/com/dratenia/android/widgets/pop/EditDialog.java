/*
 * A plain Dialog that asks for an email address and reports Confirm or Cancel to
 * OnSelectionFrameClickListener. onCreate sets the layout and disables outside-touch cancelling.
 * initView then looks up the views, sizes the window and calls initEvent to attach the button
 * handlers. Both buttons close the dialog before calling the listener.
 */
package com.dratenia.android.widgets.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dratenia.android.R;
import com.dratenia.android.base.utils.DisplayUtils;

public class EditDialog extends Dialog {
    private TextView tv_cancel, tv_confirm;
    private EditText ed_email;
    private OnSelectionFrameClickListener mOnSelectionFrameClickListener;




    /**
     * Can be set before or after showing, since the handlers read the field at click time.
     */
    public void setmOnSelectionFrameClickListener(OnSelectionFrameClickListener mOnSelectionFrameClickListener) {
        this.mOnSelectionFrameClickListener = mOnSelectionFrameClickListener;
    }

    public EditDialog(Context context) {
        super(context, R.style.BottomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载自定义布局
        this.setContentView(R.layout.pop_email);
        this.setCanceledOnTouchOutside(false);
        // The lookups in initView need the layout set just above; before setContentView they would
        // return null.
        initView();
    }

    private void initView() {
        ed_email = findViewById(R.id.ed_email);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);

        Window window = getWindow();//获得window窗口
        WindowManager.LayoutParams params = window.getAttributes();//获得窗口的属性
        // Width is 90% of the screen, truncated to an int; a 1080 px screen gives 972 px.
        params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.9);
        params.gravity = Gravity.CENTER;

        // Writing the params back to the window is what applies the new width and gravity.
        window.setAttributes(params);

        initEvent();
    }

    private void initEvent() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnSelectionFrameClickListener != null) {
                    mOnSelectionFrameClickListener.cancelClick();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the listener is called while the dialog is already
                // closing.
                dismiss();
                if (mOnSelectionFrameClickListener != null) {
                    // A blank field shows the hint toast, and the listener still receives the
                    // trimmed text, which is then empty.
                    if (ed_email.getText().toString().trim().isEmpty()) {
                        Toast.makeText(getContext(), getContext().getString(R.string.email_hint), Toast.LENGTH_SHORT).show();
                    }
                    mOnSelectionFrameClickListener.confirmClick(
                            ed_email.getText().toString().trim());
                }
            }
        });
    }


    /**
     * 自定义接口
     */
    public interface OnSelectionFrameClickListener {
        /**
         * 确定按钮
         */
        void confirmClick(String content);

        /**
         * 取消按钮
         */
        void cancelClick();
    }
}
