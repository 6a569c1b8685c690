/*
 * Connects OrderDetailFragment's view fields to views found by id under a given root, and attaches
 * a debounced click listener on R.id.tv_detail that calls the fragment's detail method. The
 * constructor does every lookup at once. unbind reverses this by clearing each field and the
 * listener, and it can succeed only once per binding.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses its null state to detect a second call.
     */
    private OrderDetailFragment target;

    /**
     * Kept so unbind can remove the listener it set, because the fragment's own tvGcJd field is
     * cleared as well.
     */
    private View tvDetailView;

    public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, and the quoted string names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAster = Utils.findRequiredViewAsType(source, R.id.tv_aster, "field 'tvAster'", TextView.class);
        target.llAster = Utils.findRequiredViewAsType(source, R.id.ll_aster, "field 'llAster'", LinearLayout.class);
        target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
        target.tvObservationTime = Utils.findRequiredViewAsType(source, R.id.tv_observation_time, "field 'tvObservationTime'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderOfTime = Utils.findRequiredViewAsType(source, R.id.tv_order_of_time, "field 'tvOrderOfTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_parameter, "field 'recyclerView'", CommRecyclerView.class);
        target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", CheckedTextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", CheckedTextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
        // viewTab and viewAuto are plain View fields, so only their presence is checked, not their
        // type.
        target.viewTab = Utils.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
        target.viewAuto = Utils.findRequiredView(source, R.id.view_auto, "field 'viewAuto'");
        View view;
        // One lookup serves both the tvGcJd field and the click target. castView then checks the
        // view's type separately.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvGcJd' and method 'detail'");
        target.tvGcJd = Utils.castView(view, R.id.tv_detail, "field 'tvGcJd'", TextView.class);
        tvDetailView = view;
        // A click that follows another too quickly is ignored, so a fast double tap calls detail
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detail();
            }
        });
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks the binding as spent for the check above.
        this.target = null;

        target.tvName = null;
        target.tvAster = null;
        target.llAster = null;
        target.tvTelescope = null;
        target.tvObservationTime = null;
        target.tvOrderNum = null;
        target.tvOrderOfTime = null;
        target.recyclerView = null;
        target.tvYes = null;
        target.tvNo = null;
        target.tv1 = null;
        target.llTab = null;
        target.llAuto = null;
        target.viewTab = null;
        target.viewAuto = null;
        target.tvGcJd = null;
        target.llFilter = null;

        // The listener is removed before the reference is dropped, so a view that outlives the
        // binding no longer calls into the fragment.
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
    }
}
