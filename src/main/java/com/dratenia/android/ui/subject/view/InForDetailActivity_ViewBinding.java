/*
 * Binds an InForDetailActivity's views and click handlers from a layout root, then undoes that on
 * unbind. The constructor looks up each required view by id and stores it in the activity's
 * fields. It attaches debounced click listeners that call imageBig, share or btnSendComment, and
 * keeps the three clickable views. unbind may run only once: it nulls the activity's fields,
 * detaches the listeners, then lets the base binding release its own part.
 */
package com.dratenia.android.ui.subject.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.widgets.CommentView;

public class InForDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; it is nulled there to mark the binding as
   * released.
   */
  private InForDetailActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View image1View;

  private View imageShareView;

  private View btnSendView;

  public InForDetailActivity_ViewBinding(InForDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public InForDetailActivity_ViewBinding(final InForDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text only
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box_like, "field 'box'", CheckBox.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    View view;
    // Looked up once and used for both the imageView1 field and the imageBig click handler.
    view = Utils.findRequiredView(source, R.id.image1, "field 'imageView1' and method 'imageBig'");
    target.imageView1 = Utils.castView(view, R.id.image1, "field 'imageView1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBig();
      }
    });
    target.discussionView = Utils.findRequiredViewAsType(source, R.id.comment_information, "field 'discussionView'", CommentView.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iamge_share, "method 'share'");
    imageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSendComment'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendComment();
      }
    });
  }

  @Override
  public void unbind() {
    InForDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvView = null;
    target.box = null;
    target.tvContent1 = null;
    target.tvContent = null;
    target.imageView1 = null;
    target.discussionView = null;
    target.edComment = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // handlers.
    image1View.setOnClickListener(null);
    image1View = null;
    imageShareView.setOnClickListener(null);
    imageShareView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    super.unbind();
  }
}
