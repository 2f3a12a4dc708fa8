/*
 * Models a medal list as a user badge count plus a flat MedalBean list, using plain getters and
 * setters. Unlike AchievementListBean it has no grouping by type. badgelist stays null until set,
 * and toString embeds the list's own toString output.
 */
package com.vallaren.cloud.modules.achievement.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MedalListBean {

    private int userbadgecount;

    public int getUserbadgecount() {
        return userbadgecount;
    }

    public void setUserbadgecount(int userbadgecount) {
        this.userbadgecount = userbadgecount;
    }

    private List<MedalBean> badgelist;

    public List<MedalBean> getBadgelist() {
        return badgelist;
    }

    public void setBadgelist(List<MedalBean> badgelist) {
        this.badgelist = badgelist;
    }

    @Override
    public String toString() {
        return "MedalListBean{" +
                "userbadgecount=" + userbadgecount +
                ", badgelist=" + badgelist +
                '}';
    }
}
