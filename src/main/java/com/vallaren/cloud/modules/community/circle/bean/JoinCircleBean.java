/*
 * Holds a single integer current_status, defaulting to 0, read and written through its getter and
 * setter.
 */
package com.vallaren.cloud.modules.community.circle.bean;

import androidx.annotation.Keep;

@Keep
public class JoinCircleBean {

    private int current_status;

    public int getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status( int current_status ) {
        this.current_status = current_status;
    }
}
