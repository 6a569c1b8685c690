/*
 * Connects AsterDetailActivity's annotated fields and click handlers to the views of its layout,
 * then undoes the links on unbind. The constructor looks up each required view by id, casts it
 * into the activity field and attaches a debounced click listener that calls the matching activity
 * method. The clickable views are kept in fields so that unbind can remove their listeners before
 * clearing the activity's references.
 */
package com.dratenia.android.ui.aster.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.widgets.CommentView;

public class AsterDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AsterDetailActivity target;

  private View imageAsterView;

  private View tvRightView;

  private View imageMoreView;

  private View tvShareView;

  private View tvSubView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public AsterDetailActivity_ViewBinding(AsterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AsterDetailActivity_ViewBinding(final AsterDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.image_aster, "field 'imageViewAster' and method 'imagesBig'");
    target.imageViewAster = Utils.castView(view, R.id.image_aster, "field 'imageViewAster'", ImageView.class);
    imageAsterView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imagesBig();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.aster_view, "field 'commentView'", CommentView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_tv, "field 'tvTitle'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.like_box, "field 'box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRight();
      }
    });
    // These three views have click handlers but no activity field, so only the listener and the
    // local reference are kept.
    view = Utils.findRequiredView(source, R.id.image_more, "method 'images'");
    imageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.images();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind() {
    AsterDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null views, which is why it null-checks commentView and
    // tvContent in callbacks.
    target.imageViewAster = null;
    target.tvContent = null;
    target.commentView = null;
    target.tvTitle = null;
    target.box = null;
    target.tvRight = null;

    // The listeners are detached so that the views no longer hold the anonymous listeners, which
    // reference the activity.
    imageAsterView.setOnClickListener(null);
    imageAsterView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imageMoreView.setOnClickListener(null);
    imageMoreView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
