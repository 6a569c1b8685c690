/*
 * Binds KfActivity's QR ImageView and save TextView, and forwards taps on the save view to save().
 * One view serves as both field and click target, so tvSaveClick keeps it for unbind(). unbind()
 * clears both fields and the listener before releasing the base binding.
 */
package com.dratenia.android.ui.kf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class KfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KfActivity target;

  /**
   * Holds the save view separately from the activity's field so the listener can still be removed
   * after that field is nulled.
   */
  private View tvSaveClick;

  public KfActivity_ViewBinding(KfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KfActivity_ViewBinding(final KfActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageQR = Utils.findRequiredViewAsType(source, R.id.image_qr, "field 'imageQR'", ImageView.class);
    // A single lookup feeds both the field and the click handler; castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    KfActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageQR = null;
    target.tvSave = null;

    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;

    super.unbind();
  }
}
