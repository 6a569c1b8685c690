/*
 * Builds a vertical comment panel from an inflated layout and routes the user's actions out of it.
 * The view registers itself as the adapter's item-click and like listener, so row events come back
 * here. A like goes to the outer CommentViewListener with the row's entity and position. A row tap
 * starts CommentDetailActivity with objectId, the tapped comment's id and type. setObjectId must
 * run before any row is tapped, or both extras go out as zero. A like answer comes back through
 * notifyAdapterItem, which patches that one row in place.
 */
package com.dratenia.android.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.CommentViewAdapter;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.entity.CommentViewEntity;
import com.dratenia.android.listener.CommentViewListener;
import com.dratenia.android.ui.comment.view.CommentDetailActivity;

import java.util.List;

/**
 * Comment block of a detail page (observatory 1, information 2, celestial body 3): the total, a
 * "write" button, the first comments and a link to all comments. Writing, liking and the full
 * list go to the CommentViewListener; a tap on a comment opens its replies.
 */
public class CommentView extends LinearLayout implements OnItemClickListener, CommentViewAdapter.LikeListener {
    private final TextView tvTotal;
    private final TextView tvEmpty;
    private final CommentViewAdapter adapter;
    /**
     * May stay null: the send, all and like paths each check it and drop the event, while row taps
     * do not use it.
     */
    private CommentViewListener commentViewListener;
    /**
     * Only onItemClick reads objectId and type, passing them on as the "id" and "type" extras.
     */
    private int objectId;
    private int type;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this layout adds the inflated children to the LinearLayout itself, which is
        // why the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.widget_comment_view, this, true);
        tvTotal = findViewById(R.id.cv_total);
        tvEmpty = findViewById(R.id.cv_empty);
        RecyclerView recyclerView = findViewById(R.id.cv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentViewAdapter(context);
        // Both adapter callbacks point at this view, so like and onItemClick below receive adapter
        // positions.
        adapter.setItemClickListener(this);
        adapter.setLikeListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.cv_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that arrives before setCommentViewListener has been called is ignored.
                if (commentViewListener != null) {
                    commentViewListener.sendComment();
                }
            }
        });
        findViewById(R.id.cv_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentViewListener != null) {
                    commentViewListener.allComment();
                }
            }
        });
    }

    public void setObjectId(int objectId, int type) {
        this.objectId = objectId;
        this.type = type;
    }

    public void setCommentViewListener(CommentViewListener commentViewListener) {
        this.commentViewListener = commentViewListener;
    }

    public void setData(List<CommentViewEntity> list) {
        adapter.replaceAll(list);
        // The empty label is checked against the adapter's count after the replace: no rows shows
        // it, and one or more rows hides it.
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    public void setTotal(int total) {
        // For example, a total of 5 reads "评论(5)".
        tvTotal.setText("评论(" + total + ")");
    }

    /**
     * Applies a like answer to one row: liked 1 adds one to its total, 0 takes one off.
     */
    public void notifyAdapterItem(int position, int liked) {
        // A position outside the adapter's current rows returns at once instead of throwing.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        CommentViewEntity entity = adapter.getItem(position);
        entity.liked = liked;
        // Any liked value other than 0 counts as a like. For example, a total of 4 becomes 5 with
        // liked 1 and 3 with liked 0.
        if (liked == 0) {
            entity.like.total--;
        } else {
            entity.like.total++;
        }
        // Only the changed row is rebound.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void like(int position) {
        if (commentViewListener != null) {
            // The listener gets the same position that notifyAdapterItem later takes to update the
            // row.
            commentViewListener.like(adapter.getItem(position), position);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The detail screen is keyed by the object, the comment and the object type.
        Bundle bundle = new Bundle();
        bundle.putInt("id", objectId);
        bundle.putInt("commentId", adapter.getItem(position).id);
        bundle.putInt("type", type);
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
