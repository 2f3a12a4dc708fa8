/*
 * Stand-in for the Tencent chat UI kit's ServiceInitializer (tuicore; the kit's classes the tree does not hold): the
 * application context the kit's parts use, taken from the running application.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

public final class ServiceInitializer {
    private ServiceInitializer() {
    }

    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
