/*
 * Stand-in for the OPPO car-link SDK's CarLinkSupport (vendor SDK, not served): whether this phone has the OPPO
 * car-link service, i.e. whether its package is installed (never on this machine).
 */
package com.oplus.ocs.carlink;

import android.content.Context;
import android.content.pm.PackageManager;

public final class CarLinkSupport {
    static final String CAR_LINK_PACKAGE = "com.heytap.opluscarlink";

    private CarLinkSupport() {
    }

    public static boolean isAvailable() {
        Context context = CarLink.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(CAR_LINK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
