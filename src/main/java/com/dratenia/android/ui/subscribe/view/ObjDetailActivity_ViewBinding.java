/*
 * Binding for ObjDetailActivity. The constructor finds the recycler view and the confirm, add and
 * back views inside the given root, or inside the window's decor view by default. Each of the
 * three views gets a debouncing click listener that calls the matching activity method. unbind
 * reverses this and throws if it runs a second time.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ObjDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ObjDetailActivity target;

    private View tvBackView;
    private View tvConfirmView;
    private View tvRightView;

    public ObjDetailActivity_ViewBinding(ObjDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ObjDetailActivity_ViewBinding(final ObjDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has the wrong type, and the
        // message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_obj_detail, "field 'recyclerView'", CommRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        tvConfirmView = view;
        // The debouncing listener drops clicks that arrive right after another, so a double tap
        // does not confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'add'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Clears the target first, so a second unbind fails the null check; listeners are detached and
     * references dropped before the base class unbinds.
     */
    @Override
    public void unbind() {
        ObjDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;

        super.unbind();
    }
}
