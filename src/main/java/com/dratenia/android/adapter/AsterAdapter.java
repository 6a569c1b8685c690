/*
 * Fills item_aster rows from AsterEntity, loading src into image_aster and name into tv_name
 * through BaseAdapterHelper.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.AsterEntity;

/**
 * Celestial body rows with image and name. Tapping the row passes its position to
 * itemClickListener when one is set.
 */
public class AsterAdapter extends CommRecyclerAdapter<AsterEntity> {

    public AsterAdapter(Context context) {
        super(context, R.layout.item_aster);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AsterEntity item, final int position) {
        helper.setImageUri(R.id.image_aster, item.src);
        helper.setText(R.id.tv_name, item.name);

        // The whole ll_aster container takes the tap. The listener is replaced on each bind, so it
        // carries the latest position.
        helper.setOnClickListener(R.id.ll_aster, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
