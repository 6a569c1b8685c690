package com.dratenia.android.ui;

import com.alibaba.fastjson.JSON;

/**
 * Parses a JSON text into a bean of the given class (fastjson); null when the text is not JSON.
 */
public class HttpJsonBean<T> {
    private T bean;

    public HttpJsonBean(String json, Class<T> clazz) {
        try {
            bean = JSON.parseObject(json, clazz);
        } catch (Exception e) {
            bean = null;
        }
    }

    public T getBean() {
        return bean;
    }
}
