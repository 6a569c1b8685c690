/*
 * Binds orders into the fixed item_order_paid layout, which OrderAllAdapter uses for status 0. It
 * fills the status name, number, name, time, price and image. tv_cancel_sub is routed to
 * cancelPaid and tv_paid to paid, and a tap on ll_order goes to the inherited itemClickListener.
 * Like the status-0 branch of OrderAllAdapter, it binds nothing to tv_yue.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.listener.OrderListener;

public class OrderPaidAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Null until setOrderListener is called; both payment buttons check it on each tap and do
     * nothing while it is unset.
     */
    private OrderListener orderListener;

    public OrderPaidAdapter(Context mContext) {
        super(mContext, R.layout.item_order_paid);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);
        helper.setImageUri(R.id.image, item.src);
        // tv_cancel_sub here calls cancelPaid, whereas the same id in OrderSubAdapter calls
        // cancelSub, so the id alone does not decide the callback.
        helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.cancelPaid(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_paid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.paid(position);
                }
            }
        });
        helper.setOnClickListener(R.id.ll_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}
