/*
 * Holds a coupon count and a list of NiuCouponBean items. The count is stored on its own and is
 * never computed from or checked against the list size.
 */
package com.vallaren.cloud.modules.pocket.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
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

    @Override
    public String toString() {
        // Prints both fields. The list prints through each item's own toString.
        return "NiuCareMaintainCouponBean{" +
                "couponCount=" + couponCount +
                ", items=" + items +
                '}';
    }
}
