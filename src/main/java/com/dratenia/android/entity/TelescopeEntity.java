/*
 * A list of entries with id, name, price and describe; only the nested ListBean is Serializable,
 * not the wrapper.
 */
package com.dratenia.android.entity;

import java.io.Serializable;
import java.util.List;

public class TelescopeEntity {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int id;
        public String name;
        public String price;
        public String describe;
    }
}
