/*
 * Wires AsterActivity's fields and three click handlers to views found under a root view, and
 * undoes the wiring in unbind. The one-argument constructor uses the activity's window decor view
 * as that root. Each lookup is required, and the string argument names the field or method for the
 * error message. The click listeners are Butter Knife debouncing listeners that forward to tolBar,
 * defaultSort and allAster.
 */
package com.dratenia.android.ui.aster.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class AsterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AsterActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View topBarView;
  private View llDefaultView;
  private View llAllView;

  public AsterActivity_ViewBinding(AsterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AsterActivity_ViewBinding(final AsterActivity target, View source) {
    // super binds the base class's views first, and unbind reverses this by calling super.unbind
    // last.
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recyclerView'", CommRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'editText'", ClearEditText.class);

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.include_tv = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'include_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default, "method 'defaultSort'");
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defaultSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'allAster'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allAster();
      }
    });
  }

  @Override
  public void unbind() {
    AsterActivity target = this.target;
    // target is set to null before anything is cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;

    target.llTitle = null;
    target.include_tv = null;

    // Removing each listener drops the reference these views hold, through the anonymous listener,
    // to the activity.
    topBarView.setOnClickListener(null);
    topBarView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;

    super.unbind();
  }
}
