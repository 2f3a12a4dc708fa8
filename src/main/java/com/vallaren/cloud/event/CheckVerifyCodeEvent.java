package com.vallaren.cloud.event;

/**
 * The outcome of RegisterLoginManager.verifyCode: the server's status (0 when the code is accepted), its message,
 * and the answer's data.
 */
public class CheckVerifyCodeEvent {
    private final int status;
    private final String msg;
    private final String data;

    public CheckVerifyCodeEvent(int status, String msg, String data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
