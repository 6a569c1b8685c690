// Replacement for the (app-modified) SuperCalendar library's MonthPager written for this app: a
// ViewPager of month pages (CalendarViewAdapter) with a fixed height and switchable swiping.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MonthPager extends ViewPager {
    /** The page that first shows the adapter's seed month. */
    public static final int CURRENT_DAY_INDEX = 1000;
    private int viewHeight;
    private boolean scrollable = true;

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** Whether the user can swipe between months (buttons still page). */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** Moves to the previous (-1) or next (1) month. */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
