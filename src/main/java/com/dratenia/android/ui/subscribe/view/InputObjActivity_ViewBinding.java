package com.dratenia.android.ui.subscribe.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

/**
 * Binds InputObjActivity's views and click handlers, and releases them in unbind.
 */
public class InputObjActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InputObjActivity target;

    private View tvBackView;

    private View tvConfirmView;

    public InputObjActivity_ViewBinding(InputObjActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public InputObjActivity_ViewBinding(final InputObjActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type, naming the field
        // in the message.
        target.edH = Utils.findRequiredViewAsType(source, R.id.ed_h, "field 'edH'", EditText.class);
        target.edM = Utils.findRequiredViewAsType(source, R.id.ed_m, "field 'edM'", EditText.class);
        target.edS = Utils.findRequiredViewAsType(source, R.id.ed_s, "field 'edS'", EditText.class);
        target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed1'", EditText.class);
        target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed2'", EditText.class);
        target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed3'", EditText.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.ivObjSearch = Utils.findRequiredViewAsType(source, R.id.iv_obj_search, "field 'ivObjSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        // Clickable views are kept so unbind can detach their listeners.
        tvBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        InputObjActivity target = this.target;
        // Calling unbind twice throws. The target is cleared first, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edH = null;
        target.edM = null;
        target.edS = null;
        target.ed1 = null;
        target.ed2 = null;
        target.ed3 = null;
        target.etSearch = null;
        target.ivObjSearch = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        super.unbind();
    }
}
