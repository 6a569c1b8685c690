/*
 * Six string fields, appId through sign, with timeStamp kept as text rather than a number.
 */
package com.dratenia.android.entity;

public class WxRechargeEntity {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
