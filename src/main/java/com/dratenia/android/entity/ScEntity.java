/*
 * Holds two lists, one of AsterScEntity items and one of ObservatoryScEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ScEntity {
    public List<AsterScEntity> celestial_body;
    public List<ObservatoryScEntity> observatory;
}
