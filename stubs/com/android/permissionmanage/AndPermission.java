/*
 * Stand-in for the app's copy of AndPermission (com.android.permissionmanage, whose classes the tree does not
 * hold), written from its callers. It asks Android for runtime permissions for real: with(context) builds a
 * request for groups of permissions; start() reports at once (on the main thread) when all are held, shows the
 * app's rationale first where Android says one is due, else asks through a headless fragment of the activity, and
 * hands the granted or denied permissions to the callback (a PermissionListener, or the methods marked
 * @PermissionYes/@PermissionNo with the request's code).
 */
package com.android.permissionmanage;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class AndPermission {

    public static Request with(Context context) {
        return new Request(context);
    }

    public static boolean hasPermission(Context context, String... permissions) {
        return hasPermission(context, Arrays.asList(permissions));
    }

    public static boolean hasPermission(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when one of the permissions is denied and Android will not show its dialog again. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    public static class Request {
        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int requestCode;
        private String[] permissions = new String[0];
        private Object callback;
        private RationaleListener rationaleListener;

        Request(Context context) {
            this.context = context;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String[]... groups) {
            LinkedHashSet<String> all = new LinkedHashSet<>();
            for (String[] group : groups) {
                all.addAll(Arrays.asList(group));
            }
            permissions = all.toArray(new String[0]);
            return this;
        }

        public Request callback(Object callback) {
            this.callback = callback;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        public void start() {
            List<String> denied = denied();
            if (denied.isEmpty()) {
                handler.post(() -> PermissionResults.deliver(callback, requestCode, true, Arrays.asList(permissions)));
                return;
            }
            if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                handler.post(() -> PermissionResults.deliver(callback, requestCode, false, denied));
                return;
            }
            Activity activity = (Activity) context;
            boolean rationaleDue = false;
            for (String p : denied) {
                rationaleDue |= activity.shouldShowRequestPermissionRationale(p);
            }
            if (rationaleDue && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(requestCode, () -> ask(activity));
            } else {
                ask(activity);
            }
        }

        private List<String> denied() {
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                }
            }
            return denied;
        }

        private void ask(Activity activity) {
            if (activity.isFinishing()) {
                return;
            }
            PermissionResults.Asker asker = new PermissionResults.Asker();
            asker.set(permissions, requestCode, callback);
            activity.getFragmentManager().beginTransaction().add(asker, "and_permission_" + requestCode).commitNow();
            asker.ask();
        }
    }
}
