/*
 * Bound Service whose onBind hands each client a new NearbyBinderImpl holding this service; binder
 * death is only logged.
 */
package com.vivo.car.networking.sdk.nearby;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.sdk.util.CarLog;

public final  class NearbyService extends Service {
    private static final String TAG = "NearbyService";

    public NearbyService() {
        CarLog.debug(TAG, "NearbyService init");
    }

    @Override
    public final  IBinder onBind(Intent intent) {
        // Passing this lets the binder store the service in ClientHolder when a callback
        // registers.
        IBinder nearbyBinderImpl = new NearbyBinderImpl(this);
        try {
            nearbyBinderImpl.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    CarLog.error(TAG, "NearbyService died!!!");
                }
            }, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nearbyBinderImpl;
    }
}
