/*
 * Holds one img string.
 */
package com.dratenia.android.entity;

public class KfEntity {
    public String img;
}
