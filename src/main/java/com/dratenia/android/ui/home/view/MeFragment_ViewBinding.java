/*
 * Connects a MeFragment to the views of its inflated layout. The constructor looks up five views
 * into the fragment's fields and attaches debounced click listeners to sixteen views, each calling
 * one no-argument handler on the fragment. Every click view is kept in its own field so that
 * unbind can later detach its listener. The constructor needs the layout to exist already, and
 * unbind may run only once; after it, the fragment's view fields are null and clicks no longer
 * reach it.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MeFragment target;

  /**
   * Each of these click-view fields holds one view whose listener must be removed in unbind, one
   * field per handler.
   */
  private View phoneClickView;

  private View typeClickView;

  private View changeClickView;

  private View orderClickView;

  private View subClickView;

  private View completeClickView;

  private View setClickView;

  private View messageClickView;

  private View yhClickView;

  private View scClickView;

  private View dataClickView;

  private View activityClickView;

  private View cooperationClickView;

  private View shopClickView;

  private View kfClickView;

  private View ysClickView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One local is reused for every lookup, and it is copied into the matching click-view field
    // before it is reassigned.
    View view;
    // tv_phone is both a field and a click target, so it is found once and cast for the field, and
    // that same instance gets the listener. tv_type and image_change below work the same way.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'bindPhone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run bindPhone twice. Every listener here is of that kind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'login'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_change, "field 'imageChange' and method 'changeType'");
    target.imageChange = Utils.castView(view, R.id.image_change, "field 'imageChange'", ImageView.class);
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeType();
      }
    });
    // From here on the views only carry a click handler, so no fragment field is assigned and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'order'");
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'sub'");
    subClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_set, "method 'set'");
    setClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_message, "method 'message'");
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yh, "method 'yh'");
    yhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sc, "method 'sc'");
    scClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'data'");
    dataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.data();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'activity'");
    activityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "method 'cooperation'");
    cooperationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cooperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'shop'");
    shopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'kf'");
    kfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys, "method 'ys'");
    ysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ys();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field first. A repeated call then hits the null
    // check and throws instead of touching views that were already released.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding its old views after they are torn
    // down. Fragment code that reads them after this point sees null.
    target.imageAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvType = null;
    target.imageChange = null;

    // Each listener is removed before its field is cleared, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from its views.
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
    subClickView.setOnClickListener(null);
    subClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    setClickView.setOnClickListener(null);
    setClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    yhClickView.setOnClickListener(null);
    yhClickView = null;
    scClickView.setOnClickListener(null);
    scClickView = null;
    dataClickView.setOnClickListener(null);
    dataClickView = null;
    activityClickView.setOnClickListener(null);
    activityClickView = null;
    cooperationClickView.setOnClickListener(null);
    cooperationClickView = null;
    shopClickView.setOnClickListener(null);
    shopClickView = null;
    kfClickView.setOnClickListener(null);
    kfClickView = null;
    ysClickView.setOnClickListener(null);
    ysClickView = null;
  }
}
