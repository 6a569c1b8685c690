/*
 * Holds an id and a name; the id is a String here, unlike in AsterEntity.
 */
package com.dratenia.android.entity;

public class AsterPopEntity {
    public String id;
    public String name;
}
