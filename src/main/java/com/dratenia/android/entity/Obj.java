/*
 * Serializable holder of six String fields: rah, ram, ras, dec1, dec2 and dec3.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

public class Obj implements Serializable {
    public String rah;
    public String ram;
    public String ras;
    public String dec1;
    public String dec2;
    public String dec3;
}
