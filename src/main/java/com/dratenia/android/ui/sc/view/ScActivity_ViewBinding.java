/*
 * Butter Knife view binding for ScActivity. It finds R.id.rg_sc in the decor view, or in a given
 * root, and stores it in rg, failing if the view is absent. unbind clears that field and the base
 * bindings.
 */
package com.dratenia.android.ui.sc.view;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class ScActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScActivity target;

  public ScActivity_ViewBinding(ScActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScActivity_ViewBinding(ScActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_sc, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ScActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;

    super.unbind();
  }
}
