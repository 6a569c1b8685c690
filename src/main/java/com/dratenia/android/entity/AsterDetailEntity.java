/*
 * Data holder with name, describe, collected as an int, src and an album list of strings.
 */
package com.dratenia.android.entity;

import java.util.List;

public class AsterDetailEntity {
    public String name;
    public String describe;
    public int collected;
    public String src;
    public List<String> album;
}
