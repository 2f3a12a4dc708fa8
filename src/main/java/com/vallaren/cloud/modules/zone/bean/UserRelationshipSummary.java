/*
 * Holds a user's article, fan and follow counts plus a follow state, and compares objects by value
 * across all four.
 */
package com.vallaren.cloud.modules.zone.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 圈子用户关系汇总
 */
@Keep
public class UserRelationshipSummary {
    private int articlecount;//文章数
    private int fanscount;//粉丝数
    /**
     * Read from the JSON key "isfollow" but stored and exposed as followState. It is an int, not a
     * boolean.
     */
    @JSONField(name = "isfollow")
    private int followState;//关注状态
    private int followcount;//关注数

    /**
     * Two summaries are equal when all four counters match. hashCode is derived from the same
     * counters, so equal objects hash alike in hash-based collections.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (obj instanceof UserRelationshipSummary) {
            UserRelationshipSummary other = (UserRelationshipSummary)obj;
            return (other.followcount == this.followcount
                    && other.fanscount == this.fanscount
                    && other.articlecount == this.articlecount
                    && other.followState == this.followState);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: follow 1, fans 2, articles 3, state 0 gives 1, then 31*1+2=33, then
        // 31*33+3=1026, then 31*1026+0=31806. For large counts, int overflow wraps silently.
        int result = followcount;
        result = 31 * result + fanscount;
        result = 31 * result + articlecount;
        result = 31 * result + followState;
        return result;
    }

    public int getArticlecount() {
        return articlecount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public int getFollowState() {
        return followState;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setArticlecount(int articlecount) {
        this.articlecount = articlecount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }
}
