/*
 * Finds the tab strip and pager in OrderActivity's layout by id, assigns them to its fields, and
 * sets them back to null in unbind. The one-argument constructor searches the window's decor view.
 */
package com.dratenia.android.ui.order.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and fails if the id is absent or the view has another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", XTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_order, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // target is cleared first, so a second unbind throws "Bindings already cleared." rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.pager = null;

    super.unbind();
  }
}
