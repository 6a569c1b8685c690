/*
 * Binds CooperationActivity's email input, phone input and cooperation list to their layout views,
 * and routes clicks on tv_commit to commit(). Each lookup is required, so a layout without one of
 * these ids fails during binding. unbind clears the fields and the listener and may be called only
 * once.
 */
package com.dratenia.android.ui.cooperation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.widget.ClearEditText;

public class CooperationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CooperationActivity target;

  /**
   * The commit view, kept only so unbind can detach its listener.
   */
  private View tvCommitClick;

  public CooperationActivity_ViewBinding(CooperationActivity target) {
    // Searches from the decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CooperationActivity_ViewBinding(final CooperationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", ClearEditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_cooperation, "field 'recyclerView'", CommRecyclerView.class);
    View view;
    // tv_commit is looked up only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    tvCommitClick = view;
    // Debounced, so a burst of taps before the main thread re-enables clicks triggers a single
    // commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    CooperationActivity target = this.target;
    // Throws on a second unbind instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edEmail = null;
    target.edPhone = null;
    target.recyclerView = null;

    // Detaching the listener drops the handler's reference to the activity.
    tvCommitClick.setOnClickListener(null);
    tvCommitClick = null;

    super.unbind();
  }
}
