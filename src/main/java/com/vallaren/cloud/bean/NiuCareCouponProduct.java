/*
 * Groups coupon items under one main name: a product holds a list of NiuCareCouponItem, and each
 * item carries a name, a sub-name and a SKU id.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class NiuCareCouponProduct {
    private String mainName;
    /**
     * Null until set. The getter hands back the stored list itself, so changes made through it
     * show up in this product.
     */
    private List<NiuCareCouponItem> subItems;

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public List<NiuCareCouponItem> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<NiuCareCouponItem> subItems) {
        this.subItems = subItems;
    }

    /**
     * skuId starts as an empty string, so getSkuId returns "" rather than null if the source never
     * set it; name and subName stay null in that case.
     */
    public static class NiuCareCouponItem {
        private String name;
        private String subName;
        private String skuId = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
