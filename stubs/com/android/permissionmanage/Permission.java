/*
 * Stand-in for AndPermission's Permission (app copy, not in the tree): the groups of Android permissions the app
 * asks for, as fields and, where the callers call them so, as methods.
 */
package com.android.permissionmanage;

import android.Manifest;

public final class Permission {
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PHONE = {Manifest.permission.CALL_PHONE};

    private Permission() {
    }

    public static String[] CAMERA() {
        return CAMERA.clone();
    }

    public static String[] STORAGE() {
        return STORAGE.clone();
    }

    public static String[] LOCATION() {
        return LOCATION.clone();
    }
}
