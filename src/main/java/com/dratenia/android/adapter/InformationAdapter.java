/*
 * Binds information items as a title, a subtitle and an image loaded from src, and passes a tap on
 * the row to itemClickListener with the bound position. Taps do nothing while no listener is
 * registered.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.InformationEntity;

public class InformationAdapter extends CommRecyclerAdapter<InformationEntity> {
    public InformationAdapter(Context context) {
        super(context, R.layout.item_information);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, InformationEntity item, final int position) {
        helper.setText(R.id.tv_title, item.title);
        // The content view shows the subtitle field.
        helper.setText(R.id.tv_content, item.subtitle);
        helper.setImageUri(R.id.image, item.src);

        helper.setOnClickListener(R.id.ll_information, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
