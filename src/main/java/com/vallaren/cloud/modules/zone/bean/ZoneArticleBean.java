/*
 * Holds one article in a zone list as fastjson reads it: counts, dates, locations, author fields,
 * like, follow and author flags, images and identities. Most String getters go through notNullGet,
 * so callers see "" instead of null or the text null, while ints, date and the lists are returned
 * as stored. Unlike ArticleDetailsBean, it has no image URL list and no like test.
 */
package com.vallaren.cloud.modules.zone.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.user.bean.UserIdentity;

import java.util.List;

@Keep
public class ZoneArticleBean {
    /**
     * The String fields here have no initializer, so a key absent from the JSON leaves null, which
     * the notNullGet getters turn into "".
     */
    @JSONField(name = "commentcount")
    private int commentCount;
    private String content;
    @JSONField(name = "coverimg")
    private String coverImg;
    /**
     * date is a long, while startdate and enddate are Strings read from lowercase keys, unlike the
     * camelCase long dates in ArticleDetailsBean.
     */
    private long date;
    @JSONField(name = "enddate")
    private String endDate;
    @JSONField(name = "endlocation")
    private String endLocation;
    private String id;
    @JSONField(name = "likecount")
    private int likeCount;
    private String location;
    private String poi;
    @JSONField(name = "poiid")
    private String poiId;
    private int shares;
    @JSONField(name = "startdate")
    private String startDate;
    @JSONField(name = "startlocation")
    private String startLocation;
    private int status;
    private String title;
    private int type;
    @JSONField(name = "userid")
    private String userId;
    @JSONField(name = "userimg")
    private String userImg;
    private String username;
    private int views;
    private String weight;
    /**
     * isLike and isAuthor are kept as text and read through notNullGet; isFollow is an int.
     */
    @JSONField(name = "islike")
    private String isLike;
    @JSONField(name = "isfollow")
    private int isFollow;
    @JSONField(name = "isauthor")
    private String isAuthor;
    /**
     * imgs and userIdentityList stay null when their keys are absent, and their getters return
     * them unchecked.
     */
    private List<Image> imgs;
    @JSONField(name = "identity")
    private List<UserIdentity> userIdentityList;
    /**
     * videoImg alone has a "" default and its getter skips notNullGet, so it is "" when absent but
     * null if it is set to null.
     */
    @JSONField(name = "videoimg")
    private String videoImg = "";

    /**
     * Maps null and the word null in any letter case to ""; anything else, including whitespace,
     * is returned unchanged. For example, "NULL" gives "", while " null" keeps its space and is
     * returned as is.
     */
    private String notNullGet(String source) {
        if (source == null || source.equalsIgnoreCase("null")) {
            return "";
        }
        return source;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return notNullGet(content);
    }

    public String getCoverImg() {
        return notNullGet(coverImg);
    }

    public long getDate() {
        return date;
    }

    /**
     * Returns the String date as sent, with null or the text null turned into ""; no parsing
     * happens here.
     */
    public String getEndDate() {
        return notNullGet(endDate);
    }

    public String getEndLocation() {
        return notNullGet(endLocation);
    }

    public String getId() {
        return notNullGet(id);
    }

    /**
     * getImgs returns the list itself, so changes made through it alter this bean.
     */
    public List<Image> getImgs() {
        return imgs;
    }

    public String getIsAuthor() {
        return notNullGet(isAuthor);
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getIsLike() {
        return notNullGet(isLike);
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocation() {
        return notNullGet(location);
    }

    public String getPoi() {
        return notNullGet(poi);
    }

    public String getPoiId() {
        return notNullGet(poiId);
    }

    public int getShares() {
        return shares;
    }

    public String getStartDate() {
        return notNullGet(startDate);
    }

    public String getStartLocation() {
        return notNullGet(startLocation);
    }

    public int getStatus() {
        return status;
    }

    /**
     * getTitle, like the other notNullGet getters, never returns null.
     */
    public String getTitle() {
        return notNullGet(title);
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return notNullGet(userId);
    }

    public List<UserIdentity> getUserIdentityList() {
        return userIdentityList;
    }

    public String getUserImg() {
        return notNullGet(userImg);
    }

    public String getUsername() {
        return notNullGet(username);
    }

    public String getVideoImg() {
        return videoImg;
    }

    public int getViews() {
        return views;
    }

    public String getWeight() {
        return notNullGet(weight);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Setters store the value as given, null included; notNullGet applies only when reading.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(List<Image> imgs) {
        this.imgs = imgs;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdentityList(List<UserIdentity> userIdentityList) {
        this.userIdentityList = userIdentityList;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Public, unlike ArticleDetailsBean.Image, so callers outside this package can name it; it
     * holds a single url with no normalising.
     */
    @Keep
    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
