/*
 * Connects ChooseIdentityActivity's layout to its fields and handlers. The two mode rows are bound
 * both to fields and to normal and professional, the check marks and description texts are bound
 * as fields only, and the confirm button only gets a click listener. Every lookup is required, and
 * each listener is a DebouncingOnClickListener. unbind sets the activity fields to null, removes
 * the three listeners and then calls the parent unbind; it throws if called twice.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class ChooseIdentityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind.
   */
  private ChooseIdentityActivity target;

  /**
   * These views are stored only so unbind can remove their listeners.
   */
  private View llNormalView;

  private View llIdentityView;

  private View btnConfirmView;

  public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseIdentityActivity_ViewBinding(final ChooseIdentityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_normal, "field 'llNormal' and method 'normal'");
    target.llNormal = Utils.castView(view, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    llNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.normal();
      }
    });
    // ll_identity backs llProfessional and tv_identity backs tvProfessional, so these ids and
    // field names differ.
    view = Utils.findRequiredView(source, R.id.ll_identity, "field 'llProfessional' and method 'professional'");
    target.llProfessional = Utils.castView(view, R.id.ll_identity, "field 'llProfessional'", LinearLayout.class);
    llIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.professional();
      }
    });
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", CheckedTextView.class);
    target.tvProfessional = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvProfessional'", CheckedTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // btn_confirm has no field in this activity; the view is looked up only to attach confirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseIdentityActivity target = this.target;
    // target doubles as the bound flag, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNormal = null;
    target.llProfessional = null;
    target.tvNormal = null;
    target.tvProfessional = null;
    target.tv1 = null;
    target.tv2 = null;

    // Removing the listeners drops their references to the activity, which each one captures
    // through target.
    llNormalView.setOnClickListener(null);
    llNormalView = null;
    llIdentityView.setOnClickListener(null);
    llIdentityView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
