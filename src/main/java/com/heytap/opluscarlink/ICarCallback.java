/*
 * Defines a four-call binder interface that carries JSON strings, with a stub for the receiving
 * side and a proxy for the calling side. A caller gets an ICarCallback through asInterface. That
 * returns the local object when caller and stub share a process, or wraps a remote binder in
 * CarCallbackProxy. Each proxy method writes the interface token and the string, then sends a
 * numbered transaction. It reads back an exception header and, for command and inquireSync, an
 * optional Bundle. The stub's onTransact reads the same fields in the same order and calls the
 * matching abstract method.
 */
package com.heytap.opluscarlink;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICarCallback extends IInterface {
    /**
     * Every proxy call writes this as the interface token, and enforceInterface checks it in
     * onTransact; it is also the key attachInterface and queryLocalInterface use to find a local
     * implementation.
     */
    String DESCRIPTOR = "com.heytap.opluscarlink.ICarCallback";

    Bundle command(String json) throws RemoteException;

    void inquire(String json) throws RemoteException;

    Bundle inquireSync(String json) throws RemoteException;

    void result(String json) throws RemoteException;

    public static abstract class CarCallbackStub extends Binder implements ICarCallback {
        public CarCallbackStub() {
            // Registering this object under DESCRIPTOR lets asInterface return it directly, with
            // no parceling, when caller and stub share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A null or foreign local interface means the binder lives in another process, so
            // calls must be marshalled through a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICarCallback)) {
                return new CarCallbackProxy(iBinder);
            }
            return (ICarCallback) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int transact, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the binder INTERFACE_TRANSACTION code
            if (transact != 1598968902) {
                // Codes map to methods as result 1, inquire 2, inquireSync 3 and command 4, and
                // must match the numbers the proxy passes to transact.
                if (transact == 1) {
                    // Throws SecurityException when the token at the head of the parcel is not
                    // DESCRIPTOR, so a parcel written for another interface is not dispatched.
                    parcel.enforceInterface(DESCRIPTOR);
                    result(parcel.readString());
                    reply.writeNoException();
                    return true;
                } else if (transact == 2) {
                    parcel.enforceInterface(DESCRIPTOR);
                    inquire(parcel.readString());
                    reply.writeNoException();
                    return true;
                } else if (transact == 3) {
                    parcel.enforceInterface(DESCRIPTOR);
                    Bundle inquireSync = inquireSync(parcel.readString());
                    reply.writeNoException();
                    // A leading 1 or 0 tells the proxy whether a Bundle follows; flag 1 marks the
                    // write as a return value.
                    if (inquireSync != null) {
                        reply.writeInt(1);
                        inquireSync.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                } else if (transact != 4) {
                    // Codes other than 1 to 4 go to Binder's default handling, whose return value
                    // tells the caller whether the code was handled.
                    return super.onTransact(transact, parcel, reply, flags);
                } else {
                    parcel.enforceInterface(DESCRIPTOR);
                    Bundle command = command(parcel.readString());
                    reply.writeNoException();
                    if (command != null) {
                        reply.writeInt(1);
                        command.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        static final class CarCallbackProxy implements ICarCallback {
            /**
             * Fallback that every proxy method reads through getDefaultImpl when the remote side
             * reports a code as unhandled; while it is null, no call falls back.
             */
            public static ICarCallback defaultImpl;
            private IBinder remote;

            CarCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final Bundle command(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    // Delegation to the default happens only when transact returns false, meaning
                    // the remote left code 4 unhandled, and a default is set; in every other case
                    // the reply is read.
                    if (this.remote.transact(4, data, reply, 0) || CarCallbackStub.getDefaultImpl() == null) {
                        // The exception header comes first in the reply, so it must be consumed
                        // before the presence marker; an exception the remote side reported is
                        // rethrown here.
                        reply.readException();
                        return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                    }
                    return CarCallbackStub.getDefaultImpl().command(json);
                } finally {
                    // Both parcels go back to the pool in finally, so a thrown RemoteException or
                    // a rethrown remote exception does not leak them.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void inquire(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    // inquire returns nothing, yet the reply is still read so that a failure on
                    // the remote side reaches the caller.
                    if (this.remote.transact(2, data, reply, 0) || CarCallbackStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        CarCallbackStub.getDefaultImpl().inquire(json);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final Bundle inquireSync(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    if (this.remote.transact(3, data, reply, 0) || CarCallbackStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                    }
                    return CarCallbackStub.getDefaultImpl().inquireSync(json);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void result(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    if (this.remote.transact(1, data, reply, 0) || CarCallbackStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        CarCallbackStub.getDefaultImpl().result(json);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Reads the proxy's static fallback, one value shared by all proxies of this interface.
         */
        public static ICarCallback getDefaultImpl() {
            return CarCallbackProxy.defaultImpl;
        }
    }
}
