/*
 * Runs the base activity binding first, then binds tv_right as the TextView field tvRight and
 * sends its clicks, debounced, to save; unbind clears both and finishes with the base unbind.
 */
package com.dratenia.android.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class WatchImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WatchImageActivity target;

  private View tvRightView;

  public WatchImageActivity_ViewBinding(WatchImageActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WatchImageActivity_ViewBinding(final WatchImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'save'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The raw view is kept so unbind can still remove the click listener after the target field is
    // nulled.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    WatchImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
