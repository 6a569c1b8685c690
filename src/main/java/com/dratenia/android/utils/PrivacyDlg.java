/*
 * Shows a centered dialog of text in which 《…》 titles become colored, clickable spans. The close
 * icon and the decline button finish the Activity the dialog was built with. Accept dismisses the
 * dialog and calls ok on the optional Windos callback. Clicks reach onViewClicked through the view
 * binding made in onCreate, so the buttons and the content only work after the dialog is created.
 */
package com.dratenia.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.ui.WebActivity;

public class PrivacyDlg extends Dialog {
    Context context;

    @BindView(R.id.tv_privacy_content)
    TextView tvPrivacyContent;
    @BindView(R.id.tv_privacy_no)
    TextView tv_privacy_no;
    SharedUtil sharedUtil;

    Windos windos;

    public static int mScreenWidth;  // 屏幕宽度
    public static int mScreenHeight;  // 屏幕高度

    public PrivacyDlg(Context context) {
        super(context, R.style.bottom_dialog2);
        this.context = context;
        sharedUtil = new SharedUtil();
    }

    /**
     * With the one-argument constructor windos stays null, and accepting only dismisses the
     * dialog.
     */
    public PrivacyDlg(Context context, Windos windos) {
        super(context, R.style.bottom_dialog2);
        this.context = context;
        sharedUtil = new SharedUtil();
        this.windos = windos;
    }

    /**
     * Reads the default display's pixel size into the static fields and logs both values.
     */
    private void getScreen() {

        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        systemService.getDefaultDisplay().getMetrics(outMetrics);
        // 获取屏幕信息
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
        Log.e("TAG", "mScreenWidth: >>"+mScreenWidth + "mScreenHeight"+mScreenHeight);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_privacy);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);

        SharedUtil.user(context);

        layoutContent(tvPrivacyContent, context.getString(R.string.privacy_txt_agreess));

    }


    @OnClick({R.id.iv_dlg_close, R.id.tv_privacy_no, R.id.tv_privacy_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dlg_close:
            case R.id.tv_privacy_no:
                // Declining needs the context to be an Activity; any other Context makes this cast
                // throw ClassCastException.
                Activity activity = (Activity) context;
                activity.finish();
                break;
            case R.id.tv_privacy_yes:
                dismiss();
                if (windos!=null){
                    windos.ok();
                }
                break;
        }
    }

    /**
     * Text with no 《 is set as is. Otherwise each 《 at atIndex is paired with the next 》, and the
     * span covers both brackets, since its end index+1 is exclusive. For "ab《cd》e", atIndex is 2,
     * index is 5 and the span covers 2 to 6. The search then resumes from the 》.
     */
    private void layoutContent(TextView tvContent, String content) {
        if (!content.contains("《")) {
            tvContent.setText(content);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            int index = 0;
            while (content.indexOf("《", index) != -1) {
                int atIndex = content.indexOf("《", index);
                index = content.indexOf("》", atIndex);
                if (index >= atIndex) {
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (view instanceof TextView) {
                                TextView tv = (TextView) view;
                                String s = tv.getText().toString();
                                // The closing bracket is found again in the view's current text,
                                // and the title between the brackets picks the action. Only the
                                // single case in the switch opens WebActivity with a bundled asset
                                // page; other titles do nothing.
                                int index = s.indexOf("》", atIndex);
                                String sub = s.substring(atIndex + 1, index);
                                switch (sub) {
                                    case "隐私协议":
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("url", "file:///android_asset/user_agger.html");
                                        context.startActivity(intent);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(context, R.color.bg_headblue));// 设置超链接颜色
                            ds.setUnderlineText(false); // 不显示下划线
                            ds.clearShadowLayer();
                        }
                    }, atIndex, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                }
            }
            // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpans.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(style);
        }
    }

}
