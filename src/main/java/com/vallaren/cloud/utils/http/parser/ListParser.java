/*
 * The fastjson counterpart of GsonListParser: it accepts a bare array or an object holding the
 * array under a key, "items" by default. It differs on empty input, because a bare empty array
 * gives null here.
 */
package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.utils.http.ResultParser;

import java.util.List;

public class ListParser<T> extends ResultParser<List<T>> {
    private Class<T> elementType;
    private String listKey = "items";

    public ListParser(Class<T> elementType) {
        this.elementType = elementType;
    }

    public ListParser(Class<T> elementType, String listKey) {
        this.elementType = elementType;
        this.listKey = listKey;
    }

    @Nullable
    @Override
    protected List<T> parseData(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }

        Object obj = JSON.parse(data);
        JSONArray array = null;
        // For an object, the key's value is read back as a string and parsed as an array; an empty
        // array under the key comes back as an empty list, not null.
        if (obj instanceof JSONObject) {
            JSONObject jsonObject = JSON.parseObject(data);
            return JSON.parseArray(jsonObject.getString(listKey), elementType);
        } else if (obj instanceof JSONArray) {
            array = (JSONArray) obj;
        }

        // A bare empty array, or a top-level value that is neither an object nor an array, gives
        // null.
        if (array == null || array.size() == 0) {
            return null;
        }

        return array.toJavaList(elementType);
    }
}
