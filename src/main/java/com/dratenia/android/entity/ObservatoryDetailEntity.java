/*
 * Wraps one item with name, address, src, describe, collected as an int, and a comment block.
 */
package com.dratenia.android.entity;

import java.util.List;

public class ObservatoryDetailEntity {
    public Item item;

    public static class Item {
        public String name;
        public String address;
        public String src;
        public String describe;
        public int collected;
        public Comment comment;
    }

    /**
     * A comment total plus CommentViewEntity rows.
     */
    public static class Comment {
        public int total;
        public List<CommentViewEntity> list;
    }
}
