/*
 * Binds the main screen's radio group (main_rg), content frame (fl_main) and subject radio button
 * (rb_subject) onto the activity after the base binding has run, and routes debounced rb_subject
 * clicks to sub; unbind reverses this and calls the base unbind last.
 */
package com.dratenia.android.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View rbSubjectClick;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'rg'", RadioGroup.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_subject, "field 'rbSubject' and method 'sub'");
    target.rbSubject = Utils.castView(view, R.id.rb_subject, "field 'rbSubject'", RadioButton.class);
    rbSubjectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.flMain = null;
    target.rbSubject = null;

    // Detaching the listener stops a late click from calling sub on an activity whose views are
    // already cleared.
    rbSubjectClick.setOnClickListener(null);
    rbSubjectClick = null;

    super.unbind();
  }
}
