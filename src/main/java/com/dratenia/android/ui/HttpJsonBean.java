package com.dratenia.android.ui;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * Parses a JSON text into a bean of the given class (fastjson), passing over the "@type" names
 * that fastjson writes for the SDK's objects; null when the text is not JSON.
 */
public class HttpJsonBean<T> {
    private T bean;

    public HttpJsonBean(String json, Class<T> clazz) {
        try {
            bean = JSON.parseObject(json, clazz, Feature.IgnoreAutoType);
        } catch (Exception e) {
            bean = null;
        }
    }

    public T getBean() {
        return bean;
    }
}
