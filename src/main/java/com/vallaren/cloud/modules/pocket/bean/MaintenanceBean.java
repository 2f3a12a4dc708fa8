/*
 * Holds one vehicle's maintenance entry: a name, an SN and a CardBean. The CardBean carries the
 * preferred store and the warranty card list, which fastjson maps from the JSON keys
 * preferred_store and warranty_card.
 */
package com.vallaren.cloud.modules.pocket.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MaintenanceBean {

    private String name;
    private String sn;
    /**
     * No default, so getCard returns null until a card is set.
     */
    private CardBean card;

    public CardBean getCard() {
        return card;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public static class CardBean {

        @JSONField(name = "preferred_store")
        private PreferredStore preferredStore;

        @JSONField(name = "warranty_card")
        private List<WarrantyCard> warrantyCard;

        public PreferredStore getPreferredStore() {
            return preferredStore;
        }

        /**
         * Returns the list as held, not a copy, so changes made through it alter this bean. It is
         * null when warranty_card was absent.
         */
        public List<WarrantyCard> getWarrantyCard() {
            return warrantyCard;
        }

        public void setPreferredStore(PreferredStore preferredStore) {
            this.preferredStore = preferredStore;
        }

        public void setWarrantyCard(List<WarrantyCard> warrantyCard) {
            this.warrantyCard = warrantyCard;
        }
    }

}
