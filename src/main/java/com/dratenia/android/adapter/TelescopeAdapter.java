/*
 * Lists telescopes in item_choose_tele rows with a name and a price whose unit depends on the
 * adapter-wide type. Each row has three actions. Choose reports the position to itemClickListener.
 * Detail opens ComWebActivity with the item's describe value. Look-time starts
 * TelescopeDetailActivity with the telescope id. setType should be called before rows are bound,
 * because binding reads type directly.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.ui.subscribe.view.TelescopeDetailActivity;
import com.dratenia.android.ui.web.ComWebActivity;

public class TelescopeAdapter extends CommRecyclerAdapter<TelescopeEntity.ListBean> {

    private Context mContext;
    /**
     * Set through setType. A value of 1 shows the price per "/次", and 2 shows it per "/小时". Any
     * other value, including the default 0, leaves tv_price as the layout or the last binding left
     * it.
     */
    private int type;

    public TelescopeAdapter(Context context) {
        super(context, R.layout.item_choose_tele);
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final TelescopeEntity.ListBean item, final int position) {
        helper.setText(R.id.tv_title, item.name);
        if(type == 1) {
            helper.setText(R.id.tv_price, "￥" + item.price + "/次");
        }else if(type == 2){
            helper.setText(R.id.tv_price, "￥" + item.price + "/小时");
        }
        helper.setOnClickListener(R.id.tv_choose, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's describe value is passed straight to the web screen.
                ComWebActivity.start(mContext, item.describe, false);
            }
        });

        helper.setOnClickListener(R.id.tv_look_time, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The telescope id goes in a Bundle under "telescopeId", which is the key the
                // detail screen receives it under.
                Bundle bundle = new Bundle();
                bundle.putInt("telescopeId", item.id);
                Intent intent = new Intent(mContext, TelescopeDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
