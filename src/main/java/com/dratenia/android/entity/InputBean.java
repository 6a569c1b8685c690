/*
 * Six int fields: rah, ram, ras, decd, decm and decs.
 */
package com.dratenia.android.entity;

public class InputBean {
    public int rah;
    public int ram;
    public int ras;
    public int decd;
    public int decm;
    public int decs;
}
