// Replacement for the (app-modified) SuperCalendar library's DayView written for this app: a day
// cell holding the subclass's layout; the calendar sets its Day, then calls refreshContent().
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    void setDay(Day day) {
        this.day = day;
    }

    public Day getDay() {
        return day;
    }

    /** Subclasses render {@link #day} first and then call this. */
    @Override
    public void refreshContent() {
        requestLayout();
    }
}
