/*
 * Stand-in for the Tencent chat UI kit's ToastUtil (tuicore; the kit's classes the tree does not hold): shows a toast.
 */
package com.tencent.qcloud.tuicore.util;

import android.widget.Toast;

import com.tencent.qcloud.tuicore.ServiceInitializer;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void toastShortMessage(String message) {
        Toast.makeText(ServiceInitializer.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
