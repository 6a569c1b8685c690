/*
 * Binds CommentDetailActivity's two lists, count label and input field by view id, and sends
 * clicks on the send button to sendComment. Each view is required, so a layout without one fails
 * at bind time. unbind clears every field and the click listener it set, and a second unbind
 * throws IllegalStateException.
 */
package com.dratenia.android.ui.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class CommentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentDetailActivity target;

  private View viewBtnSend;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // With no root view given, lookups start at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_comment_detail, "field 'recyclerView'", CommRecyclerView.class);
    target.recyclerViewReplay = Utils.findRequiredViewAsType(source, R.id.recycle_replay, "field 'recyclerViewReplay'", CommRecyclerView.class);
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tvCommentTotal'", TextView.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    viewBtnSend = Utils.findRequiredView(source, R.id.btn_send, "method 'sendComment'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap sends one reply.
    viewBtnSend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewReplay = null;
    target.tvCommentTotal = null;
    target.edComment = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;

    // The superclass unbinds its own fields last, after this class has cleared its own.
    super.unbind();
  }
}
