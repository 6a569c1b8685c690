/*
 * Holds a list of dates, each with named, numbered time entries. Of these, only the two nested
 * beans are Serializable.
 */
package com.ldf.calendar.model;

import java.io.Serializable;
import java.util.List;

public class NormalTimeEntity {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String cdate;
        public List<CtimeBean> ctime;

        public static class CtimeBean implements Serializable {
            public int id;
            public String name;
        }
    }
}
