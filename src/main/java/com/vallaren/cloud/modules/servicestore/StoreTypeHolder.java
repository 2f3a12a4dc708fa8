/*
 * Mutable holder for one store type string; FRESH_COLLECTION is a predefined type value.
 */
package com.vallaren.cloud.modules.servicestore;

public class StoreTypeHolder {
    public static final String FRESH_COLLECTION = "freshCollection";
    private String type;

    public StoreTypeHolder(String type) {

        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
