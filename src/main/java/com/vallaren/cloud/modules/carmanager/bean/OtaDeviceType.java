/*
 * Describes a device by type and software and hardware versions, with optional bms_id and ctrl_id
 * values. toMap turns these into a String map keyed like the fields. Values the constructors do
 * not set stay "".
 */
package com.vallaren.cloud.modules.carmanager.bean;

import java.util.HashMap;
import java.util.Map;

public class OtaDeviceType {
    public OtaDeviceType(String type, String soft_version) {
        this.devicetype = type;
        this.soft_version = soft_version;
    }

    public OtaDeviceType(String type, String soft_version, String hard_version) {
        this.devicetype = type;
        this.soft_version = soft_version;
        this.hard_version = hard_version;
    }

    public OtaDeviceType() {
    }

    public String devicetype = "";
    public String soft_version = "";
    public String hard_version = "";
    public String bms_id = "";
    public String ctrl_id = "";
    /**
     * Marked transient, so Java serialization skips it, and toMap never includes it.
     */
    public transient String mac;

    /**
     * devicetype, soft_version and hard_version are always put, even when empty or null, because
     * HashMap accepts null values. bms_id and ctrl_id are added only when non-null and non-empty.
     * For example, bms_id "" and ctrl_id "C1" give four keys and no bms_id key.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("devicetype", devicetype);
        map.put("soft_version", soft_version);
        map.put("hard_version", hard_version);
        if (bms_id != null && bms_id.length() > 0) {
            map.put("bms_id", bms_id);
        }
        if (ctrl_id != null && ctrl_id.length() > 0) {
            map.put("ctrl_id", ctrl_id);
        }
        return map;
    }
}
