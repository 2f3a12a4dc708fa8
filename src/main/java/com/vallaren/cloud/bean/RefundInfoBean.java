/*
 * Holds refund details for one coupon: its id, names and price as strings, a count that starts at
 * 1, a canRefund flag and a list of ReasonInfo entries that each pair an id with a description.
 * There is no logic beyond accessors and toString.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class RefundInfoBean {

    private String couponId;

    private String name;

    private String skuName;

    /**
     * Kept as a string, so no rounding or arithmetic happens here; any calculation needs the value
     * parsed first.
     */
    private String price;

    /**
     * Starts at 1 rather than 0, so parsed data that lacks the key still reports a count of 1.
     */
    private int count = 1;

    private boolean canRefund;

    /**
     * Has no default list, so this is null, not empty, when the data omits it.
     */
    private List<ReasonInfo> reason;

    public int getCount() {
        return count;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<ReasonInfo> getReason() {
        return reason;
    }

    public String getSkuName() {
        return skuName;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReason(List<ReasonInfo> reason) {
        this.reason = reason;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Leaves out count, so log lines do not show how many items the refund covers.
     */
    @Override
    public String toString() {
        return "RefundInfoBean{" +
                "couponId='" + couponId + '\'' +
                ", name='" + name + '\'' +
                ", skuName='" + skuName + '\'' +
                ", price='" + price + '\'' +
                ", canRefund=" + canRefund +
                ", reason=" + reason +
                '}';
    }


    /**
     * 退款原因
     */
    public static class ReasonInfo {
        private String id;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "ReasonInfo{" +
                    "id='" + id + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

}
