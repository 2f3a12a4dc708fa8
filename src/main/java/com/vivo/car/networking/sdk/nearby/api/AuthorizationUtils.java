/*
 * Reads and writes a car-key authorization switch held by a content provider, and relays that
 * provider's change notifications to one status listener and one dialog-click listener.
 * getAuthorizationStatus queries the status row, while grantAuthorization and denyAuthorization
 * both go through updateAuthorizationStatus, which writes the same column. setStatusListener
 * reports the current status at once and then registers an observer that re-queries on each
 * change. setDialogListener registers confirm and cancel observers on URIs ending in the caller's
 * package name. Listeners and observers live in static fields shared by the synchronized set and
 * remove methods, so a later set replaces the earlier registration and a remove drops it.
 */
package com.vivo.car.networking.sdk.nearby.api;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;


import com.vivo.car.networking.sdk.util.CarLog;
import com.vivo.car.networking.sdk.util.SdkThreadPool;

public class AuthorizationUtils {
    private static final String TAG = "AuthorizationUtils";
    private static final String UPDATE_STATUS_URI = "content://com.vivo.car.networking.carkeyauthorization" +
            "/update_authorization_status";
    private static final String QUERY_STATUS_URI = "content://com.vivo.car.networking.carkeyauthorization" +
            "/query_authorization_status";
    private static final String CONFIRM_CLICK_URI = "content://com.vivo.car.networking.carkeyauthorization" +
            "/query_authorization_dialog_click_confirm";
    private static final String CANCEL_CLICK_URI = "content://com.vivo.car.networking.carkeyauthorization" +
            "/query_authorization_dialog_click_cancel";
    /**
     * Kept in static fields so that a later set or remove call can unregister the exact instances
     * registered earlier; they are written only inside the synchronized set methods.
     */
    private static volatile ContentObserver statusObserver;
    private static volatile ContentObserver confirmObserver;
    private static volatile ContentObserver cancelObserver;
    /**
     * The observers call the listener they were built with, not these fields, so clearing a field
     * alone does not stop callbacks; only unregistering the observer does.
     */
    private static volatile StatusListener statusListener;
    private static volatile DialogClickListener dialogListener;

    /**
     * 移除弹窗点击监听器
     */
    public static synchronized void removeDialogListener(Context context) {
        if (context == null) {
            CarLog.debug(TAG, "context is null");
            return;
        }
        // The field is cleared before unregistering, so it ends up null even if the resolver
        // throws.
        dialogListener = null;
        try {
            // A SecurityException from the resolver is logged and swallowed, so the caller gets no
            // error.
            unregisterDialogObservers(context);
        } catch (SecurityException e) {
            CarLog.errorWithThrowable(TAG, "carNetworking need upgrade ", e);
        }
    }

    /**
     * 移除权限状态监听器
     */
    public static synchronized void removeStatusListener(Context context) {
        if (context == null) {
            CarLog.debug(TAG, "context is null");
            return;
        }
        statusListener = null;
        try {
            unregisterStatusObserver(context);
        } catch (SecurityException e) {
            CarLog.errorWithThrowable(TAG, "carNetworking need upgrade ", e);
        }
    }

    /**
     * 更新授权开关状态
     *
     * @return true:成功；false:失败
     */
    private static boolean updateAuthorizationStatus(Context context, boolean isAuthorized) {
        // Stays false on a null context, a missing provider or any of the three caught exceptions;
        // it becomes true only when the provider reports at least one updated row.
        boolean isUpdateSuccess = false;
        CarLog.warnMainThread(TAG, "changeStatus");
        if (context == null) {
            CarLog.debug(TAG, "context is null");
            return isUpdateSuccess;
        }

        // try-with-resources closes the client on every path, including the early return;
        // acquireUnstableContentProviderClient returns null when no provider matches the
        // authority.
        try (ContentProviderClient providerClient = context.getContentResolver()
                .acquireUnstableContentProviderClient(Uri.parse(UPDATE_STATUS_URI))) {
            if (providerClient == null) {
                CarLog.debug(TAG, "providerClient is null");
                return isUpdateSuccess;
            }
            ContentValues values = new ContentValues();
            // Written under "authorization_status", the same column that getAuthorizationStatus
            // reads back.
            values.put("authorization_status", isAuthorized);
            String resultUri = UPDATE_STATUS_URI;
            CarLog.debug(TAG, "apply to authorize");
            // The update count is turned into success: for example, 1 row gives true and 0 rows
            // give false.
            isUpdateSuccess = providerClient.update(Uri.parse(resultUri), values, null, null) > 0;
        } catch (IllegalArgumentException e) {
            CarLog.error(TAG, "update car auth status err, is carNetworking installed?");
        } catch (UnsupportedOperationException e) {
            CarLog.error(TAG, "update car auth status err, is your package online?");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "update car auth status err", e);
        }
        return isUpdateSuccess;
    }

    /**
     * 获取车钥匙权限开关状态
     *
     * @param context: 必须
     * @return false：车钥匙权限关闭
     * true：车钥匙权限开启
     */
    public static boolean getAuthorizationStatus(Context context) {
        CarLog.warnMainThread(TAG, "getAuthorizationStatus");
        if (context == null) {
            CarLog.debug(TAG, "Context is null");
            return false;
        }

        // Every step of the cursor read is inside the catch-all, so an empty cursor or a missing
        // column that makes a read throw ends in false instead of an exception.
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse(QUERY_STATUS_URI),
                null,
                null,
                null,
                null
        )) {
            if (cursor == null) {
                CarLog.debug(TAG, "cursor is null");
                return false;
            }
            cursor.moveToFirst();
            int isAuthorizedCol = cursor.getColumnIndex("authorization_status");
            int isOpen = cursor.getInt(isAuthorizedCol);
            // Only the stored value 1 means the switch is on; 0 or any other integer is reported
            // as off.
            return isOpen == 1;
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "cursor get fail:", e);
            return false;
        }
    }

    private static void registerDialogObservers(Context context, DialogClickListener listener) {
        // The handler ties onChange to the main looper, and the listener call is handed to
        // SdkThreadPool so that the listener does not run on the main thread. A confirm
        // notification reports true.
        confirmObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                SdkThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDialogClick(true);
                    }
                });
            }
        };
        // The cancel notification reports false to the same listener.
        cancelObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                SdkThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDialogClick(false);
                    }
                });
            }
        };
        // Suffixing the package name means only notifications for this app's own URI are received;
        // the false argument excludes descendant URIs.
        context.getContentResolver().registerContentObserver(
                Uri.parse(CONFIRM_CLICK_URI + "/" + context.getPackageName()), false, confirmObserver);
        context.getContentResolver().registerContentObserver(
                Uri.parse(CANCEL_CLICK_URI + "/" + context.getPackageName()), false, cancelObserver);
    }

    private static void registerStatusObserver(Context context, StatusListener listener) {
        // Unlike the dialog observers, this one re-queries the provider and calls the listener
        // directly on the main looper thread, with no thread-pool hand-off.
        statusObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                boolean isAuthorized = getAuthorizationStatus(context);
                listener.onStatusChanged(isAuthorized);
            }
        };
        // Observes the same URI that grant and deny update, so writes made through this class also
        // trigger the listener.
        context.getContentResolver().registerContentObserver(Uri.parse(UPDATE_STATUS_URI), false, statusObserver);
    }

    /**
     * A null listener or context is ignored and leaves any existing registration in place.
     */
    public static synchronized void setDialogListener(Context context, DialogClickListener listener) {
        if (listener == null || context == null) {
            CarLog.debug(TAG, "listener is null or context is null!");
            return;
        }
        dialogListener = listener;
        try {
            // A second call unregisters the previous pair before registering new observers, so
            // only the latest pair stays registered.
            unregisterDialogObservers(context);
            registerDialogObservers(context, dialogListener);
        } catch (SecurityException e) {
            CarLog.errorWithThrowable(TAG, "carNetworking need upgrade ", e);
        }
    }

    public static synchronized void setStatusListener(Context context, StatusListener listener) {
        if (listener == null || context == null) {
            CarLog.debug(TAG, "listener is null or context is null!");
            return;
        }
        statusListener = listener;
        try {
            // The current status is delivered synchronously on the caller's thread before the
            // observer exists, so the listener gets an initial value even if nothing ever changes.
            boolean isAuthorized = getAuthorizationStatus(context);
            statusListener.onStatusChanged(isAuthorized);
            // As with the dialog observers, repeated calls unregister the earlier statusObserver
            // before registering a new one.
            unregisterStatusObserver(context);
            registerStatusObserver(context, statusListener);
        } catch (SecurityException e) {
            CarLog.errorWithThrowable(TAG, "carNetworking need upgrade ", e);
        }
    }

    /**
     * The null checks cover the first call made before anything was registered; the fields are not
     * reset afterwards.
     */
    private static void unregisterDialogObservers(Context context) {
        if (confirmObserver != null) {
            context.getContentResolver().unregisterContentObserver(confirmObserver);
        }
        if (cancelObserver != null) {
            context.getContentResolver().unregisterContentObserver(cancelObserver);
        }
    }

    private static void unregisterStatusObserver(Context context) {
        if (statusObserver != null) {
            context.getContentResolver().unregisterContentObserver(statusObserver);
        }
    }

    /**
     * 关闭车钥匙权限开关
     *
     * @param context: 必须
     * @return false：关闭授权失败
     * true：关闭授权成功
     */
    public static boolean denyAuthorization(Context context) {
        // Returns the result of updateAuthorizationStatus unchanged, so false covers every failure
        // path there.
        return updateAuthorizationStatus(context, false);
    }

    /**
     * 开启车钥匙权限开关
     *
     * @param context: 必须
     * @return false：开启授权失败
     * true：开启授权成功
     */
    public static boolean grantAuthorization(Context context) {
        return updateAuthorizationStatus(context, true);
    }

    public interface StatusListener {
        void onStatusChanged(boolean enabled);
    }

    /**
     * The boolean is true for a confirm click and false for a cancel click.
     */
    public interface DialogClickListener {
        void onDialogClick(boolean enabled);
    }
}
