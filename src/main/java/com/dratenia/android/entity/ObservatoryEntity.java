/*
 * Serializable id, name, address, src and time_zone; time_zone is a String here.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

public class ObservatoryEntity implements Serializable {
    public int id;
    public String name;
    public String address;
    public String src;
    public String time_zone;
}
