/*
 * Fills item_sj_infomation rows with an information item's title, subtitle, view count, time and
 * rounded image. A tap anywhere on the ll_sj container reports the row position to
 * itemClickListener when one is set.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.NumUtils;
import com.dratenia.android.entity.InformationEntity;

/**
 * description: 资讯adapter
 */
public class SjInformationAdapter extends CommRecyclerAdapter<InformationEntity> {
    public SjInformationAdapter(Context context) {
        super(context, R.layout.item_sj_infomation);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, InformationEntity item, final int position) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.subtitle);
        // view_count is turned into a String and passed through NumUtils.getNum, and the result is
        // what the row shows.
        helper.setText(R.id.tv_view, NumUtils.getInstance().getNum(String.valueOf(item.view_count)));
        helper.setText(R.id.tv_time, item.time);
        // Loaded through the helper's rounded-image path rather than setImageUri.
        helper.setRounderImageUri(R.id.image, item.src);

        helper.setOnClickListener(R.id.ll_sj, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }
}
