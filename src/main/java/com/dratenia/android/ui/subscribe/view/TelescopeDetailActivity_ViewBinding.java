/*
 * Attaches the CommRecyclerView with id recycle_telescope_detail to the activity's recyclerView,
 * after BaseActivity_ViewBinding has run. Unbind nulls the field first and then lets the parent
 * clear its own views.
 */
package com.dratenia.android.ui.subscribe.view;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class TelescopeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TelescopeDetailActivity target;

  public TelescopeDetailActivity_ViewBinding(TelescopeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TelescopeDetailActivity_ViewBinding(TelescopeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws while binding if recycle_telescope_detail is missing or is not a CommRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_telescope_detail, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    TelescopeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes a repeated unbind fail.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
