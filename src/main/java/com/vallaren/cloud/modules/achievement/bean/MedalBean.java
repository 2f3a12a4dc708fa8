/*
 * Models one medal, badge or ranking entry, parsed by fastjson and also used as a sectioned-list
 * entity. Most String fields start as empty strings, so their getters return an empty string
 * unless a setter or the parser stores null. MedalAdapter reads name, status and the two
 * middle-size image URLs from it. @Keep stops code shrinking from removing these members, which
 * reflection-based parsing needs.
 */
package com.vallaren.cloud.modules.achievement.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;

/**
 * 成就勋章、奖章骑行排行榜
 */
@Keep
public class MedalBean extends JSectionEntity implements Serializable {

    /**
     * Read only by isHeader: 1 marks a section header, and any other value, including the default
     * 0, marks an ordinary item.
     */
    public int groupType;

    /**
     * Parsed from the JSON key id rather than from a key named typeid.
     */
    @JSONField(name = "id")
    private String typeid = "";
    private long date;
    private String name = "";
    private String desc = "";

    //是否头部
    public boolean headLine;
    //排名
    private String no = "";
    /**
     * MedalAdapter compares this with -1 to pick the grey image and grey text. The default 0 falls
     * into the coloured branch.
     */
    private int status;
    /**
     * Image URLs come in small, middle and big sizes, each with a grey variant. MedalAdapter uses
     * only middlesize and middlesizegrey.
     */
    private String smallsize = "";
    //中勋章
    private String middlesize = "";
    private String bigsize = "";
    private String smallsizegrey = "";
    private String middlesizegrey = "";
    private String bigsizegrey = "";
    // 兑换产品ID
    private String exchangeproductid = "";
    //兑换url
    private String exchangeUrl = "";
    private int exchangeStatus;
    /**
     * Parsed from achievementtype. videoUrl and shareUrl below come from video_url and share_url.
     */
    @JSONField(name = "achievementtype")
    public String achievementType = "";
    public String groupName = "";

    @JSONField(name = "video_url")
    public String videoUrl = "";

    @JSONField(name = "share_url")
    public String shareUrl = "";

    public String getBigsize() {
        return bigsize;
    }

    public void setBigsize(String bigsize) {
        this.bigsize = bigsize;
    }

    public String getBigsizegrey() {
        return bigsizegrey;
    }

    public void setBigsizegrey(String bigsizegrey) {
        this.bigsizegrey = bigsizegrey;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public String getExchangeUrl() {
        return exchangeUrl;
    }

    public void setExchangeUrl(String exchangeUrl) {
        this.exchangeUrl = exchangeUrl;
    }

    public String getExchangeproductid() {
        return exchangeproductid;
    }

    public void setExchangeproductid(String exchangeproductid) {
        this.exchangeproductid = exchangeproductid;
    }

    public String getMiddlesize() {
        return middlesize;
    }

    public void setMiddlesize(String middlesize) {
        this.middlesize = middlesize;
    }

    public String getMiddlesizegrey() {
        return middlesizegrey;
    }

    public void setMiddlesizegrey(String middlesizegrey) {
        this.middlesizegrey = middlesizegrey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSmallsize() {
        return smallsize;
    }

    public void setSmallsize(String smallsize) {
        this.smallsize = smallsize;
    }

    public String getSmallsizegrey() {
        return smallsizegrey;
    }

    public void setSmallsizegrey(String smallsizegrey) {
        this.smallsizegrey = smallsizegrey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    /**
     * Prints only typeid, date, name, desc, no and status, each wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "AchievementListBean{" +
                "typeid='" + typeid + '\'' +
                ", date='" + date + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", no='" + no + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * The sectioned-list adapter from the com.chad.library package calls this to decide whether
     * this entry is drawn as a header or as an item. The answer depends only on groupType.
     */
    @Override
    public boolean isHeader() {
        return groupType == 1;
    }
}
