/*
 * After the base binding, stores ed_search as the ClearEditText field ed and recycle_search as
 * recyclerView, and wires tv_back clicks, debounced, to back; unbind clears those fields and the
 * listener, then the base bindings.
 */
package com.dratenia.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class SearchActivity1_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity1 target;

  private View tvBackClick;

  public SearchActivity1_ViewBinding(SearchActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity1_ViewBinding(final SearchActivity1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'recyclerView'", CommRecyclerView.class);
    // tv_back has no field on the activity; only its listener is bound, so the view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity1 target = this.target;
    // Target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed = null;
    target.recyclerView = null;

    tvBackClick.setOnClickListener(null);
    tvBackClick = null;

    super.unbind();
  }
}
