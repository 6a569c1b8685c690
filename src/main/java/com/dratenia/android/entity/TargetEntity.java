/*
 * One target's settings, with every value but number kept as a string and the coordinates split
 * into ra_h, ra_m, ra_s and dec1 to dec3.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

public class TargetEntity implements Serializable {
    public String ra_h;
    public String ra_m;
    public String ra_s;
    public String dec1;
    public String dec2;
    public String dec3;
    public String filter;
    public String exposure_time;
    public String bin;
    public int number;
}
