/*
 * Shows orders of mixed status in one list: getLayoutResId picks each row's layout from
 * order_status, and onUpdate wires only the buttons that layout carries. Both methods must agree
 * on the status codes 0, 1, 2, 5, 6 and 7. Any other value gets the completed layout from the
 * first method and falls to the final else branch in the second. Each button forwards the bound
 * position to the OrderListener set through setOrderListener, and a tap on ll_order goes to the
 * inherited itemClickListener.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.OrderAllEntity;
import com.dratenia.android.listener.OrderListener;

public class OrderAllAdapter extends CommRecyclerAdapter<OrderAllEntity> {

    /**
     * Read on each tap rather than at bind time, so it can be set after rows appear; while it is
     * null, every order button does nothing.
     */
    private OrderListener orderListener;
    private Context mContext;

    public OrderAllAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    // Picks the item layout by order status; unknown statuses use the completed layout.
    @Override
    public int getLayoutResId(OrderAllEntity data, int position) {
        // Example: status 6 returns item_order_cancel, while status 3 or -1 falls through and
        // returns item_order_complete.
        if (data.order_status == 0) {
            return R.layout.item_order_paid;
        } else if (data.order_status == 1) {
            return R.layout.item_order_sub;
        } else if (data.order_status == 2) {
            return R.layout.item_order_look;
        } else if (data.order_status == 5) {
            return R.layout.item_order_complete;
        } else if (data.order_status == 6) {
            return R.layout.item_order_cancel;
        } else if (data.order_status == 7) {
            return R.layout.item_order_after;
        } else {
            return R.layout.item_order_complete;
        }
    }

    /**
     * position is captured as final by the anonymous handlers below, so each callback reports the
     * position passed to this bind, not the row's position at tap time.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, OrderAllEntity item, final int position) {
        helper.setText(R.id.tv_order_number, item.order_no);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.view_time);
        helper.setText(R.id.tv_price, item.real_price);
        helper.setImageUri(R.id.image, item.src);
        helper.setText(R.id.tv_order_status_name, item.order_status_name);
        // Each branch must bind only ids that exist in the layout getLayoutResId chose for the
        // same status, so adding a status means changing both methods together.
        if (item.order_status == 0) {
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
        } else if (item.order_status == 1) {
            helper.setOnClickListener(R.id.tv_change_sub, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.changeSub(position);
                    }
                }
            });
            helper.setOnClickListener(R.id.tv_cancel_sub, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.cancelSub(position);
                    }
                }
            });
        } else if (item.order_status == 2) {
            helper.setOnClickListener(R.id.tv_look, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.goLook(position);
                    }
                }
            });
        } else if (item.order_status == 5) {
            // Statuses 5 and 6 get different layouts, but both expose tv_delete wired to
            // deleteOrder.
            helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.deleteOrder(position);
                    }
                }
            });
        } else if (item.order_status == 6) {
            helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.deleteOrder(position);
                    }
                }
            });
        } else if (item.order_status == 7) {
            helper.setOnClickListener(R.id.tv_look_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.lookOrder(position);
                    }
                }
            });
        } else {
            // Statuses 3, 4 and others share the completed layout: a recycled row must not keep a
            // status-5 row's delete handler.
            helper.setOnClickListener(R.id.tv_delete, null);
        }
        // Status 0 rows bind no tv_yue handler; every other status, including unknown ones, routes
        // tv_yue to againOrder.
        if (item.order_status != 0) {
            helper.setOnClickListener(R.id.tv_yue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderListener != null) {
                        orderListener.againOrder(position);
                    }
                }
            });
        }
        // The whole-row tap is bound for every status, after the status-specific buttons.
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
