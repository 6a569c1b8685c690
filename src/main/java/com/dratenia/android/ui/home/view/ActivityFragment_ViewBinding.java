/*
 * Looks up recycle_activity under the given root as a CommRecyclerView and stores it in the
 * fragment's recyclerView; a missing or wrongly typed view makes the constructor throw.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    // Unbind may run once only; a repeat call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
