/*
 * Turns the data string into a list of the element type with Gson. It accepts either a bare JSON
 * array or an object holding the array under a key, which is "items" unless another key is given.
 * Each element is converted through the shared Gson from JsonUtils2.
 */
package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.http.ResultParser;

import java.util.ArrayList;
import java.util.List;

public class GsonListParser<T> extends ResultParser<List<T>> {
    private final Class<T> elementType;
    private final String listKey;

    public GsonListParser(Class<T> elementType) {
        this(elementType, "items");
    }

    public GsonListParser(Class<T> elementType, String listKey) {
        this.elementType = elementType;
        this.listKey = listKey;
    }

    @Nullable
    @Override
    protected List<T> parseData(String data) {
        // Null or empty input gives null without parsing.
        if (data == null || data.length() == 0) {
            return null;
        }

        JsonElement jsonElement = JsonParser.parseString(data);
        JsonArray jsonArray = null;

        // An object whose key holds a non-array, or a top-level primitive, leaves jsonArray null,
        // so the result is null.
        if (jsonElement instanceof JsonObject) {
            JsonElement dataElement = ((JsonObject) jsonElement).get(listKey);
            if (dataElement instanceof JsonArray) {
                jsonArray = (JsonArray) dataElement;
            }
        } else if (jsonElement instanceof JsonArray) {
            jsonArray = (JsonArray) jsonElement;
        }

        if (jsonArray == null) {
            return null;
        }

        // An empty array gives an empty list rather than null, so callers can tell "no list" from
        // "empty list".
        if (jsonArray.size() == 0) {
            return new ArrayList<>(1);
        }

        List<T> list = new ArrayList<>(jsonArray.size());
        for (JsonElement element : jsonArray) {
            list.add(JsonUtils2.getGson().fromJson(element, elementType));
        }
        return list;
    }
}
