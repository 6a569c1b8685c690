/*
 * Binds each ObservatoryScEntity into an item_sc row showing name, time and image, and turns two
 * taps into callbacks that carry the row position. A tap on image_sc goes to the ScListener set
 * through setScListener, and a tap on content_sc goes to the inherited itemClickListener. If the
 * matching listener is missing, the tap does nothing.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.ObservatoryScEntity;

public class ObservatoryScAdapter extends CommRecyclerAdapter<ObservatoryScEntity> {

    /**
     * Null until setScListener is called; the click handler reads it at tap time, so setting it
     * after rows are bound still takes effect.
     */
    private ScListener scListener;

    public void setScListener(ScListener scListener) {
        this.scListener = scListener;
    }

    public ObservatoryScAdapter(Context mContext) {
        super(mContext, R.layout.item_sc);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ObservatoryScEntity item, final int position) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_time, item.time);
        helper.setImageUri(R.id.image, item.src);
        helper.setOnClickListener(R.id.image_sc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scListener != null) {
                    scListener.sc(position);
                }
            }
        });
        helper.setOnClickListener(R.id.content_sc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public interface ScListener {
        /**
         * Receives the position that was bound into the row whose image_sc was tapped.
         */
        void sc(int pos);
    }
}
