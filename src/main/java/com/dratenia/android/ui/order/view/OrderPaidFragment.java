/*
 * Lists the user's orders fetched through PaidPresenter with the fixed argument 1. Pull-to-refresh
 * and load-more go through setData, and getOrderSuccess replaces or appends rows while offset
 * advances by the number of rows received. Paying opens ConfirmSubActivity for the row's order.
 * Cancelling calls the presenter at once, with no confirmation popup, and cancelSubSuccess then
 * reloads from offset 0. Showing the tab again also reloads.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderPaidAdapter;
import com.dratenia.android.base.BaseLazyFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.entity.OrderListEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.listener.OrderListener;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.presenter.PaidPresenter;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.utils.UserHelper;

import java.util.List;

/**
 * 待支付订单
 */

public class OrderPaidFragment extends BaseLazyFragment<PaidPresenter> implements OnItemClickListener,
        OrderContract.PaidView, OrderListener, RefreshListener {

    @BindView(R.id.recycle_order_paid)
    CommRecyclerView recyclerView;
    private OrderPaidAdapter adapter;
    /**
     * Rows received so far, used as the start of the next page request; onRefresh sets it back to
     * 0.
     */
    private int offset = 0;
    private UserEntity userEntity;

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_paid;
    }

    @Override
    protected PaidPresenter createPresenter() {
        return new PaidPresenter();
    }

    @Override
    public void initViews() {
        // The user id read here is sent with every presenter call, so setData depends on initViews
        // having run first.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderPaidAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // First load is type INIT, so the response replaces the adapter contents.
        recyclerView.loadStart();
        // This request starts at offset 0, its initial value.
        setData(INIT);
    }

    private void setData(int type) {
        // Load types are REFRESH, INIT (first load) and LOAD_MORE. offset counts rows received,
        // e.g. 10 after one page of 10.
        mPresenter.getOrder(userEntity.id, 1, offset, type);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        setData(LOAD_MORE);
    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void lookRate(int position) {

    }

    @Override
    public void lookOrder(int position) {

    }

    @Override
    public void againOrder(int position) {

    }

    @Override
    public void deleteOrder(int position) {

    }

    @Override
    public void paid(int position) {
        Bundle bundle = new Bundle();
        // The confirmation screen reads the order id under "orderId", while the detail screen
        // opened on row click uses "order_id".
        bundle.putInt("orderId", adapter.getItem(position).id);
        startActivity(ConfirmSubActivity.class, bundle);
    }

    /**
     * The cancel request goes out as soon as it is tapped, and the list is refreshed only when
     * cancelSubSuccess reports success.
     */
    @Override
    public void cancelPaid(int position) {
        //取消预约
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void cancelApply(int position) {

    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void applyAfter(int position) {

    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity data, int typeRecycle) {
        List<OrderAllEntity> list = data.list;
        if (list != null && list.size() > 0) {
            // offset grows by the page size, so offset 10 plus a page of 10 gives 20.
            offset = offset + list.size();
            if (typeRecycle == REFRESH || typeRecycle == INIT) {
                adapter.replaceAll(list);
            } else if (typeRecycle == LOAD_MORE) {
                adapter.addAll(list);
            }
            recyclerView.loadSuccess(list, typeRecycle);
        } else {
            // On load-more, an empty or null page ends paging. On refresh or first load, the rows
            // stay as they are and the list is handed to loadSuccess.
            if (typeRecycle == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(list, typeRecycle);
            }
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Every return to this tab reloads the first page.
        onRefresh();
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // The refresh indicator is ended after a failure, so the list can be pulled again.
        recyclerView.refreshComplete();
    }

    @Override
    public void cancelSubSuccess() {
        // A cancelled order changes the list, so it is reloaded from offset 0.
        showToast(getString(R.string.cancel_success));
        onRefresh();
    }
}
