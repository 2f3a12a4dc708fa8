package com.vallaren.cloud.modules.servicestore.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One group of the store filter as the server lists it: its key (value: sale_vehicle,
 * repair_vehicle or service_function) and the names it offers.
 */
@Keep
public class ServiceStoreListItemFilterBean {
    private String value;
    private List<String> list;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
