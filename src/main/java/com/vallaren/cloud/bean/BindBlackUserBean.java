package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * A user blocked from requesting a vehicle; removed is set locally once the block is lifted.
 */
public class BindBlackUserBean implements Serializable {
    private String userId;
    private String phone;
    private String email;
    private String countryCode;
    public boolean removed;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
