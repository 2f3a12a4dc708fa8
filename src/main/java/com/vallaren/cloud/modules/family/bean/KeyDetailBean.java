package com.vallaren.cloud.modules.family.bean;

import java.io.Serializable;

/**
 * One key of a vehicle (an NFC card or a power-on password) as the key list and detail calls return
 * it; handed to the detail screens as an intent extra.
 */
public class KeyDetailBean implements Serializable {

    private String id;
    private String cardId;
    private String name;
    private String sn;
    private String code;
    /** When the key stops working, in milliseconds; 0 when it never does. */
    private long expireTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
