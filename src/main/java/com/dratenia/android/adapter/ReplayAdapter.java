/*
 * Binds reply items into item_replay rows and cuts long reply text to three lines, with a toggle
 * to show the rest. Each reply's expand state is kept in mTextStateList, keyed by reply id, so it
 * survives row recycling. On the first binding a pre-draw callback measures the text and records
 * either collapsed or no-overflow. Later bindings restore the recorded state, and the toggle's
 * click switches between collapsed and expanded. Taps on the reply button go to the ReplayListener
 * with the row position.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.utils.AppUtil;
import com.dratenia.android.entity.ReplayEntity;
import com.dratenia.android.utils.UserHelper;

public class ReplayAdapter extends CommRecyclerAdapter<ReplayEntity> {
    private Context mContext;
    /**
     * Content that lays out to more lines than this is cut to this many lines and gets the toggle.
     */
    private final int MAX_LINE_COUNT = 3;// 最大显示行数
    // 未知状态，标识
    private final int STATE_UNKNOW = -1;
    // 不需要展开/收起
    private final int STATE_NOT_OVERFLOW = 1;
    // 收起
    private final int STATE_COLLAPSED = 2;
    // 展开
    private final int STATE_EXPANDED = 3;
    /**
     * Keyed by reply id, not by position, so a state stays with its reply when rows are reused for
     * other items. Values are the STATE_ constants, and a missing key is read as STATE_UNKNOW.
     */
    private SparseArray<Integer> mTextStateList;
    private ReplayListener replayListener;

    public ReplayAdapter(Context context) {
        super(context, R.layout.item_replay);
        mContext = context;
        mTextStateList = new SparseArray<>();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ReplayEntity item, final int position) {
        // A reply that has never been bound reads STATE_UNKNOW here, which sends it down the
        // measuring path below.
        final int textState = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
        helper.setImageUri(R.id.image_avatar, item.user.headimg, R.drawable.avatar_normal);
        boolean iReplay = false;
        String name = "";
        // The current user's stored id is parsed with Integer.valueOf before the compare. Own
        // replies hide the reply button and set iReplay, which later swaps the author's name for
        // the R.string.my text.
        if (item.user.id == Integer.valueOf(UserHelper.getUserInfo(mContext).id)) {
            iReplay = true;
            helper.setVisible(R.id.tv_replay, false);
        }else{
            helper.setVisible(R.id.tv_replay, true);
        }
        // With a target user, the name comes from R.string.replay_name filled with author and
        // target, and the current user is shown as R.string.my on either side. Without a target,
        // only the author is shown.
        if (null != item.to_user && null != item.to_user.nickname) {
            if (iReplay) {
                name = mContext.getString(R.string.replay_name,
                        mContext.getString(R.string.my),
                        item.to_user.nickname);
            } else {
                if(item.to_user.id == Integer.valueOf(UserHelper.getUserInfo(mContext).id)) {
                    name = mContext.getString(R.string.replay_name,
                            item.user.nickname,
                            mContext.getString(R.string.my));
                }else{
                    name = mContext.getString(R.string.replay_name,
                            item.user.nickname,
                            item.to_user.nickname);
                }
            }
        } else {
            if (iReplay) {
                name = mContext.getString(R.string.my);
            } else {
                name = item.user.nickname;
            }
        }
        helper.setText(R.id.tv_name, name);
        // Replaces the plain name just set with AppUtil.matcherSearchTextColor's result, which is
        // given the comment name color, the name and "回复".
        helper.setText(R.id.tv_name, AppUtil.matcherSearchTextColor(mContext.getResources().getColor(R.color.comment_name_color), name, "回复"));
        helper.setText(R.id.tv_time, item.time);
        helper.setText(R.id.tv_content, item.content);
        final TextView tvContent = helper.getView(R.id.tv_content);
        final TextView expandOrFold = helper.getView(R.id.tv_expand_or_fold);

        // The line count is only known after layout, so the first binding for a reply measures it
        // in a one-time pre-draw callback.
        if (textState == STATE_UNKNOW) {
            tvContent.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first, so the callback runs once for this binding rather
                            // than before every frame.
                            tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            // For example, text that wraps to 5 lines is more than 3, so it is cut
                            // to 3 lines, shows "全文" and is recorded as collapsed. Text of 2 lines
                            // hides the toggle and is recorded as no-overflow.
                            if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                                tvContent.setMaxLines(MAX_LINE_COUNT);
                                expandOrFold.setVisibility(View.VISIBLE);
                                expandOrFold.setText("全文");
                                mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                            } else {
                                expandOrFold.setVisibility(View.GONE);
                                mTextStateList.put(mData.get(position).id, STATE_NOT_OVERFLOW);
                            }
                            // Returning true lets the current frame draw.
                            return true;
                        }
                    });
            // The limit is lifted before measuring, because a reused view may still hold the
            // 3-line cap from another reply, and the measured count must cover the whole text.
            tvContent.setMaxLines(Integer.MAX_VALUE);

            tvContent.setText(mData.get(position).content);
        } else {
            // Restores the recorded state without measuring again. STATE_UNKNOW cannot reach here,
            // because it is handled above.
            switch (textState){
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
                case STATE_NOT_OVERFLOW:
                    expandOrFold.setVisibility(View.GONE);
                    break;
            }
            tvContent.setText(mData.get(position).content);
        }
        // Reads the state from the map at click time rather than using textState, because the
        // pre-draw callback or earlier clicks may have changed it since binding. Clicks in the
        // no-overflow or unknown state do nothing.
        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = mTextStateList.get(mData.get(position).id, STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {//展开
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    mTextStateList.put(mData.get(position).id, STATE_EXPANDED);
                }else if (state == STATE_EXPANDED) {//收起
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("全文");
                    mTextStateList.put(mData.get(position).id, STATE_COLLAPSED);
                }

            }
        });


        // Reports the row position. Nothing happens when no listener is set.
        helper.setOnClickListener(R.id.tv_replay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replayListener != null) {
                    replayListener.replay(position);
                }
            }
        });

    }

    public void setReplayListener(ReplayListener replayListener) {
        this.replayListener = replayListener;
    }

    /**
     * Implemented by the screen that handles replying to the reply at a given position.
     */
    public interface ReplayListener {
        void replay(int position);
    }
}
