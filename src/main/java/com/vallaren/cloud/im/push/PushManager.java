/*
 * Keeps two push settings in one lazily created shared instance: how push registration is done and
 * how a notification click is handled. Both start at their zero defaults, NONE and DEFAULT.
 */
package com.vallaren.cloud.im.push;

public class PushManager {
    public final static int REGISTER_MODE_NONE = 0;
    public final static int REGISTER_MODE_SYSTEM = 1;
    public final static int REGISTER_MODE_THIRD_PARTY = 2;

    public final static int CLICK_MODE_DEFAULT = 0;
    public final static int CLICK_MODE_CALLBACK = 1;

    private static PushManager instance;
    private int registerPushMode = REGISTER_MODE_NONE;
    private int clickNotificationCallbackMode = CLICK_MODE_DEFAULT;

    public int getClickNotificationCallbackMode() {
        return clickNotificationCallbackMode;
    }

    public static PushManager getInstance() {
        // The instance is built on the first call and returned from then on.
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public int getRegisterPushMode() {
        return registerPushMode;
    }

    public void setClickNotificationCallbackMode(int clickNotificationCallbackMode) {
        this.clickNotificationCallbackMode = clickNotificationCallbackMode;
    }

    /**
     * Accepts any int; it is not checked against the REGISTER_MODE constants.
     */
    public void setRegisterPushMode(int registerPushMode) {
        this.registerPushMode = registerPushMode;
    }
}
