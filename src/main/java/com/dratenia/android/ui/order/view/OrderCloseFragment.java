/*
 * Shows the user's closed orders in a paged, pull-to-refresh list, using the same presenter and
 * view callbacks as the all-orders list but with a different list argument. Paging state lives in
 * offset: getOrderSuccess raises it by each page size, onRefresh resets it and deleteSuccess
 * lowers it. Of the row actions, only delete and rebook do anything. Delete goes through a TipsPop
 * whose confirm() sends the request; rebook asks for the order's details, which getDetailSuccess
 * turns into a prefilled booking form. A row tap opens the order's detail screen.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderCloseAdapter;
import com.dratenia.android.base.BaseLazyFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.entity.SubConfirmEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.OrderListener;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.presenter.AllPresenter;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.TipsPop;

/**
 * @Descrpiton: 已关闭订单
 */

public class OrderCloseFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        OrderContract.AllView, OrderListener, RefreshListener, OnItemClickListener {
    @BindView(R.id.recycle_order_close)
    CommRecyclerView recyclerView;

    private OrderCloseAdapter adapter;//适配器
    /**
     * Count of rows on screen, used as the paging start of the next request.
     */
    private int offset = 0;//分页偏移
    private UserEntity userEntity;//用户
    private TipsPop tipsPop;
    /**
     * Set by againOrder, but getDetailSuccess here always takes the rebooking path and does not
     * read it.
     */
    int select;

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // Read once here; every request below uses this copy's id.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderCloseAdapter(getContext());
        // This fragment is the listener for row buttons, refresh and load-more, and row taps.
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Puts the list into its loading state before the first request.
        recyclerView.loadStart();
        setData(INIT);
    }

    /**
     * Same request as the all-orders list, with 4 instead of 0 as the second argument. type has
     * the same meaning: REFRESH, INIT (first load), LOAD_MORE.
     */
    private void setData(int type) {
        mPresenter.getOrder(userEntity.id, 4, offset, type);
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_close;
    }

    @Override
    public void onRefresh() {
        // Resetting offset first makes the request start at the top, so getOrderSuccess replaces
        // the list.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // Offset is kept, so the request continues after the rows already shown.
        setData(LOAD_MORE);
    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelSub(int position) {
    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void applyAfter(int position) {

    }

    @Override
    public void cancelApply(int position) {

    }

    @Override
    public void deleteOrder(int position) {
        // Deleting asks for confirmation first; the request is sent from confirm().
        deleteOrderForService(position);
    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void lookOrder(int position) {

    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void lookRate(int position) {

    }

    @Override
    public void againOrder(int position) {
        // Marks the request as a rebooking and asks for the order's details; the form is opened
        // from getDetailSuccess.
        select = 1;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    /**
     * DELETE routes the dialog's confirm to deleteOrder. The pop is built once and reused.
     */
    private void deleteOrderForService(int position) {
        // Built on first use and reused, with this fragment as its listener.
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.DELETE);
        tipsPop.setTips(getString(R.string.delete_tips));
        // Not shown while the host activity is finishing or while the pop is already open, so
        // repeated taps open only one window.
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        // Row taps pass the order id under order_id to the detail screen.
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity data, int typeRecycle) {
        // A null or empty page leaves offset alone. Example: INIT with 10 rows gives offset 10, a
        // LOAD_MORE of 10 gives 20, and an empty LOAD_MORE only ends the load-more state.
        if (data.list != null && data.list.size() > 0) {
            offset += data.list.size();
            if (typeRecycle == REFRESH || typeRecycle == INIT) {
                adapter.replaceAll(data.list);//替换
            } else if (typeRecycle == LOAD_MORE) {
                adapter.addAll(data.list);//加载更多
            }
            recyclerView.loadSuccess(data.list, typeRecycle);
        } else {
            if (typeRecycle == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                // An empty first load or refresh still goes to loadSuccess, and the adapter keeps
                // the rows it already had.
                recyclerView.loadSuccess(data.list, typeRecycle);
            }

        }
    }


    /**
     * 页面可见时刷新
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from offset 0 each time the page becomes visible again.
        onRefresh();
    }

    @Override
    public void showFails(String s) {
        showToast(s);
        // Ends the pull-to-refresh state after an error so the list can be refreshed again.
        recyclerView.refreshComplete();
    }

    @Override
    public void changeSubSuccess() {

    }

    @Override
    public void cancelSubSuccess() {

    }

    @Override
    public void deleteSuccess(int position) {
        // Removes the confirmed row locally instead of reloading the list.
        adapter.remove(adapter.getItem(position));
        // Keeps offset equal to the rows on screen. Example: with 20 loaded and one deleted, the
        // next load-more starts at 19.
        offset--;
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }

    @Override
    public void cancelServiceSuccess() {

    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
            // order_type 1 fills the form from the normal part and opens PersonalSubActivity. Any
            // other type uses the major part, plus the time zone, and opens
            // ProfessionalSubActivity.
            if (entity.order_type == 1) {
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.asterName= entity.normal.celestial_body;
                subConfirmEntity.celestial_body_id=entity.normal.celestial_body_id;
                subConfirmEntity.view_id=entity.normal.view_id;
                subConfirmEntity.time=entity.view_time;
                subConfirmEntity.observatory_id=entity.observatory_id;
                subConfirmEntity.observatoryName=entity.observatory;

                // Carries only the previous telescope's id and name.
                TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
                telescopeEntity.id=entity.telescope_id;
                telescopeEntity.name=entity.telescope;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("total_price", entity.total_price);
                bundle.putSerializable("telescopeEntity",telescopeEntity);
                bundle.putSerializable("subConfirmEntity", subConfirmEntity);
                startActivity(PersonalSubActivity.class, bundle);
            } else {
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.observatory_id=entity.observatory_id;
                subConfirmEntity.telescope_id=entity.telescope_id;
                subConfirmEntity.target=entity.major.target;
                subConfirmEntity.observatoryName=entity.observatory;
                subConfirmEntity.telescope=entity.telescope;
                subConfirmEntity.time=entity.view_time;
                subConfirmEntity.view_duration_time = entity.major.view_duration_time;
                TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
                telescopeEntity.id=entity.telescope_id;
                telescopeEntity.name=entity.telescope;
                ObservatoryEntity observatoryEntity = new ObservatoryEntity();
                // Turned into a String for the observatory entity's time_zone field.
                observatoryEntity.time_zone= entity.time_zone+"";
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("total_price", entity.total_price);
                bundle.putSerializable("observatoryEntity",observatoryEntity);
                bundle.putSerializable("telescopeEntity",telescopeEntity);
                bundle.putSerializable("subConfirmEntity", subConfirmEntity);
                startActivity(ProfessionalSubActivity.class, bundle);
            }
    }

    /**
     * DELETE deletes. CANCEL_SERVICE does nothing in this list.
     */
    @Override
    public void confirm(int position, int type) {
        switch (type) {
            case TipsPop.DELETE:
                // The position travels with the request so deleteSuccess can remove that row.
                mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id, position);
                break;
            case TipsPop.CANCEL_SERVICE:
                break;
        }
    }


}
