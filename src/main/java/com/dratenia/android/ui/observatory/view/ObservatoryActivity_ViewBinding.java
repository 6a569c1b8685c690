/*
 * Binds ObservatoryActivity's views. The constructor finds the recycler and the search field by id
 * and writes them into the activity's fields. It also wires top_bar clicks to tolBar through a
 * listener that drops rapid repeat clicks. unbind clears those fields and that listener, and a
 * second unbind throws IllegalStateException.
 */
package com.dratenia.android.ui.observatory.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class ObservatoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObservatoryActivity target;

  /**
   * top_bar has no activity field, so the view is kept here only so unbind can remove its
   * listener.
   */
  private View topBarView;

  public ObservatoryActivity_ViewBinding(ObservatoryActivity target) {
    // With one argument, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ObservatoryActivity_ViewBinding(final ObservatoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerView'", CommRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'editText'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
  }

  @Override
  public void unbind() {
    ObservatoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;

    topBarView.setOnClickListener(null);
    topBarView = null;

    super.unbind();
  }
}
