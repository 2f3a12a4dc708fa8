/*
 * Holds one row of a mileage ranking for fastjson. @Keep stops shrinking from renaming the members
 * that reflection relies on. The key sku_name is mapped onto skuName, and toString serializes the
 * whole object back to JSON using the same names.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RankingItemBean
{

    private int mileage;
    @JSONField(name = "sku_name")
    private String skuName;
    /**
     * The explicit name keeps the key isItMe; going only by the isItMe() getter, fastjson would
     * use itMe.
     */
    @JSONField(name = "isItMe")
    private boolean isItMe;
    private String userName;
    private String userId;
    private String sn;
    private int rank;
    private String userPic;
    /**上传宝箱页面展示的标识*/
    private boolean isMyMotor;


    public int getMileage()
    {
        return mileage;
    }

    public int getRank()
    {
        return rank;
    }

    public String getSkuName()
    {
        return skuName;
    }

    public String getSn()
    {
        return sn;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getUserPic()
    {
        return userPic;
    }

    public boolean isItMe()
    {
        return isItMe;
    }

    /**
     * This field has no JSONField name, so unlike isItMe its JSON property follows the getter and
     * is myMotor.
     */
    public boolean isMyMotor() {
        return isMyMotor;
    }

    public void setItMe(boolean itMe)
    {
        isItMe = itMe;
    }

    public void setMileage(int mileage)
    {
        this.mileage = mileage;
    }

    public void setMyMotor(boolean myMotor) {
        isMyMotor = myMotor;
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    public void setSkuName(String skuName)
    {
        this.skuName = skuName;
    }

    public void setSn(String sn)
    {
        this.sn = sn;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setUserPic(String userPic)
    {
        this.userPic = userPic;
    }

    /**
     * Uses the same field names as parsing, so the output shows sku_name and isItMe, plus myMotor
     * for the unannotated flag.
     */
    @Override
    public String toString()
    {
        return JSON.toJSONString(this);
    }
}
