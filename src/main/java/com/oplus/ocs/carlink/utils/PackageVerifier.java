package com.oplus.ocs.carlink.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** PackageVerifier. */
public final class PackageVerifier {

    /**
     * Checks whether the given package holds one of the safe bluetooth permissions.
     *
     * @param context context
     * @param packageName package to check
     * @return true if granted
     */
    public static boolean hasPermission(Context context, String packageName) {
        if (context == null) {
            CarLinkLogger.error("PermissionChecker", "context is null!");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            CarLinkLogger.error("PermissionChecker", "can not get package manager");
            return false;
        }

        // Two permission names are checked, and holding either one is enough.
        if (packageManager.checkPermission("com.oplus.permission.safe.BLUETOOTH", packageName)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (packageManager.checkPermission("com.oppo.permission.safe.BLUETOOTH", packageName)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        CarLinkLogger.warn("PermissionChecker", "permission not granted!!");
        return false;
    }
}
