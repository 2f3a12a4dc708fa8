/*
 * Pairs a CircleUserBean with a circle id and a boolean status. It is built either empty or from a
 * user and a status.
 */
package com.vallaren.cloud.modules.community.circle.eventbus;

import androidx.annotation.Keep;

import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean;

@Keep
public class CircleUserStatusBean {
    private CircleUserBean circleUserBean;
    private int circle_id;
    private boolean status;

    /**
     * All fields start at their defaults: null user, id 0 and status false.
     */
    public CircleUserStatusBean() {
        super();
    }

    /**
     * Leaves circle_id at 0; set it separately through setCircle_id when a circle must be named.
     */
    public CircleUserStatusBean( CircleUserBean circleUserBean, boolean status ) {
        super();
        this.circleUserBean = circleUserBean;
        this.status = status;
    }

    public CircleUserBean getCircleUserBean() {
        return circleUserBean;
    }

    public void setCircleUserBean( CircleUserBean circleUserBean ) {
        this.circleUserBean = circleUserBean;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus( boolean status ) {
        this.status = status;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id( int circle_id ) {
        this.circle_id = circle_id;
    }
}
