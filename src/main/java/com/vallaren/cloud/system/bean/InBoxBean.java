/*
 * Plain holder for one inbox message's type, title, description and status flag.
 */
package com.vallaren.cloud.system.bean;

import androidx.annotation.Keep;

/**
 * Description: 消息列表查看消息bean
 */

@Keep
public class InBoxBean {

    public String type;
    public String title;
    public String desc;
    public boolean status;
}
