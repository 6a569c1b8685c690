/*
 * Serializable title, ctime and content strings, so it can be put in an Intent.
 */
package com.dratenia.android.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {
    public String title;
    public String ctime;
    public String content;
}
