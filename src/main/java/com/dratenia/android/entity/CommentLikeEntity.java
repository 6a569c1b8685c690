/*
 * Two ints, liked and like.
 */
package com.dratenia.android.entity;

public class CommentLikeEntity {
    public int liked;
    public int like;
}
