/*
 * Wraps a list of FoundEntity posts.
 */
package com.dratenia.android.entity;

import java.util.List;

public class FoundListEntity {
    public List<FoundEntity> list;
}
