/*
 * Binds CommentActivity's recyclerView field to the recycle_all_comment view and clears it again
 * on unbind.
 */
package com.dratenia.android.ui.comment.view;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if recycle_all_comment is missing or is not a CommRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_all_comment, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
