// Replacement for the (app-modified) SuperCalendar library's CalendarViewAdapter written for this
// app: pages months around a seed date on three reused Calendar pages (page = position % 3),
// keeps the selected date and reports taps to the OnSelectDateListener.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.List;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final OnSelectDateListener listener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();
    private int basePosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.WeekArrayType weekArrayType,
                               IDayRenderer dayRenderer, List<NormalTimeEntity.ListBean> listTime, int userType) {
        this.listener = listener;
        this.weekArrayType = weekArrayType;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, dayRenderer, listTime, userType));
        }
        showAround(currentPosition);
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public CalendarAttr.WeekArrayType getWeekArrayType() {
        return weekArrayType;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    /** Shows date's month on the current page (the months around it on the others) and selects date. */
    public void notifyDataChanged(CalendarDate date) {
        seedDate = date;
        selectedDate = date;
        basePosition = currentPosition;
        showAround(currentPosition);
    }

    /** Called by a Calendar page when one of its day cells is tapped. */
    public void onClickDay(Day day) {
        selectedDate = day.getDate();
        for (Calendar calendar : calendars) {
            calendar.refresh();
        }
        listener.onSelectDate(day.getDate());
        if (day.getState() == State.PAST_MONTH) {
            listener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            listener.onSelectOtherMonth(1);
        }
    }

    private void showAround(int position) {
        for (int p = position - 1; p <= position + 1; p++) {
            Calendar calendar = calendars.get(p % calendars.size());
            calendar.setTag(p);
            calendar.showMonth(monthAt(p));
        }
    }

    private CalendarDate monthAt(int position) {
        return position == basePosition ? seedDate : seedDate.firstOfMonth(position - basePosition);
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        calendar.setTag(position);
        calendar.showMonth(monthAt(position));
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (Integer.valueOf(position).equals(view.getTag())) {
            container.removeView(view);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentPosition = position;
    }
}
