/*
 * Pairs an order id, which is empty until set, with payment data held as an untyped fastjson
 * JSONObject whose keys this class does not fix.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSONObject;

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
