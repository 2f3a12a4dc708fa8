/*
 * Holds the current user's standing on two leaderboards, mileage and stamina, as parsed from JSON
 * with fastjson. Each board has a last rank, a previous rank, a best rank, the best rank's date, a
 * rank date and a mileage value, and there is one city field. Every value is a String that starts
 * as "", so a key missing from the payload reads as empty, not null. Most JSON keys are
 * snake_case, but staminaBestRank and rankCity are mapped under those camelCase spellings, so the
 * payload must use them exactly.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 新版排行榜接口
 */
@Keep
public class UserRankNew {

    /**
     * ME的最后一次上期排名
     */
    @JSONField(name = "mileage_last_rank")
    private String mileageLastRank = "";
    /**
     * ME的最后上上期排名
     */
    @JSONField(name = "mileage_pre_rank")
    private String mileagePreRank = "";
    /**
     * ME的最佳排名
     */
    @JSONField(name = "mileage_best_rank")
    private String mileageBestRank = "";
    /**
     * ME的最佳名次所属日期
     */
    @JSONField(name = "mileage_best_date")
    private String mileageBestDate = "";
    /**
     * ME的名次所属日期
     */
    @JSONField(name = "mileage_rank_date")
    private String mileageRankDate = "";
    /**
     * ME的里程数
     */
    @JSONField(name = "mileage_rank_mileage")
    private String mileageRankMileage = "";

    /**
     * ME的最后一次上期排名
     */
    @JSONField(name = "stamina_last_rank")
    private String staminaLastRank = "";
    /**
     * ME的最后上上期排名
     */
    @JSONField(name = "stamina_pre_rank")
    private String staminaPreRank = "";
    /**
     * ME的最佳排名
     */
    @JSONField(name = "staminaBestRank")
    private String staminaBestRank = "";
    /**
     * ME的最佳名次所属日期
     */
    @JSONField(name = "stamina_best_date")
    private String staminaBestDate = "";
    /**
     * ME的名次所属日期
     */
    @JSONField(name = "stamina_rank_date")
    private String staminaRankDate = "";
    /**
     * ME的城市
     */
    @JSONField(name = "rankCity")
    private String rankCity = "";
    /**
     * ME的里程数
     */
    @JSONField(name = "stamina_rank_mileage")
    private String staminaRankMileage = "";

    /**
     * A local tag that is not part of the ranking data: serialize = false leaves it out when the
     * bean is written back to JSON. It is public and has no accessor; it is set directly or
     * through the one-argument constructor.
     */
    @JSONField(serialize = false)
    public String sn = "";

    /**
     * Only sn is set here; every ranking field keeps its "" default until it is parsed or set.
     */
    public UserRankNew(String sn) {
        this.sn = sn;
    }

    /**
     * The no-argument constructor lets the JSON parser create an empty instance and then fill the
     * annotated fields.
     */
    public UserRankNew() {

    }

    /**
     * Getters return the stored text unchanged: "" if the field was never filled, or null if a
     * setter was given null.
     */
    public String getMileageBestDate() {
        return mileageBestDate;
    }

    public String getMileageBestRank() {
        return mileageBestRank;
    }

    public String getMileageLastRank() {
        return mileageLastRank;
    }

    public String getMileagePreRank() {
        return mileagePreRank;
    }

    public String getMileageRankDate() {
        return mileageRankDate;
    }

    public String getMileageRankMileage() {
        return mileageRankMileage;
    }

    public String getRankCity() {
        return rankCity;
    }

    public String getStaminaBestDate() {
        return staminaBestDate;
    }

    public String getStaminaBestRank() {
        return staminaBestRank;
    }

    public String getStaminaLastRank() {
        return staminaLastRank;
    }

    public String getStaminaPreRank() {
        return staminaPreRank;
    }

    public String getStaminaRankDate() {
        return staminaRankDate;
    }

    public String getStaminaRankMileage() {
        return staminaRankMileage;
    }

    /**
     * Setters store the value without checking it, so ranks, dates and mileage are kept as
     * whatever text the caller or payload provided.
     */
    public void setMileageBestDate(String mileageBestDate) {
        this.mileageBestDate = mileageBestDate;
    }

    public void setMileageBestRank(String mileageBestRank) {
        this.mileageBestRank = mileageBestRank;
    }

    public void setMileageLastRank(String mileageLastRank) {
        this.mileageLastRank = mileageLastRank;
    }

    public void setMileagePreRank(String mileagePreRank) {
        this.mileagePreRank = mileagePreRank;
    }

    public void setMileageRankDate(String mileageRankDate) {
        this.mileageRankDate = mileageRankDate;
    }

    public void setMileageRankMileage(String mileageRankMileage) {
        this.mileageRankMileage = mileageRankMileage;
    }

    public void setRankCity(String rankCity) {
        this.rankCity = rankCity;
    }

    public void setStaminaBestDate(String staminaBestDate) {
        this.staminaBestDate = staminaBestDate;
    }

    public void setStaminaBestRank(String staminaBestRank) {
        this.staminaBestRank = staminaBestRank;
    }

    public void setStaminaLastRank(String staminaLastRank) {
        this.staminaLastRank = staminaLastRank;
    }

    public void setStaminaPreRank(String staminaPreRank) {
        this.staminaPreRank = staminaPreRank;
    }

    public void setStaminaRankDate(String staminaRankDate) {
        this.staminaRankDate = staminaRankDate;
    }

    public void setStaminaRankMileage(String staminaRankMileage) {
        this.staminaRankMileage = staminaRankMileage;
    }
}
