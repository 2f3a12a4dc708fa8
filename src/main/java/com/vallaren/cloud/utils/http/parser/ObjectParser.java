/*
 * Parses the whole data string into one instance of the element type with fastjson, with
 * non-public fields enabled. Null or empty data returns null before any parsing.
 */
package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.vallaren.cloud.utils.http.ResultParser;

public class ObjectParser<T> extends ResultParser<T> {
    private Class<T> elementType;

    public ObjectParser(Class<T> elementType) {
        this.elementType = elementType;
    }

    @Nullable
    @Override
    protected T parseData(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }

        // Beans such as the community profile hold private fields with getters only.
        return JSON.parseObject(data, elementType, Feature.SupportNonPublicField);
    }
}
