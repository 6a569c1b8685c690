/*
 * Reply data: text, time, and two nested User records, user and to_user, each with id, headimg and
 * nickname.
 */
package com.dratenia.android.entity;

public class ReplayEntity {
    public int id;
    public String content;
    public String time;
    public User user;
    public User to_user;

    public static class User {
        public int id;
        public String headimg;
        public String nickname;
    }
}
