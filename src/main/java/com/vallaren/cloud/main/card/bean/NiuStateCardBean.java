package com.vallaren.cloud.main.card.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One card of the home screen's card order: its id, name, title, link and text,
 * whether it is shown on the home screen, whether it may be added there, and whether it is kept
 * out of both lists. The "more" list of the card order screen sorts by card id.
 */
@Keep
public class NiuStateCardBean implements Serializable, Comparable<NiuStateCardBean> {

    private String card_id;
    private String card_name;
    private String title;
    private String url;
    private String desc;
    private boolean is_show;
    private boolean can_show;
    private boolean is_hide;
    /** Why a card may not be added to the home screen. */
    private String reason;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public boolean isCan_show() {
        return can_show;
    }

    public void setCan_show(boolean can_show) {
        this.can_show = can_show;
    }

    public boolean isIs_hide() {
        return is_hide;
    }

    public void setIs_hide(boolean is_hide) {
        this.is_hide = is_hide;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public int compareTo(NiuStateCardBean other) {
        return String.valueOf(card_id).compareTo(String.valueOf(other.card_id));
    }
}
