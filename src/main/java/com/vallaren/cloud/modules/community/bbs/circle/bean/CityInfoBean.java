package com.vallaren.cloud.modules.community.bbs.circle.bean;

/**
 * The city a location lies in, as the community API resolves it.
 */
public class CityInfoBean {

    private int code;
    private String name = "";

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
