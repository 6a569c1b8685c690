/*
 * After the base binding, stores the videoView view as the VideoView field and image_start as the
 * ImageView field imageView, and routes debounced image_start clicks to video; unbind clears those
 * fields, detaches the listener and then calls the base unbind.
 */
package com.dratenia.android.ui.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoActivity target;

  private View imageStartClick;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // One lookup serves both the field and the click handler, so a missing image_start fails with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.image_start, "field 'imageView' and method 'video'");
    target.imageView = Utils.castView(view, R.id.image_start, "field 'imageView'", ImageView.class);
    imageStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.imageView = null;

    imageStartClick.setOnClickListener(null);
    imageStartClick = null;

    super.unbind();
  }
}
