/*
 * Carries one car message bean as an event payload, held in a final field.
 */
package com.vallaren.cloud.push;

import androidx.annotation.Keep;

import com.vallaren.cloud.modules.message.bean.CarMessageBean;

@Keep
public class PushCardMessageEvent {
    public final CarMessageBean carMessageBean;

    public PushCardMessageEvent(CarMessageBean carMessageBean) {
        this.carMessageBean = carMessageBean;
    }
}
