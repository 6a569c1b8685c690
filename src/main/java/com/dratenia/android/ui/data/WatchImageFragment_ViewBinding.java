/*
 * Copies the required FrameLayout view from the source view into the target fragment's field when
 * constructed, and on unbind nulls both that field and the held target reference.
 */
package com.dratenia.android.ui.data;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.android.R;

public class WatchImageFragment_ViewBinding implements Unbinder {
  private WatchImageFragment target;

  public WatchImageFragment_ViewBinding(WatchImageFragment target, View source) {
    this.target = target;

    target.fl = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WatchImageFragment target = this.target;
    // A second unbind throws here, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
  }
}
