package com.vallaren.cloud.modules.servicestore.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The store filter: service functions, supported vehicle types and store types, each tag with the
 * state the user picked.
 */
@Keep
public class ServiceStoreFilterBean {
    private List<SelectedTag> service;
    private List<SelectedTag> vehicleType;
    private List<StoreType> storeTypes;

    public List<SelectedTag> getService() {
        return service;
    }

    public void setService(List<SelectedTag> service) {
        this.service = service;
    }

    public List<SelectedTag> getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(List<SelectedTag> vehicleType) {
        this.vehicleType = vehicleType;
    }

    public List<StoreType> getStoreTypes() {
        return storeTypes;
    }

    public void setStoreTypes(List<StoreType> storeTypes) {
        this.storeTypes = storeTypes;
    }

    @Keep
    public static class SelectedTag {
        private String name;
        private boolean selected;

        public SelectedTag() {
        }

        public SelectedTag(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    @Keep
    public static class StoreType extends SelectedTag {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
