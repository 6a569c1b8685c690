/*
 * Attaches a global layout listener to the first child of the activity's content frame. On each
 * layout pass it measures the visible window frame. When that height has changed since the last
 * pass, it sets the child's height to the visible height, or back to MATCH_PARENT.
 */
package com.dratenia.android.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shrinks the content view to the visible area while the soft keyboard is up, so that
 * adjustResize works under a full-screen (translucent status bar) window.
 */
public class SoftHideKeyBoardUtil {
    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Visible height seen at the last resize; it starts at 0, so the first layout pass always
     * applies a height.
     */
    private int usableHeightPrevious;

    /**
     * Call after setContentView, because the constructor reads the first child of the content
     * frame and needs it to exist.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The same params object is edited on every resize, then applied with requestLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // The root view's height is the full window height, with the keyboard ignored.
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard. With a 2000
            // px root and 1200 px visible, the 800 px difference exceeds 500, so the child gets
            // 1200 px.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            // Recorded only after a change, so the layout pass that requestLayout triggers finds
            // equal heights and stops there.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible frame, which leaves out the area the keyboard covers.
        return r.bottom - r.top;
    }
}
