/*
 * Binds PublishDetailActivity's two comment lists, total-count label, comment input and image_zd
 * view to their layout views, and wires click handlers for image_zd and the send button. The
 * constructor looks up each view as required, so a layout missing one of these ids, or holding the
 * wrong view type, fails during binding rather than later. unbind reverses the work: it nulls the
 * fields, detaches both listeners, then hands over to the base binding, and it may run only once
 * per instance.
 */
package com.dratenia.android.ui.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class PublishDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; unbind nulls it and relies on that to reject a
   * second call.
   */
  private PublishDetailActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view.
   */
  private View imageZdView;

  private View btnSendView;

  public PublishDetailActivity_ViewBinding(PublishDetailActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public PublishDetailActivity_ViewBinding(final PublishDetailActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_comment_detail, "field 'recyclerView'", CommRecyclerView.class);
    target.recyclerViewReplay = Utils.findRequiredViewAsType(source, R.id.recycle_replay, "field 'recyclerViewReplay'", CommRecyclerView.class);
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tvCommentTotal'", TextView.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    View view;
    // One lookup serves both the imageZd field and its click handler; castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.image_zd, "field 'imageZd' and method 'zd'");
    target.imageZd = Utils.castView(view, R.id.image_zd, "field 'imageZd'", ImageView.class);
    imageZdView = view;
    // A debounced listener ignores repeat taps that arrive before the main thread re-enables
    // clicks, so a quick double tap calls zd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zd();
      }
    });
    // The send button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendComment'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  public void unbind() {
    PublishDetailActivity target = this.target;
    // A repeat unbind throws rather than running again on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewReplay = null;
    target.tvCommentTotal = null;
    target.edComment = null;
    target.imageZd = null;

    // Removing the listeners drops the anonymous handlers' references to the activity.
    imageZdView.setOnClickListener(null);
    imageZdView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}
