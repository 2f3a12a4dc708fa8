/*
 * Immutable result of fetching the car list: a status code, a message, and whether a refresh
 * triggered it.
 */
package com.vallaren.cloud.event;

/**
 * 获取车辆信息
 */
public class CarListEvent {
    public final int status;  //状态码
    public final String msg;  //消息
    public final boolean byRefresh;

    public CarListEvent(int status, String msg, boolean byRefresh) {
        this.status = status;
        this.msg = msg;
        this.byRefresh = byRefresh;
    }
}
