package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.CarManageBean;

/**
 * The outcome of the default-car request after the older password reset: the server's status (1313: no car
 * bound), its message, and the car (null on failure).
 */
public class DefaultCarEvent {
    private final int status;
    private final String msg;
    private final CarManageBean bean;

    public DefaultCarEvent(int status, String msg, CarManageBean bean) {
        this.status = status;
        this.msg = msg;
        this.bean = bean;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CarManageBean getBean() {
        return bean;
    }
}
