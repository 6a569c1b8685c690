/*
 * Shows a mixed list of SearchEntity rows where type 0 is a title row and any other type is a
 * content row with text and an image. The layout resource id doubles as the view type, so
 * getItemViewType and getLayoutResId must give the same answer for each item. Tapping a content
 * row's image reports its position to itemClickListener.
 */
package com.dratenia.android.ui.home;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.SearchEntity;

public class SearchAdapter1 extends CommRecyclerAdapter<SearchEntity> {


    public SearchAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 maps to the title layout and every other value, including negatives, maps to the
        // search item layout.
        if(mData.get(position).type==0){
           return R.layout.item_text_title;
        }
        return R.layout.item_search;
    }

    @Override
    public int getLayoutResId(SearchEntity obj, int position) {
        if(obj.type==0){
            return R.layout.item_text_title;
        }
        return R.layout.item_search;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SearchEntity item, final int position) {
        // Title rows set only text_tv; content rows also load item.src into image_hot.
        if(item.type==0){
            //标题
            helper.setText(R.id.text_tv,item.name);
        }else{
            //内容
            helper.setText(R.id.tv_hot,item.name);
            helper.setImageUri(R.id.image_hot,item.src);
            // The listener captures the position given to this onUpdate call, and that is the
            // value passed to onItemClick.
            helper.setOnClickListener(R.id.image_hot, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when no item click listener has been set.
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}
