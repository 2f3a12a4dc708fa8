/*
 * Reads one top-level field named key from a JSON object string and converts it to valueClass.
 */
package com.vallaren.cloud.utils.http.parser;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.utils.http.ResultBuilder;

/**
 * 获取json中字段名为key的值
 */

public class ObtainValueParser<T> extends ResultBuilder<T> {
    private String key;
    private Class<T> valueClass;

    public ObtainValueParser(String key, Class<T> valueClass) {
        this.key = key;
        this.valueClass = valueClass;
    }

    @Override
    protected T parseData(String jsonData) {
        // The input must parse as a JSON object, since the key is looked up on it.
        return JSON.parseObject(jsonData).getObject(key, valueClass);
    }
}
