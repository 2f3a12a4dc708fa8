/*
 * Ranking record for one vehicle sn: today's and relative rank, total mileage, city, rank date and
 * a best-rank object. getCityPinyin normalises the stored pinyin each time it is read.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserRank implements Serializable {

    public String sn;
    String todayRank;
    String relativeRank;
    int mileage;//总里程
    String cityPinyin;
    String city;
    String rankDate;
    BestRank bestRank;


    public UserRank() {

    }


    /**
     * Sets only sn; the other fields stay at defaults until setters or a mapper fill them.
     */
    public UserRank(String sn) {
        this.sn = sn;
    }

    public String getTodayRank() {
        return todayRank;
    }

    public void setTodayRank(String todayRank) {
        this.todayRank = todayRank;
    }

    public String getRelativeRank() {
        return relativeRank;
    }

    public void setRelativeRank(String relativeRank) {
        this.relativeRank = relativeRank;
    }

    public String getRankDate() {
        return rankDate;
    }

    public void setRankDate(String rankDate) {
        this.rankDate = rankDate;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    /**
     * Returns "-" for a null or empty value. Otherwise it strips one trailing "SHI" and writes the
     * result back into the field, so each call can strip again. For example, "BEIJINGSHI" becomes
     * "BEIJING", while "SHISHI" gives "SHI", then "", then "-" on three successive calls.
     */
    public String getCityPinyin() {
        if (TextUtils.isEmpty(cityPinyin)) {
            return "-";
        }
        if (cityPinyin.endsWith("SHI")) {
            cityPinyin = cityPinyin.substring(0, cityPinyin.length() - 3);
        }
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public BestRank getBestRank() {
        return bestRank;
    }

    public void setBestRank(BestRank bestRank) {
        this.bestRank = bestRank;
    }

    @Override
    public String toString() {
        // sn and rankDate are not included in this text.
        return "UserRank{" +
                "todayRank='" + todayRank + '\'' +
                ", relativeRank='" + relativeRank + '\'' +
                ", mileage=" + mileage +
                ", cityPinyin='" + cityPinyin + '\'' +
                ", city='" + city + '\'' +
                ", bestRank=" + bestRank +
                '}';
    }


}
