/*
 * Holds one price, kept as a String.
 */
package com.dratenia.android.entity;

public class OrderPriceEntity {
    public String price;
}
