/*
 * Binds IssueActivity's recycler list and content EditText, and routes taps on the back and add
 * views to the activity's back() and add(). The constructor fills the activity's fields and keeps
 * the two clicked views, so unbind() can detach their listeners later. unbind() clears everything,
 * then releases the base binding, and it may run only once.
 */
package com.dratenia.android.ui.issue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class IssueActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IssueActivity target;

  private View backView;
  private View addView;

  public IssueActivity_ViewBinding(IssueActivity target) {
    // With no source view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public IssueActivity_ViewBinding(final IssueActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws an exception at bind time, naming the field
    // in the quoted description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    IssueActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edContent = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
