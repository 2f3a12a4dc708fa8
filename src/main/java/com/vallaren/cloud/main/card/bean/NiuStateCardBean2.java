package com.vallaren.cloud.main.card.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One card of the home vehicle screen (v5 car condition info): its id, text and link, whether it
 * applies to the vehicle, its sub-cards, the raw data the server sent and the data parsed from it
 * (NiuStateCardCyclingData, NiuStateCardFamilyData, ...), which is not stored with the card.
 */
@Keep
public class NiuStateCardBean2 implements Serializable {

    private String card_id;
    private String desc;
    private String url;
    private boolean support = true;
    @Nullable
    private JSONObject data;
    @Nullable
    private List<NiuStateCardBean2> child_card;
    @Nullable
    private transient Object niuStateCardData;

    public NiuStateCardBean2() {
    }

    public NiuStateCardBean2(String cardId) {
        this.card_id = cardId;
    }

    public String getCardId() {
        return card_id;
    }

    public void setCardId(String cardId) {
        this.card_id = cardId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    @Nullable
    public JSONObject getData() {
        return data;
    }

    public void setData(@Nullable JSONObject data) {
        this.data = data;
    }

    @Nullable
    public List<NiuStateCardBean2> getChildCard() {
        return child_card;
    }

    public void setChildCard(@Nullable List<NiuStateCardBean2> childCard) {
        this.child_card = childCard;
    }

    @Nullable
    public Object getNiuStateCardData() {
        return niuStateCardData;
    }

    public void setNiuStateCardData(@Nullable Object niuStateCardData) {
        this.niuStateCardData = niuStateCardData;
    }

    /**
     * Takes the contents of a newer copy of this card; true when any of them changed, so the card
     * has to be drawn again.
     */
    public boolean copyAndNeedRefresh(NiuStateCardBean2 other) {
        boolean changed = !Objects.equals(desc, other.desc) || !Objects.equals(url, other.url)
                || support != other.support || !Objects.equals(data, other.data)
                || !Objects.equals(child_card, other.child_card);
        desc = other.desc;
        url = other.url;
        support = other.support;
        data = other.data;
        child_card = other.child_card;
        niuStateCardData = other.niuStateCardData;
        return changed;
    }

    /** Forgets the card's contents; the id stays. */
    public void reset() {
        desc = null;
        url = null;
        data = null;
        child_card = null;
        niuStateCardData = null;
    }
}
