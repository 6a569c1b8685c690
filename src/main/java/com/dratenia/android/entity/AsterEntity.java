/*
 * Serializable id, name and src, so it can be put in an Intent or Bundle.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

public class AsterEntity implements Serializable {
    public int id;
    public String name;
    public String src;
}
