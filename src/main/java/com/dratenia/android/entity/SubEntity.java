/*
 * Carries just one int field, order_id, and nothing else.
 */
package com.dratenia.android.entity;

public class SubEntity {
    public int order_id;
}
