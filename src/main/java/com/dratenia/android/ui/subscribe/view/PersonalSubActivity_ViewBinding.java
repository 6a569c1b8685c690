/*
 * Connects PersonalSubActivity to its layout by looking up the six views the activity keeps and
 * putting debounced click listeners on six other views that call the activity's handlers. unbind
 * clears the activity's view fields, removes each listener, and then lets the base class release
 * its own bindings; a second call throws IllegalStateException.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class PersonalSubActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private PersonalSubActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View llObservatoryView;
    private View llTelescopeView;
    private View llObjView;
    private View llTimeView;
    private View tvSubView;
    private View imgRightView;

    public PersonalSubActivity_ViewBinding(PersonalSubActivity target) {
        // Searches the whole window content by using the activity's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalSubActivity_ViewBinding(final PersonalSubActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvObj = Utils.findRequiredViewAsType(source, R.id.tv_obj, "field 'tvObj'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_observatory, "method 'observatory'");
        llObservatoryView = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.observatory();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_telescope, "method 'telescope'");
        llTelescopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.telescope();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_obj, "method 'obj'");
        llObjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.obj();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'time'");
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sub, "method 'subNow'");
        tvSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subNow();
            }
        });
        // img_right is wired to the empty imageRight handler.
        view = Utils.findRequiredView(source, R.id.img_right, "method 'imageRight'");
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageRight();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalSubActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvObj = null;
        target.tvTime = null;
        target.tvTelescope = null;
        target.tvName = null;
        target.llMoney = null;
        target.tvMoney = null;
        llObservatoryView.setOnClickListener(null);
        llObservatoryView = null;
        llTelescopeView.setOnClickListener(null);
        llTelescopeView = null;
        llObjView.setOnClickListener(null);
        llObjView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        tvSubView.setOnClickListener(null);
        tvSubView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        // Runs last, after this class has released its own references.
        super.unbind();
    }
}
