/*
 * Puts the CommRecyclerView with id recycle_sc_aster into the fragment's recyclerView field and
 * nulls it on unbind. A second unbind throws because target is already null.
 */
package com.dratenia.android.ui.sc.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ScAsterFragment_ViewBinding implements Unbinder {
  private ScAsterFragment target;

  public ScAsterFragment_ViewBinding(ScAsterFragment target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_sc_aster, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ScAsterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
