/*
 * Finds the ComWebView with id web_com in the fragment's view and assigns it to the fragment.
 * Unbind drops that reference, and unbinding twice throws IllegalStateException.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.widget.web.ComWebView;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    // Throws during binding if the layout lacks web_com or if that view is not a ComWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_com, "field 'webView'", ComWebView.class);
  }

  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
