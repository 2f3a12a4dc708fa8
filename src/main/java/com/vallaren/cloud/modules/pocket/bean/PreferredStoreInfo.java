/*
 * Holds a store id and type plus three flags: need_save, retail_reported and rmsDataExisted. The
 * last is read from the JSON key rms_data_existed.
 */
package com.vallaren.cloud.modules.pocket.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PreferredStoreInfo {

    /**
     * Both strings are null until set.
     */
    private String store_id, store_type;
    private boolean need_save, retail_reported;

    /**
     * true 已上报RMS
     */
    @JSONField(name = "rms_data_existed")
    private boolean rmsDataExisted;

    /**
     * store_type is a String, so compare it with this constant through equals. == compares
     * references, not text.
     */
    public static String STORE_TYPE_ONLINE = "1";

    /**
     * The getter is named getStoreId, while the setter for store_type keeps the underscore in
     * setStore_type.
     */
    public String getStoreId() {
        return store_id;
    }

    public String getStore_type() {
        return store_type;
    }

    public boolean isNeed_save() {
        return need_save;
    }

    public boolean isRetail_reported() {
        return retail_reported;
    }

    public boolean isRmsDataExisted() {
        return rmsDataExisted;
    }

    public void setNeed_save(boolean need_save) {
        this.need_save = need_save;
    }

    public void setRetail_reported(boolean retail_reported) {
        this.retail_reported = retail_reported;
    }

    public void setRmsDataExisted(boolean rmsDataExisted) {
        this.rmsDataExisted = rmsDataExisted;
    }

    public void setStoreId(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }
}
