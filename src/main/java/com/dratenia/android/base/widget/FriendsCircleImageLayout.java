/*
 * setImageUrls keeps at most nine URLs and grows or shrinks the set of child ImageViews to match,
 * reusing those already present. It loads each URL through GlideUtils and sets a click handler
 * that opens that URL in WatchImageActivity. Measure and layout both derive the square cell size
 * and the column count from the child count, so they match the list that was set last.
 */
package com.dratenia.android.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.ui.data.WatchImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of a feed post, up to nine images: one image shows large, four as 2 x 2, any other
 * count in rows of three. A tap opens the image full screen.
 */
public class FriendsCircleImageLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    /**
     * Space between cells: 4dp converted to pixels and truncated.
     */
    private final int gap;
    private final List<String> imageUrls = new ArrayList<>();

    public FriendsCircleImageLayout(Context context) {
        this(context, null);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageUrls(List<String> urls) {
        imageUrls.clear();
        if (urls != null) {
            // Keeps the first nine; of fifteen URLs only indices 0 to 8 remain.
            imageUrls.addAll(urls.subList(0, Math.min(urls.size(), MAX_COUNT)));
        }
        // Removes extra views from the end, so the leading ImageViews are reused across calls.
        while (getChildCount() > imageUrls.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < imageUrls.size()) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        // Every kept view is reloaded and gets a fresh listener, because a reused view may still
        // show an earlier URL.
        for (int i = 0; i < imageUrls.size(); i++) {
            final String url = imageUrls.get(i);
            ImageView imageView = (ImageView) getChildAt(i);
            GlideUtils.getInstance().loadImage(getContext(), imageView, url);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WatchImageActivity.start(getContext(), url, true);
                }
            });
        }
        // Asks for a new measure even when the child count did not change.
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        if (count == 1) {
            return 1;
        }
        // Four images use two columns to form a 2 x 2 block; 2, 3 and 5 to 9 images use three.
        return count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int count = getChildCount();
        if (count == 1) {
            // A single image takes two thirds of the inner width: an inner width of 900 px gives a
            // 600 px square.
            return (width - getPaddingLeft() - getPaddingRight()) * 2 / 3;
        }
        // Other counts split the inner width into three cells and two gaps, the 2 x 2 case
        // included: inner width 900 with a 12 px gap gives 292 px cells.
        return (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec as it is, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int size = cellSize(width);
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Rounds count over columns up: 5 images in 3 columns give (5 - 1) / 3 + 1 = 2 rows.
        int rows = count == 0 ? 0 : (count - 1) / columns() + 1;
        // No images give a height of 0 with no padding. Two rows of 292 with a 12 px gap and no
        // padding measure 596 px.
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 with 3 columns lands in column 1, row 1, so left is paddingLeft + size +
            // gap.
            int left = getPaddingLeft() + (i % columns) * (size + gap);
            int top = getPaddingTop() + (i / columns) * (size + gap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
