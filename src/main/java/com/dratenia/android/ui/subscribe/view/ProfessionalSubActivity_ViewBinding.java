/*
 * Connects ProfessionalSubActivity to its layout. The constructor looks up each bound view by id,
 * assigns it to the activity's field, and attaches click listeners that call the matching handler
 * methods. Each clickable view is also kept here so that unbind can detach its listener. unbind
 * clears the activity's view fields and these listeners and may run only once; a second call
 * throws IllegalStateException.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ProfessionalSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private ProfessionalSubActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View llObservatoryView;

  private View llTelescopeView;

  private View llTimeView;

  private View llTargetsView;

  private View tvSubView;

  private View imgRightView;

  public ProfessionalSubActivity_ViewBinding(ProfessionalSubActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionalSubActivity_ViewBinding(final ProfessionalSubActivity target, View source) {
    // Passes the same target and source to BaseActivity_ViewBinding before this class does its own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has a different type.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_observation_time, "field 'tvTime'", TextView.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTargets = Utils.findRequiredViewAsType(source, R.id.tv_targets, "field 'tvTargets'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llTimeSum = Utils.findRequiredViewAsType(source, R.id.ll_time_sum, "field 'llTimeSum'", LinearLayout.class);
    target.tvObservationTimeSum = Utils.findRequiredViewAsType(source, R.id.tv_observation_time_sum, "field 'tvObservationTimeSum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_telescope_detail, "field 'recyclerView'", CommRecyclerView.class);
    // findRequiredView names the handler method in its error when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_observatory, "method 'observatory'");
    llObservatoryView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap on a row opens one picker.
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
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'time'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_targets, "method 'targets'");
    llTargetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.targets();
      }
    });
    // The submit view is debounced in the same way before it reaches sub().
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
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
    ProfessionalSubActivity target = this.target;
    // Throws when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at the layout.
    target.rg = null;
    target.tvTime = null;
    target.tvTelescope = null;
    target.tvName = null;
    target.tvTargets = null;
    target.llMoney = null;
    target.tvMoney = null;
    target.llTimeSum = null;
    target.tvObservationTimeSum = null;
    target.recyclerView = null;

    llObservatoryView.setOnClickListener(null);
    llObservatoryView = null;
    llTelescopeView.setOnClickListener(null);
    llTelescopeView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llTargetsView.setOnClickListener(null);
    llTargetsView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;

    // Superclass cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
