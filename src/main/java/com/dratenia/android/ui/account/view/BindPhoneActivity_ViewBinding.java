/*
 * Connects BindPhoneActivity's views to its fields and click handlers. The constructor looks up
 * each required view in the source view, casts it to the field type, and attaches a
 * DebouncingOnClickListener that forwards clicks to sendCode, confirm or back. unbind reverses
 * this by clearing the activity's fields and the listeners, then calls the parent unbind.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BindPhoneActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View tvCodeView;

  private View btnConfirmView;

  private View tvBackView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Using the window's decor view as the source lets the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    View view;
    // One lookup serves both the tvCode field and the sendCode click handler.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // tv_back has no field in the activity, so it is looked up only to attach the back handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.btnConfirm = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    super.unbind();
  }
}
