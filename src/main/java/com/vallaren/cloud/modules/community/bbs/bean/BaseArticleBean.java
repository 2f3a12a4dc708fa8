package com.vallaren.cloud.modules.community.bbs.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vallaren.cloud.modules.community.bean.TopicBean;

import java.io.Serializable;
import java.util.List;

/**
 * A community post as the community API gives it: an article (type 1), a moment (type 2) or a
 * circle event (type 3), with its author, media, topics and the current user's state on it.
 */
public class BaseArticleBean implements Serializable {

    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_MOMENT = 2;
    public static final int TYPE_ACTIVITY = 3;

    protected int id;
    protected int type;
    @SerializedName("user_id")
    protected String userId = "";
    @SerializedName("user_nick_name")
    protected String userNickName;
    @SerializedName("user_avatar")
    protected String userAvatar;
    protected List<Badges> identity;
    protected String title;
    protected String content;
    @SerializedName("cover_image")
    protected String coverImage;
    protected List<Images> images;
    protected List<Videos> videos;
    protected List<TopicBean> topic;
    protected int agrees;
    protected int shares;
    @SerializedName("comments_num")
    protected int commentsNum;
    /** Millis. */
    @SerializedName("publish_time")
    protected long publishTime;
    @SerializedName("shares_url")
    protected String sharesUrl;
    @SerializedName("share_img")
    protected String shareImg;
    @SerializedName("ip_city")
    protected String ipCity;
    /** 2: the current user likes it, 1: not (the codes of PostStatus.currentStatus). */
    @SerializedName("is_agrees")
    protected int isAgrees;
    /** 1: the current user wrote it. */
    @SerializedName("is_author")
    protected int isAuthor;
    /** 1: not followed, 2: followed, 3: each follows the other. */
    @SerializedName("is_follow")
    protected int isFollow;
    /** 1: official, 2: not. */
    @SerializedName("is_official")
    protected int isOfficial;
    /** 2: collected by the current user, 1: not. */
    @SerializedName("is_collect")
    protected int isCollect;
    /** 1 and 3: not blocked, 2 and 4: blocked by the current user (3 and 4 when blocked back). */
    @SerializedName("is_black")
    protected int isBlack;
    /** 1: written in the app, else on the web. */
    @SerializedName("created_side")
    protected int createdSide;
    /** 1: the circle event is still open. */
    @SerializedName("is_active")
    protected int isActive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isArticle() {
        return type == TYPE_ARTICLE;
    }

    public boolean isMoment() {
        return type == TYPE_MOMENT;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    /** The author's name; a post whose author left shows none. */
    public String getUserNickName(Context context) {
        return userNickName == null ? "" : userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public List<Badges> getIdentity() {
        return identity;
    }

    public void setIdentity(List<Badges> identity) {
        this.identity = identity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public List<Videos> getVideos() {
        return videos;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public int getAgrees() {
        return agrees;
    }

    public void setAgrees(int agrees) {
        this.agrees = agrees;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    /** Counts one more share and gives the new count. */
    public int appendShares() {
        return ++shares;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getSharesUrl() {
        return sharesUrl;
    }

    public void setSharesUrl(String sharesUrl) {
        this.sharesUrl = sharesUrl;
    }

    /** The picture a share shows: the given one, else the cover, else the first image. */
    public String getShareImg() {
        if (!TextUtils.isEmpty(shareImg)) {
            return shareImg;
        }
        if (!TextUtils.isEmpty(coverImage)) {
            return coverImage;
        }
        if (images != null && !images.isEmpty()) {
            return images.get(0).getUrl();
        }
        return "";
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    /** The title a share shows: the post's title, else its text, else the author's name. */
    public String getShareTitle(Context context) {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        return getUserNickName(context);
    }

    /** The text under a share's title: the post's text, else its title. */
    public String getShareDesc(Context context) {
        if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, getShareTitle(context))) {
            return content;
        }
        return title == null ? "" : title;
    }

    public String getIpCity() {
        return ipCity;
    }

    public void setIpCity(String ipCity) {
        this.ipCity = ipCity;
    }

    public boolean isAgree() {
        return isAgrees == 2;
    }

    /** Sets the like state the server answered (2 liked, 1 not) and counts the like in or out. */
    public void toggleAgreeState(int currentStatus) {
        boolean liked = currentStatus == 2;
        if (liked != isAgree()) {
            agrees = Math.max(0, agrees + (liked ? 1 : -1));
        }
        isAgrees = liked ? 2 : 1;
    }

    public boolean isAuthor() {
        return isAuthor == 1;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isFollow() {
        return isFollow == 2 || isFollow == 3;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public boolean isOfficial() {
        return isOfficial == 1;
    }

    public boolean isCollect() {
        return isCollect == 2;
    }

    public void toggleCollect() {
        isCollect = isCollect() ? 1 : 2;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getCreatedSide() {
        return createdSide;
    }

    public boolean isActive() {
        return isActive == 1;
    }

    /** A picture of a post. */
    public static class Images implements Serializable {
        @SerializedName("image_id")
        private int imageId;
        private String url;
        private int width;
        private int height;
        /** Local file of a picture not uploaded yet (drafts). */
        private String path;
        @SerializedName("is_upload")
        private boolean isUpload;

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isUpload() {
            return isUpload;
        }

        public void setUpload(boolean upload) {
            isUpload = upload;
        }
    }

    /** A video of a moment. */
    public static class Videos implements Serializable {
        private String url;
        @SerializedName("cover_image")
        private String coverImage;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** A badge beside the author's name. */
    public static class Badges implements Serializable {
        @SerializedName("icon_image")
        private String iconImage;
        private String name;

        public String getIconImage() {
            return iconImage;
        }

        public void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
