/*
 * Holds tutorial data decoded by fastjson. It carries a completion title and text, a SKU name, a
 * version string, a flag for skipping the start resource and a list of Item steps. Each step has a
 * title, an index, a description, an image, a video and a resource type. Strings default to empty
 * and skipStartResource to true, so missing keys leave those values in place. items alone has no
 * initial value and is created on demand by getItems. @Keep stops code shrinking from removing or
 * renaming these classes.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手教程-获取 教程数据
 */
@Keep
public class NoviceCourseBean {

    @JSONField(name = "completed_desc")
    private String completedDesc = "";
    @JSONField(name = "completed_title")
    private String completedTitle = "";

    @JSONField(name = "items")
    private List<Item> items;

    @JSONField(name = "sku_name")
    private String skuName = "";
    private String version = "";

    /**
     * Defaults to true, so a response without skip_start_resource reads as skipping.
     */
    @JSONField(name = "skip_start_resource")
    private boolean skipStartResource = true;

    @Keep
    public static class Item {

        @JSONField(name = "resource_type")
        private int resourceType;
        @JSONField(name = "title")
        private String title = "";
        @JSONField(name = "title_index")
        private int title_index;
        @JSONField(name = "tutorial_desc")
        private String tutorialDesc = "";
        @JSONField(name = "tutorial_img")
        private String tutorialImg = "";
        @JSONField(name = "tutorial_video")
        private String tutorialVideo = "";

        public int getResourceType() {
            return resourceType;
        }

        public String getTitle() {
            return title;
        }

        public int getTitle_index() {
            return title_index;
        }

        public String getTutorialDesc() {
            return tutorialDesc;
        }

        public String getTutorialImg() {
            return tutorialImg;
        }

        public String getTutorialVideo() {
            return tutorialVideo;
        }

        /**
         * Only resourceType 1 counts as an image; 0, the default when resource_type is missing,
         * and every other value return false.
         */
        public boolean isImage() {
            return resourceType == 1;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_index(int title_index) {
            this.title_index = title_index;
        }

        public void setTutorialDesc(String tutorialDesc) {
            this.tutorialDesc = tutorialDesc;
        }

        public void setTutorialImg(String tutorialImg) {
            this.tutorialImg = tutorialImg;
        }

        public void setTutorialVideo(String tutorialVideo) {
            this.tutorialVideo = tutorialVideo;
        }
    }

    public String getCompletedDesc() {
        return completedDesc;
    }

    public String getCompletedTitle() {
        return completedTitle;
    }

    /**
     * Replaces a null items, whether never decoded or set by setItems(null), with an empty list of
     * capacity 1 and stores it. Every later call then returns that same list, and elements a
     * caller adds stay in the bean.
     */
    public List<Item> getItems() {

        if (items == null) {
            items = new ArrayList<>(1);
        }
        return items;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getVersion() {
        return version;
    }

    public boolean isSkipStartResource() {
        return skipStartResource;
    }

    public void setCompletedDesc(String completedDesc) {
        this.completedDesc = completedDesc;
    }

    public void setCompletedTitle(String completedTitle) {
        this.completedTitle = completedTitle;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setSkipStartResource(boolean skipStartResource) {
        this.skipStartResource = skipStartResource;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
