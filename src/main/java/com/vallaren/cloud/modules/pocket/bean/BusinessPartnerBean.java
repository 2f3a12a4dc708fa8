/*
 * Data holder for a partner shop: brand image, brand name, business id, a latitude/longitude pair
 * and a default coupon held as the nested Coupon. @Keep on the class and on Coupon stops code
 * shrinking from removing or renaming them, so their member names stay as written.
 */
package com.vallaren.cloud.modules.pocket.bean;

import androidx.annotation.Keep;

@Keep
public class BusinessPartnerBean {
    // 优惠券相关
    private Coupon defaultCoupon;
    // 商铺信息
    private String brandImg, brandName, businessId;
    /**
     * Package-private rather than private, so code in this package can also read them directly.
     * Both are 0.0 when unset.
     */
    double lat, lng;

    /**
     * Never returns null. A missing coupon, including one cleared by setDefaultCoupon(null), is
     * replaced by a new Coupon on the next read, and that same object is returned by later reads.
     */
    public Coupon getDefaultCoupon() {
        if(defaultCoupon == null) {
            defaultCoupon = new Coupon();
        }
        return defaultCoupon;
    }

    public String getBrandImg() {
        return brandImg;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessId() {
        return businessId;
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
     * 默认优惠券
     */
    @Keep
    public static class Coupon {
        /**
         * Only couponSkuId has an initializer, an empty string. couponName starts as null.
         */
        private String couponName, couponSkuId = "";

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
