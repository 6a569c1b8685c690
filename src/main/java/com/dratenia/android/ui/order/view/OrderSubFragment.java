/*
 * Shows the type-2 order list in a CommRecyclerView with pull-to-refresh and load-more, fetched
 * page by page through AllPresenter. The first load runs on the fragment's lazy load, and the list
 * reloads from offset 0 each time the fragment becomes visible again. getOrderSuccess advances
 * offset by the rows received and replaces or appends adapter data according to the load kind. Row
 * actions arrive through OrderListener: cancelling opens a reused confirmation popup whose
 * callback asks the presenter to cancel, and rebooking fetches the order detail and opens the
 * personal or professional booking screen filled in from it.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderSubAdapter;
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
import com.dratenia.android.widgets.pop.CancelSubPop;

import java.util.List;

/**
 * 已预约订单
 */
public class OrderSubFragment extends BaseLazyFragment<AllPresenter> implements OnItemClickListener,
        OrderContract.AllView, OrderListener, RefreshListener, CancelSubPop.CancelSubListener {

    @BindView(R.id.recycle_order_sub)
    CommRecyclerView recyclerView;
    /**
     * Holds the rows; every position received by a listener callback indexes into this adapter.
     */
    private OrderSubAdapter adapter;
    private CancelSubPop cancelSubPop;
    /**
     * Number of rows loaded so far, sent as the start of the next page; 0 requests the first page.
     */
    private int offset = 0;
    /**
     * Read once in initViews; every request sends its id as user_id.
     */
    private UserEntity userEntity;

    @Override
    protected int createLayout() {
        return R.layout.fragment_order_sub;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // setData dereferences userEntity, so a request made before this line has run would throw.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderSubAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        recyclerView.loadStart();
        // offset is not reset here; on the first load it still holds its initial 0.
        setData(INIT);
    }

    private void setData(int type) {
        // 2 is the order type sent to the server; type travels as typeRecycle and comes back in
        // getOrderSuccess.
        mPresenter.getOrder(userEntity.id, 2, offset, type);
    }

    @Override
    public void onRefresh() {
        // Reset before the request so a refresh starts again from the first row.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // Keeps the current offset: after 20 rows are loaded, the next page is requested from 20.
        setData(LOAD_MORE);
    }

    @Override
    public void cancelSub(int position) {
        // The popup is built once and reused; its listener is attached only when it is created.
        if (cancelSubPop == null) {
            cancelSubPop = new CancelSubPop(getContext());
            cancelSubPop.setCancelSubListener(this);
        }
        // The row position is stored on the popup so that cancel(position) later knows which order
        // to cancel.
        cancelSubPop.setPosition(position);
        cancelSubPop.setTips("50");
        // Avoids showing the popup over a finishing activity or opening a second copy while one is
        // already visible.
        if (!getActivity().isFinishing() && !cancelSubPop.isShowing()) {
            cancelSubPop.showPopupWindow();
        }
    }

    @Override
    public void cancel(int position) {
        // Popup callback: the id of the adapter item at this position is sent as order_id.
        mPresenter.cancelSub(userEntity.id, adapter.getItem(position).id);
    }

    @Override
    public void changeSub(int position) {
        // This only shows a toast with the row position; no request is made.
        showToast("修改预约" + position);
    }

    @Override
    public void againOrder(int position) {
        // The detail comes back in getDetailSuccess, which opens the booking screen.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    /**
     * OrderListener actions that this tab does not offer are left empty.
     */
    @Override
    public void paid(int position) {
    }

    @Override
    public void cancelPaid(int position) {
    }

    @Override
    public void rate(int position) {
    }

    @Override
    public void lookRate(int position) {
    }

    @Override
    public void applyAfter(int position) {
    }

    @Override
    public void cancelApply(int position) {
    }

    @Override
    public void deleteOrder(int position) {
    }

    @Override
    public void goLook(int position) {
    }

    @Override
    public void lookOrder(int position) {
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The detail screen receives the order's id under the key "order_id".
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void getOrderSuccess(OrderListEntity data, int typeRecycle) {
        List<OrderAllEntity> list = data.list;
        // A null or empty list goes to the else branch.
        if (list != null && list.size() > 0) {
            // Example: offset 0 plus 20 rows gives 20; a load-more returning 5 rows then gives 25.
            offset = offset + list.size();
            // INIT and REFRESH replace the whole list, and LOAD_MORE appends to it.
            if (typeRecycle == REFRESH || typeRecycle == INIT) {
                adapter.replaceAll(list);
            } else if (typeRecycle == LOAD_MORE) {
                adapter.addAll(list);
            }
            recyclerView.loadSuccess(list, typeRecycle);
        } else {
            // An empty load-more only ends the loading state; an empty initial load or refresh
            // still passes the list, possibly null, to loadSuccess.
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
        // Each return to visibility reloads from offset 0 instead of keeping the earlier pages.
        onRefresh();
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // Ends the list's refresh state after a failure so it does not remain in progress.
        recyclerView.refreshComplete();
    }

    /**
     * List callbacks that this tab never triggers are left empty.
     */
    @Override
    public void changeSubSuccess() {
    }

    @Override
    public void cancelSubSuccess() {
        showToast(getString(R.string.cancel_success));
        // Reloads from the first page so the cancelled order's new state appears.
        onRefresh();
    }

    @Override
    public void deleteSuccess(int position) {
    }

    @Override
    public void cancelServiceSuccess() {
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // order_type 1 copies fields from entity.normal and opens PersonalSubActivity; any other
        // value copies from entity.major and opens ProfessionalSubActivity.
        if (entity.order_type == 1) {
            SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
            subConfirmEntity.asterName = entity.normal.celestial_body;
            subConfirmEntity.celestial_body_id = entity.normal.celestial_body_id;
            subConfirmEntity.view_id = entity.normal.view_id;
            subConfirmEntity.time = entity.view_time;
            subConfirmEntity.observatory_id = entity.observatory_id;
            subConfirmEntity.observatoryName = entity.observatory;
            // The telescope is rebuilt from just the order's telescope id and name.
            TelescopeEntity.ListBean telescopeEntity = new TelescopeEntity.ListBean();
            telescopeEntity.id = entity.telescope_id;
            telescopeEntity.name = entity.telescope;
            Bundle bundle = new Bundle();
            // Both branches send type 2 and the order's total_price to the booking screen.
            bundle.putInt("type", 2);
            bundle.putString("total_price", entity.total_price);
            bundle.putSerializable("telescopeEntity", telescopeEntity);
            bundle.putSerializable("subConfirmEntity", subConfirmEntity);
            startActivity(PersonalSubActivity.class, bundle);
        } else {
            // The professional branch also puts the telescope id and name on subConfirmEntity, and
            // takes target and view_duration_time from entity.major.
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
            // Appending "" stores time_zone as a String; a value of 8 becomes "8".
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
