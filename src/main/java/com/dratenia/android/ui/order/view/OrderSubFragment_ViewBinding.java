/*
 * Finds the order list view in the fragment's inflated layout and stores it on the fragment.
 * Unbind clears that field, so the fragment stops holding the view.
 */
package com.dratenia.android.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class OrderSubFragment_ViewBinding implements Unbinder {
  private OrderSubFragment target;

  public OrderSubFragment_ViewBinding(OrderSubFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_sub, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSubFragment target = this.target;
    // The first unbind nulls target, so a second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
