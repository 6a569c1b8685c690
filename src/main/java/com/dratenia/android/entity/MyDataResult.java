/*
 * Wraps a list of DataEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class MyDataResult {
    public List<DataEntity> list;
}
