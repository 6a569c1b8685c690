/*
 * Builds a loading view and an error view in code and stacks them over a content view in a new
 * FrameLayout. The three state methods only toggle the visibility of the two overlays, and the
 * constructor ends in the done state with both hidden.
 */
package com.dratenia.android.base.recycler.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading and error states over a content view. The content view is moved into a FrameLayout
 * that takes its place (and id) in the parent; the loading view lies over the content, the error
 * view covers it.
 */
public class DefaultLoadingLayout {
    private final View loadingView;
    private final View errorView;
    private final Button errorButton;

    /**
     * Package-private; other packages get one through SmartLoadingLayout.createDefaultLayout.
     */
    DefaultLoadingLayout(Context context, View content) {
        // 12 dp converted to pixels for the current screen, used as the gap above the retry
        // button.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context));
        loading.addView(label(context, "加载中..."));
        loadingView = loading;

        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        error.setBackgroundColor(Color.WHITE);
        // Clickable, so touches on the error view stop there instead of reaching the content
        // below.
        error.setClickable(true);
        error.addView(label(context, "加载失败，请检查网络后重试"));
        errorButton = new Button(context);
        errorButton.setText("重新加载");
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        error.addView(errorButton, buttonParams);
        errorView = error;

        ViewGroup parent = (ViewGroup) content.getParent();
        FrameLayout frame = new FrameLayout(context);
        // Without a parent, the frame is built but not added anywhere.
        if (parent != null) {
            // Index and params are read before removal, so the frame takes exactly the content's
            // slot and size in the parent.
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            // The frame takes the content's id, so parent layout rules that refer to that id still
            // find a view in that slot.
            frame.setId(content.getId());
            parent.addView(frame, index, params);
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Add order sets drawing order: content at the bottom, loading over it, error on top.
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onDone();
    }

    private static TextView label(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * The listener goes to the retry button only, not to the whole error view.
     */
    public void setErrorButtonListener(View.OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    public void onLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void onError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void onDone() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }
}
