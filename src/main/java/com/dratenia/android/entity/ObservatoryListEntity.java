/*
 * Wraps a list of ObservatoryEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ObservatoryListEntity {
    public List<ObservatoryEntity> list;
}
