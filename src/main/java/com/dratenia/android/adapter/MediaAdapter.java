/*
 * Keeps a list of picked MediaEntity items and draws each cell from item_media. One layout serves
 * both a thumbnail and the add cell by toggling which view is visible. getItemCount adds one
 * trailing slot while the list holds fewer than nine items. onBindViewHolder picks the kind of
 * cell by comparing the position with the list size.
 */
package com.dratenia.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dratenia.android.R;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picked images or video as thumbnails, followed by an add cell while fewer than MAX_COUNT are
 * picked. The add cell calls OnAddMediaListener, a thumbnail OnItemClickListener.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    private static final int MAX_COUNT = 9;
    /**
     * getData hands out this same list, so a caller that changes it must also trigger a
     * RecyclerView refresh.
     */
    private List<MediaEntity> mData = new ArrayList<>();
    private OnAddMediaListener onAddMediaListener;
    private OnItemClickListener onItemClickListener;

    public MediaAdapter(OnAddMediaListener onAddMediaListener) {
        this.onAddMediaListener = onAddMediaListener;
    }

    public List<MediaEntity> getData() {
        return mData;
    }

    public void setData(List<MediaEntity> data) {
        // A null list becomes empty, and getItemCount then returns 1, which is only the add cell.
        mData = data == null ? new ArrayList<MediaEntity>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 items give 4 cells with index 3 as the add cell, while 9 items give 9
        // cells and no add cell.
        return mData.size() < MAX_COUNT ? mData.size() + 1 : mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the index equal to mData.size() is the add cell. That index exists only while fewer
        // than MAX_COUNT items are picked.
        if (position == mData.size()) {
            // Both views are set on every bind because a recycled holder may have shown the other
            // kind of cell.
            holder.imageMedia.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddMediaListener != null) {
                        onAddMediaListener.onAddMedia();
                    }
                }
            });
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.imageMedia.setVisibility(View.VISIBLE);
            // Glide loads from the file at getFinalPath into the holder's ImageView, replacing any
            // earlier request on that view.
            Glide.with(holder.itemView).load(new File(mData.get(position).getFinalPath())).into(holder.imageMedia);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is the index at bind time, and v is the tapped cell view.
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
        }
    }

    /**
     * Looks up image_media and tv_add once for each inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageMedia;
        View tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            imageMedia = itemView.findViewById(R.id.image_media);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }

    public interface OnAddMediaListener {
        void onAddMedia();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
