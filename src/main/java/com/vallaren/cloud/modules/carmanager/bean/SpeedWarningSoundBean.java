/*
 * Describes one selectable speed-warning ringtone: an id, a name and sound URL bound from
 * ring_name and ring_url, and an is_select flag. Strings start as "" and selected starts false
 * when keys are absent.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SpeedWarningSoundBean {

    private String id = "";
    @JSONField(name = "ring_name")
    private String name = "";
    @JSONField(name = "ring_url")
    private String soundSrc = "";
    /**
     * Each instance holds its own flag; nothing here keeps a single entry selected across a list.
     */
    @JSONField(name = "is_select")
    private boolean selected = false;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSoundSrc() {
        return soundSrc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSoundSrc(String soundSrc) {
        this.soundSrc = soundSrc;
    }

}
