/*
 * Holds one state card's family figures: how many passwords, NFC cards and family members there
 * are, all defaulting to 0. create turns a fastjson object into an instance through JsonUtils2.n.
 * equals and hashCode compare the three counts by value.
 */
package com.vallaren.cloud.main.card.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;

@Keep
public class NiuStateCardFamilyData implements Serializable {

    //密码数量
    private int passwd = 0;
    //NFC数量
    private int nfc = 0;
    //家庭成员数量
    private int members = 0;

    /**
     * Returns null for a null input; otherwise it returns whatever JsonUtils2.n produces for this
     * class.
     */
    @Nullable
    public static NiuStateCardFamilyData create(@Nullable JSONObject dataObject) {
        if (dataObject == null) return null;
        return JsonUtils2.n(dataObject, NiuStateCardFamilyData.class);
    }

    public int getMembers() {
        return members;
    }

    public int getNfc() {
        return nfc;
    }

    public int getPasswd() {
        return passwd;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public void setNfc(int nfc) {
        this.nfc = nfc;
    }

    public void setPasswd(int passwd) {
        this.passwd = passwd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NiuStateCardFamilyData data = (NiuStateCardFamilyData) o;

        if(passwd != data.passwd) return false;
        if(nfc != data.nfc) return false;
        return members == data.members;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the three counts; e.g. passwd=1, nfc=2, members=3 gives
        // 1*31+2 = 33, then 33*31+3 = 1026.
        int result = passwd;
        result = 31 * result + nfc;
        result = 31 * result + members;
        return result;
    }
}
