/*
 * Finds the required recycle_data list in the given root view, casts it to CommRecyclerView and
 * stores it in the fragment's recyclerView; unbind later nulls that field.
 */
package com.dratenia.android.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class MajorFragment_ViewBinding implements Unbinder {
  private MajorFragment target;

  public MajorFragment_ViewBinding(MajorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_data, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    MajorFragment target = this.target;
    // Unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
