/*
 * Wires the home fragment's layout under the given root: twenty-five required views are cast and
 * stored in the fragment's fields, and six views that have no field get debounced click listeners
 * calling tolBar, allInformation, search, hotAll, observatory and order. The fragment holds no
 * reference to those six views, so they are kept here for unbind to detach their listeners. Unbind
 * nulls every field, then clears each listener, and may run only once.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View topBarClick;

  private View allInformationClick;

  private View searchHotClick;

  private View allAsterClick;

  private View allObservatoryClick;

  private View allOrderClick;

  /**
   * Each required lookup throws an IllegalStateException naming the field or method if its id is
   * missing or the view has another type, so one missing id stops the whole binding and leaves the
   * fields before it already set.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.llInfoTop = Utils.findRequiredViewAsType(source, R.id.ll_info_top, "field 'llInfoTop'", LinearLayout.class);
    target.llInfoTitle = Utils.findRequiredViewAsType(source, R.id.ll_info_title, "field 'llInfoTitle'", LinearLayout.class);
    // banner is cast to the Banner widget from com.youth.banner, so the layout's view at
    // R.id.banner must be that class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The pager field reads the view with id page and scrollView the view with id scroll; field
    // names and ids differ here.
    target.pager = Utils.findRequiredViewAsType(source, R.id.page, "field 'pager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    // tv_empty is held as orderEmpty, a plain TextView.
    target.orderEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'orderEmpty'", TextView.class);
    target.recyclerViewInformation = Utils.findRequiredViewAsType(source, R.id.recycle_information, "field 'recyclerViewInformation'", CommRecyclerView.class);
    target.recyclerViewObservatory = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerViewObservatory'", CommRecyclerView.class);
    // The five aster image and text pairs are looked up one by one with matching numbers, aster1
    // to aster5.
    target.imageAster1 = Utils.findRequiredViewAsType(source, R.id.image_aster1, "field 'imageAster1'", ImageView.class);
    target.imageAster2 = Utils.findRequiredViewAsType(source, R.id.image_aster2, "field 'imageAster2'", ImageView.class);
    target.imageAster3 = Utils.findRequiredViewAsType(source, R.id.image_aster3, "field 'imageAster3'", ImageView.class);
    target.imageAster4 = Utils.findRequiredViewAsType(source, R.id.image_aster4, "field 'imageAster4'", ImageView.class);
    target.imageAster5 = Utils.findRequiredViewAsType(source, R.id.image_aster5, "field 'imageAster5'", ImageView.class);
    target.tvAster1 = Utils.findRequiredViewAsType(source, R.id.tv_aster1, "field 'tvAster1'", TextView.class);
    target.tvAster2 = Utils.findRequiredViewAsType(source, R.id.tv_aster2, "field 'tvAster2'", TextView.class);
    target.tvAster3 = Utils.findRequiredViewAsType(source, R.id.tv_aster3, "field 'tvAster3'", TextView.class);
    target.tvAster4 = Utils.findRequiredViewAsType(source, R.id.tv_aster4, "field 'tvAster4'", TextView.class);
    target.tvAster5 = Utils.findRequiredViewAsType(source, R.id.tv_aster5, "field 'tvAster5'", TextView.class);
    // RefreshLayout is an interface from the SmartRefresh library; the cast only checks that the
    // flayout_ptr view implements it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.flayout_ptr, "field 'refreshLayout'", RefreshLayout.class);
    // From here each lookup serves a click method only, so no cast is needed and the view is held
    // in this class's own field.
    view = Utils.findRequiredView(source, R.id.top_bar, "method 'tolBar'");
    topBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tolBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_information, "method 'allInformation'");
    allInformationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allInformation();
      }
    });
    // search_hot triggers search and, below, all_aster triggers hotAll, so ids do not name their
    // handlers one to one.
    view = Utils.findRequiredView(source, R.id.search_hot, "method 'search'");
    searchHotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_aster, "method 'hotAll'");
    allAsterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_observatory, "method 'observatory'");
    allObservatoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.observatory();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'order'");
    allOrderClick = view;
    // Each listener is a DebouncingOnClickListener, so a repeat tap that arrives before the
    // previous click's re-enable post has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }

  /**
   * Unbind empties the fragment's fields first and then the listeners; after it the fragment's
   * view fields are all null.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is read and cleared up front so a second unbind throws here before doing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInfoTop = null;
    target.llInfoTitle = null;
    target.banner = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.pager = null;
    target.scrollView = null;
    target.orderEmpty = null;
    target.recyclerViewInformation = null;
    target.recyclerViewObservatory = null;
    target.imageAster1 = null;
    target.imageAster2 = null;
    target.imageAster3 = null;
    target.imageAster4 = null;
    target.imageAster5 = null;
    target.tvAster1 = null;
    target.tvAster2 = null;
    target.tvAster3 = null;
    target.tvAster4 = null;
    target.tvAster5 = null;
    target.refreshLayout = null;

    // Removing each listener stops a late click from calling a handler on the fragment after its
    // views are released.
    topBarClick.setOnClickListener(null);
    topBarClick = null;
    allInformationClick.setOnClickListener(null);
    allInformationClick = null;
    searchHotClick.setOnClickListener(null);
    searchHotClick = null;
    allAsterClick.setOnClickListener(null);
    allAsterClick = null;
    allObservatoryClick.setOnClickListener(null);
    allObservatoryClick = null;
    allOrderClick.setOnClickListener(null);
    allOrderClick = null;
  }
}
