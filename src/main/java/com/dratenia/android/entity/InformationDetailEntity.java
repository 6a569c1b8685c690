/*
 * Wraps one item with title, time, subtitle, describe, src, view_count, liked and a comment block.
 */
package com.dratenia.android.entity;

import java.util.List;

public class InformationDetailEntity {
    public Item item;

    public static class Item {
        public String title;
        public String time;
        public String subtitle;
        public String describe;
        public String src;
        public int view_count;
        public int liked;
        public Comment comment;
    }

    /**
     * A comment total plus CommentViewEntity rows, the same shape as
     * ObservatoryDetailEntity.Comment.
     */
    public static class Comment {
        public int total;
        public List<CommentViewEntity> list;
    }
}
