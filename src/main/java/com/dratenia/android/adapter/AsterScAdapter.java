/*
 * Shows AsterScEntity rows with name, time and image, and splits taps between two targets.
 * image_sc and content_sc each forward the bound position to their own optional listener.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.AsterScEntity;

/**
 * Binds AsterScEntity rows from item_sc, like ObservatoryScAdapter. A tap on image_sc goes to the
 * ScListener, a tap on the row to itemClickListener.
 */
public class AsterScAdapter extends CommRecyclerAdapter<AsterScEntity> {

    /**
     * Optional: while it is null, taps on image_sc are ignored. onClick reads the field at tap
     * time, so a listener set after rows are bound still receives taps.
     */
    private ScListener scListener;

    public void setScListener(ScListener scListener) {
        this.scListener = scListener;
    }

    public AsterScAdapter(Context mContext) {
        super(mContext, R.layout.item_sc);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AsterScEntity item, final int position) {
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

    /**
     * Callback for the image_sc tap. pos is the adapter position captured when the row was last
     * bound.
     */
    public interface ScListener {
        void sc(int pos);
    }
}
