/*
 * Data holder for an order's details: status, type, web_url, view_time, observatory and telescope
 * with their ids, total_price, order_no, time, time_zone, and a Normal or Major part.
 */
package com.dratenia.android.entity;

import java.util.List;

public class OrderDetailEntity {
    public int order_status;
    public int order_type;
    public String web_url;
    public String view_time;
    public String observatory;
    public String telescope;
    public String total_price;
    public String order_no;
    public String time;
    public int observatory_id;
    public int telescope_id;
    /**
     * time_zone is an int here but a String in ObservatoryEntity.
     */
    public int time_zone;
    public Normal normal;
    public Major major;

    public static class Normal {
        public String celestial_body;
        /**
         * Normal carries celestial_body as a name and as an id, plus a view_id.
         */
        public int celestial_body_id;
        public int view_id;
    }

    public static class Major {
        public List<TargetEntity> target;
        /**
         * A long, unlike the int fields around it.
         */
        public long view_duration_time;
        public int is_auto;
    }
}
