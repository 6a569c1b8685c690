/*
 * Each row is one String shown in tv_content. Unlike the entity adapters, the position and
 * itemClickListener play no part.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;

/**
 * Option list of BinFilterPop (filters, bins or exposure times). Tapping a row hands its text to
 * the ResultListener.
 */
public class BinAdapter extends CommRecyclerAdapter<String> {

    private ResultListener resultListener;

    public BinAdapter(Context context) {
        super(context, R.layout.item_bin);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final String item, int position) {
        helper.setText(R.id.tv_content, item);
        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    resultListener.result(item);
                }
            }
        });
    }

    /**
     * Receives the row text as it is, so duplicate strings in the list cannot be told apart by the
     * caller.
     */
    public interface ResultListener {
        void result(String content);
    }
}
