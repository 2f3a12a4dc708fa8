package com.vallaren.cloud.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON in and out: beans are written and read with Gson (as the HTTP parsers do), and
 * JSONObject trees are fastjson's. Text that is no JSON, or of another shape, reads as null
 * (or an empty list or map, or the given default) rather than failing.
 */
public final class JsonUtils2 {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Types whose class names text written by toJsonExtra may carry.
     */
    private static final ParserConfig TYPED_CONFIG = new ParserConfig();

    static {
        TYPED_CONFIG.addAccept("com.vallaren.");
    }

    private JsonUtils2() {
    }

    public static Gson getGson() {
        return GSON;
    }

    //region write

    public static String toJson(@Nullable Object value) {
        return GSON.toJson(value);
    }

    /**
     * {"key": value}
     */
    public static String toJson(String key, @Nullable Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return GSON.toJson(map);
    }

    public static String toJsonString(@Nullable Object value) {
        return toJson(value);
    }

    public static String toJSONString(@Nullable Object value) {
        return toJson(value);
    }

    public static String toJSONString(String key, @Nullable Object value) {
        return toJson(key, value);
    }

    public static String toKeyValueJson(String key, @Nullable Object value) {
        return toJson(key, value);
    }

    public static String keyValueToJson(String key, @Nullable Object value) {
        return toJson(key, value);
    }

    public static String buildJsonParam(String key, @Nullable Object value) {
        return toJson(key, value);
    }

    public static String a(String key, @Nullable Object value) {
        return toJson(key, value);
    }

    public static String a(@Nullable Map<?, ?> map) {
        return toJson(map);
    }

    public static String mapToJson(@Nullable Map<?, ?> map) {
        return toJson(map);
    }

    /**
     * The value as JSON that names its class, so that parseJson gives back a bean of that class
     * (an extra handed from one screen to the next); key names the extra, for the log only.
     */
    public static String toJsonExtra(String key, @Nullable Object value) {
        return JSON.toJSONString(value, SerializerFeature.WriteClassName);
    }

    public static JSONObject toJSONObject(@Nullable Object value) {
        return value == null ? null : JSON.parseObject(toJson(value));
    }

    /**
     * The service stores of a route as JSON, for the riding screen that shows them.
     */
    public static String getBatteryUnbindList(@Nullable Object branches) {
        return toJson(branches);
    }
    //endregion

    //region read beans

    public static <T> T fromJson(@Nullable String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(@Nullable String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A bean written by toJsonExtra, of the class the text names.
     */
    public static Object fromJson(@Nullable String json) {
        return parseJson(json);
    }

    public static Object parseJson(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parse(json, TYPED_CONFIG, Feature.SupportAutoType);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseObject(@Nullable String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parseBean(@Nullable String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    /**
     * A bean from a JSONObject that another parse gave.
     */
    public static <T> T n(@Nullable Object json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        return fromJson(json instanceof String ? (String) json : JSON.toJSONString(json), cls);
    }

    /**
     * The bean under key of the text, e.g. a push's "payload".
     */
    public static <T> T parseObjectByKey(@Nullable String json, String key, Class<T> cls) {
        JSONObject object = parseJsonObject(json);
        return object == null ? null : n(object.get(key), cls);
    }

    public static <T> List<T> parseList(@Nullable String json, Class<T> cls) {
        JSONArray array = parseJsonArray(json);
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (Object item : array) {
                T bean = n(item, cls);
                if (bean != null) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * The list under key of the text, e.g. a page's "items".
     */
    public static <T> List<T> parseList(@Nullable String json, String key, Class<T> cls) {
        JSONObject object = parseJsonObject(json);
        Object array = object == null ? null : object.get(key);
        return parseList(array == null ? null : JSON.toJSONString(array), cls);
    }

    public static <T> List<T> parseArray(@Nullable String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <T> List<T> fromJsonList(@Nullable String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <T> List<T> parseArrayByKey(@Nullable String json, String key, Class<T> cls) {
        return parseList(json, key, cls);
    }

    public static <T> List<T> getList(@Nullable String json, String key, Class<T> cls) {
        return parseList(json, key, cls);
    }
    //endregion

    //region read trees and fields

    public static JSONObject parseJsonObject(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Object value = JSON.parse(json);
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JSONObject parseJSONObject(@Nullable String json) {
        return parseJsonObject(json);
    }

    public static JSONObject parseObject(@Nullable String json) {
        return parseJsonObject(json);
    }

    public static JSONObject parse(@Nullable String json) {
        return parseJsonObject(json);
    }

    private static JSONArray parseJsonArray(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Object value = JSON.parse(json);
            return value instanceof JSONArray ? (JSONArray) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The fields of an object as texts (nested values as JSON).
     */
    public static Map<String, String> parseMap(@Nullable String json) {
        JSONObject object = parseJsonObject(json);
        Map<String, String> map = new LinkedHashMap<>();
        if (object != null) {
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                Object value = entry.getValue();
                map.put(entry.getKey(), value == null ? null
                        : value instanceof String ? (String) value : JSON.toJSONString(value));
            }
        }
        return map;
    }

    public static Map<String, String> parseMap(@Nullable Map<?, ?> source) {
        return parseMap(source == null ? null : JSON.toJSONString(source));
    }

    public static Map<String, Object> toMap(@Nullable String json) {
        JSONObject object = parseJsonObject(json);
        return object == null ? new LinkedHashMap<>() : new LinkedHashMap<>(object.getInnerMap());
    }

    public static Map<String, Object> parseToMap(@Nullable String json) {
        return toMap(json);
    }

    /**
     * A bean's fields as form parameters, under their fastjson @JSONField names.
     */
    public static Map<String, String> toStringMap(@Nullable Object bean) {
        return parseMap(JSON.toJSONString(bean));
    }

    public static Map<String, Object> toObjectMap(@Nullable Object bean) {
        return toMap(JSON.toJSONString(bean));
    }

    private static JSONObject tree(@Nullable Object json) {
        if (json instanceof JSONObject) {
            return (JSONObject) json;
        }
        if (json instanceof Map) {
            return new JSONObject((Map<String, Object>) json);
        }
        return json == null ? null : parseJsonObject(json.toString());
    }

    public static String getString(@Nullable Object json, String key) {
        JSONObject object = tree(json);
        String value = object == null ? null : object.getString(key);
        return value == null ? "" : value;
    }

    public static String c(@Nullable Object json, String key) {
        return getString(json, key);
    }

    public static int getInt(@Nullable Object json, String key, int defaultValue) {
        JSONObject object = tree(json);
        try {
            return object == null || !object.containsKey(key) ? defaultValue : object.getIntValue(key);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static int getInt(@Nullable Object json, String key) {
        return getInt(json, key, 0);
    }

    public static int getIntValue(@Nullable Object json, String key) {
        return getInt(json, key, 0);
    }

    public static int getIntField(@Nullable Object json, String key) {
        return getInt(json, key, 0);
    }

    public static long getLong(@Nullable Object json, String key, long defaultValue) {
        JSONObject object = tree(json);
        try {
            return object == null || !object.containsKey(key) ? defaultValue : object.getLongValue(key);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long getLong(@Nullable Object json, String key) {
        return getLong(json, key, 0L);
    }

    public static long getLongValue(@Nullable Object json, String key) {
        return getLong(json, key, 0L);
    }

    public static float getFloat(@Nullable Object json, String key) {
        JSONObject object = tree(json);
        try {
            return object == null ? 0f : object.getFloatValue(key);
        } catch (RuntimeException e) {
            return 0f;
        }
    }
    //endregion
}
