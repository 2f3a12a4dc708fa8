package com.vallaren.cloud.modules.community.cityselect.bean;

import java.util.List;

/**
 * The cities whose names match a search.
 */
public class SearchCityBean {

    private List<Hot_List> items;

    public List<Hot_List> getItems() {
        return items;
    }
}
