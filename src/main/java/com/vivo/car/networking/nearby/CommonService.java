/*
 * Defines a Binder service interface with four calls keyed by a package name: onEvent, request and
 * subscribe are sent one-way and return nothing, while query waits for and returns a Bundle.
 * CommonServiceStub decodes incoming transactions by code and dispatches them to abstract methods
 * that a subclass supplies. CommonServiceProxy encodes the same arguments for a remote binder.
 * Bundles travel as an int marker, 1 when present and 0 for null, followed by the bundle's
 * contents, so writer and reader must keep that layout and argument order in step.
 */
package com.vivo.car.networking.nearby;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.vivo.car.networking.ResultCallback;

public interface CommonService extends IInterface {
    void onEvent(String packageName, Bundle eventData) throws RemoteException;
    void request(String packageName, Bundle eventData, ResultCallback bindSucc) throws RemoteException;
    Bundle query(String packageName, Bundle eventData) throws RemoteException;
    void subscribe(String packageName, String def, ResultCallback bindSucc) throws RemoteException;


    public static abstract class CommonServiceStub extends Binder implements CommonService {
        private static final String DESCRIPTOR = "com.vivo.car.networking.nearby.ICommon";
        /**
         * Transaction codes: the proxy and onTransact must use the same number for each method,
         * and query is 4 even though it is declared third.
         */
        static final int TRANSACTION_onEvent = 1;
        static final int TRANSACTION_request = 2;
        static final int TRANSACTION_subscribe = 3;
        static final int TRANSACTION_query = 4;

        /**
         * Construct the stub and attach it to the interface.
         */
        public CommonServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a CommonService interface,
         * generating a proxy if needed.
         */
        public static CommonService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // queryLocalInterface returns the stub only when it lives in this process; in that
            // case calls skip parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (iin != null && iin instanceof CommonService) {
                return (CommonService) iin;
            }

            return new CommonServiceProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION lets a caller ask which descriptor this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    Bundle bundle = null;
                    // Reads the presence marker written by the proxy; 0 leaves bundle null, and
                    // any other value means a bundle follows.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onEvent(packageName, bundle);
                    return true;
                }
                case TRANSACTION_request: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    // The callback binder is read last because the proxy writes it after the
                    // bundle.
                    ResultCallback bindSucc = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    request(packageName, bundle, bindSucc);
                    return true;
                }
                case TRANSACTION_subscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    String def = data.readString();
                    ResultCallback callback = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    subscribe(packageName, def, callback);
                    return true;
                }
                case TRANSACTION_query: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    Bundle request = null;
                    if (data.readInt() != 0) {
                        request = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle result = query(packageName, request);
                    // Only query writes a reply header. writeNoException comes first so the
                    // proxy's readException finds it, followed by the 1/0 marker and then the
                    // bundle.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the bundle as a return value written
                        // into the reply.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Unknown codes go to Binder's default handler, which handles system codes such as
            // ping and dump and returns false otherwise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class CommonServiceProxy implements CommonService {
            private IBinder mRemote;

            CommonServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public void onEvent(String packageName, Bundle eventData) throws RemoteException {
                Parcel data = Parcel.obtain();
                // reply stays null because the transaction is one-way and nothing is read back.
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    if (eventData != null) {
                        data.writeInt(1);
                        // Flag 0 writes the bundle as an argument, not as a return value.
                        eventData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // FLAG_ONEWAY makes transact return without waiting for the service to run
                    // onEvent.
                    mRemote.transact(TRANSACTION_onEvent, data, reply, Binder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public Bundle query(String packageName, Bundle eventData) throws RemoteException {
                Bundle result = null;
                Parcel data = Parcel.obtain();
                // Only query obtains a reply parcel, since it is the one call in this proxy that
                // waits for an answer.
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    if (eventData != null) {
                        data.writeInt(1);
                        eventData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    mRemote.transact(TRANSACTION_query, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply; after a normal
                    // return it consumes the header written by writeNoException.
                    reply.readException();
                    // Example: a reply of header, 1, bundle yields that bundle, while header, 0
                    // yields null.
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void request(String packageName, Bundle eventData, ResultCallback bindSucc) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    if (eventData != null) {
                        data.writeInt(1);
                        eventData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback is sent as a null binder.
                    IBinder value = bindSucc != null ? bindSucc.asBinder() : null;
                    data.writeStrongBinder(value);
                    mRemote.transact(TRANSACTION_request, data, reply, Binder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void subscribe(String packageName, String def, ResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(def);
                    // The order packageName, def, callback must match the reads in the
                    // TRANSACTION_subscribe case.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_subscribe, data, reply, Binder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this proxy, so it can be parcelled again or
                // passed to asInterface.
                return mRemote;
            }

            /**
             * Reports the same descriptor that the stub checks with enforceInterface.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

    }
}
