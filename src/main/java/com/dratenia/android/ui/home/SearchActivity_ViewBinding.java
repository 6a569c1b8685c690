/*
 * Binds the search screen's views into fields of a SearchActivity and wires its back control, then
 * releases them again in unbind. The constructor looks up each view by id under the given root and
 * assigns it to the matching activity field. Butter Knife's required lookups throw if an id is
 * missing, so the layout must contain every listed view. unbind may run only once per binding: it
 * nulls each field, detaches the back listener and then delegates to the base binding.
 */
package com.dratenia.android.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener; the back view itself is not stored on the
   * activity.
   */
  private View tvBackView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // The base binding runs first, before this class fills the search-specific fields.
    super(target, source);

    this.target = target;

    View view;
    target.recyclerViewAster = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recyclerViewAster'", CommRecyclerView.class);
    target.recyclerViewObservatory = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerViewObservatory'", CommRecyclerView.class);
    target.recyclerViewSubject = Utils.findRequiredViewAsType(source, R.id.recycle_subject, "field 'recyclerViewSubject'", CommRecyclerView.class);
    target.recyclerViewSubject2 = Utils.findRequiredViewAsType(source, R.id.recycle_subject2, "field 'recyclerViewSubject2'", CommRecyclerView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed'", ClearEditText.class);
    target.tvAsterTitle = Utils.findRequiredViewAsType(source, R.id.tv_aster_title, "field 'tvAsterTitle'", TextView.class);
    target.tvObservatoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_observatory, "field 'tvObservatoryTitle'", TextView.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_subject, "field 'tvSubjectTitle'", TextView.class);
    target.tvSubjectTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_subject2, "field 'tvSubjectTitle2'", TextView.class);
    // The description names the 'back' method because this view is looked up only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so
    // target.back() is not triggered twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAster = null;
    target.recyclerViewObservatory = null;
    target.recyclerViewSubject = null;
    target.recyclerViewSubject2 = null;
    target.ed = null;
    target.tvAsterTitle = null;
    target.tvObservatoryTitle = null;
    target.tvSubjectTitle = null;
    target.tvSubjectTitle2 = null;

    // Detaching the listener stops the view from holding the anonymous listener, which references
    // the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // Base views are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
