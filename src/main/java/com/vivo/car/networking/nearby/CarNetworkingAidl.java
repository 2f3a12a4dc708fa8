/*
 * Defines a one-method Binder callback that delivers a result of four strings plus an optional
 * ResultCallback across processes. The stub side unpacks an incoming transaction and calls the
 * abstract onResult, which a subclass implements. The proxy side packs the same arguments in the
 * same order and sends them one-way. asInterface picks between the two: a local stub is returned
 * directly, and any other binder is wrapped in a proxy.
 */
package com.vivo.car.networking.nearby;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.vivo.car.networking.ResultCallback;

public interface CarNetworkingAidl extends IInterface {
    void onResult(String service, String action, String mac, String payload, ResultCallback listener) throws RemoteException;

    public abstract static class RemoteCallbackStub extends Binder implements CarNetworkingAidl {
        private static final String DESCRIPTOR = "com.vivo.car.networking.nearby.RemoteCallback";
        /**
         * Transaction code shared by stub and proxy; both sides must agree on it, or the call
         * falls through to the Binder default handler.
         */
        static final int TRANSACTION_onResult = 1;

        public RemoteCallbackStub() { attachInterface(this, DESCRIPTOR); }

        public static CarNetworkingAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // Same-process callers get the stub object itself, so their calls run as direct method
            // calls without parceling.
            if (iInterface != null && iInterface instanceof CarNetworkingAidl) { return (CarNetworkingAidl)iInterface; }
            return new RemoteCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() { return this; }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);

                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onResult:
                    break;
            }
            // Rejects a parcel whose interface token differs from DESCRIPTOR. The reads below must
            // follow the exact order the proxy wrote: service, action, mac, payload, then the
            // callback binder.
            data.enforceInterface(DESCRIPTOR);
            String service = data.readString();
            String action = data.readString();
            String mac = data.readString();
            String payload = data.readString();
            ResultCallback listener = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
            onResult(service, action, mac, payload, listener);
            return true;
        }

        private static class RemoteCallbackProxy implements CarNetworkingAidl {
            private IBinder mRemote;

            RemoteCallbackProxy(IBinder remote) { mRemote = remote; }

            public IBinder asBinder() { return mRemote; }

            public String getInterfaceDescriptor() { return DESCRIPTOR; }

            public void onResult(String service, String action, String mac, String payload, ResultCallback listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(service);
                    data.writeString(action);
                    data.writeString(mac);
                    data.writeString(payload);
                    IBinder binder = null;
                    if (listener != null) {
                        binder = listener.asBinder();
                    }
                    data.writeStrongBinder(binder);
                    // One-way transaction with no reply parcel: the call returns without waiting
                    // for the remote onResult, and remote exceptions are not reported back.
                    mRemote.transact(TRANSACTION_onResult, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
