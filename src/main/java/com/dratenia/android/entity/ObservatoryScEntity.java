/*
 * Data holder with id, name, time and src.
 */
package com.dratenia.android.entity;

public class ObservatoryScEntity {
    public int id;
    public String name;
    public String time;
    public String src;
}
