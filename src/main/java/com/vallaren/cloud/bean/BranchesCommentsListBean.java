/*
 * Maps one page of comment data from JSON through fastjson: page counters at the top, a Score
 * rating summary holding per-star Star buckets, and a list of Item entries, one per comment.
 * Snake_case keys are bound to camelCase fields by the @JSONField names. Keys the JSON lacks leave
 * their fields at Java defaults, so the lists and the score may be null. Each nested class
 * implements Serializable as well, so the whole tree can be serialized together.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

@Keep
public class BranchesCommentsListBean implements Serializable {

    /**
     * Count, page and page size are doubles, so an integer in the JSON such as 20 is held as 20.0
     * and must be cast before it is used as an index or a size.
     */
    private double count;
    private double page;
    @JSONField(name = "page_size")
    private double pageSize;
    /**
     * Null when the response has no score key, so callers reading the summary need to check for
     * that first.
     */
    private Score score;
    /**
     * Holds the comments of this page only, in the order the JSON array gives them.
     */
    private List<Item> item;

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getPage() {
        return page;
    }

    public void setPage(double page) {
        this.page = page;
    }

    public double getPageSize() {
        return pageSize;
    }

    public void setPageSize(double pageSize) {
        this.pageSize = pageSize;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public List<Item> getItem() {
        return item;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

    /**
     * Rating summary. aveStar and aveStarShow are bound to separate keys, and nothing here derives
     * the display string from the number, so either one can be present without the other.
     */
    public static class Score implements Serializable {

        @JSONField(name = "ave_star")
        private double aveStar;
        @JSONField(name = "ave_star_show")
        private String aveStarShow;
        private double number;
        private List<Star> star;

        public double getAveStar() {
            return aveStar;
        }

        public void setAveStar(double aveStar) {
            this.aveStar = aveStar;
        }

        public String getAveStarShow() {
            return aveStarShow;
        }

        public void setAveStarShow(String aveStarShow) {
            this.aveStarShow = aveStarShow;
        }

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public List<Star> getStar() {
            return star;
        }

        public void setStar(List<Star> star) {
            this.star = star;
        }

    }

    /**
     * One bucket of the summary, pairing a star value with its count; both are doubles.
     */
    public static class Star implements Serializable {

        private double count;
        private double star;

        public double getCount() {
            return count;
        }

        public void setCount(double count) {
            this.count = count;
        }

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }

    }

    /**
     * A single comment. The add_* fields are bound to their own keys beside comment, photo and
     * star, and nothing here merges the two sets.
     */
    public static class Item implements Serializable {

        @JSONField(name = "add_comment")
        private String addComment;
        @JSONField(name = "add_photo")
        private List<String> addPhoto;
        @JSONField(name = "add_star")
        private double addStar;
        private String avatar;
        private String comment;
        private String date;
        /**
         * is_auto is kept as text, not as a boolean, so callers compare its string value.
         */
        @JSONField(name = "is_auto")
        private String isAuto;
        private String name;
        private List<String> photo;
        private double star;
        @JSONField(name = "reply_comment")
        String replyComment;

        public String getAddComment() {
            return addComment;
        }

        public void setAddComment(String addComment) {
            this.addComment = addComment;
        }

        public List<String> getAddPhoto() {
            return addPhoto;
        }

        public void setAddPhoto(List<String> addPhoto) {
            this.addPhoto = addPhoto;
        }

        public double getAddStar() {
            return addStar;
        }

        public void setAddStar(double addStar) {
            this.addStar = addStar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIsAuto() {
            return isAuto;
        }

        public void setIsAuto(String isAuto) {
            this.isAuto = isAuto;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public String getReplyComment() {
            return replyComment;
        }

        public void setReplyComment(String replyComment) {
            this.replyComment = replyComment;
        }

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }
    }
}
