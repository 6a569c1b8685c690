/*
 * Holds user_id, kept as a String.
 */
package com.dratenia.android.entity;

public class LoginEntity {
    public String user_id;
}
