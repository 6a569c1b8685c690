/*
 * Data holder with id, title, subtitle, time, src and view_count.
 */
package com.dratenia.android.entity;

public class InformationEntity {
    public int id;
    public String title;
    public String subtitle;
    public String time;
    public String src;
    public int view_count;
}
