/*
 * Serializable data holder for one card: background image, card name, card number, level and a
 * list of key/value description rows held as Desc. fastjson maps card_name and niuyou_card_no onto
 * the fields. @Keep stops code shrinking from renaming members.
 */
package com.vallaren.cloud.modules.pocket.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class NiuCardBean implements Serializable {

    /**
     * 普通卡
     */
    public static final int LEVEL_COUMMON_CARD = 1;
    /**
     * VIP卡
     */
    public static final int LEVEL_VIP_CARD = 2;

    private String backgroundImg;
    @JSONField(name = "card_name")
    private String cardName;
    @JSONField(name = "niuyou_card_no")
    private String niuyouCardNo;
    /**
     * Unset, this is 0, which matches neither LEVEL_COUMMON_CARD (1) nor LEVEL_VIP_CARD (2).
     */
    private int level;
    /**
     * Declared as ArrayList, which is Serializable, so the card and its rows can be serialized
     * together. It is null until set, and the getter returns it without a copy.
     */
    private ArrayList<Desc> desc;


    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCardName() {
        return cardName;
    }

    public ArrayList<Desc> getDesc() {
        return desc;
    }

    public int getLevel() {
        return level;
    }

    public String getNiuyouCardNo() {
        return niuyouCardNo;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDesc(ArrayList<Desc> desc) {
        this.desc = desc;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNiuyouCardNo(String niuyouCardNo) {
        this.niuyouCardNo = niuyouCardNo;
    }

    /**
     * 卡片描述
     */
    @Keep
    public static class Desc implements Serializable {

        /**
         * Each row is one key and one value, both null until set.
         */
        private String key, value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
