// Replacement for the (app-modified) SuperCalendar library's State written for this app: what a
// day cell shows (a day of the page's month, the selected one, or one of a neighbouring month).
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
