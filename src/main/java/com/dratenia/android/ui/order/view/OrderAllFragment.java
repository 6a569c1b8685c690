/*
 * Shows the user's full order list in a paged, pull-to-refresh list and turns each row action into
 * a presenter request or a screen change. Requests go out through AllPresenter with the user id
 * and the running offset. Results come back on the OrderContract.AllView callbacks, which update
 * the adapter, the list widget and offset. Delete and cancel-service first show a shared TipsPop
 * whose confirm() sends the request; cancelling a booking shows a CancelSubPop whose cancel() does
 * the same. The select field records which action asked for an order's details, so
 * getDetailSuccess knows whether to open a view screen or a rebooking form.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderAllAdapter;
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
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.order.OrderContract;
import com.dratenia.android.ui.order.presenter.AllPresenter;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.ConfirmSubActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.CancelSubPop;
import com.dratenia.android.widgets.pop.TipsPop;

/**
 * @Descrpiton: 全部订单
 */

public class OrderAllFragment extends BaseLazyFragment<AllPresenter> implements
        TipsPop.TipsListener, CancelSubPop.CancelSubListener,
        OrderContract.AllView, OrderListener, RefreshListener, OnItemClickListener {
    @BindView(R.id.recycle_order_all)
    CommRecyclerView recyclerView;

    private OrderAllAdapter adapter;//适配器
    private CancelSubPop cancelSubPop;//取消订单
    /**
     * Paging start sent with each list request. It is reset to 0 on refresh, raised by each page's
     * size and lowered by one per deleted row, so it tracks the rows on screen.
     */
    private int offset = 0;//分页偏移
    private UserEntity userEntity;//用户
    private TipsPop tipsPop;
    /**
     * Set to 1 by againOrder and to 2 by goLook just before a detail request; getDetailSuccess
     * reads it, and any value other than 2 takes the rebooking path.
     */
    int select;

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // Read once here; the request methods use this copy's id, while goLook reads the stored
        // user again.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderAllAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // This fragment is the listener for row buttons, refresh and load-more, and row taps, so
        // every callback below lands on this instance.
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
     * type tells getOrderSuccess how to apply the page: REFRESH, INIT (first load; both replace
     * the list), LOAD_MORE (appends).
     */
    private void setData(int type) {
        mPresenter.getOrder(userEntity.id, 0, offset, type);
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void onRefresh() {
        // Offset goes back to 0 first, so the request starts at the top and getOrderSuccess
        // replaces the list instead of appending.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // Offset is kept, so the request asks for the rows after those already shown.
        setData(LOAD_MORE);
    }

    @Override
    public void paid(int position) {
        Bundle bundle = new Bundle();
        // Passed under the key orderId, unlike the order_id key used for the other screens here.
        bundle.putInt("orderId", adapter.getItem(position).id);
        startActivity(ConfirmSubActivity.class, bundle);
    }

    @Override
    public void cancelSub(int position) {
        // Built on first use and reused; the listener is set once, so cancel() receives the
        // position set below.
        if (cancelSubPop == null) {
            cancelSubPop = new CancelSubPop(getContext());
            cancelSubPop.setCancelSubListener(this);
        }
        cancelSubPop.setPosition(position);
        cancelSubPop.setTips("50");
        // Not shown while the host activity is finishing or while the pop is already open, so a
        // second tap does not open another window.
        if (!getActivity().isFinishing() && !cancelSubPop.isShowing()) {
            cancelSubPop.showPopupWindow();
        }
    }

    @Override
    public void cancelPaid(int position) {
        // Sends the cancel request directly with no dialog; cancelSubSuccess then refreshes the
        // list.
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void changeSub(int position) {
        showToast("修改预约" + position);
    }

    @Override
    public void rate(int position) {
        showToast("评价" + position);
    }

    @Override
    public void lookRate(int position) {
        showToast("查看评价" + position);
    }

    @Override
    public void applyAfter(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(ApplyOrderActivity.class, bundle);
    }

    /**
     * Shares tipsPop with delete. CANCEL_SERVICE makes confirm() call cancelService instead of
     * deleteOrder.
     */
    @Override
    public void cancelApply(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.CANCEL_SERVICE);
        tipsPop.setTips(getString(R.string.cancel_service_tips));
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    @Override
    public void goLook(int position) {
        // Reads the stored user again and returns quietly if there is none, before marking the
        // request as a view request.
        UserEntity userEntity = UserHelper.getUserInfo(getContext());
        if (userEntity == null) {
            return;
        }
        select = 2;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void lookOrder(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void againOrder(int position) {
        select = 1;
        // Marks the detail request as a rebooking; getDetailSuccess builds the booking form from
        // the answer.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    /**
     * DELETE makes confirm() call deleteOrder. The position is handed back through the pop's
     * callback.
     */
    private void deleteOrderForService(int position) {
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.DELETE);
        tipsPop.setTips(getString(R.string.delete_tips));
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity data, int typeRecycle) {
        // A null or empty page adds nothing to offset. Example: INIT with 10 rows gives offset 10,
        // a LOAD_MORE of 10 gives 20, and an empty LOAD_MORE only ends the load-more state,
        // leaving offset at 20.
        if (data.list != null && data.list.size() > 0) {
            for (int i = 0; i < data.list.size(); i++) {
                if (data.list.get(i).pay_status != 0 ||//商品支付状态
                        data.list.get(i).service_status != 0 ||//商品客服状态
                        data.list.get(i).order_status != 0 ||//商品订单状态
                        data.list.get(i).comment_status != 0 ||//商品评论状态
                        data.list.get(i).refund_status != 0) {//商品退款状态
                    if (data.list.get(i).order_status == 1 ||
                            data.list.get(i).order_status == 3 || data.list.get(i).order_status == 4) {
                    } else if (data.list.get(i).service_status == 0) {
                    }
                }
            }
            offset += data.list.size();
            if (typeRecycle == REFRESH || typeRecycle == INIT) {
                adapter.replaceAll(data.list);//替换
            } else if (typeRecycle == LOAD_MORE) {
                adapter.addAll(data.list);//加载更多
            }
            // Reports the page to the list widget along with the load type.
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
        // Reloads from offset 0 each time the page becomes visible again, so orders changed on
        // other screens show their current status.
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
        showToast(getString(R.string.cancel_success));
        // Refreshes from the top so the cancelled order shows its new status.
        onRefresh();
    }

    @Override
    public void deleteSuccess(int position) {
        // Looks the row up by the position that deleteOrder passed through the dialog and removes
        // it locally instead of reloading.
        adapter.remove(adapter.getItem(position));
        // Keeps offset equal to the rows on screen. Example: with 20 loaded and one deleted, the
        // next load-more starts at 19.
        offset--;
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }

    @Override
    public void cancelServiceSuccess() {
        showToast(getString(R.string.cancel_success));
        onRefresh();
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // 2 marks the view action from goLook. order_status 2 opens the order's web page when it
        // has a URL, 5 opens the data screen, and any other status does nothing.
        if (select == 2) {//查看
            if (entity.order_status == 2) {
                if (entity != null && entity.web_url != null && !entity.web_url.isEmpty()) {
                    WebViewActivity.start(getContext(), entity.web_url);
                }
            } else if (entity.order_status == 5) {
                startActivity(DataActivity.class);
            }
        } else {
            // For a rebooking, order_type 1 fills the form from the normal part and opens
            // PersonalSubActivity. Any other type uses the major part, plus the time zone, and
            // opens ProfessionalSubActivity.
            if (entity.order_type == 1) {
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.asterName = entity.normal.celestial_body;
                subConfirmEntity.celestial_body_id = entity.normal.celestial_body_id;
                subConfirmEntity.view_id = entity.normal.view_id;
                subConfirmEntity.time = entity.view_time;
                subConfirmEntity.observatory_id = entity.observatory_id;
                subConfirmEntity.observatoryName = entity.observatory;

                // Carries only the previous telescope's id and name.
                TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
                telescopeEntity.id = entity.telescope_id;
                telescopeEntity.name = entity.telescope;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("total_price", entity.total_price);
                bundle.putSerializable("telescopeEntity", telescopeEntity);
                bundle.putSerializable("subConfirmEntity", subConfirmEntity);
                startActivity(PersonalSubActivity.class, bundle);
            } else {
                SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
                subConfirmEntity.observatory_id = entity.observatory_id;
                subConfirmEntity.telescope_id = entity.telescope_id;
                subConfirmEntity.target = entity.major.target;
                subConfirmEntity.observatoryName = entity.observatory;
                subConfirmEntity.telescope = entity.telescope;
                subConfirmEntity.time = entity.view_time;
                subConfirmEntity.view_duration_time = entity.major.view_duration_time;
                TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
                telescopeEntity.id = entity.telescope_id;
                telescopeEntity.name = entity.telescope;
                ObservatoryEntity observatoryEntity = new ObservatoryEntity();
                // Turned into a String for the observatory entity's time_zone field.
                observatoryEntity.time_zone = entity.time_zone + "";
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("total_price", entity.total_price);
                bundle.putSerializable("observatoryEntity", observatoryEntity);
                bundle.putSerializable("telescopeEntity", telescopeEntity);
                bundle.putSerializable("subConfirmEntity", subConfirmEntity);
                startActivity(ProfessionalSubActivity.class, bundle);
            }
        }
    }

    @Override
    public void cancel(int position) {
        // CancelSubPop calls this with the position set in cancelSub; it sends the same request as
        // cancelPaid.
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);
    }

    /**
     * type is the value set on tipsPop before showing: DELETE or CANCEL_SERVICE. Any other value
     * does nothing.
     */
    @Override
    public void confirm(int position, int type) {
        switch (type) {
            case TipsPop.DELETE:
                // The position travels with the request so deleteSuccess can remove that row.
                mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id, position);
                break;
            case TipsPop.CANCEL_SERVICE:
                mPresenter.cancelService(userEntity.id, adapter.getItem(position).id);
                break;
        }
    }


}
