/*
 * Holds one warranty card entry as a plain data bean; fastjson maps each field to the snake_case
 * JSON key in its @JSONField annotation, so field_key, field_name, field_val, warranty_to and
 * is_expire are read on parse and written on serialization.
 */
package com.vallaren.cloud.modules.pocket.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class WarrantyCard {
    @JSONField(name = "field_key")
    private String filedKey;

    @JSONField(name = "field_name")
    private String filedName;

    @JSONField(name = "field_val")
    private String filedVal;

    @JSONField(name = "warranty_to")
    private String warrantyTo;

    /**
     * Left at false when the no-argument constructor is used and nothing sets it.
     */
    @JSONField(name = "is_expire")
    private boolean isExpire;

    public WarrantyCard() {
    }

    /**
     * Sets all five fields at once; the arguments are stored as given, with no null or format
     * checks.
     */
    public WarrantyCard(String filedKey, String filedName, String filedVal, String warrantyTo, boolean isExpire) {
        this.filedKey = filedKey;
        this.filedName = filedName;
        this.filedVal = filedVal;
        this.warrantyTo = warrantyTo;
        this.isExpire = isExpire;
    }

    public String getFiledKey() {
        return filedKey;
    }

    public String getFiledName() {
        return filedName;
    }

    public String getFiledVal() {
        return filedVal;
    }

    public boolean getIsExpire() {
        return isExpire;
    }

    public String getWarrantyTo() {
        return warrantyTo;
    }

    public void setFiledKey(String filedKey) {
        this.filedKey = filedKey;
    }

    public void setFiledName(String filedName) {
        this.filedName = filedName;
    }

    public void setFiledVal(String filedVal) {
        this.filedVal = filedVal;
    }

    public void setIsExpire(boolean expire) {
        isExpire = expire;
    }

    public void setWarrantyTo(String warrantyTo) {
        this.warrantyTo = warrantyTo;
    }
}
