package com.vallaren.utils;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Screen state for the legacy push path: whether the phone shows its lock screen.
 */
public class NotchUtils {

    public static boolean isScreenLocked() {
        KeyguardManager keyguardManager =
                (KeyguardManager) ActivityStack.INSTANCE.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
