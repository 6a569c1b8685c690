/*
 * Wraps a list of AsterEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class AsterListEntity {
    public List<AsterEntity> list;
}
