/*
 * Attaches the ComWebView with id web_com to the activity's webView field after the parent binding
 * has run. Unbind clears it and then delegates to the parent.
 */
package com.dratenia.android.ui.web;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.web.ComWebView;

public class ComWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ComWebActivity target;

  public ComWebActivity_ViewBinding(ComWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComWebActivity_ViewBinding(final ComWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing web_com, or a view of another class, makes binding throw here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_com, "field 'webView'", ComWebView.class);
  }

  @Override
  public void unbind() {
    ComWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws before touching any field.
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
