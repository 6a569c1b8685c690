/*
 * Sets RecyclerView item offsets in one of two modes chosen by the constructor. The spanCount
 * constructor gives grid spacing split evenly between columns, with an option to skip adapter
 * position 0 as a header. The margin constructors give list spacing above and below each item,
 * with a doubled top on the first item when the top flag is set.
 */
package com.dratenia.android.base.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemMarginDecoration extends RecyclerView.ItemDecoration {

    private int margin = 0;
    private boolean isShowTop = false;
    /**
     * -1 marks list mode; only the three-argument constructor sets a span count.
     */
    private int spanCount = -1;
    private boolean isShowHeader;

    public ItemMarginDecoration(float margin) {
        this.margin = (int) margin;
    }

    private int spacing;


    public ItemMarginDecoration(int spanCount, int spacing, boolean isShowHeader) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isShowHeader = isShowHeader;
    }

    public ItemMarginDecoration(int margin, boolean show) {
        this.margin = margin;
        this.isShowTop = show;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (spanCount != -1) {
            int position = parent.getChildAdapterPosition(view); // item position
            if (isShowHeader) {
                // With a header, position 0 gets no offsets and later positions move down by one,
                // so the first real item counts as column 0.
                if (position > 0) {
                    position--;
                    // Example with spanCount 2 and spacing 10: column 0 gets left 10 and right 5,
                    // column 1 gets left 5 and right 10, so outer edges get the full spacing and
                    // neighbours share 5 + 5.
                    outRect.left
                            = (
                            //第一列距离左边的距离等于第一列的右边距
                            spacing - (position % spanCount) * spacing / spanCount);
                    outRect.right
                            = (
                            //第一列距离右边的距离等于列数的右边距
                            (position % spanCount + 1) * spacing / spanCount);
                    // 只显示第一行 的top
                    if (position < spanCount) { // top edge
                        // Only the first row gets top spacing; lower rows are separated by the
                        // bottom spacing of the row above.
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing; // item bottom
                }
            } else {
                outRect.left
                        = (
                        //第一列距离左边的距离等于第一列的右边距
                        spacing - (position % spanCount) * spacing / spanCount);
                outRect.right
                        = (
                        //第一列距离右边的距离等于列数的右边距
                        (position % spanCount + 1) * spacing / spanCount);
                // 只显示第一行 的top
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            }

        } else if (pos == 0) {
            if (isShowTop) {
                // With margin 10 the first item gets top 20 and bottom 10; every other item gets
                // 10 top and bottom, so neighbouring items are 20 apart.
                outRect.set(0, margin * 2, 0, margin);
            } else {
                outRect.set(0, 0, 0, margin);
            }
        } else {
            outRect.set(0, margin, 0, margin);
        }

    }
}
