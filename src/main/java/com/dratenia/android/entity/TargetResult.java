/*
 * Wraps a single list of TargetEntity items, named targets.
 */
package com.dratenia.android.entity;

import java.util.List;

public class TargetResult {
    public List<TargetEntity> targets;
}
