/*
 * Renders CommentViewEntity rows into item_comment_view, reading the nested user, like and
 * subComment objects. It wires two independent click targets. Both counts are converted to strings
 * and passed through NumUtils.getNum before they are shown.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.NumUtils;
import com.dratenia.android.entity.CommentViewEntity;

/**
 * Comment rows: author, time, content, like count with the liked state, and reply count. The like
 * button reports the position to the LikeListener, the row to itemClickListener.
 */
public class CommentViewAdapter extends CommRecyclerAdapter<CommentViewEntity> {

    private LikeListener likeListener;

    public CommentViewAdapter(Context context) {
        super(context, R.layout.item_comment_view);
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CommentViewEntity item, final int position) {
        // item.user, item.like and item.subComment are dereferenced directly, so each must be
        // non-null for every row. avatar_normal is passed as the drawable argument alongside
        // headimg.
        helper.setImageUri(R.id.image_avatar, item.user.headimg, R.drawable.avatar_normal);
        helper.setText(R.id.tv_name, item.user.name);
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_content, item.content);
        // The int total is turned into a String first, and the text that NumUtils.getNum returns
        // is what tv_like shows.
        helper.setText(R.id.tv_like, NumUtils.getInstance().getNum(String.valueOf(item.like.total)));
        // tv_like is checked only when liked equals 1. Any other value, including 0, passes false.
        helper.setChecked(R.id.tv_like, item.liked == 1);
        helper.setText(R.id.tv_comment, NumUtils.getInstance().getNum(String.valueOf(item.subComment.total)));

        helper.setOnClickListener(R.id.tv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.like(position);
                }
            }
        });
        helper.setOnClickListener(R.id.ll_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Called with the position captured at bind time. The adapter itself never changes liked or
     * the like count, so the caller must update the data and rebind.
     */
    public interface LikeListener {
        void like(int position);
    }
}
