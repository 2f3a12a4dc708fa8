/*
 * Models the tag catalogue for rating after-sale service. The top level binds afterSale to a list
 * of TagApp items, each item holds a list of CommentTagList entries, and each entry splits its
 * CommentTag objects into good and bad lists. JSONField names map the snake_case and capitalised
 * JSON keys onto camelCase fields. CommentTag also carries a local isSelected flag that starts
 * false.
 */
package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

@Keep
public class ServiceOrderCommentTag {

    /**
     * afterSale : [{"item_id":"","item_name":"","tags":[{"good":"","bad":""}]}]
     * sn_sku :
     * user_id :
     * sn :
     */

    @JSONField(name = "afterSale")
    private List<TagApp> app;
    @JSONField(name = "sn_sku")
    private String snSku;
    @JSONField(name = "user_id")
    private String userId;
    private String sn;

    /**
     * Returns the list bound from the afterSale key, not from a key called app; it is null when
     * that key is absent.
     */
    public List<TagApp> getApp() {
        return app;
    }

    public void setApp(List<TagApp> app) {
        this.app = app;
    }

    public String getSnSku() {
        return snSku;
    }

    public void setSnSku(String snSku) {
        this.snSku = snSku;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Keep
    public static class TagApp {
        /**
         * item_id :
         * item_name :
         * tags : [{"good":"","bad":""}]
         */

        @JSONField(name = "item_id")
        private String itemId;
        @JSONField(name = "item_name")
        private String itemName;
        /**
         * Each tags entry is itself an object with good and bad lists, so a TagApp's tags form a
         * list of pairs of lists, not a flat tag list.
         */
        @JSONField(name = "tags")
        private List<CommentTagList> tagList;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public List<CommentTagList> getTagList() {
            return tagList;
        }

        public void setTagList(List<CommentTagList> tagList) {
            this.tagList = tagList;
        }

    }


    @Keep
    public static class CommentTagList {
        /**
         * good :
         * bad :
         */

        @JSONField(name = "good")
        private List<CommentTag> goodTags;
        @JSONField(name = "bad")
        private List<CommentTag> badTags;

        public List<CommentTag> getGoodTags() {
            return goodTags;
        }

        public void setGoodTags(List<CommentTag> goodTags) {
            this.goodTags = goodTags;
        }

        public List<CommentTag> getBadTags() {
            return badTags;
        }

        public void setBadTags(List<CommentTag> badTags) {
            this.badTags = badTags;
        }
    }


    /**
     * Only this class implements Serializable, so a single tag can go through Java object
     * serialization while the enclosing classes cannot.
     */
    @Keep
    public static class CommentTag implements Serializable {

        /**
         * Tag : 蓝牙质量
         * ID : 1
         * Type : good
         */

        @JSONField(name = "Tag")
        private String tagName;
        @JSONField(name = "ID")
        private String tagId;
        @JSONField(name = "Type")
        private String tagType;

        /**
         * Has no JSONField mark and is not transient, so it is included when a tag is serialized;
         * it starts false.
         */
        private boolean isSelected = false;

        /**
         * Needed because declaring the one-argument constructor removes Java's implicit
         * no-argument one, which reflective binders commonly use to create instances.
         */
        public CommentTag() {
        }

        /**
         * Sets only the name; tagId and tagType stay null and isSelected stays false.
         */
        public CommentTag(String tagName) {
            this.tagName = tagName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }
    }

}
