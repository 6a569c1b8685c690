/*
 * Wraps a list of AsterPopEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class AsterTypeEntity {
    public List<AsterPopEntity> list;
}
