/*
 * Groups a user's pocket coupons into three sets: partner coupons, NiuCouponBean coupons and store
 * coupons. Each set is a counter plus an item list. fastjson maps thirdPartyCounpons to
 * partnerCoupons and niu_store_coupons to storeCoupons. The getters for partner and Niu coupons
 * create an empty holder when the field is null, while getStoreCoupons returns the field as is.
 */
package com.vallaren.cloud.modules.pocket.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class UserPocketInfo {

    /**
     * The JSON key is spelled thirdPartyCounpons. The annotation has to keep that exact spelling
     * for the value to be read.
     */
    @JSONField(name = "thirdPartyCounpons")
    private PartnerCoupons partnerCoupons;
    /**
     * Has no annotation, so it maps by its own name.
     */
    private NiuCoupons niuCoupons;
    /** 门店优惠券信息 */
    @JSONField(name = "niu_store_coupons")
    private StoreCoupons storeCoupons;

    /**
     * Never returns null. A missing holder is replaced by a new NiuCoupons, with counter 0 and
     * items null, and kept for later calls.
     */
    public NiuCoupons getNiuCoupons() {
        if (niuCoupons == null) {
            niuCoupons = new NiuCoupons();
        }
        return niuCoupons;
    }

    /**
     * Same lazy creation as getNiuCoupons. The new PartnerCoupons has counter 0 and null items, so
     * callers still check the list.
     */
    public PartnerCoupons getPartnerCoupons() {
        if (partnerCoupons == null) {
            partnerCoupons = new PartnerCoupons();
        }
        return partnerCoupons;
    }

    /**
     * Unlike the two getters above, this creates no default and returns null when no store coupons
     * were set.
     */
    public StoreCoupons getStoreCoupons() {
        return storeCoupons;
    }

    public void setNiuCoupons(NiuCoupons niuCoupons) {
        this.niuCoupons = niuCoupons;
    }

    public void setPartnerCoupons(PartnerCoupons partnerCoupons) {
        this.partnerCoupons = partnerCoupons;
    }

    public void setStoreCoupons(StoreCoupons storeCoupons) {
        this.storeCoupons = storeCoupons;
    }

    @Keep
    public static class NiuCoupons {
        /**
         * The counter is stored on its own and not tied to the size of items.
         */
        private int counter;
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

    @Keep
    public static class PartnerCoupons {
        /**
         * Like NiuCoupons, the counter and the list are independent, and the list is null until
         * set.
         */
        private int counter;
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

    /**
     * 门店优惠券信息
     */
    @Keep
    public static class StoreCoupons {
        private int counter;
        /**
         * Reuses PartnerCouponBean as the element type, the same as PartnerCoupons.
         */
        private List<PartnerCouponBean> items;

        /**
         * Read from the key coupon_list_url. It is null when the key is absent.
         */
        @JSONField(name = "coupon_list_url")
        private String couponListUrl;

        public int getCounter() {
            return counter;
        }

        public String getCouponListUrl() {
            return couponListUrl;
        }

        public List<PartnerCouponBean> getItems() {
            return items;
        }

        public void setCounter(int counter) {
            this.counter = counter;
        }

        public void setCouponListUrl(String couponListUrl) {
            this.couponListUrl = couponListUrl;
        }

        public void setItems(List<PartnerCouponBean> items) {
            this.items = items;
        }
    }
}
