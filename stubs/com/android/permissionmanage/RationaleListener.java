/*
 * Stand-in for AndPermission's RationaleListener (app copy, not in the tree): asked to explain a permission before
 * the request goes on.
 */
package com.android.permissionmanage;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
