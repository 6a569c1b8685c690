/*
 * Binds observatories for the home list as an image loaded from src plus a name. A tap anywhere on
 * the row is reported to itemClickListener with the row's position, and taps are ignored while no
 * listener is set.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.ObservatoryEntity;

public class HomeObservatoryAdapter extends CommRecyclerAdapter<ObservatoryEntity> {
    public HomeObservatoryAdapter(Context context) {
        super(context, R.layout.item_home_observatory);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryEntity item, final int position) {
        helper.setImageUri(R.id.image_observatory, item.src);
        helper.setText(R.id.tv_observatory, item.name);
        helper.setOnClickListener(R.id.ll_observatory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported position is the one captured when the row was bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
