/*
 * Data holder for one comment: time, content, liked, a like total, replies as a total with
 * ReplayEntity items, and the author's id, headimg and nickname.
 */
package com.dratenia.android.entity;

import java.util.List;

public class CommentDetailEntity {
    public int id;
    public String time;
    public String content;
    /**
     * An int kept beside the like object; the count itself is like.total.
     */
    public int liked;
    public Like like;
    public Comment comment;
    public User user;

    public static class Like {
        public int total;
    }

    public static class Comment {
        public int total;
        public List<ReplayEntity> list;
    }

    public static class User {
        public int id;
        public String headimg;
        public String nickname;
    }
}
