// Replacement for BasePopup 2.x written for this app, on Android's PopupWindow: a full-window
// popup with a dimmed background that holds the subclass's content view at the popup gravity
// (or below an anchor view), with the subclass's show and dismiss animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private static final int BACKGROUND_COLOR = 0x88000000;
    private final Context context;
    private final View contentView;
    private final FrameLayout root;
    private final PopupWindow popupWindow;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gravity = Gravity.CENTER;
    private boolean outSideDismiss = true;
    private boolean alignBackground;
    private EditText inputView;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        contentView.setClickable(true);
        root = new FrameLayout(context);
        root.setBackgroundColor(BACKGROUND_COLOR);
        root.addView(contentView);
        root.setOnClickListener(v -> {
            if (outSideDismiss) dismiss();
        });
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(0);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Whether a touch on the dimmed background dismisses the popup (default true). */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismiss) {
        return setOutSideDismiss(dismiss);
    }

    /** Whether touches outside the popup's window are reported to it. */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    /** With an anchor, the dimmed background starts below the anchor instead of covering it. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        return this;
    }

    /** Focuses the field and opens the keyboard each time the popup shows. */
    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        inputView = autoShow ? editText : null;
        return this;
    }

    public Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public void showPopupWindow() {
        show(null);
    }

    /** Shows below the anchor view. */
    public void showPopupWindow(View anchorView) {
        show(anchorView);
    }

    /** Shows below the activity's view with this id, or like showPopupWindow() if it has none. */
    public void showPopupWindow(int anchorViewResid) {
        Activity activity = activity();
        show(activity == null ? null : activity.findViewById(anchorViewResid));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) return;
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        contentView.startAnimation(animation);
        handler.postDelayed(() -> {
            dismissing = false;
            popupWindow.dismiss();
        }, animation.getDuration());
    }

    private void show(View anchor) {
        if (popupWindow.isShowing()) return;
        Activity activity = activity();
        View parent = anchor != null ? anchor : activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.topMargin = 0;
        int y = 0;
        if (anchor == null) {
            params.gravity = gravity;
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int anchorBottom = location[1] + anchor.getHeight();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            if (alignBackground) {
                y = anchorBottom;
                popupWindow.setHeight(activity.getWindow().getDecorView().getHeight() - anchorBottom);
            } else {
                params.topMargin = anchorBottom;
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        contentView.setLayoutParams(params);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, y);
        Animation animation = onCreateShowAnimation();
        if (animation != null) contentView.startAnimation(animation);
        final EditText input = inputView;
        if (input != null) {
            input.requestFocus();
            input.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }
}
