/*
 * Binds cooperation-type rows, each showing a name and a check box, and keeps a single-choice
 * selection by position. The list field holds at most one position. Tapping an unselected row
 * clears the list, stores that row's position and redraws everything, so every other row unchecks
 * when it is rebound. getSelectorId maps the stored position back to that item's id, or returns
 * null when nothing has been tapped.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.CooperateEntity;

import java.util.ArrayList;

public class CooperationAdapter extends CommRecyclerAdapter<CooperateEntity.ListBean> {

    /**
     * Selected positions; onClick clears the list before adding, so it never holds more than one
     * entry.
     */
    private ArrayList<Integer> list;

    public CooperationAdapter(Context context) {
        super(context, R.layout.item_cooperation_type);
        list = new ArrayList<>();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CooperateEntity.ListBean item, int position) {
        helper.setText(R.id.tv_cooperation, item.name);
        CheckBox checkBox = helper.getView(R.id.box_cooperation);
        if (list.contains(position)) {
            helper.setChecked(R.id.box_cooperation, true);
        } else {
            helper.setChecked(R.id.box_cooperation, false);
        }
        helper.setOnClickListener(R.id.ll_cooperation_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.contains(position)) {
                    checkBox.setClickable(false);
                } else {
                    list.clear();
                    list.add(position);
                    checkBox.setChecked(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the first stored position; for example, after a tap on row 2 it returns
     * mData.get(2).id.
     */
    public String getSelectorId() {
        if (list != null && list.size() > 0) {
            return mData.get(list.get(0)).id;
        } else {
            return null;
        }
    }
}
