/*
 * Connects FoundFragment's fields and click methods to the views of its layout. The constructor
 * looks up the list view and the two clickable views by id and wires the clicks through debouncing
 * listeners to tolBar and sendFound. The clicked views are kept so that unbind can detach their
 * listeners and drop every reference. unbind may run only once per binding.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View topBarClick;

  private View floatBtnClick;

  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_found, "field 'recyclerView'", CommRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn, "method 'sendFound'");
    floatBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFound();
      }
    });
  }

  @Override
  public void unbind() {
    FoundFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of working on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    topBarClick.setOnClickListener(null);
    topBarClick = null;
    floatBtnClick.setOnClickListener(null);
    floatBtnClick = null;
  }
}
