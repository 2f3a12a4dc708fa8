/*
 * Parses the data string as a bare JSON array of the element type with fastjson. There is no key
 * lookup, so the array must be the top-level value; null or empty data gives null.
 */
package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.utils.http.ResultParser;

import java.util.List;

public class ListParser2<T> extends ResultParser<List<T>> {
    private Class<T> elementType;

    public ListParser2(Class<T> elementType) {
        this.elementType = elementType;
    }

    @Nullable
    @Override
    protected List<T> parseData(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }

        return JSON.parseArray(data, elementType);
    }
}
