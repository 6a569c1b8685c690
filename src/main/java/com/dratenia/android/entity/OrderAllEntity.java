/*
 * Data holder for one order row: order_no, name, view_time, src, and a string order_status_name
 * beside order_status and four more int status fields.
 */
package com.dratenia.android.entity;

public class OrderAllEntity {
    public int id;
    public String order_no;
    public String name;
    public String view_time;
    /**
     * The price is kept as a String.
     */
    public String real_price;
    public String src;
    public String order_status_name;
    public int order_status;
    public int pay_status;
    public int service_status;
    public int comment_status;
    public int refund_status;
}
