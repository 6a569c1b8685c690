// Replacement for the (app-modified) SuperCalendar library's CalendarAttr written for this app.
package com.ldf.calendar.component;

public class CalendarAttr {
    /** The first day of each calendar row. */
    public enum WeekArrayType {
        Sunday, Monday
    }
}
