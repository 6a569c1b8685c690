/*
 * Binds the user's activity entries as title, hold time and address, shows an overlay image for
 * entries whose status is 2, and passes row taps to itemClickListener by position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.MyActivityEntity;

public class MyActivityAdapter extends CommRecyclerAdapter<MyActivityEntity.Entity> {

    public MyActivityAdapter(Context context) {
        super(context, R.layout.item_my_activity);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MyActivityEntity.Entity item, final int position) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.hold_time);
        helper.setText(R.id.tv_address, item.address);

        // Both branches set visibility, so a recycled row never keeps the overlay from an earlier
        // status-2 entry; any other status hides it.
        if (item.status == 2) {
            helper.setVisible(R.id.image_over, true);
        } else {
            helper.setVisible(R.id.image_over, false);
        }

        helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
