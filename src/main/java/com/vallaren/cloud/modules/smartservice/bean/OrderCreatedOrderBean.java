package com.vallaren.cloud.modules.smartservice.bean;

import androidx.annotation.Keep;

/**
 * The order the server creates for a smart service package: its id, for paying it, and the
 * package's name.
 */
@Keep
public class OrderCreatedOrderBean {

    private String orderId;
    private String productName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
