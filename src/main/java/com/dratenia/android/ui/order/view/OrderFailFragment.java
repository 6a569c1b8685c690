/*
 * Lists the user's orders fetched with the fixed argument 5, paged with pull-to-refresh and
 * load-more. Each setData request goes to AllPresenter, and getOrderSuccess answers it by
 * replacing or appending adapter rows and advancing offset. A single TipsPop serves two prompts,
 * delete and cancel-service. The type set just before showing it decides which presenter call
 * confirm() makes, and the matching success callback then removes one row or reloads the whole
 * list. Rebooking fetches the order detail first, and getDetailSuccess then opens a prefilled
 * booking screen.
 */
package com.dratenia.android.ui.order.view;

import android.os.Bundle;

import butterknife.BindView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.OrderFailAdapter;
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
 * 失败
 */

public class OrderFailFragment extends BaseLazyFragment<AllPresenter> implements TipsPop.TipsListener,
        OrderContract.AllView, OrderListener, RefreshListener,OnItemClickListener {

    @BindView(R.id.recycle_order_after)
    CommRecyclerView recyclerView;
    private OrderFailAdapter adapter;
    //分页偏移量
    private int offset = 0;
    private UserEntity userEntity;
    private TipsPop tipsPop;
    @Override
    protected int createLayout() {
        return R.layout.fragment_after_order;
    }

    @Override
    protected AllPresenter createPresenter() {
        return new AllPresenter();
    }

    @Override
    public void initViews() {
        // The user is read once, and its id is used by every later request, so setData depends on
        // this having run.
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new OrderFailAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOrderListener(this);
        // The fragment itself receives refresh, load-more, row-action and row-click events.
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // The first request uses type INIT, so the response replaces the list instead of
        // appending.
        recyclerView.loadStart();
        setData(INIT);
    }

    private void setData(int type) {
        // Load types are REFRESH, INIT (first load) and LOAD_MORE. offset is the count of rows
        // received so far; with pages of 10, the third page asks from 20.
        mPresenter.getOrder(userEntity.id, 5, offset, type);
    }

    @Override
    public void onRefresh() {
        // offset must be zero before the REFRESH request, because the response replaces every row
        // and offset then becomes the size of that first page.
        offset = 0;
        setData(REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The next page starts at the current offset; getOrderSuccess increases offset only after
        // rows arrive.
        setData(LOAD_MORE);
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
    public void cancelApply(int position) {
        // The popup is shared with delete. CANCEL_SERVICE marks this prompt as a service
        // cancellation so confirm() takes the right branch.
        if (tipsPop == null) {
            // The popup is created lazily and shared with the delete prompt, so its listener is
            // registered only once.
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        // The stored position lets confirm() look up the order id of the row that was tapped.
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.CANCEL_SERVICE);
        tipsPop.setTips(getString(R.string.cancel_service_tips));
        // The popup is not shown on a finishing activity, and a second tap while it is open does
        // nothing.
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Becoming visible again always reloads from offset 0 through onRefresh.
        onRefresh();
    }

    @Override
    public void changeSub(int position) {

    }

    @Override
    public void deleteOrder(int position) {
        // Deletion always passes through the confirmation popup before anything is sent to the
        // presenter.
        deleteOrderForService(position);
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
    public void lookOrder(int position) {
        Bundle bundle = new Bundle();
        // This row action and a plain row click both open the same detail screen with the key
        // "order_id".
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void againOrder(int position) {
        // Only the detail request is made here; the booking screen opens later, from
        // getDetailSuccess.
        mPresenter.getOrderDetail(userEntity.id, adapter.getItem(position).id);
    }

    //删除订单
    private void deleteOrderForService(int position) {
        // Type and tips are set on every call, so a popup last used for cancel-service is switched
        // back to delete before it is shown.
        if (tipsPop == null) {
            tipsPop = new TipsPop(getContext());
            tipsPop.setTipsListener(this);
        }
        // DELETE routes the confirmed prompt to deleteOrder in confirm().
        tipsPop.setPosition(position);
        tipsPop.setType(TipsPop.DELETE);
        tipsPop.setTips(getString(R.string.delete_tips));
        if (!getActivity().isFinishing() && !tipsPop.isShowing()) {
            tipsPop.showPopupWindow();
        }
    }

    @Override
    public void goLook(int position) {

    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", adapter.getItem(position).id);
        startActivity(OrderDetailActivity.class, bundle);
    }

    @Override
    public void showFails(String msg) {
        // The refresh indicator is stopped after any failed request, including a failed delete or
        // cancel.
        showToast(msg);
        recyclerView.refreshComplete();
    }

    @Override
    public void getOrderSuccess(OrderListEntity data, int typeRecycle) {
        List<OrderAllEntity> list = data.list;
        if (list != null && list.size() > 0) {
            // The count of received rows is added, so two pages of 10 leave offset at 20.
            offset = offset + list.size();
            if (typeRecycle == REFRESH || typeRecycle == INIT) {
                adapter.replaceAll(list);
            } else if (typeRecycle == LOAD_MORE) {
                adapter.addAll(list);
            }
            recyclerView.loadSuccess(list, typeRecycle);
        } else {
            // An empty load-more result only ends paging. An empty refresh leaves the adapter rows
            // as they are and passes the empty or null list to loadSuccess.
            if (typeRecycle == LOAD_MORE) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(list, typeRecycle);
            }
        }
    }

    @Override
    public void cancelServiceSuccess() {
        // After a cancellation the list is reloaded from offset 0 instead of editing one row, so
        // no position is needed here.
        showToast(getString(R.string.cancel_success));
        onRefresh();
    }

    @Override
    public void cancelSubSuccess() {
    }

    @Override
    public void changeSubSuccess() {
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // Type 1 reads entity.normal and opens PersonalSubActivity. Any other type reads
        // entity.major and opens ProfessionalSubActivity, so the sub-object used by that branch
        // must be present.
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
            Bundle bundle = new Bundle();
            // The type 2 flag, total_price and the Serializable entities go to the booking screen
            // under fixed keys.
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
            // The numeric time zone is stored as a String through concatenation.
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

    @Override
    public void deleteSuccess(int position) {
        // The row is found by the position sent with the delete request. offset is reduced by one
        // so it keeps matching the rows shown: 20 loaded and one deleted leaves 19, the start of
        // the next load-more.
        adapter.remove(adapter.getItem(position));
        offset--;
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.delete_success));
    }

    @Override
    public void confirm(int position, int type) {
        // DELETE comes from the delete prompt and CANCEL_SERVICE from the cancel-service prompt;
        // any other type is ignored.
        if (type == TipsPop.DELETE) {
            mPresenter.deleteOrder(userEntity.id, adapter.getItem(position).id, position);

        } else if (type == TipsPop.CANCEL_SERVICE) {
            //取消服务申请
            mPresenter.cancelService(userEntity.id, adapter.getItem(position).id);
        }
    }
}
