/*
 * An Obj plus filter, time, bin and zs strings.
 */
package com.dratenia.android.entity;

public class ObjDetailEntity {
    public Obj obj;
    public String filter;
    public String time;
    public String bin;
    public String zs;
}
