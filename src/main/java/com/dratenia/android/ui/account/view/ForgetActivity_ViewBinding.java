/*
 * Wires ForgetActivity's fields and click handlers to views in its layout. The constructor looks
 * up each id, assigns the matching field, and installs debouncing click listeners that call
 * sendCode, confirm or back. unbind undoes this: it clears the fields and listeners, then calls
 * the parent's unbind. It must run once only; a second call throws.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

public class ForgetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetActivity target;

  private View tvCodeClick;
  private View btnConfirmClick;
  private View tvBackClick;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // With no root given, the window's decor view is used, so the ids are searched across the
    // whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    View view;
    // One lookup serves both the tvCode field and its click handler. The description string is
    // what the error reports if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // tv_back has no field in ForgetActivity, so this view is only kept here to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why ForgetActivity's timer callbacks check tvCode for null before
    // writing to it.
    target.edPhone = null;
    target.edCode = null;
    target.tvCode = null;
    target.btnConfirm = null;

    // Detaching listeners stops the views from holding callbacks that reach the unbound activity.
    tvCodeClick.setOnClickListener(null);
    tvCodeClick = null;
    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;

    super.unbind();
  }
}
