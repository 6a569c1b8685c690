/*
 * Connects RegisterActivity's layout to the activity with ButterKnife: the constructor looks up
 * four ClearEditText fields and one TextView and wires four debounced click listeners to sendCode,
 * register, login and back. unbind later nulls those fields, detaches the listeners and then hands
 * off to the base binding.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners later.
   */
  private View tvCodeClick;

  private View btnRegisterClick;

  private View tvLoginClick;

  private View tvBackClick;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // Runs the base binding before any of this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", ClearEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.edSetPsd = Utils.findRequiredViewAsType(source, R.id.ed_set_password, "field 'edSetPsd'", ClearEditText.class);
    target.edConfirmPsd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password, "field 'edConfirmPsd'", ClearEditText.class);
    // tv_code serves twice, as the tvCode field and as the sendCode click target.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'sendCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClick = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs sendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    btnRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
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
    RegisterActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to these views.
    target.tvCode = null;
    target.edCode = null;
    target.edPhone = null;
    target.edSetPsd = null;
    target.edConfirmPsd = null;

    tvCodeClick.setOnClickListener(null);
    tvCodeClick = null;
    btnRegisterClick.setOnClickListener(null);
    btnRegisterClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;

    // The base class is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
