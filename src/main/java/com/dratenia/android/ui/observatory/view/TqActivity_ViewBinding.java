/*
 * Binds TqActivity's title TextView from include_tv and its ComWebView from web_com, both
 * required. unbind clears the two fields, throws if it was already called, and then releases the
 * base binding.
 */
package com.dratenia.android.ui.observatory.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.web.ComWebView;

public class TqActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TqActivity target;

  public TqActivity_ViewBinding(TqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TqActivity_ViewBinding(TqActivity target, View source) {
    super(target, source);

    this.target = target;

    // The title field is taken from the include_tv id, not from an id named after the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_com, "field 'webView'", ComWebView.class);
  }

  @Override
  public void unbind() {
    TqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    super.unbind();
  }
}
