/*
 * Binds a PrivacyDlg to its layout. The constructor looks up the content text and the three
 * buttons, stores two TextViews in the dialog's fields, and routes each button click to
 * onViewClicked. unbind removes the listeners and clears those fields.
 */
package com.dratenia.android.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;

public class PrivacyDlg_ViewBinding implements Unbinder {
  private PrivacyDlg target;

  private View tvPrivacyNoView;

  private View tvPrivacyYesView;

  private View ivDlgCloseView;

  @UiThread
  public PrivacyDlg_ViewBinding(PrivacyDlg target) {
    // The one-argument form searches the dialog window's decor view, so it must run after the
    // dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDlg_ViewBinding(final PrivacyDlg target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw when the id is missing from the layout, using the
    // quoted description in the message.
    target.tvPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'tvPrivacyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_no, "field 'tv_privacy_no' and method 'onViewClicked'");
    target.tv_privacy_no = Utils.castView(view, R.id.tv_privacy_no, "field 'tv_privacy_no'", TextView.class);
    tvPrivacyNoView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_yes, "method 'onViewClicked'");
    // The accept and close views have no field in the dialog; they are kept here only so unbind
    // can remove their listeners.
    tvPrivacyYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlg_close, "method 'onViewClicked'");
    ivDlgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PrivacyDlg target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyContent = null;
    target.tv_privacy_no = null;

    tvPrivacyNoView.setOnClickListener(null);
    tvPrivacyNoView = null;
    tvPrivacyYesView.setOnClickListener(null);
    tvPrivacyYesView = null;
    ivDlgCloseView.setOnClickListener(null);
    ivDlgCloseView = null;
  }
}
