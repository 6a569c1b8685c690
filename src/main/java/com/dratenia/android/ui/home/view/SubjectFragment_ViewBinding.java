/*
 * Binds SubjectFragment's radio group field and sends debounced clicks on top_bar to its tolBar
 * method. Unbind reverses both and may be called only once, because a second call finds target
 * null and throws.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  private View topBarClickView;

  @UiThread
  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_subject, "field 'rg'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment target = this.target;
    // Clearing target before the view and listener makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;

    topBarClickView.setOnClickListener(null);
    topBarClickView = null;
  }
}
