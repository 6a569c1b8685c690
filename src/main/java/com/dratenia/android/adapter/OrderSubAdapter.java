/*
 * Binds orders into the fixed item_order_sub layout, which OrderAllAdapter uses for status 1. It
 * fills the row's text and image, then wires four taps. tv_change_sub goes to changeSub,
 * tv_cancel_sub to cancelSub and tv_yue to againOrder, all through the OrderListener. ll_order
 * goes to the inherited itemClickListener. Each handler reports the position from the bind that
 * created it.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.listener.OrderListener;

public class OrderSubAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Consulted on every tap rather than captured at bind time, so a listener set later applies to
     * rows already on screen; null silences all three order buttons.
     */
    private OrderListener orderListener;

    public OrderSubAdapter(Context mContext) {
        super(mContext, R.layout.item_order_sub);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);
        helper.setImageUri(R.id.image, item.src);
        helper.setOnClickListener(R.id.tv_change_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.changeSub(position);
                }
            }
        });
        // Same id as the cancel button in OrderPaidAdapter, but here it reaches cancelSub,
        // matching OrderAllAdapter's status-1 branch.
        helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.cancelSub(position);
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
        helper.setOnClickListener(R.id.tv_yue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.againOrder(position);
                }
            }
        });
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }
}
