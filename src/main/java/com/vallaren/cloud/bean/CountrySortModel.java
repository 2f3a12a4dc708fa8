/*
 * Extends the country entry with sort data: a leading-letter string and a sort token per instance.
 * Both constructors go through the base three-argument constructor, so the compact dialing code is
 * derived the same way. toString includes the subclass fields in the JSON.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.common.countrycode.CountrySortToken;

public class CountrySortModel extends CountryModel {

    public String sortLetters;  //显示数据拼音的首字母
    /**
     * Each instance starts with its own token rather than null, so getSortToken returns null only
     * after setSortToken(null).
     */
    public CountrySortToken sortToken = new CountrySortToken();

    public CountrySortModel(String countryName, String phoneCode, String countryCode) {
        super(countryName, phoneCode, countryCode);
    }

    public CountrySortModel(String countryName, String phoneCode, String countryCode, String countryFlag) {
        // Chains to this class's three-argument constructor and then assigns the protected flag
        // field, which gives the same result as the base four-argument constructor.
        this(countryName, phoneCode, countryCode);
        this.countryFlag = countryFlag;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public CountrySortToken getSortToken() {
        return sortToken;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setSortToken(CountrySortToken sortToken) {
        this.sortToken = sortToken;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
