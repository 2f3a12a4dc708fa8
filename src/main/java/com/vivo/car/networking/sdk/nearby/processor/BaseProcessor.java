/*
 * Default event handler whose four entry points do nothing, and query returns null. Subclasses
 * override only the calls they support, so any call they leave alone is a silent no-op.
 */
package com.vivo.car.networking.sdk.nearby.processor;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;

public class BaseProcessor {
    public void process(String event, Bundle bundle, ResultCallback callback) throws RemoteException {
    }

    public void request(String event, String carUuid, final ResultCallback callback) throws RemoteException {
    }

    public void notify(String event, Bundle bundle) throws RemoteException {
    }

    public Bundle query(String event, Bundle bundle) throws RemoteException {
        return null;
    }
}
