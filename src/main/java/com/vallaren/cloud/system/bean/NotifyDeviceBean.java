/*
 * Device details for a notification; fastjson maps the JSON key sku_name onto skuName, and the
 * strings start empty rather than null.
 */
package com.vallaren.cloud.system.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description: 收到系统通知的设备信息
 */
@Keep
public class NotifyDeviceBean {

    public String name = "";
    @JSONField(name = "sku_name")
    public String skuName = "";
    public String sn = "";
    public boolean emptyMsg = false;
}
