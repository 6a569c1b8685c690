/*
 * Lets the user pick a date on a month calendar and then either a listed time slot (userType 1) or
 * an hour and minute on a wheel picker (any other userType), and returns the choice to the caller
 * with result code 101. initViews reads the caller's extras, builds the calendar adapter, pager
 * and buttons, and adds the wheel picker only in hour/minute mode. On first window focus the
 * calendar jumps to the first day that has slots; each tapped day then updates the shared year,
 * month and day fields and, in slot mode, rebuilds the slot chooser that fills sdID and sdData.
 * The submit button validates the choice against a ten-minute lead time before finishing.
 */
package com.dratenia.android.ui.subscribe.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.widgets.pop.TimePop;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSelectorActivity extends BaseActivity {
    @BindView(R.id.last_month)
    TextView lastMonthBtn;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;

    /**
     * 年份展示
     */
    @BindView(R.id.show_year_view)
    TextView tvYear;

    /**
     * 月份展示
     */
    @BindView(R.id.show_month_view)
    TextView tvMonth;

    /**
     * 下个月按钮
     */
    @BindView(R.id.next_month)
    TextView nextMonthBtn;

    @BindView(R.id.content)
    CoordinatorLayout content;
    /**
     * Days offered in slot mode, read from the "data" extra; each entry's cdate is matched as an
     * exact "yyyy-MM-dd" string and its ctime holds that day's slots.
     */
    private List<NormalTimeEntity.ListBean> listTime;
    /**
     * 顶部显示的年份
     */
    private int year;
    /**
     * Display string of the choice, built on submit or in the picker callback; chooseSuccess
     * returns a result only when it is non-null.
     */
    private String time;
    /**
     * 顶部显示的月份
     */
    private int month;

    /**
     * 顶部显示的天
     */
    private int day;
    /**
     * Refilled from calendarAdapter.getPagers() before each use and indexed by page position
     * modulo its size, because the adapter reuses a fixed set of month views.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarDate currentDate;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * 当前CalendarPager的位置
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    /**
     * Makes the first-focus refresh run once, so later focus changes do not move the calendar back
     * or reset a chosen slot.
     */
    private boolean initiated = false;
    /**
     * 1 selects slot mode; any other value selects hour/minute mode. It stays 1 when no extras are
     * passed.
     */
    private int userType = 1;
    private UserEntity userEntity;
    private Context context;
    @BindView(R.id.fl_time)
    LinearLayout flTime;

    /**
     * Hour offset from the extras; current epoch seconds are shifted by (time_zone - 8) * 3600
     * before lead-time checks, so time_zone 9 adds 3600 seconds and 8 adds none.
     */
    int time_zone;
    private TimePickerView pvTime;
    /**
     * Seeded from the extras to preset the wheel, overwritten by each picker selection and
     * returned in hour/minute mode.
     */
    int Hours;//时
    int Minutes;//分
    @BindView(R.id.tv_choose_sd)
    TextView tvChooseSd;
    @BindView(R.id.ll_choose_sd)
    LinearLayout llChooseSd;
    private TimePop timePop;
    /**
     * -1 means no slot chosen yet; sdData holds the chosen slot's name, whose part before "~" is
     * parsed as the slot start.
     */
    private int sdID = -1;
    private String sdData = null;

    @Override
    protected int createLayout() {
        return R.layout.activity_time_selector;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userType = bundle.getInt("userType", 1);
            time_zone = bundle.getInt("time_zone", 0);
            Hours = bundle.getInt("Hours", 0);
            Minutes = bundle.getInt("Minutes", 0);
            if (userType == 1) {
                // Unchecked cast of the serialized slot list; only slot mode reads it.
                listTime = (List<NormalTimeEntity.ListBean>) bundle.getSerializable("data");
                findViewById(R.id.ll_choose_sd_content).setVisibility(View.VISIBLE);
                flTime.setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_choose_sd_content).setVisibility(View.GONE);
                flTime.setVisibility(View.VISIBLE);
            }
        }
        userEntity = UserHelper.getUserInfo(this);
        context = this;
        // 270 dp converted to pixels fixes the pager height before the adapter is attached.
        monthPager.setViewHeight(Utils.dpi2px(this, 270));
        initCurrentDate();


        // The calendar must be built before the month buttons can work, since their click handlers
        // call isTodayMoth, which reads calendarAdapter.
        initCalendarView();
        initToolbarClickListener();
        if (userType != 1) {
            initTimePicker();
        }

    }

    /**
     * The picker shows only hour and minute wheels, so the year, month and day set on its
     * Calendars matter only as range bounds. It is embedded in flTime rather than shown as a
     * dialog, and its range ends at selectedDate.
     */
    private void initTimePicker() {
        java.util.Calendar selectedDate = java.util.Calendar.getInstance();//系统当前时间
        java.util.Calendar startDate = java.util.Calendar.getInstance();
        startDate.set(0, 0, 23, Hours, Minutes, 0);
        java.util.Calendar endDate = java.util.Calendar.getInstance();
        endDate.set(0, 11, 28, Hours, Minutes, 0);
        // A non-zero Hours moves the initial wheel to the passed hour and minute; with Hours 0 the
        // wheel opens at the current system time, even when Minutes is non-zero.
        if (Hours != 0) {
            selectedDate.set(0, 11, 28, Hours, Minutes, 0);
        }


        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                Hours = date.getHours();
                Minutes = date.getMinutes();

                // The date comes from the calendar fields and only the clock from the picker, e.g.
                // month 3, day 5 and 9:07 give the year followed by "年03月05日09时07分".
                time = year + "年" + getStringMonth(month) + "月" + getStringDay(day) + "日" + getTime(date);
                Log.e("TAG", " date.getHours(): >>>>" + date.getHours());
                Log.e("TAG", "onTime3600Select: >>>>" + time_zone * 3600);
                Log.e("TAG", "onTimeSelect: >>>>" + date2TimeStamp(time, "yyyy年MM月dd日HH时mm分"));
                Log.e("TAG", "System.currentTimeMillis(): >>>>" + (System.currentTimeMillis() / 1000 + (time_zone - 8) * 3600));
                // Succeeds only when the chosen moment is more than 600 seconds after the shifted
                // current time: 660 seconds ahead passes, exactly 600 fails. A string that cannot
                // be parsed yields 0, which is always rejected.
                if ((date2TimeStamp(time, "yyyy年MM月dd日HH时mm分") - (System.currentTimeMillis() / 1000 + (time_zone - 8) * 3600)) > 10 * 60) {
                    chooseSuccess();
                } else {
                    showBaseDialog(null, "时间必须超过当前时间至少10分钟");
                }


            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时", "分", "")
                .setDividerColor(getResources().getColor(R.color.c_main))
                .setContentTextSize(14)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView(flTime)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(false)
                .setGravity(Gravity.CENTER)
                .build();
        // The back key and outside taps cannot dismiss the embedded wheel, so it stays in place
        // until the screen closes.
        pvTime.setKeyBackCancelable(false);
        pvTime.show(false);

    }

    /**
     * 24-hour clock with zero padding, e.g. 9:07 becomes "09时07分"; the default locale is used.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH时mm分");
        return format.format(date);
    }

    /**
     * In hour/minute mode returnData makes the picker call onTimeSelect, which does the validation
     * and finishing. In slot mode the time string is built unpadded and chooseSuccess checks the
     * slot.
     */
    @OnClick(R.id.tvSubmit)
    public void confirm() {
        if (userType != 1) {
            if (pvTime != null) {
                pvTime.returnData();
            }
        } else {
            time = year + "年" + month + "月" + day + "日";
            chooseSuccess();
        }
    }

    /**
     * 日期字符串转时间戳（秒）
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Pads values below 10 with a leading zero, e.g. 3 gives "03" and 12 gives "12", so date
     * strings match the two-digit patterns.
     */
    private String getStringMonth(int month) {
        if (month < 10) {
            return "0" + month;
        } else {
            return String.valueOf(month);
        }
    }

    private String getStringDay(int day) {
        if (day < 10) {
            return "0" + day;
        } else {
            return String.valueOf(day);
        }
    }

    /**
     * Slot mode needs a chosen slot and builds "yyyy-MM-dd-HH:mm:ss" from the calendar fields and
     * the slot start. The gap in seconds is divided by 60 in integer arithmetic and must exceed
     * 10: 659 seconds gives 10 and is refused, 660 gives 11 and passes.
     */
    private void chooseSuccess() {
        if (userType == 1) {
            if (sdID == -1) {
                showToast("请选择时段");
                return;
            }
            if (time != null) {
                Log.e("TAG", "chooseSuccess: >>" + date2TimeStamp(year + "-" + getStringMonth(month) + "-" + getStringDay(day) + "-" + sdData.split("~")[0], "yyyy-MM-dd-HH:mm:ss"));
                Log.e("TAG", "System: >>" + (System.currentTimeMillis() / 1000 + (time_zone - 8) * 3600));
                if ((date2TimeStamp(year + "-" + getStringMonth(month) + "-" + getStringDay(day) + "-" + sdData.split("~")[0], "yyyy-MM-dd-HH:mm:ss") - (System.currentTimeMillis() / 1000 + (time_zone - 8) * 3600)) / 60 <= 10) {
                    showBaseDialog(null, "最快只能预约10分钟后的时间");
                    return;
                }
            }
            // The caller receives the display string, slot id and name, and the separate year,
            // month and day; hour/minute mode returns the string with Hours and Minutes instead.
            if (time != null) {
                Intent i = new Intent();
                i.putExtra("view_time", time);
                i.putExtra("sdId", sdID);
                i.putExtra("year", year);
                i.putExtra("month", month);
                i.putExtra("day", day);
                i.putExtra("date", sdData);
                setResult(101, i);
                finish();
            }
        } else {
            if (time != null) {
                Intent i = new Intent();
                i.putExtra("view_time", time);
                i.putExtra("Hours", Hours);
                i.putExtra("Minutes", Minutes);
                setResult(101, i);
                finish();
            }
        }


    }

    /**
     * Runs refreshMonthPager once, on the first focus gain after initViews has attached the
     * adapter to the pager.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    /**
     * 初始化上/下月切换按钮
     */
    private void initToolbarClickListener() {
        nextMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
            }
        });
        lastMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTodayMoth()) {
                    monthPager.setScrollable(false);
                } else {
                    monthPager.setScrollable(true);
                    monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                }
            }
        });
    }

    /**
     * 初始化当前日期
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        tvYear.setText(currentDate.getYear() + "年");
        tvMonth.setText(currentDate.getMonth() + "");
    }

    /**
     * The listener must exist before the adapter is built because the adapter receives it. The day
     * view and adapter both get listTime and userType so days can be drawn per mode.
     */
    private void initCalendarView() {
        initListener();
        calendarAdapter = new CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday, new CustomDayView(context, R.layout.custom_day, listTime, userType), listTime, userType);
        initMarkData();
        initMonthPager();
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示刷新成上一个月数据 ， 1表示刷新成下一个月数据
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * Records the tapped day and clears any earlier slot; hour/minute mode stops there. Slot mode
     * looks up the day in listTime, rejects days more than 30 days ahead, and then either hides
     * the chooser with a dialog or rewires it to that day's slots.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        tvYear.setText(date.getYear() + "年");
        tvMonth.setText(date.getMonth() + "");
        boolean hasData = false;
        List<NormalTimeEntity.ListBean.CtimeBean> ctimeData = null;
        year = date.getYear();
        month = date.getMonth();
        day = date.getDay();
        // A new date drops the slot of the previous one, even when this date has none to offer.
        sdID = -1;
        sdData = null;
        if (userType != 1) {
            return;
        }
        // Zero padding makes the key match cdate exactly, e.g. month 3 and day 5 give "-03-05"
        // after the year.
        String strMonth = month < 10 ? "0" + month : String.valueOf(month);
        String strDay = day < 10 ? "0" + day : String.valueOf(day);
        @SuppressLint("DefaultLocale") String clickDate = year + "-" + strMonth + "-" + strDay;
        CalendarDate calendarDate = new CalendarDate();
        String nowMonth = calendarDate.month < 10 ? "0" + calendarDate.month : String.valueOf(calendarDate.month);
        String nowDay = calendarDate.day < 10 ? "0" + calendarDate.day : String.valueOf(calendarDate.day);
        @SuppressLint("DefaultLocale") String nowDate = calendarDate.getYear() + "-" + nowMonth + "-" + nowDay;
        // Takes the first entry whose cdate equals the key; later duplicates are ignored.
        for (int i = 0; i < listTime.size(); i++) {
            if (listTime.get(i).cdate.equals(clickDate)) {
                ctimeData = listTime.get(i).ctime;
                hasData = true;
                break;
            }
        }
        // Both dates are parsed from day-only strings, so the time of day does not affect the day
        // count.
        int daysAhead = 0;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = simpleDateFormat.parse(nowDate);
            Date date2 = simpleDateFormat.parse(clickDate);
            daysAhead = differentDays(date1, date2);
            if (daysAhead > 30) {
                llChooseSd.setVisibility(View.GONE);
                showBaseDialog(null, "只可以预约未来30天的哦");
                return;
            }
            // No entry means the day is not offered, while an entry with a null or empty slot list
            // gets a different dialog; both hide the chooser.
            if (!hasData) {
                llChooseSd.setVisibility(View.GONE);
                showBaseDialog(null, "天体在这一天高度不够，无法使用普通模式观测！");
            } else {
                if (hasData && (ctimeData == null || ctimeData.size() == 0)) {
                    llChooseSd.setVisibility(View.GONE);
                    showBaseDialog(null, "该时间已被其他用户预约！");
                    return;
                }
                sdID = -1;
                sdData = null;
                llChooseSd.setVisibility(View.VISIBLE);
                tvChooseSd.setText("请选择");
                // The effectively final copy lets the click handler capture this day's slots.
                List<NormalTimeEntity.ListBean.CtimeBean> finalCtimeData = ctimeData;
                // The handler is replaced on every selected day. The single TimePop is reused but
                // gets the current day's slots and a fresh listener on each click, so a pick
                // always fills sdID and sdData for the day now selected.
                tvChooseSd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userType != 1) {
                            return;
                        }
                        if (timePop == null) {
                            timePop = new TimePop(TimeSelectorActivity.this);
                        }
                        timePop.setData(finalCtimeData);

                        timePop.setContentListener(new TimePop.ContentListener() {
                            @Override
                            public void content(NormalTimeEntity.ListBean.CtimeBean content) {
                                sdID = content.id;
                                sdData = content.name;
                                tvChooseSd.setText(content.name);
                            }
                        });

                        // The popup is not shown while the activity is finishing or when it is
                        // already open.
                        if (!isFinishing()) {
                            if (!timePop.isShowing()) {
                                timePop.showPopupWindow(Gravity.CENTER);
                            }
                        }
                    }
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 相隔天数
     */
    public static int differentDays(Date date1, Date date2) {
        int days = 0;
        java.util.Calendar cal1 = java.util.Calendar.getInstance();
        cal1.setTime(date1);

        java.util.Calendar cal2 = java.util.Calendar.getInstance();
        cal2.setTime(date2);

        int day1 = cal1.get(java.util.Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(java.util.Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(java.util.Calendar.YEAR);
        int year2 = cal2.get(java.util.Calendar.YEAR);
        if (year1 != year2)   //不同年
        {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年
                {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }
            days = timeDistance + (day2 - day1);
        } else    //同一年
        {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            days = day2 - day1;
        }
        return days;
    }


    /**
     * The pager starts at the library's current-day index. The transformer fades pages by the
     * square root of 1 - |position|: 1 when centered, 0.5 at a 0.75 offset.
     */
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                float alpha = 0 + (1 - Math.abs(position));
                page.setAlpha((float) Math.sqrt(alpha));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("zcj", "onPageScrolled: ");
            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page re-reads the month views, updates the header from that view's
                // seed date, and locks scrolling back to the previous month while the current
                // month is shown.
                currentCalendars = calendarAdapter.getPagers();
                Log.d("onPageSelected", "onPageScrolled: " + position);
                mCurrentPage = position;
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    if (isTodayMoth()) {
                        monthPager.setScrollable(false);
                    } else {
                        monthPager.setScrollable(true);
                    }
                    tvYear.setText(date.getYear() + "年");
                    tvMonth.setText(date.getMonth() + "");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reruns the first-focus refresh, jumping the calendar to the first day with slots again.
     */
    public void onClickBackToDayBtn() {
        refreshMonthPager();
    }

    /**
     * Chooses the first listTime entry, in list order, whose slot list is non-empty, splitting its
     * cdate on "-" into year, month and day, and falls back to today when none qualifies. It moves
     * the calendar there and then sets up the slot chooser like refreshClickDate, but without the
     * 30-day limit or the empty-slot dialog.
     */
    private void refreshMonthPager() {
        CalendarDate date = new CalendarDate();
        if (listTime != null && listTime.size() > 0) {
            for (int i = 0; i < listTime.size(); i++) {
                if (listTime.get(i).ctime != null && listTime.get(i).ctime.size() > 0) {
                    String[] day = listTime.get(i).cdate.split("-");
                    date.setYear(Integer.valueOf(day[0]));
                    date.setMonth(Integer.valueOf(day[1]));
                    date.setDay(Integer.valueOf(day[2]));
                    break;
                }
            }

        }
        calendarAdapter.notifyDataChanged(date);
        tvYear.setText(date.getYear() + "年");
        tvMonth.setText(date.getMonth() + "");
        monthPager.setScrollable(false);
        // Called for its side effect of showing or hiding the previous-month button; the returned
        // value is not needed here.
        isTodayMoth();
        boolean hasData = false;
        List<NormalTimeEntity.ListBean.CtimeBean> ctimeData = null;
        year = date.getYear();
        month = date.getMonth();
        day = date.getDay();
        if (userType != 1) {
            return;
        }
        String strMonth = month < 10 ? "0" + month : String.valueOf(month);
        String strDay = day < 10 ? "0" + day : String.valueOf(day);
        @SuppressLint("DefaultLocale")
        String clickDate = year + "-" + strMonth + "-" + strDay;
        for (int i = 0; i < listTime.size(); i++) {
            if (listTime.get(i).cdate.equals(clickDate)) {
                ctimeData = listTime.get(i).ctime;
                hasData = true;
                break;
            }
        }
        if (!hasData) {
            llChooseSd.setVisibility(View.GONE);
            showBaseDialog(null, "天体在这一天高度不够，无法使用普通模式观测！");
        } else {
            sdID = -1;
            sdData = null;
            llChooseSd.setVisibility(View.VISIBLE);
            tvChooseSd.setText("请选择");
            List<NormalTimeEntity.ListBean.CtimeBean> finalCtimeData = ctimeData;
            tvChooseSd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userType != 1) {
                        return;
                    }
                    if (timePop == null) {
                        timePop = new TimePop(TimeSelectorActivity.this);
                    }
                    timePop.setData(finalCtimeData);
                    timePop.setContentListener(new TimePop.ContentListener() {
                        @Override
                        public void content(NormalTimeEntity.ListBean.CtimeBean content) {
                            sdID = content.id;
                            sdData = content.name;
                            tvChooseSd.setText(content.name);
                        }
                    });
                    if (!isFinishing()) {
                        if (!timePop.isShowing()) {
                            timePop.showPopupWindow(Gravity.CENTER);
                        }
                    }

                }
            });
        }

    }

    /**
     * Compares the year and month of the current page's seed date with today's. It also shows the
     * previous-month button when they differ and hides it when they match, so every call updates
     * the button as well as answering.
     */
    private boolean isTodayMoth() {
        currentCalendars = calendarAdapter.getPagers();
        Calendar minCalendar = currentCalendars.get(mCurrentPage % currentCalendars.size());
        CalendarDate currentDate = minCalendar.getSeedDate();
        CalendarDate date = new CalendarDate();
        if (currentDate.getYear() != date.getYear() || currentDate.month != date.getMonth()) {
            lastMonthBtn.setVisibility(View.VISIBLE);
            return false;
        } else {
            lastMonthBtn.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * 标记日期数据
     */
    private void initMarkData() {

    }



}
