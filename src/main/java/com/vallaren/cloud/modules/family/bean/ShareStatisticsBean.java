package com.vallaren.cloud.modules.family.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Holds three key counts mapped by fastjson from nfc_num, password_num and user_num onto shorter
 * field names. Each count is 0 when its key is missing from the JSON.
 */
public class ShareStatisticsBean implements Serializable {
    /**
     * nfc：nfc钥匙数量
     * password：密码钥匙数量
     * user：帐号钥匙数量
     */

    @JSONField(name = "nfc_num")
    private int nfcNum;
    @JSONField(name = "password_num")
    private int pwdNum;
    @JSONField(name = "user_num")
    private int userNum;

    public int getNfcNum() {
        return nfcNum;
    }

    public int getPwdNum() {
        return pwdNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setNfcNum(int nfcNum) {
        this.nfcNum = nfcNum;
    }

    public void setPwdNum(int pwdNum) {
        this.pwdNum = pwdNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }
}
