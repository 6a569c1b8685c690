/*
 * Wraps a list of ActivityEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ActivityListEntity {
    public List<ActivityEntity> list;
}
