/*
 * Fills item_yh coupon rows with the discount amount after a "￥" sign, a "满…可用" threshold line,
 * the name and the end time. Both amounts are shown as integer parts only, through getText.
 */
package com.dratenia.android.adapter;

import android.content.Context;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.YhEntity;

public class YhAdapter extends CommRecyclerAdapter<YhEntity.Yh> {


    public YhAdapter(Context context) {
        super(context, R.layout.item_yh);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, YhEntity.Yh item, int position) {
        helper.setText(R.id.tv_price, "￥" + getText(item.discount_price));
        helper.setText(R.id.tv_introduce, "满" + getText(item.target_price) + "可用");
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_validity, item.end_time);
    }

    /**
     * Keeps the text before the first dot. For example, "20.50" gives "20", and "30" comes back
     * unchanged. A null money throws.
     */
    private String getText(String money){
        if(money.contains(".")){
            String[] moneys = money.split("\\.");
            return moneys[0];
        }
        return money;
    }
}
