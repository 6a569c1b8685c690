/*
 * Binding for PaySuccessActivity. It finds the check and home views in the given root, or in the
 * window's decor view by default, and gives each a debouncing click listener that calls check() or
 * home() on the activity. unbind detaches both listeners, drops the references and throws if
 * bindings were already cleared.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaySuccessActivity target;

    private View tvHomeView;
    private View tvCheckView;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the message names the method it was
        // meant to trigger.
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'check'");
        tvCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.check();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home, "method 'home'");
        tvHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.home();
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // target is set to null right after this check, so the check is what rejects a repeated
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        tvCheckView.setOnClickListener(null);
        tvCheckView = null;
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;

        super.unbind();
    }
}
