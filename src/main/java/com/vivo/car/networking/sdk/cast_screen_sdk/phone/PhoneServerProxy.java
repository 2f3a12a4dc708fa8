/*
 * Forwards permission registrations for a package to a PermissionService set through setServer. A
 * RemoteException is logged and turned into an empty array or false instead of being thrown. The
 * server must be set before any register call. With none set, the call hits a null reference and
 * the resulting NullPointerException is not caught.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import android.os.RemoteException;

import com.vivo.car.networking.PermissionService;
import com.vivo.car.networking.sdk.util.CarLog;

/**
 * PhoneServerProxy
 *
 */
public class PhoneServerProxy {

    private static final String TAG = "PhoneServerProxy";
    /**
     * Sent as the third argument of every bulk registration made through registerPermissions2.
     */
    public static final String DEFAULT_TAG = "default_tag";

    /**
     * This tag and the two below make up the fixed list that registerDefaultPermissions sends.
     */
    private static final String START_ACTIVITY_TAG = "start_activity_bg";

    private static final String FLOAT_WINDOW_TAG = "float_window_bg";

    private static final String KEEP_ALIVE_TAG = "keep_alive_bg";

    private PermissionService server;

    /**
     * Returns this, so setting the server can be chained with a register call.
     */
    public PhoneServerProxy setServer(PermissionService server) {
        this.server = server;
        return this;
    }

    /**
     * registerPermissions2
     *
     * @param list    List String
     * @param pkgName packagename
     * @return String[]
     */
    public String[] registerPermissions2(String[] list, String pkgName) {
        try {
            // On a RemoteException the caller gets an empty array, the same shape as a server that
            // granted nothing.
            return server.registerPermissions(list, pkgName, DEFAULT_TAG);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "registerPermissions() error:" + e);
            return new String[0];
        }
    }

    /**
     * registerDefaultPermissions
     *
     * @param pkgName packagename
     * @return String[]
     */
    public String[] registerDefaultPermissions(String pkgName) {
        // Sends the start activity, float window and keep alive tags in that order.
        return registerPermissions2(
                new String[]{START_ACTIVITY_TAG, FLOAT_WINDOW_TAG, KEEP_ALIVE_TAG}, pkgName);
    }

    /**
     * registerPermission
     *
     * @param permission p
     * @param pkgName    pn
     * @return boolean
     */
    public boolean registerPermission(String permission, String pkgName) {
        try {
            // Returns false on a RemoteException, which looks the same as a refusal from the
            // server.
            return server.registerPermission(permission, pkgName);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "registerPermissions() error:" + e);
            return false;
        }
    }
}
