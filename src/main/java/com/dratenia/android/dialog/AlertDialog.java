/*
 * The Builder only records settings; create() builds a new dialog from them in a fixed order. It
 * inflates the layout and sets it as content, applies the cancel flags, and attaches the stored
 * listeners to views found by id. Last it sets the window's background, gravity, animation and
 * size.
 */
package com.dratenia.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog built around a custom layout: the Builder takes the layout, its size, click listeners
 * by view id and an optional window animation.
 */
public class AlertDialog extends Dialog {

    private AlertDialog(Context context) {
        super(context);
        // Must run before any content is set, since requestWindowFeature fails once a content view
        // exists; create() adds the content only afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        /**
         * One flag controls both back-key cancel and cancel on touch outside.
         */
        private boolean cancelable = true;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * 0 means no animation was chosen, and create() then keeps the window default.
         */
        private int animation;
        /**
         * Keyed by view id; a second listener for the same id replaces the first.
         */
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder addDefaultAnimation() {
            // Uses the platform's stock dialog enter and exit animation.
            this.animation = android.R.style.Animation_Dialog;
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            // Inflated without a parent, so the root's layout_width and layout_height are ignored;
            // the window size set below decides the dialog size.
            View contentView = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            for (int i = 0; i < clickListeners.size(); i++) {
                View view = contentView.findViewById(clickListeners.keyAt(i));
                // Ids that are not in the layout are skipped without error.
                if (view != null) {
                    view.setOnClickListener(clickListeners.valueAt(i));
                }
            }
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own background and shape show
            // without the default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            if (animation != 0) {
                window.setWindowAnimations(animation);
            }
            // WRAP_CONTENT unless setWidthAndHeight gave pixel sizes or the MATCH_PARENT or
            // WRAP_CONTENT constants.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
            return dialog;
        }
    }
}
