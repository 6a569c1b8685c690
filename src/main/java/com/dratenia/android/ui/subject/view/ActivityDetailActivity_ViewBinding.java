/*
 * Binds the activity detail screen on top of the views that BaseActivity_ViewBinding binds: title,
 * time, address, count, a WebView for the content, three images and the apply text. Two views also
 * get debounced click listeners: tv_apply calls apply and btn_share calls share. Unbind nulls the
 * fields, removes both listeners and then lets the parent clear its own bindings.
 */
package com.dratenia.android.ui.subject.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class ActivityDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityDetailActivity target;

  /**
   * These keep the clicked views themselves, so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View btnShareView;
  private View tvApplyView;

  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The content is bound as a WebView, so tv_content must be a WebView in the layout or this
    // lookup throws.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    // A single lookup serves both the field and the click listener. The description names both
    // uses, so the error for a missing view mentions each of them.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'apply'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // DebouncingOnClickListener swallows taps that come in quick succession, so one burst of taps
    // calls apply only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'imageView3'", ImageView.class);
    // The share button has no field on the activity, so only this binding holds the view, for
    // unbind to use.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvNum = null;
    target.tvContent = null;
    target.tvApply = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;

    // Removing the listeners stops a late tap from calling share or apply on an activity that is
    // already unbound.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;

    super.unbind();
  }
}
