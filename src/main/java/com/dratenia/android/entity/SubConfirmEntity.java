/*
 * Serializable record of body, observatory and telescope ids and names, a time, a TargetEntity
 * list, isAuto and a duration; TargetEntity is Serializable too, which serializing the list needs.
 */
package com.dratenia.android.entity;

import java.io.Serializable;
import java.util.List;

public class SubConfirmEntity implements Serializable {
    public String asterName;
    public int celestial_body_id;
    public int view_id;
    public String time;
    public int observatory_id;
    public String observatoryName;
    public int telescope_id;
    public String telescope;
    public List<TargetEntity> target;
    public int isAuto;
    public long view_duration_time;
}
