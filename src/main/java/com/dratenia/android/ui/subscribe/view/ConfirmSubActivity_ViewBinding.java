/*
 * Connects ConfirmSubActivity's fields and click handlers to the views in its layout. The
 * constructor looks up each view by id, failing if one is missing or of the wrong type, and
 * assigns it to the activity's field. It also routes taps on tv_obj and tv_commit to lookObj and
 * commit through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class ConfirmSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmSubActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View tvObjView;

  private View commitView;

  @UiThread
  public ConfirmSubActivity_ViewBinding(ConfirmSubActivity target) {
    // Binds against the window's decor view, so the whole content of the activity is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmSubActivity_ViewBinding(final ConfirmSubActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_obj is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_obj, "field 'tvObj' and method 'lookObj'");
    target.tvObj = Utils.castView(view, R.id.tv_obj, "field 'tvObj'", TextView.class);
    tvObjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookObj();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvObservation = Utils.findRequiredViewAsType(source, R.id.tv_observation, "field 'tvObservation'", TextView.class);
    target.tvTelescope = Utils.findRequiredViewAsType(source, R.id.tv_telescope, "field 'tvTelescope'", TextView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", CheckedTextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", CheckedTextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.confirm_rg, "field 'rg'", RadioGroup.class);
    target.tvYhNumber = Utils.findRequiredViewAsType(source, R.id.tv_yh_num, "field 'tvYhNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmSubActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObj = null;
    target.tvTime = null;
    target.tvObservation = null;
    target.tvTelescope = null;
    target.tvYes = null;
    target.tvNo = null;
    target.rg = null;
    target.tvYhNumber = null;
    target.tvMoney = null;
    target.tvPayTime = null;

    // Removing the listeners stops a late tap from calling into the unbound activity.
    tvObjView.setOnClickListener(null);
    tvObjView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
