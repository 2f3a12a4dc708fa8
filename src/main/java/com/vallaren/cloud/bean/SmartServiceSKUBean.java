/*
 * Lists the purchasable smart service packages together with their agreement link. Each
 * SmartServiceSKUItem holds a SKU id, a name and two prices, kept as strings exactly as received,
 * with no parsing or arithmetic. Both classes override toString so the whole list can be printed
 * in one call.
 */
package com.vallaren.cloud.bean;

import java.util.List;

public class SmartServiceSKUBean {

    private String agreementLink;

    private List<SmartServiceSKUItem> items;

    public String getAgreementLink() {
        return agreementLink;
    }

    public List<SmartServiceSKUItem> getItems() {
        return items;
    }

    public void setAgreementLink(String agreementLink) {
        this.agreementLink = agreementLink;
    }

    public void setItems(List<SmartServiceSKUItem> items) {
        this.items = items;
    }

    /**
     * items is printed through the list's own toString, which calls each item's toString below, so
     * one log line shows every SKU with its fields.
     */
    @Override
    public String toString() {
        return "SmartServiceSKUBean{" +
                "items=" + items +
                ", agreementLink='" + agreementLink + '\'' +
                '}';
    }

    /**
     * One package: its id, its name, and its original and current prices as text.
     */
    public static class SmartServiceSKUItem {
        private String skuName;
        private String originalPrice;
        private String skuId;
        private String currentPrice;

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        /**
         * Prints all four fields, quoting each; a null field prints as the word null inside
         * quotes.
         */
        @Override
        public String toString() {
            return "SmartServiceSKUBean{" +
                    "skuName='" + skuName + '\'' +
                    ", originalPrice='" + originalPrice + '\'' +
                    ", skuId='" + skuId + '\'' +
                    ", currentPrice='" + currentPrice + '\'' +
                    '}';
        }
    }
}
