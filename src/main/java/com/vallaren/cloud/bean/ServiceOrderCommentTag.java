/*
 * Models the review-tag catalogue for one vehicle as fastjson reads it: the root carries sn,
 * sn_sku and user_id plus a list of TagApp items under the afterSale key. Each TagApp has an item
 * id and name and a tags array of CommentTagList groups. Each group splits CommentTag entries into
 * bad and good lists. CommentTag maps the ID, Tag and Type keys and adds a selection flag that the
 * screen can toggle. Data flows one way, from the outer list down to single tags, and no type
 * refers back up.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

@Keep
public class ServiceOrderCommentTag {

    /**
     * Bound from afterSale rather than app, so the JSON must use that key for the list to fill.
     */
    @JSONField(name = "afterSale")
    private List<TagApp> app;
    private String sn;
    @JSONField(name = "sn_sku")
    private String snSku;
    @JSONField(name = "user_id")
    private String userId;

    /**
     * One selectable review tag. Its id, name and type come from the capitalised keys ID, Tag and
     * Type.
     */
    public static class CommentTag implements Serializable {
        /**
         * 标识,ID
         */
        @JSONField(name = "ID")
        private String tagId;
        /**
         * 标签选中状态
         */
        private boolean isSelected = false;
        /**
         * Capital-T key; a lower-case tag key in the JSON would leave this null.
         */
        @JSONField(name = "Tag")
        private String tagName;
        @JSONField(name = "Type")
        private String tagType;

        /**
         * Builds a tag from its name only; id and type stay null and it starts unselected.
         */
        public CommentTag(String tagName) {
            this.tagName = tagName;
        }

        /**
         * No-argument constructor so the object can be created empty and then filled field by
         * field.
         */
        public CommentTag() {
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagType() {
            return tagType;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Flips the selection flag, which starts false for each new tag; no JSONField name is set
         * for it.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }
    }

    /**
     * One group of tags split by sentiment: the bad key fills badTags and the good key fills
     * goodTags, and a list stays null when its key is absent.
     */
    public static class CommentTagList {

        @JSONField(name = "bad")
        private List<CommentTag> badTags;

        @JSONField(name = "good")
        private List<CommentTag> goodTags;

        public List<CommentTag> getBadTags() {
            return badTags;
        }

        public List<CommentTag> getGoodTags() {
            return goodTags;
        }

        public void setBadTags(List<CommentTag> badTags) {
            this.badTags = badTags;
        }

        public void setGoodTags(List<CommentTag> goodTags) {
            this.goodTags = goodTags;
        }
    }

    /**
     * One item under afterSale. Its tags array holds bad/good groups, not a flat list of tags.
     */
    public static class TagApp {

        /**
         * 订单贴签id
         */
        @JSONField(name = "item_id")
        private String itemId;

        @JSONField(name = "item_name")
        private String itemName;

        /**
         * Each element is a CommentTagList, so reading a tag name goes item, then group, then bad
         * or good list, then tag.
         */
        @JSONField(name = "tags")
        private List<CommentTagList> tagList;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public List<CommentTagList> getTagList() {
            return tagList;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setTagList(List<CommentTagList> tagList) {
            this.tagList = tagList;
        }
    }

    public List<TagApp> getApp() {
        return app;
    }

    public String getSn() {
        return sn;
    }

    public String getSnSku() {
        return snSku;
    }

    public String getUserId() {
        return userId;
    }

    public void setApp(List<TagApp> app) {
        this.app = app;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSnSku(String snSku) {
        this.snSku = snSku;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
