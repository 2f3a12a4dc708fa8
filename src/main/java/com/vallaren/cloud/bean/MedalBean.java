/*
 * Holds one medal entry: six size variants (small, middle and big, each with a grey counterpart),
 * plus a type id, date, name, description, number, status and exchange details. It is Serializable
 * and has only getters and setters. toString prints a subset of fields under the label
 * AchievementListBean and leaves out the size variants and the exchange fields.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

public class MedalBean implements Serializable {

    /**
     * Each of the three sizes has a grey counterpart among the fields below. Nothing here picks
     * which variant applies.
     */
    private String smallsize;
    private String middlesize;
    private String bigsize;
    private String smallsizegrey;
    private String middlesizegrey;
    private String bigsizegrey;
    /**
     * Only typeid starts as ""; every other string field stays null until it is set.
     */
    private String typeid = "";
    private long date;
    private String name;
    private String desc;
    private String no;
    /**
     * status and exchangeStatus are plain ints that default to 0. This class does not interpret
     * their values.
     */
    private int status;
    private int exchangeStatus;
    /**
     * The exchange fields are read and written by the one-line accessors above the size accessors.
     */
    private String exchangeUrl;
    private String exchangeproductid;

    public String getExchangeUrl(){return this.exchangeUrl;}

    public void setExchangeUrl(String exchangeUrl){
        this.exchangeUrl = exchangeUrl;
    }

    public String getExchangeproductid(){return this.exchangeproductid;}

    public void setExchangeproductid(String exchangeproductid){
        this.exchangeproductid = exchangeproductid;
    }


    public String getSmallsize() {
        return smallsize;
    }

    public void setSmallsize(String smallsize) {
        this.smallsize = smallsize;
    }

    public String getMiddlesize() {
        return middlesize;
    }

    public void setMiddlesize(String middlesize) {
        this.middlesize = middlesize;
    }

    public String getBigsize() {
        return bigsize;
    }

    public void setBigsize(String bigsize) {
        this.bigsize = bigsize;
    }


    public String getSmallsizegrey() {
        return smallsizegrey;
    }

    public void setSmallsizegrey(String smallsizegrey) {
        this.smallsizegrey = smallsizegrey;
    }

    public String getMiddlesizegrey() {
        return middlesizegrey;
    }

    public void setMiddlesizegrey(String middlesizegrey) {
        this.middlesizegrey = middlesizegrey;
    }

    public String getBigsizegrey() {
        return bigsizegrey;
    }

    public void setBigsizegrey(String bigsizegrey) {
        this.bigsizegrey = bigsizegrey;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    @Override
    public String toString() {
        // The label differs from the class name, so output reads AchievementListBean{...}. date
        // and status are numbers but are printed in quotes, for example date='0', status='1'.
        return "AchievementListBean{" +
                "typeid='" + typeid + '\'' +
                ", date='" + date + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", no='" + no + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
