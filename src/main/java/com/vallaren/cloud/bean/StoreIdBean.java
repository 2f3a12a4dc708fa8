/*
 * Carries one store id, exposed through camel-case accessors over a snake-case field.
 */
package com.vallaren.cloud.bean;

public class StoreIdBean {
    private String store_id;//经销商ID

    public String getStoreId() {
        return store_id;
    }
    public void setStoreId(String storeId) {
        this.store_id = storeId;
    }

}
