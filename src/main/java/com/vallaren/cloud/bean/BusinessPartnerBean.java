/*
 * Describes one business partner by brand image, brand name, id, map position and a default
 * coupon. getDefaultCoupon never returns null, because it creates and stores an empty Coupon the
 * first time it finds none.
 */
package com.vallaren.cloud.bean;

/**
 * 合作商
 */
public class BusinessPartnerBean {

    private String brandImg;
    private String brandName;
    private String businessId;
    //默认优惠券
    private Coupon defaultCoupon;
    /**
     * Package-private, defaulting to 0.0 when unset, which is a valid coordinate and so cannot be
     * told apart from a real value of 0.
     */
    double lat;
    double lng;

    public String getBrandImg() {
        return brandImg;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * The coupon created here is stored, so later calls return the same instance. A
     * setDefaultCoupon(null) is replaced by a new empty coupon on the next call.
     */
    public Coupon getDefaultCoupon() {
        if (defaultCoupon == null) {
            defaultCoupon = new Coupon();
        }
        return defaultCoupon;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setDefaultCoupon(Coupon defaultCoupon) {
        this.defaultCoupon = defaultCoupon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * A coupon built by getDefaultCoupon has a null couponName, while couponSkuId starts as an
     * empty string rather than null.
     */
    public static class Coupon {
        // 优惠券名
        private String couponName;
        // 优惠券id
        private String couponSkuId = "";

        public String getCouponName() {
            return couponName;
        }

        public String getCouponSkuId() {
            return couponSkuId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponSkuId(String couponSkuId) {
            this.couponSkuId = couponSkuId;
        }
    }
}
