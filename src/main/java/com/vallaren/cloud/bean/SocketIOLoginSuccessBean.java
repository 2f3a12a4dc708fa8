package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The answer to the vehicle status login: a status code (0 or 200 on success) and the vehicle's
 * current status.
 */
public class SocketIOLoginSuccessBean implements Serializable {
    private int status;
    private String desc;
    private StatusUpdatedBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public StatusUpdatedBean getStatusData() {
        return data;
    }

    public void setData(StatusUpdatedBean data) {
        this.data = data;
    }

    /**
     * The whole answer as JSON, so two answers with the same content give the same text.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
