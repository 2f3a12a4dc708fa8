/*
 * Turns a JSON string into a list of elementClass objects, taking the array from the object field
 * named by itemsKey or, when the whole document is an array, from the top level. parseData passes
 * the raw string straight to parseItems.
 */
package com.vallaren.cloud.utils.http.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.utils.http.ResultBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 将jsonString转为List<T>对象,其中JSON格式为：{"items":[{},{}]}
 */

public class ItemsListParser<T> extends ResultBuilder {
    private Class<T> elementClass;
    /**
     * Defaults to "items" unless the two-argument constructor replaces it.
     */
    private String itemsKey = "items";


    public ItemsListParser(Class<T> elementClass) {
        this.elementClass = elementClass;
    }

    public ItemsListParser(Class<T> elementClass, String itemsKey) {
        this.elementClass = elementClass;
        this.itemsKey = itemsKey;
    }

    protected List<T> parseItems(String jsonString){
        // Stays null when the input is a scalar, the key is absent, or the array is empty, so
        // callers get null rather than an empty list.
        List<T> list = null;
        JSONArray jsonArray = null;
        Object jsonRet = JSON.parse(jsonString);
        if(jsonRet instanceof JSONObject){
            jsonArray = ((JSONObject) (jsonRet)).getJSONArray(itemsKey);
        }
        else if(jsonRet instanceof JSONArray){
            jsonArray = (JSONArray) jsonRet;
        }

        if(jsonArray != null && jsonArray.size() !=0) {
            // Presized to the array length because every element is converted one to one.
            list = new ArrayList<>(jsonArray.size());
            for (int i = 0, len = jsonArray.size(); i < len; i++) {
                list.add(jsonArray.getObject(i, elementClass));
            }
            jsonArray.clear();
        }

        return list;
    }


    @Override
    protected Object parseData(String jsonData) throws Exception{
        return  parseItems(jsonData);
    }
}
