/*
 * Search results split into four SearchEntity lists: celestial_body, observatory, information and
 * activity.
 */
package com.dratenia.android.entity;

import java.util.List;

public class SearchResult {
    public List<SearchEntity> celestial_body;
    public List<SearchEntity> observatory;
    public List<SearchEntity> information;
    public List<SearchEntity> activity;
}
