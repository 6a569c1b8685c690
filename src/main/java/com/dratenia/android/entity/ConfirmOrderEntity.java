package com.dratenia.android.entity;

import java.util.List;

/**
 * Data holder for confirming an order: real_price, view_time, observatory, telescope, coupons,
 * pay_remain_time, and order_type with a Normal or Major part.
 */
public class ConfirmOrderEntity {
    public int pay_remain_time;
    public int order_type;
    public Normal normal;
    public Major major;
    public String real_price;
    public String view_time;
    public String observatory;
    public String telescope;
    /**
     * Coupon items reuse YhEntity.Yh.
     */
    public List<YhEntity.Yh> coupon;

    public static class Normal {
        public String celestial_body;
    }

    public static class Major {
        /**
         * Major holds a list of TargetEntity and is_auto as an int.
         */
        public List<TargetEntity> target;
        public int is_auto;
    }
}
