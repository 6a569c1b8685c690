/*
 * Base for models; createAesBody turns a map of request fields into a JSON string with a new Gson.
 */
package com.dratenia.android.base;

import com.google.gson.Gson;

import java.util.Map;

public abstract class BaseModel {

    public String createAesBody(Map<String, Object> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
