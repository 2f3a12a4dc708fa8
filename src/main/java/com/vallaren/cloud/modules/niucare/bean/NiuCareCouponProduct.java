/*
 * A two-level product list: one main name over sub items that each carry a sub name, a name and a
 * SKU id. @Keep on both classes stops code shrinking from removing or renaming their fields.
 */
package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * niucare续费邀请码，购买的产品列表
 **/
@Keep
public class NiuCareCouponProduct {

    private String mainName;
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

    @Keep
    public static class NiuCareCouponItem {

        private String subName;
        private String name;
        /**
         * skuId starts as an empty string rather than null, though setSkuId can still store null.
         */
        private String skuId = "";

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }

}
