/*
 * Holds one article's detail as fastjson reads it: counts, dates, author info, location and POI,
 * page content with css and js, images, identities and block flags. Many String getters pass the
 * value through notNullGet, so callers get "" instead of null or the literal text null; css, js,
 * desc, address, city, userdesc and videoImg are returned raw. Two derived views sit on top of the
 * fields: getImageUrlList flattens imgs into URLs, and isIspraised/setIspraised read and write
 * isLike as "1" or "0". Both derived members are marked serialize = false, so they do not appear
 * as extra keys when the bean is written back.
 */
package com.vallaren.cloud.modules.zone.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCommentBean;
import com.vallaren.cloud.modules.user.bean.UserIdentity;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ArticleDetailsBean {
    @JSONField(name = "commentcount")
    private int commentCount;
    /**
     * comments, imgs and userIdentityList have no initializer and stay null when the JSON lacks
     * them; their getters return them unchecked.
     */
    private List<RideBlogCommentBean> comments;
    private long date;
    /**
     * The date keys here are camelCase (endDate, startDate) and hold long values, unlike the
     * lowercase String dates in ZoneArticleBean.
     */
    @JSONField(name = "endDate")
    private long endDate;
    @JSONField(name = "likecount")
    private int likeCount;
    private int shares;
    @JSONField(name = "startDate")
    private long startDate;
    private int status;
    private int type;
    private int views;
    @JSONField(name = "userid")
    private String userId = "";
    private String weight = "";
    private String id = "";
    private String title = "";
    private String location = "";
    private String poi = "";
    @JSONField(name = "poiid")
    private String poiId = "";
    private String content = "";
    private String css = "";
    private String js = "";
    private String desc = "";
    @JSONField(name = "coverimg")
    private String coverImg = "";
    @JSONField(name = "startlocation")
    private String startLocation = "";
    @JSONField(name = "endlocation")
    private String endLocation = "";
    /**
     * userdesc alone among the Strings has no "" default, and getUserdesc returns it raw, so it
     * may be null.
     */
    private String userdesc;
    private String username = "";
    @JSONField(name = "userimg")
    private String userImg = "";
    @JSONField(name = "islike")
    private String isLike = "";
    @JSONField(name = "isfollow")
    private int isFollow;
    /**
     * isFollow is an int, while isLike and isAuthor are Strings; only the Strings go through
     * notNullGet.
     */
    @JSONField(name = "isauthor")
    private String isAuthor = "";
    private List<Image> imgs;
    @JSONField(name = "identity")
    private List<UserIdentity> userIdentityList;
    @JSONField(name = "videoimg")
    private String videoImg = "";
    private String address = "";
    private String city = "";
    @JSONField(name = "isblack")
    private boolean isBlack = false;
    @JSONField(name = "isblacked")
    private boolean isBlacked = false;


    /**
     * Returns null when imgs is null or empty; otherwise it returns a new list of each non-empty
     * url, in order. For example, three images with urls a, null and "" give [a]. A non-empty imgs
     * whose urls are all empty yields an empty list rather than null, so callers must check both.
     */
    @JSONField(serialize = false)
    @Nullable
    public ArrayList<String> getImageUrlList() {
        if (imgs == null || imgs.isEmpty()) {
            return null;
        }
        // Sized to imgs as the upper bound, since skipped entries only make the result shorter.
        ArrayList<String> list = new ArrayList<>(imgs.size());
        for (Image e : imgs) {
            if (!TextUtils.isEmpty(e.url)) {
                list.add(e.url);
            }
        }
        return list;
    }

    /**
     * Maps null and the word null in any letter case (null, NULL, Null) to ""; every other value,
     * including "", is returned unchanged.
     */
    private String notNullGet(String source) {
        if (source == null || source.equalsIgnoreCase("null")) {
            return "";
        }
        return source;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<RideBlogCommentBean> getComments() {
        return comments;
    }

    public String getContent() {
        return notNullGet(content);
    }

    public String getCoverImg() {
        return notNullGet(coverImg);
    }

    /**
     * css is returned as stored, so unlike content it can be null or the text null.
     */
    public String getCss() {
        return css;
    }

    public long getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getEndLocation() {
        return notNullGet(endLocation);
    }

    public String getId() {
        return notNullGet(id);
    }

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

    public String getJs() {
        return js;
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

    public long getStartDate() {
        return startDate;
    }

    public String getStartLocation() {
        return notNullGet(startLocation);
    }

    public int getStatus() {
        return status;
    }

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

    public String getUserdesc() {
        return userdesc;
    }

    public String getUsername() {
        return notNullGet(username);
    }

    /**
     * videoImg is not normalised; it defaults to "", but a null from the JSON or the setter comes
     * back as null.
     */
    public String getVideoImg() {
        return videoImg;
    }

    public int getViews() {
        return views;
    }

    public String getWeight() {
        return notNullGet(weight);
    }

    public boolean isBlack() {
        return isBlack;
    }

    public boolean isBlacked() {
        return isBlacked;
    }

    /**
     * True only when isLike is exactly "1"; "0", "", null or "true" all read as not liked. It is
     * excluded from serialization so it does not duplicate islike.
     */
    @JSONField(serialize = false)
    public boolean isIspraised() {
        return "1".equals(isLike);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public void setBlacked(boolean blacked) {
        isBlacked = blacked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<RideBlogCommentBean> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndDate(long endDate) {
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

    /**
     * Writes "1" or "0" into isLike, so isIspraised then returns the same boolean and getIsLike
     * yields that digit.
     */
    @JSONField(serialize = false)
    public void setIspraised(boolean ispraised) {
        this.isLike = ispraised ? "1" : "0";
    }

    public void setJs(String js) {
        this.js = js;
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

    public void setStartDate(long startDate) {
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

    public void setUserdesc(String userdesc) {
        this.userdesc = userdesc;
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
     * Package-private, so only this package can name the type even though getImgs is public; url
     * is its only field and getImageUrlList reads it directly.
     */
    @Keep
    static class Image {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
