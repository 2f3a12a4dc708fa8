package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * What the first step of a loss report collected, handed to the second: the reporter's name,
 * phone and its verification code and token, and the report type ("2" a vehicle, "3" a battery).
 */
public class ReportLoseBean implements Serializable {
    private String code;
    private String mType;
    private String mVerifyToken;
    private String name;
    private String tel;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmVerifyToken() {
        return mVerifyToken;
    }

    public void setmVerifyToken(String mVerifyToken) {
        this.mVerifyToken = mVerifyToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
