/*
 * Fills item_search rows with each entry's name and image. Only a tap on the image is handled, and
 * it reports the row position to the inherited itemClickListener when one is set.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.SearchEntity;

/**
 * description: 热门Adapter
 */
public class SearchAdapter extends CommRecyclerAdapter<SearchEntity> {


    public SearchAdapter(Context context) {
        super(context, R.layout.item_search);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SearchEntity item, final int position) {
        helper.setText(R.id.tv_hot, item.name);
        helper.setImageUri(R.id.image_hot, item.src);
        // Taps elsewhere in the row, including on the name, are not handled here. The listener
        // receives the bound position, not the item.
        helper.setOnClickListener(R.id.image_hot, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
