/*
 * Two strings, normal and major, each with a matching int _enable field.
 */
package com.dratenia.android.entity;

public class ModeDesEntity {
    public String normal;
    public String major;
    public int normal_enable;
    public int major_enable;
}
