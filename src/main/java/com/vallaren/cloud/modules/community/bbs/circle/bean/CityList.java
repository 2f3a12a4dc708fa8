/*
 * One city entry, a numeric code with its name, used as an element of ActivityInfos.city_list and
 * Serializable so that list serializes with its parent.
 */
package com.vallaren.cloud.modules.community.bbs.circle.bean;

import java.io.Serializable;

public class CityList implements Serializable {

    private int city_code;
    private String name;

    public int getCity_code() {
        return city_code;
    }

    public String getName() {
        return name;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
