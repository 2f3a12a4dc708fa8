/*
 * Holds a map line's identifier, which is set once through the constructor.
 */
package com.vallaren.cloud.map.bean;

/**
 * 地图线属性
 */

public class PolylineBean {
    //线条ID
    private String id;

    public PolylineBean(String id){
        this.id = id;
    }

}
