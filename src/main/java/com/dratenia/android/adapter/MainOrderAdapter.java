/*
 * A generic ViewPager adapter. It inflates a new view from layoutRes for each page, lets bindView
 * fill it, and removes it when the pager destroys the page. The view object itself serves as the
 * page key.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per item, inflated from the given layout; subclasses fill each page in bindView.
 */
public abstract class MainOrderAdapter<T> extends PagerAdapter {
    private Context mContext;
    private int layoutRes;
    private List<T> mData;

    public MainOrderAdapter(Context context, int layoutRes, List<T> data) {
        this.mContext = context;
        this.layoutRes = layoutRes;
        this.mData = data;
    }

    public abstract void bindView(View view, T item, int position);

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the view is added to the container explicitly below. Without
        // that addView the page would never appear.
        View view = LayoutInflater.from(mContext).inflate(layoutRes, container, false);
        bindView(view, mData.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check holds because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
