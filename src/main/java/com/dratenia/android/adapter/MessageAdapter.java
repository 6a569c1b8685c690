/*
 * Binds messages as a title and the ctime string. A tap on the row goes to itemClickListener with
 * the position captured when the row was bound; taps are ignored until a listener is set.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.MessageEntity;

public class MessageAdapter extends CommRecyclerAdapter<MessageEntity> {
    public MessageAdapter(Context context) {
        super(context, R.layout.item_message);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MessageEntity item, final int position) {
        helper.setText(R.id.tv_title, item.title);
        // ctime is shown exactly as given, with no formatting.
        helper.setText(R.id.tv_time, item.ctime);

        helper.setOnClickListener(R.id.ll_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
}
