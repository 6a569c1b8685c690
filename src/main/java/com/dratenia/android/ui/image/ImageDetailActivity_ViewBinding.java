/*
 * Adds the banner_image banner to the bindings that the base activity binding already makes.
 * Construction runs the base binding first, and unbind clears banner before handing over to the
 * base.
 */
package com.dratenia.android.ui.image;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class ImageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageDetailActivity target;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    ImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    super.unbind();
  }
}
