/*
 * Binds feed posts into one of three layouts (text, image or video), which getLayoutResId picks
 * per item, and adds a three-line fold/expand control for long content. Fold state is kept in
 * mTextStateList keyed by post id, so it outlives row recycling. A post with no saved state is
 * measured once on its first draw, and later binds restore the saved state without measuring
 * again. Taps on the discussion area and on the like toggle go to itemClickListener and
 * PublishLikeListener as positions; tapping a video opens VideoActivity with the video path.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.NumUtils;
import com.dratenia.android.base.widget.FriendsCircleImageLayout;
import com.dratenia.android.entity.FoundEntity;
import com.dratenia.android.ui.image.VideoActivity;

public class FoundAdapter extends CommRecyclerAdapter<FoundEntity> {
    private Context mContext;
    private final int MAX_LINE_COUNT = 3;//最大显示行数

    private final int STATE_UNKNOW = -1;//未知状态
    private final int STATE_NOT_OVERFLOW = 1;//文本行数未超出最大显示行数
    private final int STATE_COLLAPSED = 2;//文本行数超出最大显示行数并处于折叠状态
    private final int STATE_EXPANDED = 3;//文本行数超出最大显示行数并处于展开状态

    /**
     * Maps a post id to one of the STATE_ constants; an id with no entry reads as STATE_UNKNOW.
     */
    private SparseArray<Integer> mTextStateList;//管理文本状态

    /**
     * Written by getLayoutResId and read by the last switch in onUpdate: 2 means image, 3 means
     * video, 1 means text.
     */
    private int type = 1;
    private PublishLikeListener publishLikeListener;

    public FoundAdapter(Context context) {
        super(context);
        mContext = context;
        mTextStateList = new SparseArray<>();
    }

    @Override
    public int getLayoutResId(FoundEntity item, int position) {
        // Images take priority over video, so a post with both gets the image layout; a post with
        // no images and a null or empty video string gets the text layout.
        if (item.image != null && item.image.size() > 0) {
            type = 2;
            return R.layout.layout_image;
        } else if (item.video != null && !item.video.isEmpty()) {
            type = 3;
            return R.layout.layout_video;
        } else {
            type = 1;
            return R.layout.layout_text;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final FoundEntity item, final int position) {
        // Looked up by post id rather than by position, so inserting or removing rows does not
        // shift saved states.
        int mTextState = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
        //公用
        helper.setImageUri(R.id.image_avatar, item.headimg, R.drawable.avatar_normal);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_like, NumUtils.getInstance().getNum(String.valueOf(item.like_total)));
        helper.setText(R.id.tv_comment, NumUtils.getInstance().getNum(String.valueOf(item.comment_total)));
        helper.setText(R.id.tv_time, item.time);


        if (item.content != null && !item.content.isEmpty()) {
            helper.setVisible(R.id.ll_text, true);
        } else {
            helper.setVisible(R.id.ll_text, false);
        }
        helper.setText(R.id.tv_content, item.content);

        if (item.liked == 1) {
            helper.setChecked(R.id.tv_like, true);
        } else {
            helper.setChecked(R.id.tv_like, false);
        }

        final TextView tvContent = helper.getView(R.id.tv_content);
        final TextView expandOrFold = helper.getView(R.id.tv_expand_or_fold);

        if (mTextState == STATE_UNKNOW) {
            // The line count is only known after layout, so the check runs in a one-shot pre-draw
            // listener that removes itself before acting.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // For example, content that wraps to five lines is cut to three, shows the
                    // "全文" toggle and is saved as collapsed; content of two lines is saved as not
                    // overflowing and hides the toggle.
                    if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                        tvContent.setMaxLines(MAX_LINE_COUNT);
                        expandOrFold.setVisibility(View.VISIBLE);
                        expandOrFold.setText("全文");
                        mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                    } else {
                        expandOrFold.setVisibility(View.GONE);
                        mTextStateList.put(mData.get(position).id, STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets the current draw go ahead with the new line limit.
                    return true;
                }
            });
            // Lifting the limit first lets the measurement see the full line count, even if this
            // recycled view was last collapsed.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(mData.get(position).content);
        } else {
            switch (mTextState) {
                case STATE_NOT_OVERFLOW:
                    expandOrFold.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("全文");
                    break;
                case STATE_EXPANDED:
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("收起");
                    break;
            }
            tvContent.setText(mData.get(position).content);
        }


        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state at click time, so a tap does nothing for a post that is still
                // unknown or does not overflow.
                int state = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    // Collapsed and expanded swap with each other, and the new state is saved so a
                    // later rebind restores it.
                    mTextStateList.put(mData.get(position).id, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("全文");
                    mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                }
            }
        });


        //单条独有的行为
        switch (type) {
            // The layout-specific part depends on type as last set by getLayoutResId; type 1 (text
            // only) needs nothing more.
            case 2:
                FriendsCircleImageLayout layout = helper.getView(R.id.image);
                layout.setImageUrls(item.image);
                break;
            case 3:
                helper.setImageUri(R.id.image, item.video);
                helper.setOnClickListener(R.id.image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the video string in the intent extras under the key "path".
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", item.video);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
        helper.setOnClickListener(R.id.cl_discussion, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped while no listener is registered.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishLikeListener != null) {
                    publishLikeListener.like(position);
                }
            }
        });
    }

    public void setPublishLikeListener(PublishLikeListener publishLikeListener) {
        this.publishLikeListener = publishLikeListener;
    }

    public interface PublishLikeListener {
        void like(int position);
    }
}
