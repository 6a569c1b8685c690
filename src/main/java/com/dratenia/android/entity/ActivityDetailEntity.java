/*
 * Data holder for one activity: title, hold_time, address, describe, src, user_count, and is_hold
 * as an int.
 */
package com.dratenia.android.entity;

public class ActivityDetailEntity {
    public int is_hold;
    public String title;
    public String hold_time;
    public String address;
    public String describe;
    public String src;
    public int user_count;
}
