/*
 * Shows one order's detail. initViews reads order_id from the host activity's intent extras, and
 * setData asks the presenter for that order, whose reply arrives in getDetailSuccess. That
 * callback fills the shared text views and then branches on order_type: one branch shows a simple
 * layout with a celestial body row, the other a professional layout with a parameter list and an
 * auto toggle. It also stores the entity and order_status, which the click handler detail reads
 * later to choose between opening the order's web page and opening DataActivity.
 */
package com.dratenia.android.ui.orderdetail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.ParameterAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.entity.OrderDetailEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.data.DataActivity;
import com.dratenia.android.ui.orderdetail.OrderDetailContract;
import com.dratenia.android.ui.orderdetail.WebViewActivity;
import com.dratenia.android.ui.orderdetail.presenter.ProfessionalDetailPresenter;
import com.dratenia.android.utils.UserHelper;

public class OrderDetailFragment extends BaseMvpFragment<ProfessionalDetailPresenter> implements OrderDetailContract.ProfessionalDetailView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_aster)
    TextView tvAster;
    @BindView(R.id.ll_aster)
    LinearLayout llAster;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_observation_time)
    TextView tvObservationTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_of_time)
    TextView tvOrderOfTime;
    @BindView(R.id.recycle_parameter)
    CommRecyclerView recyclerView;
    @BindView(R.id.tv_yes)
    CheckedTextView tvYes;
    @BindView(R.id.tv_no)
    CheckedTextView tvNo;
    @BindView(R.id.tv1)
    TextView tv1;
    private ParameterAdapter adapter;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.view_tab)
    View viewTab;
    @BindView(R.id.view_auto)
    View viewAuto;
    @BindView(R.id.tv_detail)
    TextView tvGcJd;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    private UserEntity userEntity;
    /**
     * setData pushes a reason text to the host activity only when this is true.
     */
    private boolean isAfter = false;
    /**
     * -1 means no order id was passed in, and setData then sends no request.
     */
    private int order_id = -1;
    /**
     * Copied from the last successful response. It stays 0 before any response arrives, and detail
     * treats 0 as no action.
     */
    private int order_status;

    /**
     * Stays null until getDetailSuccess receives a non-null entity, which is why detail checks for
     * null before reading web_url.
     */
    private OrderDetailEntity orderDetailEntity = null;

    @Override
    protected int createLayout() {
        return R.layout.fragment_professiona;
    }

    @Override
    protected ProfessionalDetailPresenter createPresenter() {
        return new ProfessionalDetailPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        // The id comes from the activity's launch intent, not from fragment arguments. A missing
        // key leaves the value at -1.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getInt("order_id", -1);
        }
        adapter = new ParameterAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The adapter is set up first because getDetailSuccess fills it when the order arrives.
        setData();
    }

    @OnClick(R.id.tv_detail)
    public void detail() {
        // Status 2 opens the order's web page only when web_url is non-empty, and status 5 opens
        // DataActivity. Any other status, including the 0 held before a load, does nothing.
        if (order_status == 2) {
            if (orderDetailEntity != null && orderDetailEntity.web_url != null && !orderDetailEntity.web_url.isEmpty()) {//订单详情跳web
                WebViewActivity.start(getContext(), orderDetailEntity.web_url);
            }
        } else if (order_status == 5) {
            startActivity(DataActivity.class);
        }
    }

    private void setProfessional() {
        // Professional orders hide the celestial body row and show the parameter list, the tab and
        // auto rows, and their separators.
        llAster.setVisibility(View.GONE);
        tv1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        llTab.setVisibility(View.VISIBLE);
        llAuto.setVisibility(View.VISIBLE);
        viewTab.setVisibility(View.VISIBLE);
        viewAuto.setVisibility(View.VISIBLE);
    }

    private void setData() {
        if (order_id == -1) return;
        // The reply comes back later through getDetailSuccess or showFails, not as a return value
        // here.
        mPresenter.getOrderDetail(userEntity.id, order_id);

        if (isAfter) {
            ((OrderDetailActivity) getActivity()).setReason("不清晰");
        }
    }

    @Override
    public void getDetailSuccess(OrderDetailEntity entity) {
        // A null entity leaves every view and the stored status unchanged.
        if (entity == null) return;
        orderDetailEntity = entity;
        tvName.setText(entity.observatory);
        tvTelescope.setText(entity.telescope);
        // order_type 1 reads entity.normal, and every other value reads entity.major, so the
        // sub-object that matches the type must be present.
        if (entity.order_type == 1) {
            tvAster.setText(entity.normal.celestial_body);
            llAster.setVisibility(View.VISIBLE);
            tvOrderNum.setText(entity.order_no);
            tvObservationTime.setText(entity.view_time);
            tvOrderOfTime.setText(entity.time);
        } else {
            setProfessional();
            tvObservationTime.setText(entity.view_time);
            tvOrderNum.setText(entity.order_no);
            tvOrderOfTime.setText(entity.time);
            // loadStart and loadSuccess bracket the replacement of the list contents on the
            // CommRecyclerView.
            recyclerView.loadStart();
            adapter.replaceAll(entity.major.target);
            recyclerView.loadSuccess();
            // is_auto 1 checks yes and any other value checks no, so exactly one of the pair ends
            // up checked.
            if (entity.major.is_auto == 1) {
                tvYes.setChecked(true);
                tvNo.setChecked(false);
            } else {
                tvYes.setChecked(false);
                tvNo.setChecked(true);
            }
        }
        // Saved so that later taps on tvGcJd follow the same status the button text shows.
        order_status = entity.order_status;
        // Statuses 1, 3 and 4 show a gray, disabled button with a waiting message, and statuses 2
        // and 5 show an enabled button in the main color. Any other status hides the button. For
        // example, status 3 disables it, so a tap never reaches detail for that order.
        switch (entity.order_status) {
            case 1:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("观测时间未到,无法进入观测");
                break;
            case 2:
                tvGcJd.setEnabled(true);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.c_main));
                tvGcJd.setText(getString(R.string.order_detail_item2));
                break;

            case 3:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("您拍摄的天文数据正在上传中，请稍后...");
                break;
            case 4:
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("数据处理中,请稍后...");
                break;
            case 5:
                tvGcJd.setEnabled(true);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.c_main));
                tvGcJd.setText("查看拍摄结果");
                break;
            default:
                tvGcJd.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

}
