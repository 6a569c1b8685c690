/*
 * Wraps a list of OrderAllEntity rows.
 */
package com.dratenia.android.entity;

import java.util.List;

public class OrderListEntity {
    public List<OrderAllEntity> list;
}
