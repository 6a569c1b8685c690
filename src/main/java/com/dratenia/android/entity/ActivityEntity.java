/*
 * Data holder for one activity row: id, title, hold_time, address, src and status.
 */
package com.dratenia.android.entity;

public class ActivityEntity {
    public int id;
    public String title;
    public String hold_time;
    public String address;
    public String src;
    public int status;
}
