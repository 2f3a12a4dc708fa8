/*
 * Keeps one process-wide link to the car link service. connect() waits for client authorization
 * before binding the service, and the connection callbacks then adopt the service's IConnector,
 * register a callback stub, watch for binder death and report the app's info. The connected flag,
 * connector, proxy and listeners are shared by the connect and teardown paths, and the listener
 * list is locked whenever it is notified. Teardown runs through release2 after either an unbind or
 * a binder death, and a death also starts a fresh bind. Calls coming from the service arrive on
 * the nested stub and fan out to the registered control callbacks.
 */
package com.oplus.ocs.carlink.inner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.heytap.opluscarlink.ICarCallback;
import com.heytap.opluscarlink.IConnector;
import com.oplus.ocs.carlink.CarCallbackLogger;
import com.oplus.ocs.carlink.CarConnectionListener;
import com.oplus.ocs.carlink.CarLink;
import com.oplus.ocs.carlink.CarLinkApi;
import com.oplus.ocs.carlink.CarLinkClient;
import com.oplus.ocs.carlink.control.remote.CallbackBroadcaster;
import com.oplus.ocs.carlink.control.remote.CommandHandler;
import com.oplus.ocs.carlink.control.remote.InquiryDispatcher;
import com.oplus.ocs.carlink.control.remote.InstructionHandler;
import com.oplus.ocs.carlink.control.remote.ResultHandler;
import com.oplus.ocs.carlink.model.AppInfo;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.CarLinkUtils;

import java.util.ArrayList;
import java.util.List;

import carcontrol.CarControlCallback;
import carcontrol.CarLinkStatus;

@SuppressWarnings("unused")
public class CarLinkManager implements CarConnectionListener {
    private static final String TAG = "v";
    private static final Object LOCK = new Object();
    /**
     * Volatile so that the unlocked check in getInstance sees a fully constructed manager
     * published by another thread.
     */
    private static volatile CarLinkManager instance;

    /**
     * Connector的服务
     */
    private IConnector connector;
    /**
     * Supplies the service connection used to bind and unbind, and carries the connector it last
     * received; onServiceConnected reads that connector and release2 clears it.
     */
    public final CarLinkConnection connection;
    /**
     * States sent to listeners: 2 when connect() starts, 1 after a successful connect, 0 after
     * unbind, 3 from notifyAllDisconnected. Every notification synchronizes on this list, so
     * change it under the same lock.
     */
    public final List<StateListener> listeners = new ArrayList<>();
    private final CarCallbackStub callback = new CarCallbackStub();
    /**
     * Created at most once per connection, and only in proxy mode; teardown resets it to null so
     * the next onServiceConnected builds a fresh one.
     */
    private CarServiceProcessor proxy = null; // Car Service的代理
    private boolean connected = false;
    /**
     * The order matters here: the dead connector is unlinked and cleared first, so release2 skips
     * unregisterCallback on a dead binder, and only after local state is released is the client
     * told and a new bind started.
     */
    private final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            CarLinkLogger.i(TAG, "car link is death!!!");
            try {
                if (connector != null) {
                    connector.asBinder().unlinkToDeath(deathRecipient, 0);
                    connector = null;
                }
            } catch (Throwable e) {
                CarLinkLogger.e(TAG, "remote error: " + e.getMessage());
            }
            if (proxy != null && CarLinkUtils.isProxyEnabled()) {
                proxy.disconnect();
                proxy = null;
            }
            release2();
            CarLinkClient.getInstance(CarLink.getContext()).handleServiceDied();
            // Rebinding with the same manager routes the new connection back into
            // onServiceConnected.
            CarLinkManager.bindCarService(CarLinkManager.this);
        }
    };

    private CarLinkManager() {
        connection = new CarLinkConnection(this);
    }

    public static CarLinkManager getInstance() {
        // Double-checked locking: the outer check avoids taking the lock once created, and the
        // inner check stops two racing threads from each building a manager.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new CarLinkManager();
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        CarLinkLogger.i(TAG, "connected? " + connected);
        return connected;
    }

    private static void notifyUnbound(StateListener listener) {
        listener.onStateChanged(0);
    }

    private static void notifyConnected(StateListener listener) {
        listener.onStateChanged(1);
    }

    private static void notifyDisconnected(StateListener listener) {
        listener.onStateChanged(3);
    }

    public final void notifyAllDisconnected() {
        synchronized (listeners) {
            // List.forEach needs API level N; below it no listener receives state 3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listeners.forEach(CarLinkManager::notifyDisconnected);
            }
        }
    }

    /**
     * Binding happens only in the success listener, after client authorization; an authorization
     * failure is reported as error 10 with its code and message. Listeners get state 2 at once,
     * before the outcome is known, and nothing happens when the context is null.
     */
    public final void connect() {
        Context context = CarLink.getContext();
        if (context == null) {
            CarLinkLogger.i(TAG, "current context is null!");
            return;
        }
        ((CarLinkApi) CarLinkClient.getInstance(context)
                .addOnConnectionSucceedListener(() -> bindCarService(this)))
                .addOnConnectionFailedListener(b -> CarLinkUtils.notifyError(10, "OCS auth failed, errorCode: "
                        + b.getErrorCode() + ", msg: " + b.getErrorMessage()));
        synchronized (listeners) {
            // An indexed loop, unlike the forEach calls elsewhere, notifies listeners on every API
            // level.
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onStateChanged(2);
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
        CarLinkLogger.d(TAG, "on service disconnected.");
        connected = false;
    }

    @Override
    public void onCarConnectBegin() {
        CarCallbackLogger.onCarConnectBegin(this);
    }

    @Override
    public void onCarDisconnectBegin() {
        CarCallbackLogger.onCarDisconnectBegin(this);
    }

    /**
     * An unbind failure is reported as error 15 but teardown still runs. release2 is called while
     * the connector is still set, so the callback is unregistered and the death recipient detached
     * there.
     */
    @Override
    public void onUnbindService2() {
        CarLinkLogger.i(TAG, "onUnbindService()");
        CarLinkConnection carLinkConnection = connection;
        CarLinkLogger.i(CarLinkConnection.TAG, "unbindService()");
        try {
            CarLink.getContext().unbindService(carLinkConnection.serviceConnection);
        } catch (Throwable e) {
            CarLinkLogger.e(CarLinkConnection.TAG, "unbindService error:" + e.getMessage());
            CarLinkUtils.notifyError(15, "unbind service error!");
        }
        synchronized (listeners) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listeners.forEach(CarLinkManager::notifyUnbound);
            }
        }
        if (proxy != null && CarLinkUtils.isProxyEnabled()) {
            proxy.disconnect();
            proxy = null;
        }
        release2();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        CarCallbackLogger.onError(this, errorCode, errorMsg);
    }

    /**
     * The steps run in this order: mark connected, tell the global listener and control callbacks,
     * adopt the connector, attach the proxy, register the callback and death watch, report app
     * info, and finally notify state listeners with 1.
     */
    @Override
    public void onServiceConnected() {
        CarLinkLogger.d(TAG, "on service connected.");
        connected = true;
        CarConnectionListener listener = CarLink.getListener();
        if (listener != null) {
            listener.onServiceConnected();
        }

        if (CarLinkUtils.isControlEnabled()) {
            List<CarControlCallback> controlCallbacks = CarLinkStatus.getCallbacks();
            CallbackBroadcaster broadcaster = new CallbackBroadcaster(controlCallbacks);
            synchronized (broadcaster.callbacks) {
                for (CarControlCallback controlCallback : broadcaster.callbacks) {
                    controlCallback.onServiceConnected();
                }
            }
        }
        IConnector conn = connection.connector;
        // The death recipient is detached from the previous connector before the new one is
        // adopted, so a stale binder's death cannot tear down the new link.
        if (connector != null) {
            try {
                connector.asBinder().unlinkToDeath(deathRecipient, 0);
            } catch (Throwable t) {
                CarLinkLogger.e(TAG, "remote error: " + t.getMessage());
            }
        }
        connector = conn;
        // With no connector the method returns before registering anything or notifying state
        // listeners, even though connected is already true.
        if (connector == null) {
            CarLinkLogger.d(TAG, "connect interface is null!");
            return;
        }

        try {
            // The proxy's messenger is handed to the service only when proxy mode is on and no
            // proxy exists yet, so a repeated connect callback does not attach a second one.
            if (CarLinkUtils.isProxyEnabled() && proxy == null) {
                proxy = new CarServiceProcessor();
                connector.connect(proxy.messenger);
            }
        } catch (Throwable t) {
            CarLinkLogger.e(TAG, "remote error: " + t.getMessage());
        }
        try {
            // Both calls share one try, so a failed registration also skips linkToDeath and binder
            // death then goes unnoticed.
            connector.registerCallback(callback);
            // 在Car Service死亡时，这里会抛出异常
            connector.asBinder().linkToDeath(deathRecipient, 0);
        } catch (Throwable t) {
            CarLinkLogger.e(TAG, "remote error: " + t.getMessage());
        }

        if (CarLinkUtils.isControlEnabled()) {
            try {
                Context context = CarLink.getContext();
                String appName;
                if (context != null) {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    int labelRes = applicationInfo.labelRes;
                    // A label resource id of 0 means the app has only a literal label, which is
                    // used as is; any other id is resolved through the context.
                    appName = labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
                } else {
                    appName = "";
                }
                Context packageContext = CarLink.getContext();
                String packageName = packageContext != null ? packageContext.getPackageName() : "";
                // The app info goes to the service as Gson JSON, and any exception thrown while
                // building or sending it is logged and the report skipped.
                connector.carAppInfo(new Gson().toJson(new AppInfo(
                        appName,
                        packageName,
                        CarLinkUtils.getCompanyId(),
                        CarLinkUtils.getFeature())));
            } catch (Throwable t) {
                CarLinkLogger.d(TAG, "remote error!");
            }

            // Sits outside the try, so it runs even when the report above threw.
            CarLinkStatus.onAppInfoReported();
        }

        synchronized (listeners) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listeners.forEach(CarLinkManager::notifyConnected);
            }
        }
    }

    /**
     * 绑定CarLinkService
     *
     * @param manager {@link CarLinkManager}
     */
    private static void bindCarService(CarLinkManager manager) {
        // Binds by action and explicit package, and BIND_AUTO_CREATE starts the service if needed.
        // The outcome arrives through connection.serviceConnection; a synchronous failure,
        // including a null context, is reported as error 8.
        CarLinkLogger.d(TAG, "init bind service. sdk version: 1.4.4");
        CarLinkVersionChecker.init();
        CarLinkConnection carLinkConnection = manager.connection;
        Intent intent = new Intent("oppo.intent.action.opluscarlink.OPLUS_SDK_SERVICE");
        intent.setPackage("com.heytap.opluscarlink");
        try {
            CarLinkLogger.d(CarLinkConnection.TAG, "bind service, context: " + (CarLink.getContext() != null));
            CarLink.getContext().bindService(intent, carLinkConnection.serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            CarLinkLogger.e(CarLinkConnection.TAG, "bindDeviceProxy error:" + e.getMessage());
            CarLinkUtils.notifyError(8, "bind service error!");
        }
    }

    /**
     * Shared teardown for unbind and binder death: it clears the connected state, informs the
     * global listener, status and control callbacks, then detaches from the connector.
     */
    private void release2() {
        CarLinkLogger.i(TAG, "release()");
        connected = false;
        CarConnectionListener listener = CarLink.getListener();
        if (listener != null) {
            listener.onServiceDisconnected();
        }
        CarLinkStatus.setServiceConnected(false);
        if (CarLinkUtils.isControlEnabled()) {
            new CallbackBroadcaster(CarLinkStatus.getCallbacks()).notifyServiceDisconnected();
        }
        try {
            if (connector != null) {
                connector.unregisterCallback(callback);
            }
        } catch (Throwable t) {
            CarLinkLogger.e(TAG, "remote error: " + t.getMessage());
        } finally {
            connection.connector = null;
            if (connector != null) {
                try {
                    connector.asBinder().unlinkToDeath(deathRecipient, 0);
                } catch (Throwable t) {
                    CarLinkLogger.e(TAG, "remote error: " + t.getMessage());
                }
                connector = null;
            }
        }
    }

    public interface StateListener {
        void onStateChanged(int carState);
    }

    /**
     * Car Service的回调
     */
    static final class CarCallbackStub extends ICarCallback.Stub {


        /**
         * Fans the JSON out to every registered control callback; nothing is dispatched when
         * control is disabled.
         */
        @Override
        public final void inquire(String json) throws RemoteException {
            CarLinkLogger.d(TAG, "inquire callback: " + json);
            if (CarLinkUtils.isControlEnabled()) {
                for (CarControlCallback i : CarLinkStatus.getCallbacks()) {
                    new InquiryDispatcher(i).handle(json);
                }
            }
        }

        @Override
        public final Bundle inquireSync(String json) throws RemoteException {
            CarLinkLogger.d(TAG, "inquire sync callback: " + json);
            if (CarLinkUtils.isControlEnabled()) {
                for (CarControlCallback i : CarLinkStatus.getCallbacks()) {
                    // The first callback that returns a non-null Bundle answers the call and the
                    // rest are not consulted; null comes back when control is disabled or no
                    // callback answers.
                    Bundle b = new InstructionHandler(i).handle(json);
                    if (b != null) {
                        return b;
                    }
                }
            }
            return null;
        }

        @Override
        public final void result(String json) throws RemoteException {
            CarLinkLogger.d(TAG, "result callback: " + json);
            if (CarLinkUtils.isControlEnabled()) {
                for (CarControlCallback i : CarLinkStatus.getCallbacks()) {
                    new ResultHandler(i).handle(json);
                }
            }
        }

        @Override
        public final Bundle command(String json) throws RemoteException {
            CarLinkLogger.d(TAG, "commandJson callback: " + json);
            // Unlike the other entries, this one does not check whether control is enabled; the
            // handler gets the whole callback list plus the manager.
            return new CommandHandler(CarLinkStatus.getCallbacks(), getInstance()).handle(json);
        }
    }
}
