/*
 * Assigns OrderCloseFragment's CommRecyclerView from recycle_order_close in the given root view
 * and nulls it on unbind. A second unbind throws IllegalStateException, and there is no parent
 * binding to release.
 */
package com.dratenia.android.ui.order.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class OrderCloseFragment_ViewBinding implements Unbinder {
  private OrderCloseFragment target;

  public OrderCloseFragment_ViewBinding(OrderCloseFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception naming field 'recyclerView' if the layout lacks this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_close, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderCloseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
