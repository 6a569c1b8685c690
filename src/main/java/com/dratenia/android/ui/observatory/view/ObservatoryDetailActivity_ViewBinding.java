/*
 * Binds ObservatoryDetailActivity's views and click handlers. The constructor finds each view by
 * id under source and casts it into the activity field. image, tv_right, tv_share, image_tq and
 * tv_sub get a debouncing listener that calls imageBig, tvRight, share, tq and sub. Those five
 * clickable views are also kept in this object so unbind can detach their listeners after clearing
 * the activity fields. Calling unbind on a binding that is already cleared throws
 * IllegalStateException.
 */
package com.dratenia.android.ui.observatory.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.widget.RoundImageView;
import com.dratenia.android.widgets.CommentView;

public class ObservatoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObservatoryDetailActivity target;

  /**
   * The five view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View imageView;

  private View tvRightView;

  private View tvShareView;

  private View imageTqView;

  private View tvSubView;

  public ObservatoryDetailActivity_ViewBinding(ObservatoryDetailActivity target) {
    // With one argument, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ObservatoryDetailActivity_ViewBinding(final ObservatoryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // image is both a field and a click target, so it is found once and then cast. A missing id
    // throws, with this text naming both uses.
    View view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'imageBig'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", RoundImageView.class);
    imageView = view;
    // The listener captures target, so it keeps a reference to the activity until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBig();
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", WebView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.CommentView_observatory, "field 'commentView'", CommentView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.sc_box, "field 'box'", CheckBox.class);
    // The local view variable is reused for each clickable view; tv_right is found and cast the
    // same way as image.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRight();
      }
    });
    // tv_share, image_tq and tv_sub only have click handlers and no activity field, so they are
    // kept here and nowhere else.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_tq, "method 'tq'");
    imageTqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tq();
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
    ObservatoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind fails the null check above.
    this.target = null;

    target.image = null;
    target.image1 = null;
    target.image2 = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvIntroduce = null;
    target.commentView = null;
    target.box = null;
    target.tvRight = null;

    // Removing each listener drops its captured reference to the activity.
    imageView.setOnClickListener(null);
    imageView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    imageTqView.setOnClickListener(null);
    imageTqView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;

    // The base binding's own fields are released last.
    super.unbind();
  }
}
