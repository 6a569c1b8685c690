/*
 * Wraps a list of Entity rows with id, title, hold_time, address and status; unlike
 * ActivityEntity, they have no src.
 */
package com.dratenia.android.entity;

import java.util.List;

public class MyActivityEntity {
    public List<Entity> list;

    public static class Entity {
        public int id;
        public String title;
        public String hold_time;
        public String address;
        public int status;
    }
}
