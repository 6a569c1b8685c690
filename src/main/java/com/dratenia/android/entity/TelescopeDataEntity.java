/*
 * Two levels of lists: each ListBean has cweek, cdate and a list of TiBean entries, and each
 * TiBean has title, start and end strings plus used and checked string lists.
 */
package com.dratenia.android.entity;

import java.util.List;

public class TelescopeDataEntity {
    public List<ListBean> list;

    public static class ListBean {
        public String cweek;
        public String cdate;
        public List<TiBean> ti;

        public static class TiBean {
            public String title;
            public String start;
            public String end;
            public List<String> used;
            public List<String> checked;
        }
    }
}
