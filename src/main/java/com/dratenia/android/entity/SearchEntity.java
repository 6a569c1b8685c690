/*
 * One search hit, made of an id, a name, a src string and an int type.
 */
package com.dratenia.android.entity;

public class SearchEntity {
    public int id;
    public String name;
    public String src;
    public int type;
}
