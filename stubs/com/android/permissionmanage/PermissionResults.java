/*
 * Part of the AndPermission stand-in (com.android.permissionmanage): the headless fragment that asks Android and
 * receives the answer, and the hand-over of results to the app's callback.
 */
package com.android.permissionmanage;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

final class PermissionResults {
    private PermissionResults() {
    }

    static void deliver(Object callback, int requestCode, boolean granted, List<String> permissions) {
        if (callback == null) {
            return;
        }
        if (callback instanceof PermissionListener) {
            if (granted) {
                ((PermissionListener) callback).onSucceed(requestCode, permissions);
            } else {
                ((PermissionListener) callback).onFailed(requestCode, permissions);
            }
            return;
        }
        for (Method m : callback.getClass().getMethods()) {
            PermissionYes yes = m.getAnnotation(PermissionYes.class);
            PermissionNo no = m.getAnnotation(PermissionNo.class);
            boolean match = granted ? yes != null && yes.value() == requestCode : no != null && no.value() == requestCode;
            if (match) {
                try {
                    m.invoke(callback, permissions);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot call " + m, e);
                }
                return;
            }
        }
    }

    /** Asks for the permissions on behalf of the activity it is added to, then removes itself. */
    public static class Asker extends Fragment {
        private String[] permissions;
        private int requestCode;
        private Object callback;

        void set(String[] permissions, int requestCode, Object callback) {
            this.permissions = permissions;
            this.requestCode = requestCode;
            this.callback = callback;
        }

        void ask() {
            requestPermissions(permissions, requestCode & 0xff);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] asked, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                (results.length > i && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(asked[i]);
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (denied.isEmpty()) {
                deliver(callback, requestCode, true, granted);
            } else {
                deliver(callback, requestCode, false, denied);
            }
        }
    }
}
