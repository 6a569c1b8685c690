// Replacement for the (app-modified) SuperCalendar library's Calendar written for this app: one
// month page, a 7 x 6 grid of day cells copied from the app's renderer; tapping a cell selects
// its day through the adapter.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;

import java.util.List;

public class Calendar extends ViewGroup {
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;
    private final CalendarViewAdapter adapter;
    private final DayView[] cells = new DayView[COLUMNS * ROWS];
    private CalendarDate seedDate;

    public Calendar(Context context, CalendarViewAdapter adapter, IDayRenderer renderer,
                    List<NormalTimeEntity.ListBean> listTime, int userType) {
        super(context);
        this.adapter = adapter;
        for (int i = 0; i < cells.length; i++) {
            DayView cell = (DayView) renderer.copy(listTime, userType);
            cell.setOnClickListener(v -> adapter.onClickDay(cell.getDay()));
            cells[i] = cell;
            addView(cell);
        }
    }

    /** The date this page was shown for; its year and month are the page's month. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Fills the grid with the weeks of seed's month. */
    public void showMonth(CalendarDate seed) {
        seedDate = seed;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seed.year, seed.month - 1, 1);
        int firstDay = adapter.getWeekArrayType() == CalendarAttr.WeekArrayType.Monday ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - firstDay + 7) % 7));
        for (DayView cell : cells) {
            cell.setDay(new Day(new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)), State.CURRENT_MONTH));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        refresh();
    }

    /** Sets each cell's state from the selected date and renders it. */
    public void refresh() {
        if (seedDate == null) return;
        int month = seedDate.year * 12 + seedDate.month;
        for (DayView cell : cells) {
            CalendarDate date = cell.getDay().getDate();
            int cellMonth = date.year * 12 + date.month;
            cell.getDay().setState(cellMonth < month ? State.PAST_MONTH : cellMonth > month ? State.NEXT_MONTH
                    : date.equals(adapter.getSelectedDate()) ? State.SELECT : State.CURRENT_MONTH);
            cell.refreshContent();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY);
        for (View cell : cells) {
            cell.measure(cellWidth, cellHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < cells.length; i++) {
            int x = i % COLUMNS * cellWidth;
            int y = i / COLUMNS * cellHeight;
            cells[i].layout(x, y, x + cellWidth, y + cellHeight);
        }
    }
}
