/*
 * A loading dialog that shows a SpinKitView spinner. It is not cancelled by outside taps, and it
 * is centered at 90% of the screen width.
 */
package com.dratenia.android.widgets.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dratenia.android.R;
import com.dratenia.android.base.utils.DisplayUtils;

public class LoadDialog extends Dialog {
    SpinKitView spinKitView;

    public LoadDialog(Context context) {
        super(context, R.style.BottomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载自定义布局
        this.setContentView(R.layout.load_dlg);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        spinKitView = findViewById(R.id.spin_kit);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 90% of the screen, truncated to an int; a 720 px screen gives 648 px.
        params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.9);
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }
}
