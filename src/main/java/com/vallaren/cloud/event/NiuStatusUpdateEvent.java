/*
 * Carries a single status change as a numeric event id. The constructor is private, so code
 * outside this class creates instances only through the static factories. The login-success and
 * vehicle-status-updated factories also attach a StatusUpdatedBean, while the login-failure
 * factory leaves it null. A receiver checks getCurrentEvent and reads the bean only for the ids
 * that carry one.
 */
package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.StatusUpdatedBean;

public class NiuStatusUpdateEvent {

    /**
     * Each instance stores only the numeric id, and this class never reads these non-final string
     * names.
     */
    public static String CONNECTED_EVT = "connect";
    public static String DISCONNECTED_EVT = "disconnect";
    public static String JWT_TOKEN_LOGIN_EVT = "JWT_TOKEN_LOGIN";
    public static String JWT_TOKEN_LOGIN_SUCCESS_EVT = "JWT_TOKEN_LOGIN_SUCCESS";
    public static String JWT_TOKEN_LOGIN_FAILED_EVT = "JWT_TOKEN_LOGIN_FAILED";
    public static String VEHICLE_STATUS_UPDATED_EVT = "VEHICLE_STATUS_UPDATED";

    /**
     * No factory here uses ids 1 to 3, so no instance in this class is created with them.
     */
    public static final int CONNECTED_ID = 1;
    public static final int DISCONNECTED_ID = 2;
    public static final int JWT_TOKEN_LOGIN_ID = 3;
    public static final int JWT_TOKEN_LOGIN_SUCCESS_ID = 4;
    public static final int JWT_TOKEN_LOGIN_FAILED_ID = 5;
    public static final int VEHICLE_STATUS_UPDATED_ID = 6;

    private StatusUpdatedBean mStatusUpdatedBean;
    private final int mCurrentEvent;

    private NiuStatusUpdateEvent(int eventId) {
        this.mCurrentEvent = eventId;
    }

    public static NiuStatusUpdateEvent loginFailEvent() {
        return new NiuStatusUpdateEvent(JWT_TOKEN_LOGIN_FAILED_ID);
    }

    public static NiuStatusUpdateEvent loginSuccessEvent(StatusUpdatedBean bean) {
        NiuStatusUpdateEvent niuStatusUpdateEvent = new NiuStatusUpdateEvent(JWT_TOKEN_LOGIN_SUCCESS_ID);
        niuStatusUpdateEvent.mStatusUpdatedBean = bean;
        return niuStatusUpdateEvent;
    }

    public static NiuStatusUpdateEvent statusUpdateEvent(StatusUpdatedBean bean) {
        NiuStatusUpdateEvent niuStatusUpdateEvent = new NiuStatusUpdateEvent(VEHICLE_STATUS_UPDATED_ID);
        niuStatusUpdateEvent.mStatusUpdatedBean = bean;
        return niuStatusUpdateEvent;
    }

    public int getCurrentEvent() {
        return mCurrentEvent;
    }

    /**
     * Returns null for login-failure events, because only the success and status-update factories
     * set the bean.
     */
    public StatusUpdatedBean getStatusUpdatedBean() {
        return mStatusUpdatedBean;
    }
}
