/*
 * Adapter that shows header views, then the inner adapter's items, then footer views, in one
 * RecyclerView. Positions are split by the header count: positions 0 to headers-1 are headers, the
 * next inner-count positions map to the inner position minus the header count, and the rest are
 * footers. The inner adapter's change events are re-sent with the same shift, so callers keep
 * notifying the inner adapter as usual.
 */
package com.dratenia.android.base.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a CommRecyclerAdapter with header and footer views. Item view types of the inner
 * adapter pass through; headers and footers take negative types, so they never clash with layout
 * ids. Item ids are adapter positions.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type -1000 - i and footer i gets -2000 - i, so onCreateViewHolder can recover
     * the index from the type alone; this stays unambiguous only while there are fewer than 1000
     * headers.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private final CommRecyclerAdapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerAdapterWithHF(CommRecyclerAdapter adapter) {
        this.mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with 2 headers, a change at inner position 0 is item 2 here.
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeader(View view) {
        mHeaders.add(view);
        // New headers go after existing ones, pushing every item and footer down by one.
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void addFooter(View view) {
        mFooters.add(view);
        // Read after the add, so getItemCount() - 1 is the new footer's position.
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeHeader(View view) {
        int index = mHeaders.indexOf(view);
        if (index >= 0) {
            mHeaders.remove(index);
            notifyItemRemoved(index);
        }
    }

    public int getHeadSize() {
        return mHeaders.size();
    }

    private boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    private boolean isFooter(int position) {
        return position >= mHeaders.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER - position;
        } else if (isFooter(position)) {
            return TYPE_FOOTER - (position - mHeaders.size() - mAdapter.getItemCount());
        }
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types in (-2000, -1000] are headers, e.g. -1002 is header 2; types at or below -2000 are
        // footers, e.g. -2001 is footer 1; anything else came from the inner adapter.
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new HFViewHolder(mHeaders.get(TYPE_HEADER - viewType));
        } else if (viewType <= TYPE_FOOTER) {
            return new HFViewHolder(mFooters.get(TYPE_FOOTER - viewType));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views come ready-made, so only inner items are bound, with the
        // position shifted back.
        if (!isHeader(position) && !isFooter(position)) {
            // Holders for inner types are made by the inner adapter, so they are BaseAdapterHelper
            // instances.
            mAdapter.onBindViewHolder((BaseAdapterHelper) holder, position - mHeaders.size());
        }
    }

    private static class HFViewHolder extends RecyclerView.ViewHolder {
        HFViewHolder(View itemView) {
            super(itemView);
            // A header or footer view without layout params gets full width and wrapped height.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
