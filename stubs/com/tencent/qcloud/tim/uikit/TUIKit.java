/*
 * Stand-in for the older Tencent chat UI kit's TUIKit (tim.uikit; not in the tree): the application context its
 * parts use, taken from the running application.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tuicore.ServiceInitializer;

public final class TUIKit {
    private TUIKit() {
    }

    public static Context getAppContext() {
        return ServiceInitializer.getAppContext();
    }
}
