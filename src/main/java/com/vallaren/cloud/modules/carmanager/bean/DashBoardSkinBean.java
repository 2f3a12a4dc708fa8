/*
 * Describes one dashboard skin: its id, name, list of image URLs, and whether it is the one
 * selected. fastjson reads the name, the URL list and the selected flag under the snake_case keys
 * given in the annotations.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 仪表主题皮肤背景
 */
@Keep
public class DashBoardSkinBean {

    /**
     * The fields start as empty strings, an empty list and false, so a JSON object that leaves out
     * a key still gives non-null values.
     */
    private String id = "";
    @JSONField(name = "skin_name")
    private String name = "";
    @JSONField(name = "skin_url_array")
    private List<String> skinUrl = new ArrayList<>();
    @JSONField(name = "is_select")
    private boolean isSelected = false;

    public DashBoardSkinBean() {
        super();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getSkinUrl() {
        return skinUrl;
    }

    public void setSkinUrl(List<String> skinUrl) {
        // Replaces the list reference as given, so passing null here makes getSkinUrl return null.
        this.skinUrl = skinUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
