package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.ObservatoryEntity;

/**
 * Observatories to choose from, in ObservatoryAdapter's item_observatory rows. Tapping the row
 * passes its position to itemClickListener when one is set.
 */
public class ChooseObservatoryAdapter extends CommRecyclerAdapter<ObservatoryEntity> {

    public ChooseObservatoryAdapter(Context context) {
        super(context, R.layout.item_observatory);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryEntity item, final int position) {
        helper.setImageUri(R.id.image_observatory, item.src);
        helper.setText(R.id.tv_observatory, item.name);
        helper.setText(R.id.tv_observatory_address, item.address);
        helper.setOnClickListener(R.id.ll_observatory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
