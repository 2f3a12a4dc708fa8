package com.vallaren.cloud.modules.community.cityselect.bean;

import java.util.List;

/**
 * The city picker's cities: the hot ones and all of them in sections by index letter.
 */
public class CityList {

    private List<Hot_List> hot_list;
    private List<Section> list;

    public List<Hot_List> getHot_list() {
        return hot_list;
    }

    public List<Section> getList() {
        return list;
    }

    /** The cities under one index letter. */
    public static class Section {
        private String section;
        private List<Hot_List> list;

        public String getSection() {
            return section;
        }

        public List<Hot_List> getList() {
            return list;
        }
    }
}
