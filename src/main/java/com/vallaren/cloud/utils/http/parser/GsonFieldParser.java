/*
 * Reads the data string as a JSON object with Gson and converts the member under one key through
 * the shared Gson from JsonUtils2; a top-level value that is not an object throws.
 */
package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.google.gson.JsonParser;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.http.ResultParser;

public class GsonFieldParser<T> extends ResultParser<T> {
    private final String key;
    private final Class<T> elementType;

    public GsonFieldParser(String key, Class<T> elementType) {
        this.key = key;
        this.elementType = elementType;
    }

    @Nullable
    @Override
    protected T parseData(String data) {
        return JsonUtils2.getGson().fromJson(JsonParser.parseString(data).getAsJsonObject().get(key), elementType);
    }
}
