/*
 * Connects ApplyOrderActivity to its views. The constructor finds the reason field and routes
 * clicks on the commit view to commit(), and unbind undoes both. The one-argument constructor
 * searches the window's decor view.
 */
package com.dratenia.android.ui.order.view;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class ApplyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyOrderActivity target;

  private View tvCommitView;

  public ApplyOrderActivity_ViewBinding(ApplyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyOrderActivity_ViewBinding(final ApplyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is missing from the layout or has another type.
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    tvCommitView = view;
    // A debouncing listener ignores a quick repeat click, so a double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyOrderActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice. The click
    // listener is removed before the view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edReason = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    super.unbind();
  }
}
