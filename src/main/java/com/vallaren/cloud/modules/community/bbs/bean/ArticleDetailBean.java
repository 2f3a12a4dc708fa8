/*
 * Detail model for a post, extending BaseArticleBean with circle info, hot comments, a recommend
 * flag, the user's state in the circle and a style sheet. isValidArticle and isValidMoment test
 * the inherited type field for 1 and 2, and ActivitiesDetailsBean adds 3 for activities.
 */
package com.vallaren.cloud.modules.community.bbs.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArticleDetailBean extends BaseArticleBean implements Serializable {
    private BaseCircleBean group_info;
    /**
     * Gson maps the JSON key hot_comment to a list here; getHotComment may return null when it is
     * absent.
     */
    @SerializedName("hot_comment")
    private List<CommentBean> hotComment;
    /**
     * 是否为推荐帖子
     */
    private int is_recommend_group;
    //当前用户在帖子所属圈子中的状态
    private int usertype_in_group;
    /** Style sheet the detail page wraps around the article's html content. */
    private String css;

    @Nullable
    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public BaseCircleBean getGroup_info() {
        return group_info;
    }

    @Nullable
    public List<CommentBean> getHotComment() {
        return hotComment;
    }

    /**
     * Reads is_recommend_group despite the different getter name; the matching setter is
     * setis_recommend_group.
     */
    public int getIs_recommend_in_group() {
        return is_recommend_group;
    }

    public int getUsertype_in_group() {
        return usertype_in_group;
    }

    public boolean isValidArticle() {
        // Uses the inherited type field directly; 1 means an article.
        return 1 == type;
    }

    public boolean isValidMoment() {
        return 2 == type;
    }

    public void setGroup_info(BaseCircleBean group_info) {
        this.group_info = group_info;
    }

    public void setHotComment(List<CommentBean> hotComment) {
        this.hotComment = hotComment;
    }

    public void setUsertype_in_group(int usertype_in_group) {
        this.usertype_in_group = usertype_in_group;
    }

    public void setis_recommend_group(int is_recommend_group) {
        this.is_recommend_group = is_recommend_group;
    }

}
