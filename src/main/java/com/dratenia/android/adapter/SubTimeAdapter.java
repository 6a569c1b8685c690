/*
 * Shows each second-level time entry's name in an item_bin row. A tap on that text reports the row
 * position to itemClickListener when one is set.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.ldf.calendar.model.NormalTimeEntity;
import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;

/**
 * description: 二级时间
 */
public class SubTimeAdapter extends CommRecyclerAdapter<NormalTimeEntity.ListBean.CtimeBean> {
    public SubTimeAdapter(Context context) {
        super(context, R.layout.item_bin);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NormalTimeEntity.ListBean.CtimeBean item, final int position) {
        helper.setText(R.id.tv_content, item.name);
        // The click target is the text view itself, so the position is reported only for taps on
        // tv_content.
        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
