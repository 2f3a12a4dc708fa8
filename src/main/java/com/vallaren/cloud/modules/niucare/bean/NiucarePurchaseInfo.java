/*
 * Result of a purchase: an order id string plus the payment data kept as a raw fastjson
 * JSONObject, not mapped to typed fields.
 */
package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

@Keep
public class NiucarePurchaseInfo {
    private String orderId = "";

    private JSONObject payInfo;

    public String getOrderId() {
        return orderId;
    }

    public JSONObject getPayInfo() {
        return payInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayInfo(JSONObject payInfo) {
        this.payInfo = payInfo;
    }
}
