/*
 * One leaderboard row: rank, integer mileage, vehicle SKU and serial, and the user's id, name and
 * picture. It also carries two boolean flags, isItMe and isMyMotor, both false by default. Fields
 * bind by name except skuName and isItMe, whose keys are given explicitly.
 */
package com.vallaren.cloud.modules.cycling.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.utils.JsonUtils2;

/**
 * 骑行统计 - 排行榜
 */
@Keep
public class RankingItemBean {

    /**
     * Mileage is an int here, unlike the float mileages in the other cycling beans.
     */
    private int mileage;
    private int rank;
    @JSONField(name = "sku_name")
    private String skuName;
    private String sn;
    private String userId;
    private String userName;
    private String userPic;
    /**
     * The explicit key keeps the JSON name isItMe. The accessor pair isItMe/setItMe alone would
     * describe a bean property named itMe.
     */
    @JSONField(name = "isItMe")
    private boolean isItMe = false;
    /**
     * No key is given here, so its JSON name follows fastjson's defaults.
     */
    private boolean isMyMotor = false;




    public RankingItemBean() {
    }

    public int getMileage() {
        return mileage;
    }

    public int getRank() {
        return rank;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSn() {
        return sn;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }


    public boolean isItMe() {
        return isItMe;
    }

    public boolean isMyMotor() {
        return isMyMotor;
    }

    public void setItMe(boolean itMe) {
        isItMe = itMe;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setMyMotor(boolean myMotor) {
        isMyMotor = myMotor;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
