/*
 * Binds orders into the fixed item_order_cancel layout, the same layout OrderAllAdapter gives
 * status 6. It fills order number, name, time, status name, price and image. tv_delete goes to
 * deleteOrder and tv_yue goes to againOrder, both with the bound position. A tap on ll_order goes
 * to the inherited itemClickListener.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.listener.OrderListener;

public class OrderCloseAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Stays null until setOrderListener is called; each tap checks it, so delete and againOrder
     * taps are ignored while it is unset.
     */
    private OrderListener orderListener;

    public OrderCloseAdapter(Context mContext) {
        super(mContext, R.layout.item_order_cancel);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_price, item.real_price);
        helper.setImageUri(R.id.image, item.src);
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.deleteOrder(position);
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
