package com.vallaren.cloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A request from another user to share a vehicle, with the messages exchanged on it. status: "0"
 * waiting, "1" accepted, "2" refused.
 */
public class BindRequestBean implements Serializable {
    private String id;
    private String sn_id;
    private String status;
    private String phone;
    private String email;
    private String countryCode;
    private String nickname;
    private List<RequestDesc> desc;

    /**
     * One message on the request and when it was left.
     */
    public static class RequestDesc implements Serializable {
        private String desc;
        private String date;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn_id() {
        return sn_id;
    }

    public void setSn_id(String sn_id) {
        this.sn_id = sn_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<RequestDesc> getDesc() {
        return desc;
    }

    public void setDesc(List<RequestDesc> desc) {
        this.desc = desc;
    }

    /**
     * The latest message, or null when there is none.
     */
    public RequestDesc getLastRequestDesc() {
        if (desc == null || desc.isEmpty()) {
            return null;
        }
        return desc.get(desc.size() - 1);
    }
}
