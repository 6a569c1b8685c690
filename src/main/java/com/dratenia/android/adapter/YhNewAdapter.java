/*
 * Binds coupon rows into item_yh_new. The mode is fixed at construction: type 1 hides ry_use and
 * makes the whole ly_yh row report clicks to itemClickListener, while other values show ry_use.
 * Each coupon's own type picks which tag view shows and whether the amount gets "%". Its end date
 * is compared with today's date to highlight coupons that expire today. Share and use taps report
 * the position to the YhListener.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.YhEntity;
import com.dratenia.android.listener.YhListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YhNewAdapter extends CommRecyclerAdapter<YhEntity.Yh> {

    /**
     * These view fields are overwritten on every binding, so they only ever point at the views of
     * the most recently bound row.
     */
    Context context;
    TextView tvItemTime;
    ImageView tvItemHead;
    RelativeLayout ryUse;

    private YhListener yhListener;

    /**
     * Set once in the constructor. 1 selects the mode with the use area hidden and rows clickable.
     */
    int type;
    public YhNewAdapter(Context context, int type) {
        super(context, R.layout.item_yh_new);
        this.context=context;
        this.type=type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, YhEntity.Yh item, final int position) {

        tvItemTime = helper.getView(R.id.tv_item_time);
        tvItemHead = helper.getView(R.id.tv_item_head);
        ryUse = helper.getView(R.id.ry_use);
        if (type == 1) {
            ryUse.setVisibility(View.GONE);
        } else {
            ryUse.setVisibility(View.VISIBLE);
        }

        GlideUtils.getInstance().loadImageRoundYH(context, tvItemHead, item.src);

        // Coupon type 1 shows tv_item_q and the plain amount. Any other type shows tv_item_j and
        // adds "%", so a discount_price of "85" reads "85%".
        if (item.type == 1) {
            helper.getView(R.id.tv_item_q).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_j).setVisibility(View.GONE);
            helper.setText(R.id.tv_item_money,  item.discount_price  );

        } else {
            helper.getView(R.id.tv_item_q).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_j).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_item_money,  item.discount_price +"%"  );
        }
        helper.setText(R.id.tv_item_mj, "满" +item.target_price + "元可用");


        // A plain string compare. It matches only when end_time is exactly today's date in the
        // same yyyy-MM-dd text that dateToStr produces. A null end_time throws here.
        if (item.end_time.equals(dateToStr())) {
            tvItemTime.setText("今日到期");
            tvItemTime.setTextColor(Color.parseColor("#FF4B34"));
            tvItemTime.setBackgroundResource(R.drawable.shape_yellow_10);

        } else {
            tvItemTime.setText(item.end_time+"到期");
            tvItemTime.setTextColor(Color.parseColor("#616161"));
            tvItemTime.setBackgroundResource(R.color.transparent);
        }

        helper.setText(R.id.tv_item_title, item.name);

        // Only the visibility depends on is_share. The click listener below is attached either
        // way.
        if (item.is_share == 1) {
            helper.getView(R.id.tv_item_share).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_item_share).setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.tv_item_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yhListener != null) {
                    yhListener.onShare(position);
                }
            }
        });
        helper.setOnClickListener(R.id.tv_item_use, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yhListener != null) {
                    yhListener.onUse(position);
                }
            }
        });

        // The row-level click is set only in mode 1. In other modes, taps reach only the share and
        // use buttons.
        if(type==1) {
            helper.setOnClickListener(R.id.ly_yh, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }


    public void setYhListener(YhListener yhListener) {
        this.yhListener = yhListener;
    }


    private String getText(String money){
        if(money.contains("\\.")){
            String[] moneys = money.split("\\.");
            return moneys[0];
        }
        return money;
    }


    /**
     * Parses a yyyy-MM-dd string in the device's default time zone and returns epoch milliseconds.
     * If parsing fails, it prints the stack trace and returns 0.
     */
    public long dateToStamp(String s){
        Date date = null;
        long ts = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format.parse(s);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Formats the current time as yyyy-MM-dd in the device's default time zone. A new formatter is
     * made on each call, and binding calls this once per row.
     */
    public String dateToStr(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

}
