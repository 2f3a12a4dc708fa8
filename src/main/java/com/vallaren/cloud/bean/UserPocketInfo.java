/*
 * Holds a user's coupon data split into two groups, each a counter plus a list of items. The
 * partner group is bound by fastjson from the JSON key thirdPartyCounpons, spelled exactly as in
 * the annotation. Both group getters create an empty group on first call when the field is null,
 * so they never return null. A newly created group still has a null item list and a counter of 0.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 用户口袋数据，包含优惠券
 */

public class UserPocketInfo {
    /**
     * niu 自己的优惠券
     */
    private NiuCoupons niuCoupons;
    /**
     * 第三方的优惠券
     */
    @JSONField(name = "thirdPartyCounpons")
    private PartnerCoupons partnerCoupons;

    /**
     * The first call stores the new group in the field, so later calls return the same instance
     * and changes made to it stay on this object.
     */
    public NiuCoupons getNiuCoupons() {
        if (niuCoupons == null) {
            niuCoupons = new NiuCoupons();
        }
        return niuCoupons;
    }

    public PartnerCoupons getPartnerCoupons() {
        if (partnerCoupons == null) {
            partnerCoupons = new PartnerCoupons();
        }
        return partnerCoupons;
    }

    /**
     * Passing null is allowed; the matching getter will then replace it with a fresh empty group
     * on its next call.
     */
    public void setNiuCoupons(NiuCoupons niuCoupons) {
        this.niuCoupons = niuCoupons;
    }

    public void setPartnerCoupons(PartnerCoupons partnerCoupons) {
        this.partnerCoupons = partnerCoupons;
    }

    /**
     * counter and items are set independently; nothing here keeps counter equal to the size of
     * items.
     */
    public static class NiuCoupons {
        /**
         * 总数
         */
        private int counter;
        /**
         * 优惠券数据
         */
        private List<NiuCouponBean> items;

        public int getCounter() {
            return counter;
        }

        public List<NiuCouponBean> getItems() {
            return items;
        }

        public void setCounter(int counter) {
            this.counter = counter;
        }

        public void setItems(List<NiuCouponBean> items) {
            this.items = items;
        }
    }

    /**
     * Same shape as the other group but typed to PartnerCouponBean items, and its counter is
     * likewise not tied to the list size.
     */
    public static class PartnerCoupons {
        /**
         * 总数
         */
        private int counter;
        /**
         * 优惠券数据
         */
        private List<PartnerCouponBean> items;

        public int getCounter() {
            return counter;
        }

        public List<PartnerCouponBean> getItems() {
            return items;
        }

        public void setCounter(int counter) {
            this.counter = counter;
        }

        public void setItems(List<PartnerCouponBean> items) {
            this.items = items;
        }
    }
}
