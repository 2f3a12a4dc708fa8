package com.vallaren.cloud.modules.message.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The extra data of a notification: the id of what it is about (the repair order or the feedback
 * that the notification opens).
 */
@Keep
public class NotificationMsgExtraDataBean implements Serializable {

    public String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
