/*
 * Wraps a CarManageBean fixed at construction; getMsg returns that bean, not a message string.
 */
package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.CarManageBean;

/**
 * 车辆切换
 */
public class UnBindEvent {


    CarManageBean carManageBean;

    public UnBindEvent(CarManageBean carManageBean) {
        this.carManageBean = carManageBean;
    }

    public CarManageBean getMsg() {
        return carManageBean;
    }
}
