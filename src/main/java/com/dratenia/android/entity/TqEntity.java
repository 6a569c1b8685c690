/*
 * Wraps one string field, url, and nothing else.
 */
package com.dratenia.android.entity;

public class TqEntity {
    public String url;
}
