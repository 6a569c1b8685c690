/*
 * Data holder for one post: author headimg and nickname, time, content, an image list, video,
 * liked, and like and comment totals.
 */
package com.dratenia.android.entity;

import java.util.List;

public class FoundEntity {
    public int id;
    public String headimg;
    public String nickname;
    public String time;
    public String content;
    public List<String> image;
    public String video;
    public int liked;
    public int like_total;
    public int comment_total;
}
