/*
 * Binds the name of each AsterPopEntity into an item_aster_pop row. tv_name is the only bound view
 * and is also the tap target.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.AsterPopEntity;

/**
 * One name per row of AsterPop. Tapping the row passes its position to itemClickListener when one
 * is set.
 */
public class AsterPopAdapter extends CommRecyclerAdapter<AsterPopEntity> {

    public AsterPopAdapter(Context context) {
        super(context, R.layout.item_aster_pop);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AsterPopEntity item, final int position) {
        helper.setText(R.id.tv_name, item.name);

        // The click target is tv_name itself rather than a container, so only that text view's
        // bounds respond.
        helper.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
