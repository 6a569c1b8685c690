/*
 * Shows a paged list of the user's orders, fetched through LookPresenter when the page is first
 * shown and again each time it becomes visible to the user. Results arrive in getOrderSuccess,
 * which replaces or appends list items depending on the flag and advances offset by the number of
 * rows received. Adapter callbacks either open the order detail screen directly or ask the
 * presenter for the full order. getDetailSuccess then reads select, set by the caller, to decide
 * whether to start a new booking from that order or open its viewing result.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderLookAdapter;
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
import com.dratenia.android.ui.order.presenter.LookPresenter;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.view.OrderDetailActivity;
import com.dratenia.android.ui.subscribe.view.PersonalSubActivity;
import com.dratenia.android.ui.subscribe.view.ProfessionalSubActivity;
import com.dratenia.android.utils.UserHelper;

public class OrdeLookFragment extends BaseLazyFragment<LookPresenter> implements OrderContract.LookView
        , OrderListener, RefreshListener, OnItemClickListener {

    @BindView(R.id.recycle_order_after)
    CommRecyclerView recyclerView;

    private UserEntity userEntity;
    /**
     * Number of orders already loaded, sent as the start of the next request. It is reset to 0 on
     * refresh: after a first load of 6 rows it is 6, so the next load-more asks from 6.
     */
    private int offset = 0;

    private OrderLookAdapter adapter;
    int state;
    /**
     * Set to 1 by againOrder and to 2 by goLook just before the detail request, then read in
     * getDetailSuccess to pick what to do with the returned order.
     */
    int select;

    @Override
    protected int createLayout() {
        return R.layout.fragment_after_order;
    }

    @Override
    protected LookPresenter createPresenter() {
        return new LookPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderLookAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        recyclerView.loadStart();
        // The type given to setData comes back here as the flag: REFRESH for refresh, INIT for
        // first load, LOAD_MORE for load more.
        setData(INIT);
    }

    private void setData(int type) {
        mPresenter.getOrder(userEntity.id, 6, offset, type);
    }

    @Override
    public void showFails(String error) {
        showToast(error);
        // Stops the refresh indicator so a failed request does not leave the list spinning.
        recyclerView.refreshComplete();
    }

    @Override
    public void getOrderSuccess(OrderListEntity entity, int flag) {
        // offset only advances when rows come back, so an empty page leaves it unchanged and the
        // next load-more asks from the same position.
        if (entity.list != null && entity.list.size() > 0) {
            offset += entity.list.size();
            switch (flag) {
                case REFRESH:
                case INIT:
                    adapter.replaceAll(entity.list);
                    break;
                case LOAD_MORE:
                    adapter.addAll(entity.list);
                    break;
            }
            recyclerView.loadSuccess(entity.list, flag);
        } else {
            // An empty load-more only ends the load-more state and keeps the current items. An
            // empty first load or refresh passes the empty or null list to loadSuccess, and the
            // adapter is not cleared here.
            if (flag == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(entity.list, flag);
            }
        }
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // Personal bookings (order_type 1) copy the body, view and observatory into a
        // SubConfirmEntity. Every other type is treated as professional and copies target,
        // duration and the observatory time zone as text. Both branches pass type 2 and the
        // earlier total price to the booking screen.
        if (select == 1) {
            //重新预约
            if (entity.order_type == 1) {
                //个人预约
                SubConfirmEntity confirmEntity = new SubConfirmEntity();
                confirmEntity.asterName = entity.normal.celestial_body;
                confirmEntity.celestial_body_id = entity.normal.celestial_body_id;
                confirmEntity.view_id = entity.normal.view_id;
                confirmEntity.time = entity.view_time;
                confirmEntity.observatory_id = entity.observatory_id;
                confirmEntity.observatoryName = entity.observatory;
                TelescopeEntity.ListBean listBean = new TelescopeEntity.ListBean();
                listBean.id = entity.telescope_id;
                listBean.name = entity.telescope;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("total_price", entity.total_price);
                bundle.putSerializable("telescopeEntity", listBean);
                bundle.putSerializable("subConfirmEntity", confirmEntity);
                startActivity(PersonalSubActivity.class, bundle);
            } else {
                //专业预约
                SubConfirmEntity confirmEntity = new SubConfirmEntity();
                confirmEntity.observatory_id = entity.observatory_id;
                confirmEntity.telescope_id = entity.telescope_id;
                confirmEntity.target = entity.major.target;
                confirmEntity.observatoryName = entity.observatory;
                confirmEntity.telescope = entity.telescope;
                confirmEntity.time = entity.view_time;
                confirmEntity.view_duration_time = entity.major.view_duration_time;
                TelescopeEntity.ListBean listBean = new TelescopeEntity.ListBean();
                listBean.id = entity.telescope_id;
                listBean.name = entity.telescope;
                ObservatoryEntity observatoryEntity = new ObservatoryEntity();
                observatoryEntity.time_zone = "" + entity.time_zone;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("total_price", entity.total_price);
                bundle.putSerializable("observatoryEntity", observatoryEntity);
                bundle.putSerializable("telescopeEntity", listBean);
                bundle.putSerializable("subConfirmEntity", confirmEntity);
                startActivity(ProfessionalSubActivity.class, bundle);
            }
        } else {
            // 观测中查看
            if (entity.order_status == 2) {
                if (entity != null) {
                    if (entity.web_url != null && !entity.web_url.isEmpty()) {
                        WebViewActivity.start(getContext(), entity.web_url);
                    }
                }
            } else if (entity.order_status == 5) {
                //客户查看数据
                startActivity(DataActivity.class);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting offset before the request makes the refresh start from the first order, and
        // its result replaces the adapter contents.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        setData(LOAD_MORE);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Each time the page becomes visible to the user again, the list reloads from the start.
        onRefresh();
    }

    @Override
    public void deleteOrder(int position) {
        deleteOrderForService(position);
    }

    private void deleteOrderForService(int position) {
    }

    @Override
    public void rate(int position) {

    }

    @Override
    public void cancelApply(int position) {

    }

    @Override
    public void lookOrder(int position) {
        Bundle bundle = new Bundle();
        // The id of the order at this adapter position goes to OrderDetailActivity under
        // "order_id"; onItemClick does the same.
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void againOrder(int position) {
        // select must be set before the request because the result arrives later, in
        // getDetailSuccess.
        select = 1;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void paid(int position) {
    }

    @Override
    public void cancelPaid(int position) {
    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void cancelSub(int position) {

    }

    @Override
    public void goLook(int position) {
        // Reads the stored user again and ignores the click when none is stored; this local hides
        // the field of the same name.
        UserEntity userEntity = UserHelper.getUserInfo(getContext());
        if (userEntity == null) {
            return;
        }
        select = 2;
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void applyAfter(int position) {

    }

    @Override
    public void lookRate(int position) {

    }
}
