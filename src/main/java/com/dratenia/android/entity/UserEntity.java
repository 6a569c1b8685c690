/*
 * User fields with non-null defaults: id starts as "0" and the other strings as empty, so a fresh
 * instance holds no null strings.
 */
package com.dratenia.android.entity;

public class UserEntity {
    public String id = "0";
    public int sex;
    public String phone = "";
    public String nickname = "";
    public String headimg = "";
    public String email = "";
    public int mode;
}
