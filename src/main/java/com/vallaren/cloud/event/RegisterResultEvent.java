package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.RegisterBean;

/**
 * The outcome of RegisterLoginManager's sign-up or password reset: the server's status and message, and the
 * answer (null on failure).
 */
public class RegisterResultEvent {
    private final int status;
    private final String msg;
    private final RegisterBean bean;

    public RegisterResultEvent(int status, String msg, RegisterBean bean) {
        this.status = status;
        this.msg = msg;
        this.bean = bean;
    }

    public String getMsg() {
        return msg;
    }

    public RegisterBean getBean() {
        return bean;
    }
}
