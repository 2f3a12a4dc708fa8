/*
 * Binder handed out by NearbyService; it lets a remote client register its callback and fetch the
 * shared action router, the BLE detector from CarManagerProvider and the messenger binder.
 */
package com.vivo.car.networking.sdk.nearby;

import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.nearby.CarNetworkingAidl;
import com.vivo.car.networking.nearby.NearbyActionHandler;
import com.vivo.car.networking.nearby.NearbyServiceBinder;
import com.vivo.car.networking.nearby.ble.BleDetectorBase;
import com.vivo.car.networking.sdk.nearby.messenger.BusinessMessenger;

import car.networking.config.CarManagerProvider;

public final  class NearbyBinderImpl extends NearbyServiceBinder.NearbyServiceStub {
    private NearbyService service;

    public NearbyBinderImpl(NearbyService service) {
        this.service = service;
    }

    @Override
    public void registerCallback(CarNetworkingAidl callback) throws RemoteException {
        // The service must be stored before registration, since registerRemoteCallback links to
        // the callback's death only when a service is already set.
        ClientHolder.setService(this.service);
        ClientHolder.registerRemoteCallback(callback);
    }

    @Override
    public NearbyActionHandler getActionHandler() throws RemoteException {
        return ActionRouter.getInstance();
    }

    @Override
    public BleDetectorBase getBleDetector() throws RemoteException {
        return CarManagerProvider.getInstance().getBleDetector();
    }

    @Override
    public IBinder getMessenger() throws RemoteException {
        return BusinessMessenger.getInstance().getBinder();
    }
}
