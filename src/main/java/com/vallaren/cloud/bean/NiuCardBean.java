/*
 * Describes a card with a number, a name, a background image, an int level and a list of key/value
 * description rows. It is Serializable and mapped through fastjson. The card number and name use
 * snake_case JSON keys through field annotations, while the other fields keep their own names.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class NiuCardBean implements Serializable {

    /**
     * 普通卡
     */
    public static final int LEVEL_COUMMON_CARD = 1;
    /**
     * VIP卡
     */
    public static final int LEVEL_VIP_CARD = 2;

    /**
     * Field annotations map the JSON keys niuyou_card_no and card_name onto these camel-case
     * fields.
     */
    @JSONField(name = "niuyou_card_no")
    private String niuyouCardNo;
    @JSONField(name = "card_name")
    private String cardName;
    private String backgroundImg;
    /**
     * The constants above give the level values 1 (LEVEL_COUMMON_CARD) and 2 (LEVEL_VIP_CARD);
     * nothing in this class rejects any other int.
     */
    private int level;
    /**
     * Null until set. The getter returns the stored list itself, not a copy.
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
     * Desc is Serializable so that a NiuCardBean holding a non-null desc list can itself be
     * Java-serialized without failing on the list's elements.
     */
    public static class Desc implements Serializable {
        private String key;
        private String value;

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
