/*
 * Holds one country entry for phone-number input: a display name, a flag resource name, a dialing
 * code, a country code, and a compact dialing code with dashes and whitespace removed. The three-
 * and four-argument constructors derive the compact code once, at construction. The setters do not
 * recompute it, so calling setPhoneCode later leaves simpleCountryNumber unchanged. toString
 * serializes the whole object to JSON with fastjson.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

/**
 * Keeps this class through code shrinking, because fastjson reaches its fields and getters by
 * reflection.
 */
@Keep
public class CountryModel {
    public String countryName;//国家名称
    /**
     * Protected rather than public, so subclass constructors can assign the flag directly.
     */
    protected String countryFlag;//国旗res
    public String phoneCode;//国家电话区号
    public String countryCode;//国家代号
    public String simpleCountryNumber;//去掉横线和空白的电话区号

    public CountryModel() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }


    public String getSimpleCountryNumber() {
        return simpleCountryNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setSimpleCountryNumber(String simpleCountryNumber) {
        this.simpleCountryNumber = simpleCountryNumber;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public CountryModel(String countryName, String phoneCode, String countryCode) {
        this.countryName = countryName;
        this.phoneCode = phoneCode;
        this.countryCode = countryCode;

        // A null phoneCode leaves simpleCountryNumber null. For example, "+1-684" becomes "+1684"
        // and "+44 20" becomes "+4420".
        if (phoneCode != null)
            this.simpleCountryNumber = phoneCode.replaceAll("\\-|\\s", "");
    }

    public CountryModel(String countryName, String phoneCode, String countryCode, String countryFlag) {
        this(countryName, phoneCode, countryCode);
        this.countryFlag = countryFlag;
    }

}
