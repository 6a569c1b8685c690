/*
 * Assigns MessageActivity's CommRecyclerView from the recycle_message id and clears it on unbind.
 * No click handlers are bound, so unbind only guards against a second call, nulls the field and
 * then releases the base binding.
 */
package com.dratenia.android.ui.message;

import android.view.View;

import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity_ViewBinding;
import com.dratenia.android.base.recycler.CommRecyclerView;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming field 'recyclerView', if the layout lacks this id or holds a different view
    // class there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'recyclerView'", CommRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
