/*
 * Wraps a list of medals with a count field. userbadgecount is stored on its own and is not taken
 * from the list's size, so the two can differ. toString prints the count and the list, and the
 * list in turn calls each MedalBean's own toString.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class MedalListBean {
    private int userbadgecount;
    private List<MedalBean> badgelist;

    public int getUserbadgecount() {
        return userbadgecount;
    }

    public void setUserbadgecount(int userbadgecount) {
        this.userbadgecount = userbadgecount;
    }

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
