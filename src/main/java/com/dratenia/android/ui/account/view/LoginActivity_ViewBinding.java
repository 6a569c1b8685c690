/*
 * Wires LoginActivity's fields and click handlers to views in its layout. The constructor finds
 * the account field, password field and checkbox and assigns them. It also installs debouncing
 * click listeners on five views, which call ys, register, login, forget and vxLogin. unbind
 * reverses this: it clears the three fields and all five listeners, then lets the parent clean up.
 * Calling unbind a second time throws, because target is already null.
 */
package com.dratenia.android.ui.account.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.ClearEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View tvClauseClick;
  private View tvRegisterClick;
  private View btnLoginClick;
  private View tvForgetClick;
  private View tvOtherLoginClick;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups report a missing view or a wrong type using the description text,
    // rather than leaving the field null.
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", ClearEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", ClearEditText.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", CheckBox.class);
    View view;
    // tv_clause, tv_register, btn_login, tv_forget and tv_other_login only carry click handlers.
    // Each view is kept solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'ys'");
    tvClauseClick = view;
    // DebouncingOnClickListener lets rapid repeat taps through as one call, which limits duplicate
    // login or screen launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ys();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    tvRegisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forget'");
    tvForgetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'vxLogin'");
    tvOtherLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vxLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, LoginActivity's getters would hit null fields, so they must not run once unbind
    // has happened.
    target.edAccount = null;
    target.edPassword = null;
    target.box = null;

    // Removing each listener stops these views from keeping callbacks into the unbound activity.
    tvClauseClick.setOnClickListener(null);
    tvClauseClick = null;
    tvRegisterClick.setOnClickListener(null);
    tvRegisterClick = null;
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    tvForgetClick.setOnClickListener(null);
    tvForgetClick = null;
    tvOtherLoginClick.setOnClickListener(null);
    tvOtherLoginClick = null;

    super.unbind();
  }
}
