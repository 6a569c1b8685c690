/*
 * A list of Yh items; each Yh is Serializable and holds its prices and end_time as strings and
 * type, is_own and is_share as ints.
 */
package com.dratenia.android.entity;

import java.io.Serializable;
import java.util.List;

public class YhEntity {
    public List<Yh> list;

    public static class Yh implements Serializable {
        public int id;
        public String name;
        public int type;
        public String discount_price;
        public String target_price;
        public String end_time;
        public int is_own;
        public int is_share;
        public String src;
    }
}
