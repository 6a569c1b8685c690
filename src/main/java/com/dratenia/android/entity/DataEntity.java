/*
 * Data holder with id, target and observatory names, order_type, view_time and a result list of
 * strings.
 */
package com.dratenia.android.entity;

import java.util.List;

public class DataEntity {
    public int id;
    public String target_name;
    public String observatory_name;
    public int order_type;
    public List<String> result;
    public String view_time;
}
