package com.dratenia.android.ui.subscribe.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.DayView;
import com.dratenia.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Day cell for the calendar. With userType 1, dates within 30 days of today are coloured by
 * whether listTime has an entry for them and whether that entry holds any times.
 */
public class CustomDayView extends DayView {
    private final CalendarDate today;
    private TextView dateTv;
    private ImageView marker;

    private View selectedBackground;
    private View todayBackground;
    private int userType = 1;
    private List<NormalTimeEntity.ListBean> listTime;

    public CustomDayView(Context context, int layoutResource, List<NormalTimeEntity.ListBean> listTime, int type) {
        super(context, layoutResource);
        today = new CalendarDate();
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
        userType = type;
        this.listTime = listTime;
    }

    /**
     * Order matters. renderToday sets text and colour first, renderSelect may then override them
     * (white for selected, recomputed for adjacent-month cells), and renderMarker runs last on the
     * final state.
     */
    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getState(), day.getDate());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    /**
     * The marker shows only for dates in the mark data that are neither selected nor today. Mark
     * data is reloaded on every refresh and keyed by date.toString().
     */
    private void renderMarker(CalendarDate date, State state) {
        Map<String, String> markData = Utils.loadMarkData();
        if (markData.containsKey(date.toString())) {
            if (state == State.SELECT) {
                marker.setVisibility(GONE);
            } else {
                if (date.toString().equals(today.toString())) {
                    marker.setVisibility(GONE);
                } else {
                    marker.setVisibility(VISIBLE);
                    // A mark value of "0" enables the marker; any other value disables it.
                    if (markData.get(date.toString()).equals("0")) {
                        marker.setEnabled(true);
                    } else {
                        marker.setEnabled(false);
                    }
                }
            }
        } else {
            marker.setVisibility(GONE);
        }
    }

    /**
     * Zero-pads to two digits, e.g. 3 gives "03" and 12 gives "12", so built dates match the
     * "yyyy-MM-dd" form of bean.cdate, which is compared by string equality.
     */
    private String getStringMonth(int month) {
        String sMonth;
        if (month < 10) {
            sMonth = "0" + month;
        } else {
            sMonth = String.valueOf(month);
        }
        return sMonth;
    }

    private String getStringDay(int day) {
        String sDay;
        if (day < 10) {
            sDay = "0" + day;
        } else {
            sDay = String.valueOf(day);
        }
        return sDay;
    }

    private void renderSelect(State state, CalendarDate date) {
        if (state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dateTv.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            if (userType != 1) {
                selectedBackground.setVisibility(GONE);
                dateTv.setTextColor(this.context.getResources().getColor(R.color.c_99));
            } else {
                selectedBackground.setVisibility(GONE);
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // The text is reset here, replacing any "今" set by renderToday.
                dateTv.setText("" + date.day);
                CalendarDate d = new CalendarDate();
                String nowDate = d.getYear() + "-" + getStringMonth(d.getMonth()) + "-" + getStringDay(d.getDay());
                String selesctDate = date.getYear() + "-" + getStringMonth(date.getMonth()) + "-" + getStringDay(date.getDay());
                try {
                    if (differentDays(df.parse(nowDate), df.parse(selesctDate)) <= 30 && differentDays(df.parse(nowDate), df.parse(selesctDate)) >= 1) {
                        if (listTime != null && listTime.size() > 0) {
                            boolean isHas = false;
                            // Only the first entry with a matching cdate decides the colour:
                            // yellow when it has no times, green when it has some. No matching
                            // entry gives red.
                            for (NormalTimeEntity.ListBean bean : listTime) {
                                if (selesctDate.equals(bean.cdate)) {
                                    if (bean.ctime == null || bean.ctime.size() == 0) {
                                        dateTv.setTextColor(this.context.getResources().getColor(R.color.yellow));
                                    } else {
                                        dateTv.setTextColor(this.context.getResources().getColor(R.color.green));
                                    }
                                    isHas = true;
                                    break;
                                }
                            }
                            if (!isHas) {
                                dateTv.setTextColor(Color.RED);
                            }
                        } else {
                            // A null or empty listTime gives c_33 to every date in the window.
                            dateTv.setTextColor(this.context.getResources().getColor(R.color.c_33));
                        }
                    } else {
                        dateTv.setTextColor(this.context.getResources().getColor(R.color.c_99));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            selectedBackground.setVisibility(GONE);
            if (userType != 1) {
                dateTv.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    private void renderToday(CalendarDate date) {
        if (date != null) {
            if (date.equals(today)) {
                dateTv.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateTv.setText("" + date.day);
                todayBackground.setVisibility(GONE);
            }
            // The window is 0 to 30 days ahead, today included; dates outside it get c_99.
            if (userType == 1) {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                CalendarDate d = new CalendarDate();
                String nowDate = d.getYear() + "-" + getStringMonth(d.getMonth()) + "-" + getStringDay(d.getDay());
                String selesctDate = date.getYear() + "-" + getStringMonth(date.getMonth()) + "-" + getStringDay(date.getDay());
                try {
                    if (differentDays(df.parse(nowDate), df.parse(selesctDate)) <= 30 && differentDays(df.parse(nowDate), df.parse(selesctDate)) >= 0) {
                        if (listTime != null && listTime.size() > 0) {
                            boolean isHas = false;
                            for (NormalTimeEntity.ListBean bean : listTime) {
                                if (selesctDate.equals(bean.cdate)) {
                                    if (bean.ctime == null || bean.ctime.size() == 0) {
                                        dateTv.setTextColor(this.context.getResources().getColor(R.color.yellow));
                                    } else {
                                        dateTv.setTextColor(this.context.getResources().getColor(R.color.green));
                                    }
                                    isHas = true;
                                    break;
                                }
                            }
                            if (!isHas) {
                                dateTv.setTextColor(Color.RED);

                            }
                        } else {
                            dateTv.setTextColor(this.context.getResources().getColor(R.color.c_33));
                        }
                    } else {
                        dateTv.setTextColor(this.context.getResources().getColor(R.color.c_99));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public IDayRenderer copy(List<NormalTimeEntity.ListBean> listTime, int type) {
        // Builds a fresh cell with the same layout but the given list and user type.
        return new CustomDayView(context, layoutResource, listTime, type);
    }

    /**
     * Counts calendar days from date1 to date2 by day of year, ignoring time of day. Example:
     * 2023-12-30 to 2024-01-02 adds 365 for 2023 (not a leap year) plus 2 - 364, giving 3.
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // A date in an earlier year counts backwards, as the negated count from it to date1.
        if (year1 > year2) {
            return -differentDays(date2, date1);
        }
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap year: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }
}
