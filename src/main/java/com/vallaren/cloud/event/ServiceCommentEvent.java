/*
 * Wraps one ServiceOrderBean in a public, mutable field set by the constructor.
 */
package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.ServiceOrderBean;

public class ServiceCommentEvent {

    public ServiceOrderBean serviceOrderBean;

    public ServiceCommentEvent(ServiceOrderBean serviceOrderBean) {
        this.serviceOrderBean = serviceOrderBean;
    }
}
