/*
 * Generic RecyclerView adapter over the list mData. It inflates each item's layout and hands
 * binding to the subclass's onUpdate with the item and its position. The mutating helpers change
 * the list and then refresh the whole view with notifyDataSetChanged.
 */
package com.dratenia.android.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The view type of an item is its layout id (getLayoutResId), so one adapter can mix layouts.
 */
public abstract class CommRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    protected Context mContext;
    private int layoutResId;
    /**
     * This field is public; code that edits it directly must call a notify method itself.
     */
    public List<T> mData = new ArrayList<>();
    /**
     * Stored for subclasses; this class itself never calls it.
     */
    protected OnItemClickListener itemClickListener;
    protected boolean isList = true;

    /**
     * Leaves layoutResId at 0, so a subclass built this way must override getLayoutResId to return
     * a real layout.
     */
    public CommRecyclerAdapter(Context context) {
        this(context, 0);
    }

    public CommRecyclerAdapter(Context context, int layoutResId) {
        this.mContext = context;
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId(T item, int position) {
        return layoutResId;
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutResId(mData.get(position), position);
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType; attachToRoot false lets the parent
        // supply layout params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new BaseAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper helper, int position) {
        onUpdate(helper, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * true for the list layout, false for the grid (CommRecyclerView.showList)
     */
    public void setType(boolean isList) {
        this.isList = isList;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void replaceAll(List<T> list) {
        mData.clear();
        // A null list just empties the adapter.
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes the first element equal to item by equals; if none matches, only the refresh
        // happens.
        mData.remove(item);
        notifyDataSetChanged();
    }
}
