/*
 * Static holder for the remote CarNetworkingAidl callback and the hosting Service.
 * registerRemoteCallback stores the callback and hands it once to any waiting CallbackListener. If
 * setService ran earlier, it also links to the remote binder's death, and a death then triggers a
 * short bind to a service in the networking package.
 */
package com.vivo.car.networking.sdk.nearby;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.nearby.CarNetworkingAidl;
import com.vivo.car.networking.sdk.util.CarLog;

public final  class ClientHolder {
    private static final String TAG = "ClientHolder";
    private static CallbackListener callback;
    private static CarNetworkingAidl remoteCallback;

    private static Service nearbyService;

    public static void registerRemoteCallback(CarNetworkingAidl newCallback) throws RemoteException {
        CarLog.debug(TAG, "setRemoteCallback");
        // Stored before the listener is told, so getRemoteCallback already returns it inside
        // onCallbackReady.
        remoteCallback = newCallback;
        synchronized (ClientHolder.class) {
            // The listener fires at most once and is then cleared; one set after this point waits
            // for the next registration.
            CallbackListener _callback = callback;
            if (_callback != null) {
                _callback.onCallbackReady(remoteCallback);
                callback = null;
            }
        }

        // Without a stored service there is no Context to bind from, so no death link is made;
        // NearbyBinderImpl therefore calls setService first.
        if (nearbyService == null) {
            CarLog.debug(TAG, "mNearbyService is null!");
            return;
        }

        if (remoteCallback != null && remoteCallback.asBinder() != null) {
            remoteCallback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    CarLog.debug(TAG, "车联网服务意外终止");
                    Intent intent = new Intent();
                    intent.setPackage("com.vivo.car.networking");
                    intent.setAction("com.vivo.car.networking.intent.action.nearbydiedservice");
                    try {
                        // Flag 1 is Context.BIND_AUTO_CREATE. On connection the binder is treated
                        // as a ResultCallback, given onComplete(null) and unbound at once, so the
                        // binding lives only for that call.
                        nearbyService.bindService(intent, new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                                CarLog.debug(TAG, "onServiceConnected");
                                ResultCallback messageCallback = ResultCallback.AccountBindCallbackStub.asInterface(iBinder);
                                if (messageCallback != null) {
                                    try {
                                        messageCallback.onComplete(null);
                                        CarLog.debug(TAG, "messageCallback.onComplete");
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    CarLog.debug(TAG, "try to unbindService");
                                    nearbyService.unbindService(this);
                                } catch (Exception e) {
                                    CarLog.errorWithThrowable(TAG, "unbindService fail", e);
                                }
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {
                            }
                        }, 1);
                    } catch (Exception e) {
                        CarLog.errorWithThrowable(TAG, "binderDied err ", e);
                    }
                }
            }, 0);
        } else {
            CarLog.debug(TAG, "sCallback is null");
        }

    }

    public static CarNetworkingAidl getRemoteCallback() {
        // Null until the first registerRemoteCallback.
        return remoteCallback;
    }

    public static void setCallback(CallbackListener _callback) {
        // Replaces any pending listener; only the next registerRemoteCallback delivers to it.
        callback = _callback;
    }

    public static void setService(Service service) {
        nearbyService = service;
    }

    public  interface CallbackListener {
        void onCallbackReady(CarNetworkingAidl callback);
    }
}
