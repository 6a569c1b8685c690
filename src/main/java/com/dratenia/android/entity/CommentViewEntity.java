/*
 * Data holder for a comment row: id, time, content, liked, like and subComment totals, and the
 * author's id, headimg and name.
 */
package com.dratenia.android.entity;

public class CommentViewEntity {
    public int id;
    public String time;
    public String content;
    public int liked;
    public LikeBean like;
    public SubCommentBean subComment;
    public UserBean user;

    public static class LikeBean {
        public int total;
    }

    /**
     * Carries only a reply count and no reply items, unlike CommentDetailEntity.Comment.
     */
    public static class SubCommentBean {
        public int total;
    }

    public static class UserBean {
        public int id;
        public String headimg;
        /**
         * The author field is name here, where CommentDetailEntity.User uses nickname.
         */
        public String name;
    }
}
