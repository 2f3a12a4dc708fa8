/*
 * Singleton that pokes a service in the car networking package. connect binds by action and
 * package; once connected, it calls onComplete(null) on the binder as a ResultCallback and unbinds
 * at once. Nothing is kept, so every connect is a separate one-shot binding.
 */
package com.vivo.car.networking.sdk.nearby;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.sdk.util.CarLog;

public final class ServiceController {
    private static final String TAG = "ServiceController";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ServiceController instance;
    private static final String PACKAGE_NAME = "com.vivo.car.networking";
    private static final String SERVICE_ACTION = "com.vivo.car.action.service.car_control";

    private ServiceController() {
    }

    public static ServiceController getInstance() {
        if (instance == null) {
            synchronized (ServiceController.class) {
                if (instance == null) {
                    instance = new ServiceController();
                }
            }
        }
        return instance;
    }

    public final void connect(Context context) {
        Intent intent = new Intent();
        intent.setAction(SERVICE_ACTION);
        intent.setPackage(PACKAGE_NAME);
        try {
            // BIND_AUTO_CREATE starts the service if needed; exceptions thrown by bindService are
            // logged and connect returns normally.
            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder iBinder) {
                    ResultCallback messageCallback = ResultCallback.AccountBindCallbackStub.asInterface(iBinder);
                    if (messageCallback != null) {
                        try {
                            messageCallback.onComplete(null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } catch (UnsupportedOperationException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Unbinding inside the callback makes the connection last only for this single
                    // call.
                    context.unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "connect err!", e);
        }
    }
}
