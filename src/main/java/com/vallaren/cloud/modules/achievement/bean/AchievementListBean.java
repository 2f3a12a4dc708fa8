/*
 * Models a medal list response for fastjson. It carries a user badge count and badges grouped by
 * badge type, and each group holds its own MedalBean list under the same badgelist key.
 */
package com.vallaren.cloud.modules.achievement.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AchievementListBean {
    @JSONField(name = "userbadgecount")
    public int userBadgeCount;

    @JSONField(name = "badgelist")
    public List<BadgeList> badgeList;

    @Keep
    public static class BadgeList {
        @JSONField(name = "badge_type")
        public String badgeType;

        @JSONField(name = "badgelist")
        public List<MedalBean> badgeList;

    }
}
