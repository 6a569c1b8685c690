// Replacement for the (app-modified) SuperCalendar library's IDayRenderer written for this app:
// the day-cell prototype the calendar copies for each cell, with the app's time list and user type.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.NormalTimeEntity;

import java.util.List;

public interface IDayRenderer {
    void refreshContent();

    IDayRenderer copy(List<NormalTimeEntity.ListBean> listTime, int type);
}
