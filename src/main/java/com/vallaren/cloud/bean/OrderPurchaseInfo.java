/*
 * Wraps one fastjson JSONObject, payInfo, stored and returned as is by its getter and setter.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSONObject;

public class OrderPurchaseInfo {

    private JSONObject payInfo;

    public JSONObject getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(JSONObject payInfo) {
        this.payInfo = payInfo;
    }
}
