/*
 * A total price kept as a string, with a long duration beside it.
 */
package com.dratenia.android.entity;

public class TotalPriceEntity {
    public String total_price;
    public long duration;
}
