/*
 * Wires the back button for BaseActivity: it looks up tv_back in the given view, or in the
 * window's decor view, and if found sends clicks through a DebouncingOnClickListener to
 * finishActivity; unbind clears the listener and both references.
 */
package com.dratenia.android.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dratenia.android.R;

public class BaseActivity_ViewBinding implements Unbinder {

    private BaseActivity target;
    private View tvBack;

    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.tv_back);
        if (view != null) {
            tvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.finishActivity();
                }
            });
        }
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, so the Unbinder must be released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        if (tvBack != null) {
            tvBack.setOnClickListener(null);
            tvBack = null;
        }
    }
}
