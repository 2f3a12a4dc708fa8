package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.http.ResultParser;

/**
 * Deserializes the whole data string into one object through JsonUtils2. Null or empty data returns
 * null without parsing.
 */
public class GsonObjectParser<T> extends ResultParser<T> {
    private final Class<T> elementType;

    public GsonObjectParser(Class<T> elementType) {
        this.elementType = elementType;
    }

    @Nullable
    @Override
    protected T parseData(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }

        return JsonUtils2.fromJson(data, elementType);
    }
}
