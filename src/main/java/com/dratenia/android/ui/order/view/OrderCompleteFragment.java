/*
 * Lists the signed-in user's orders fetched with the fixed argument 3 in a list that supports
 * pull-to-refresh and load-more. setData reads userEntity, which initViews fills, so loading
 * depends on initViews having run first. Each request goes through AllPresenter, and its
 * getOrderSuccess callback replaces or appends rows and advances the shared offset. Deleting
 * passes through a TipsPop confirmation whose confirm callback calls the presenter, and
 * deleteSuccess then drops the row. Rebooking first fetches the order detail, and getDetailSuccess
 * opens a booking screen prefilled from it.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderCompleteAdapter;
import com.dratenia.android.base.BaseLazyFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.OrderAllEntity;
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

import java.util.List;

/**
 * 已完成订单
 */

public class OrderCompleteFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        OrderContract.AllView, OnItemClickListener, OrderListener, RefreshListener {

    @BindView(R.id.recycle_order_complete)
    CommRecyclerView recyclerView;
    private OrderCompleteAdapter adapter;
    //分页偏移量
    private int offset = 0;
    private UserEntity userEntity;
    private TipsPop tipsPop;

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_complete;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // User info is read once here, and its id is reused by every presenter call in this
        // fragment.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderCompleteAdapter(getContext());
        // The fragment receives row actions, row clicks and refresh or load-more events itself, so
        // all of these callbacks land in the methods below.
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The first load sends type INIT, which getOrderSuccess treats like a refresh: it replaces
        // the adapter contents. offset is not reset here, so it starts from its initial 0.
        recyclerView.loadStart();
        setData(INIT);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Each time the tab becomes visible again, it reloads from offset 0 rather than keeping
        // the rows shown before.
        onRefresh();
    }

    private void setData(int type) {
        // Load types are REFRESH, INIT (first load) and LOAD_MORE. offset counts rows already
        // received: after pages of 10 and 10, the next request starts at 20.
        mPresenter.getOrder(userEntity.id, 3, offset, type);
    }

    @Override
    public void onRefresh() {
        // The reset must come before the request, because the REFRESH response replaces the rows
        // and offset is rebuilt from the new page: 0 + 10 = 10.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The request starts at the current offset and leaves it unchanged; getOrderSuccess adds
        // the received count once the page arrives.
        setData(LOAD_MORE);
    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    @Override
    public void rate(int position) {
        // Only a toast with the row position is shown; nothing is sent to the presenter.
        showToast("评价" + position);
    }

    @Override
    public void lookRate(int position) {
        showToast("查看评价" + position);
    }

    @Override
    public void applyAfter(int position) {
        Bundle bundle = new Bundle();
        // The row's order id is passed to the after-sale application screen under the key
        // "order_id".
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(ApplyOrderActivity.class, bundle);
    }

    @Override
    public void againOrder(int position) {
        // Rebooking does not open a screen here. It asks for the full order detail, and the flow
        // continues in getDetailSuccess.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    //删除订单
    private void deleteOrderForService(int position) {
        // The popup is built on first use and then reused, so its listener is set only once.
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        // Position and type are stored in the popup and handed back to confirm(), which uses them
        // to pick the row and the action.
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.DELETE);
        tipsPop.setTips(getString(R.string.delete_tips));
        // The popup is not shown while the host activity is finishing or while it is already on
        // screen, so a double tap opens only one.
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
        List<OrderAllEntity> list = data.list;
        if (list != null && list.size() > 0) {
            // offset grows only for non-empty pages. For example, offset 10 plus a page of 10
            // gives 20 for the next load-more.
            offset = offset + list.size();
            if (typeRecycle == REFRESH || typeRecycle == INIT) {
                adapter.replaceAll(list);
            } else if (typeRecycle == LOAD_MORE) {
                adapter.addAll(list);
            }
            recyclerView.loadSuccess(list, typeRecycle);
        } else {
            // An empty or null page on load-more ends paging without touching the adapter. On
            // refresh or first load, the adapter keeps its rows and the empty or null list is
            // passed to loadSuccess.
            if (typeRecycle == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(list, typeRecycle);
            }
        }
    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void lookOrder(int position) {

    }

    @Override
    public void showFails(String msg) {
        // Any failed request also ends the pull-to-refresh indicator, so the list does not stay in
        // its loading state.
        showToast(msg);
        recyclerView.refreshComplete();
    }

    @Override
    public void cancelServiceSuccess() {

    }

    @Override
    public void deleteSuccess(int position) {
        // The position comes back from confirm through the presenter, so it must still point at
        // the same row. offset drops by one to match: with 20 rows loaded, a delete leaves 19, and
        // the next load-more asks from 19.
        adapter.remove(adapter.getItem(position));
        offset--;
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }

    @Override
    public void confirm(int position, int type) {
        // This tab only ever sets popup type DELETE.
        if (type == TipsPop.DELETE) {
            mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id, position);
        }
    }

    @Override
    public void paid(int position) {

    }

    @Override
    public void cancelPaid(int position) {

    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void cancelSubSuccess() {

    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void changeSubSuccess() {

    }

    @Override
    public void cancelApply(int position) {

    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // order_type 1 rebuilds the booking from the normal sub-object and opens
        // PersonalSubActivity. Any other value reads the major sub-object and opens
        // ProfessionalSubActivity, so the sub-object for that branch must be non-null.
        if (entity.order_type == 1) {
            SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
            subConfirmEntity.asterName = entity.normal.celestial_body;
            subConfirmEntity.celestial_body_id = entity.normal.celestial_body_id;
            subConfirmEntity.view_id = entity.normal.view_id;
            subConfirmEntity.time = entity.view_time;
            subConfirmEntity.observatory_id = entity.observatory_id;
            subConfirmEntity.observatoryName = entity.observatory;
            TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
            telescopeEntity.id = entity.telescope_id;
            telescopeEntity.name = entity.telescope;
            // Both branches send type 2, the order's total_price and the Serializable entities
            // under fixed keys.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("total_price", entity.total_price);
            bundle.putSerializable("telescopeEntity", telescopeEntity);
            bundle.putSerializable("subConfirmEntity", subConfirmEntity);
            //再预约
            startActivity(PersonalSubActivity.class,bundle);
        } else {
            SubConfirmEntity subConfirmEntity  =new SubConfirmEntity();
            subConfirmEntity.observatory_id = entity.observatory_id;
            subConfirmEntity.telescope_id = entity.telescope_id;
            subConfirmEntity.target= entity.major.target;
            subConfirmEntity.observatoryName= entity.observatory;
            subConfirmEntity.telescope= entity.telescope;
            subConfirmEntity.time = entity.view_time;
            subConfirmEntity.view_duration_time = entity.major.view_duration_time;
            TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
            telescopeEntity.id = entity.telescope_id;
            telescopeEntity.name = entity.telescope;
            ObservatoryEntity  observatoryEntity = new ObservatoryEntity();
            // ObservatoryEntity keeps the time zone as text, so the value is turned into its
            // String form by concatenation.
            observatoryEntity.time_zone = entity.time_zone+"";
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("total_price", entity.total_price);
            bundle.putSerializable("observatoryEntity", observatoryEntity);
            bundle.putSerializable("telescopeEntity", telescopeEntity);
            bundle.putSerializable("subConfirmEntity", subConfirmEntity);
            //再预约
            startActivity(ProfessionalSubActivity.class,bundle);
        }
    }
}
