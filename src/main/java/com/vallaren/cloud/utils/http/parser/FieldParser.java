/*
 * Parses the data string as a fastjson object and returns the value under one key, converted to
 * the given class; an absent key gives null.
 */
package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.utils.http.ResultParser;

public class FieldParser<T> extends ResultParser<T> {
    private String key;
    private Class<T> elementType;

    public FieldParser(String key, Class<T> elementType) {
        this.key = key;
        this.elementType = elementType;
    }

    @Nullable
    @Override
    protected T parseData(String data) {
        return JSON.parseObject(data).getObject(key, elementType);
    }
}
