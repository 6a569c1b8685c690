/*
 * Wraps a list of ListBean items, each a String id and a name.
 */
package com.dratenia.android.entity;

import java.util.List;

public class CooperateEntity {
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String name;
    }
}
