package com.vallaren.cloud.modules.smartservice.bean;

import androidx.annotation.Keep;

/**
 * The state of a paid order as v5/service/smart_service/order reports it: status (PAID once the
 * payment arrived, TIMEOUT_CLOSED when the order ran out) and desc, the server's words for it.
 */
@Keep
public class OrderPaymentStatusBean {
    private String status = "";
    private String desc = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
