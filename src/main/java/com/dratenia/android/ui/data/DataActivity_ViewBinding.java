/*
 * Binds DataActivity's tab layout and pager to their layout views. Both lookups are required, so
 * binding fails if either id is absent or has the wrong type. No listeners are set, so unbind only
 * nulls the two fields, after rejecting a repeat call, and then defers to the base binding.
 */
package com.dratenia.android.ui.data;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;

public class DataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DataActivity target;

  public DataActivity_ViewBinding(DataActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public DataActivity_ViewBinding(DataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", XTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_order, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.pager = null;

    super.unbind();
  }
}
