/*
 * View holder that caches child views by id and offers chainable setters for text, images, clicks,
 * visibility and checked state; images go through GlideUtils with the item view's context.
 */
package com.dratenia.android.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.base.utils.GlideUtils;

public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    /**
     * Per-holder cache, so findViewById runs once per id while the holder is recycled across
     * items.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    /**
     * The caller picks V; if the view is of another type, the cast fails with ClassCastException
     * where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setImageUri(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().loadImage(itemView.getContext(), view, url);
        return this;
    }

    public BaseAdapterHelper setImageUri(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().loadImage(itemView.getContext(), view, url, placeholder);
        return this;
    }

    public BaseAdapterHelper setRounderImageUri(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideUtils.getInstance().loadImageRound(itemView.getContext(), view, url, 0);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Uses GONE, not INVISIBLE, so a hidden view takes no space in the item layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        // The view under viewId must implement Checkable, such as a CheckBox or a Switch.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }
}
