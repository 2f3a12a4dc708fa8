/*
 * Holds a coupon count and a list of NiuCouponBean items. couponCount is its own int and is not
 * derived from the list size, so the two can differ.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class NiuCareMaintainCouponBean {
    private int couponCount;
    private List<NiuCouponBean> items;

    public int getCouponCount() {
        return couponCount;
    }

    public List<NiuCouponBean> getItems() {
        return items;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setItems(List<NiuCouponBean> items) {
        this.items = items;
    }

    /**
     * Prints items through the list's own toString, which renders each NiuCouponBean with that
     * class's toString.
     */
    @Override
    public String toString() {
        return "NiuCareMaintainCouponBean{" +
                "couponCount=" + couponCount +
                ", items=" + items +
                '}';
    }
}
