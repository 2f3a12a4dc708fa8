/*
 * Stand-in for the vivo car-networking SDK's ResultCallback (vendor SDK, not served): the result of a request to
 * or from the car, as a Bundle. The stub answers onComplete with nothing unless overridden; AccountBindCallbackStub
 * is the name some callers use for the same stub.
 * The car it talks to is not here: this plain stand-in is the interface and a local binder stub, with no
 * remote proxy (there is no other process to reach).
 */
package com.vivo.car.networking;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void onResult(Bundle result) throws RemoteException;

    void onComplete(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements ResultCallback {
        private static final String DESCRIPTOR = "com.vivo.car.networking.ResultCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object behind the binder; no remote peer exists here, so any other binder gives null. */
        public static ResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ResultCallback ? (ResultCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void onComplete(Bundle result) throws RemoteException {
        }
    }

    abstract class AccountBindCallbackStub extends Stub {
    }
}
