/*
 * Carries two string values, ble and scanCode, for a bind menu choice; fastjson maps scanCode to
 * the JSON key scan_code while ble keeps its field name.
 */
package com.vallaren.cloud.modules.bind.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 绑定菜单选择项
 */
@Keep
public class BindSelectBean {
    String ble;
    @JSONField(name = "scan_code")
    String scanCode;

    public String getBle() {
        return ble;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setBle(String ble) {
        this.ble = ble;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }
}
