package com.dratenia.android.ui.subscribe.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

/**
 * ButterKnife binding. It looks up the recycler view and wires the confirm, add and back buttons
 * to the activity's methods.
 */
public class ObjDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ObjDetailActivity target;

    /**
     * Click targets are kept so unbind can detach their listeners.
     */
    private View view7f090296;
    private View view7f0902a9;
    private View view7f0902fe;

    public ObjDetailActivity_ViewBinding(ObjDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ObjDetailActivity_ViewBinding(final ObjDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_obj_detail, "field 'recyclerView'", CommRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        view7f0902a9 = view;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so one
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'add'");
        view7f0902fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ObjDetailActivity target = this.target;
        // A second unbind is rejected, because the references were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;

        // Listeners and references are cleared so the views no longer hold the activity.
        view7f0902a9.setOnClickListener(null);
        view7f0902a9 = null;
        view7f0902fe.setOnClickListener(null);
        view7f0902fe = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;

        super.unbind();
    }
}
