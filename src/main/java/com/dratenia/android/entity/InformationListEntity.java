/*
 * Wraps a list of InformationEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class InformationListEntity {
    public List<InformationEntity> list;
}
