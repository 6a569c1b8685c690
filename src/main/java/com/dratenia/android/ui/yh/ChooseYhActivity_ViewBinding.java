/*
 * Binds the CommRecyclerView with id recycle_yh to the activity's recyclerView, on top of the
 * views that BaseActivity_ViewBinding binds. Unbind undoes this and then calls the parent.
 */
package com.dratenia.android.ui.yh;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class ChooseYhActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseYhActivity target;

  public ChooseYhActivity_ViewBinding(ChooseYhActivity target) {
    // The decor view is the search root, so the content view must be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseYhActivity_ViewBinding(ChooseYhActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_yh, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseYhActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
