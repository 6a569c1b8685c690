/*
 * Binds orders into the fixed item_order_complete layout, which OrderAllAdapter uses for status 5
 * and unknown statuses. Each row gets its text fields and image filled. tv_delete maps to
 * deleteOrder and tv_yue to againOrder. A tap on ll_order is passed to the inherited
 * itemClickListener. Every callback receives the position from the bind that created it.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.listener.OrderListener;

public class OrderCompleteAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Consulted only when a button is tapped; a null value turns the delete and againOrder buttons
     * into no-ops.
     */
    private OrderListener orderListener;
    private Context mContext;

    public OrderCompleteAdapter(Context mContext) {
        super(mContext, R.layout.item_order_complete);
        this.mContext = mContext;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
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
