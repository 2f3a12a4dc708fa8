/*
 * An immutable event describing a change to one article: what happened, which article and user,
 * and an optional extra value. The status is one of the eight constants below, from praise (1) to
 * articleSaveDraft (8), while type is a separate free-form string. Receivers read the fields
 * through getters only, because every field is final.
 */
package com.vallaren.cloud.modules.zone.event;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文章属性变化事件
 */
@Keep
public final class ArticlePropUpdateEvent {

    // 点赞
    public static final int praise = 1;
    // 取消点赞
    public static final int cancelPraise = 2;
    // 分享到论坛
    public static final int sharedToBbs = 3;
    // 添加评论
    public static final int addComment = 4;
    // 删除评论
    public static final int deleteComment = 5;

    // 删除文章
    public static final int articleDelete = 6;
    // 发布文章
    public static final int articlePublish = 7;
    // 保存草稿
    public static final int articleSaveDraft = 8;

    /**
     * Meant to hold one of the constants above, but the constructor accepts any int without range
     * checking.
     */
    private final int status;

    @NotNull
    private final String articleId;
    @NotNull
    private final String type;

    @NotNull
    private final String userId;

    // 扩张附加
    @Nullable
    private final Object extraValue;

    public ArticlePropUpdateEvent(int status, @NotNull String articleId, @NotNull String type, @NotNull String userId, @Nullable Object extraValue) {
        this.status = status;
        this.articleId = articleId;
        this.type = type;
        this.userId = userId;
        this.extraValue = extraValue;
    }

    @NotNull
    public String getArticleId() {
        return articleId;
    }

    /**
     * Null when the sender attached nothing, so callers must check before using it.
     */
    @Nullable
    public Object getExtraValue() {
        return extraValue;
    }

    public int getStatus() {
        return status;
    }

    @NotNull
    public String getType() {
        return type;
    }

    @NotNull
    public String getUserId() {
        return userId;
    }

}
