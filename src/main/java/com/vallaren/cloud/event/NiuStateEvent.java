/*
 * Wraps one socket state change as an event object: the constructor used decides which event ID
 * getCurrentEvent reports and which bean, if any, travels with it.
 */
package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.SocketIOLoginSuccessBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;

public class NiuStateEvent {

    public final static int CONNECTED_ID = 0x1;
    public final static int DISCONNECTED_ID = 0x2;

    public final static int JWT_TOKEN_LOGIN_ID = 0x3;
    public final static int JWT_TOKEN_LOGIN_SUCCESS_ID = 0x4;
    public final static int JWT_TOKEN_LOGIN_FAILED_ID = 0x5;

    public final static int VEHICLE_STATUS_UPDATED_ID = 0x6;

    public static String CONNECTED_EVT = "connect";
    public static String DISCONNECTED_EVT = "disconnect";

    public static String JWT_TOKEN_LOGIN_EVT = "JWT_TOKEN_LOGIN";
    public static String JWT_TOKEN_LOGIN_SUCCESS_EVT ="JWT_TOKEN_LOGIN_SUCCESS";
    public static String JWT_TOKEN_LOGIN_FAILED_EVT = "JWT_TOKEN_LOGIN_FAILED";

    public static String VEHICLE_STATUS_UPDATED_EVT = "VEHICLE_STATUS_UPDATED";
    /**
     * Set only by the constructors, so only the login failed, login success and status updated IDs
     * can appear here.
     */
    private int mCurrentEvent = 0;

    private SocketIOLoginSuccessBean mLoginSuccessBean;
    private StatusUpdatedBean mStatusUpdatedBean;

    /**
     * The no-argument form stands for a failed JWT login and carries no bean, so both getters
     * return null.
     */
    public NiuStateEvent() {
        mCurrentEvent = JWT_TOKEN_LOGIN_FAILED_ID;
    }

    /**
     * Each bean constructor stores its bean and the matching ID, so a reader should check
     * getCurrentEvent before choosing a getter.
     */
    public NiuStateEvent(SocketIOLoginSuccessBean loginSuccessBean) {
        mLoginSuccessBean = loginSuccessBean;
        mCurrentEvent = JWT_TOKEN_LOGIN_SUCCESS_ID;
    }

    public NiuStateEvent(StatusUpdatedBean statusUpdatedBean) {
        mStatusUpdatedBean = statusUpdatedBean;
        mCurrentEvent = VEHICLE_STATUS_UPDATED_ID;
    }

    public int getCurrentEvent() {
        return mCurrentEvent;
    }

    /**
     * Null unless the StatusUpdatedBean constructor was used.
     */
    public StatusUpdatedBean getStatusUpdatedBean() {
        return mStatusUpdatedBean;
    }

    public SocketIOLoginSuccessBean getLoginSuccessBean() {
        return mLoginSuccessBean;
    }

}
