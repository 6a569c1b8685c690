/*
 * Shows one day per item_telescope_detail row, with the weekday and date, plus a nested list of
 * time slots built by hand inside ll_data. Each slot in item.ti is inflated from
 * item_item_telescope_detail1 and filled with its title and start and end times. Its used and
 * checked values are passed to a ShowTelescopeTimeView.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.TelescopeDataEntity;
import com.dratenia.android.widgets.ShowTelescopeTimeView;

public class TelescopeDetailAdapter extends CommRecyclerAdapter<TelescopeDataEntity.ListBean> {


    private Context mContext;

    public TelescopeDetailAdapter(Context context) {
        super(context, R.layout.item_telescope_detail);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TelescopeDataEntity.ListBean item, int position) {
        helper.setText(R.id.tv_title, item.cweek);
        helper.setText(R.id.tv_time, item.cdate);


        LinearLayout layout = helper.getView(R.id.ll_data);
        // A reused row still holds the slot views of the day it showed before. Without clearing,
        // slots from different days would pile up.
        layout.removeAllViews();
        // One child view is made per slot. An empty ti leaves the list blank, and a null ti throws
        // when the loop starts.
        for (TelescopeDataEntity.ListBean.TiBean bean : item.ti){
            // Inflating with a null parent means the layout_ attributes on the slot layout's root
            // are not applied, so addView gives the child default layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_telescope_detail1, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(bean.title);
            TextView time1 = view.findViewById(R.id.tv_time1);
            time1.setText(bean.start);
            TextView time2 = view.findViewById(R.id.tv_time2);
            time2.setText(bean.end);
            ShowTelescopeTimeView telescopeTimeView = view.findViewById(R.id.show_view);
            // used and checked are handed separately to the time view, via setData and
            // setUserData.
            telescopeTimeView.setData(bean.used);
            telescopeTimeView.setUserData(bean.checked);
            layout.addView(view);
        }
    }
}
