/*
 * Binds ActivityEntity fields into the views of item_activity through BaseAdapterHelper, once per
 * row in onUpdate.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.ActivityEntity;

/**
 * Activity rows with image, title, time and address. Tapping the row passes its position to
 * itemClickListener when one is set.
 */
public class ActivityAdapter extends CommRecyclerAdapter<ActivityEntity> {

    public ActivityAdapter(Context context) {
        super(context, R.layout.item_activity);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ActivityEntity item, final int position) {
        helper.setImageUri(R.id.image, item.src);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.hold_time);
        helper.setText(R.id.tv_address, item.address);
        // image_over is made visible only when status equals 2. Any other status passes false, so
        // a recycled row does not keep the overlay.
        helper.setVisible(R.id.image_over, item.status == 2);

        // A fresh listener is set on every bind. It captures the position from that bind, so the
        // reported index always matches the row's latest data.
        helper.setOnClickListener(R.id.ll_activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
