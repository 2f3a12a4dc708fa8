/*
 * Stand-in for AndPermission's PermissionListener (app copy, not in the tree): told which permissions were granted
 * or denied.
 */
package com.android.permissionmanage;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
