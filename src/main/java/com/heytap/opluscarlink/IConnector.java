/*
 * Defines a six-call binder interface through which a client connects with a Messenger, sends JSON
 * requests and responses, reports app info and registers ICarCallback objects. Alongside it come a
 * Stub, a ConnectorProxy and a do-nothing Default. The proxy parcels each call under a fixed
 * transaction code, and the Stub's onTransact unpacks the same fields in the same order before
 * calling the abstract method. Callbacks travel as binders and are rebuilt on the receiving side
 * through ICarCallback's asInterface. One process-wide default, set once through setDefaultImpl,
 * receives calls whose code the remote side leaves unhandled.
 */
package com.heytap.opluscarlink;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConnector extends IInterface {
    /**
     * Every ConnectorProxy call writes this as the interface token and enforceInterface checks it;
     * it is also the key the Stub is registered under by attachInterface.
     */
    String DESCRIPTOR = "com.heytap.opluscarlink.IConnector";

    void carAppInfo(String json) throws RemoteException;

    boolean connect(Messenger msg) throws RemoteException;

    void registerCallback(ICarCallback c) throws RemoteException;

    Bundle request(String json) throws RemoteException;

    void response(int type, String json) throws RemoteException;

    void unregisterCallback(ICarCallback c) throws RemoteException;

    public static abstract class Stub extends Binder implements IConnector {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns null for a null binder and the Stub itself when it lives in this process.
         * Otherwise it returns a new ConnectorProxy, so each call on a remote binder creates a
         * fresh wrapper.
         */
        public static IConnector asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IConnector)) {
                return new ConnectorProxy(iBinder);
            }
            return (IConnector) queryLocalInterface;
        }

        public static IConnector getDefaultImpl() {
            return ConnectorProxy.defaultImpl;
        }

        /**
         * Accepts one non-null default per process: a null argument returns false and stores
         * nothing, and any call after one has succeeded throws IllegalStateException, even with
         * the same object.
         */
        public static boolean setDefaultImpl(IConnector iConnector) {
            if (ConnectorProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iConnector == null) {
                return false;
            } else {
                ConnectorProxy.defaultImpl = iConnector;
                return true;
            }
        }

        @Override
        public boolean onTransact(int transact, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the binder INTERFACE_TRANSACTION code
            if (transact != 1598968902) {
                // Codes are connect 1, request 2, response 3, registerCallback 4,
                // unregisterCallback 5 and carAppInfo 6; they must match the numbers used in
                // ConnectorProxy.
                switch (transact) {
                    case 1:
                        parcel.enforceInterface(DESCRIPTOR);
                        // A leading 0 means the caller sent no Messenger and connect receives
                        // null; otherwise the Messenger is rebuilt from the parcel.
                        boolean connect = connect(parcel.readInt() != 0 ? Messenger.CREATOR.createFromParcel(parcel) : null);
                        reply.writeNoException();
                        // The boolean travels as an int, 1 or 0, which the proxy's connect reads
                        // back.
                        reply.writeInt(connect ? 1 : 0);
                        return true;
                    case 2:
                        parcel.enforceInterface(DESCRIPTOR);
                        Bundle request = request(parcel.readString());
                        reply.writeNoException();
                        if (request != null) {
                            reply.writeInt(1);
                            // Written as a return value after a presence marker of 1; a null
                            // Bundle becomes a lone 0.
                            request.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 3:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Arguments are read as an int followed by a string, the order in which
                        // ConnectorProxy.response writes them.
                        response(parcel.readInt(), parcel.readString());
                        reply.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The binder is turned back into an ICarCallback: the original object if
                        // it belongs to this process, a CarCallbackProxy if not, and null if the
                        // caller sent null.
                        registerCallback(ICarCallback.CarCallbackStub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface(DESCRIPTOR);
                        unregisterCallback(ICarCallback.CarCallbackStub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface(DESCRIPTOR);
                        carAppInfo(parcel.readString());
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(transact, parcel, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        static final class ConnectorProxy implements IConnector {
            /**
             * Static, so every ConnectorProxy reads this one fallback through Stub.getDefaultImpl.
             */
            public static IConnector defaultImpl;
            private IBinder remote;

            ConnectorProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void carAppInfo(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(json);
                    // Falls back to the default only when transact returns false, meaning code 6
                    // went unhandled remotely, and a default exists; otherwise the reply's
                    // exception header is read and any remote exception is rethrown.
                    if (this.remote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().carAppInfo(json);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean connect(Messenger msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The 1 or 0 marker lets the Stub tell a present Messenger from null before
                    // reading it.
                    if (msg != null) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same fallback rule as the other calls, written with the condition negated: a
                    // false from transact with a default set returns the default's connect(msg)
                    // and skips the reply.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().connect(msg);
                    }
                    reply.readException();
                    // Any nonzero int counts as true, and result stays false for 0.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void registerCallback(ICarCallback c) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the binder crosses processes. For a local CarCallbackStub this is the
                    // stub itself, for a CarCallbackProxy it is the remote binder it wraps, and a
                    // null callback sends a null binder.
                    data.writeStrongBinder(c != null ? c.asBinder() : null);
                    if (this.remote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerCallback(c);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final Bundle request(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(json);
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // After the exception header, a marker of 0 yields null, and 1 means a
                        // Bundle follows to be rebuilt.
                        return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                    }
                    return Stub.getDefaultImpl().request(json);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void response(int code, String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The int must come before the string because the Stub reads them in that
                    // order.
                    data.writeInt(code);
                    data.writeString(json);
                    if (this.remote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().response(code, json);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void unregisterCallback(ICarCallback c) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Sent the same way as in registerCallback, so on the Stub side a callback
                    // from the same process arrives as the original object rather than a new
                    // wrapper.
                    data.writeStrongBinder(c != null ? c.asBinder() : null);
                    if (this.remote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unregisterCallback(c);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose methods do nothing or return false or null, which makes it usable
     * as a default through setDefaultImpl.
     */
    public static class Default implements IConnector {
        @Override
        public boolean connect(Messenger msg) throws RemoteException {
            return false;
        }

        @Override
        public Bundle request(String json) throws RemoteException {
            return null;
        }

        @Override
        public void response(int code, String json) throws RemoteException {
        }

        @Override
        public void registerCallback(ICarCallback c) throws RemoteException {
        }

        @Override
        public void unregisterCallback(ICarCallback c) throws RemoteException {
        }

        @Override
        public void carAppInfo(String json) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Returns null because no Binder stands behind this object.
            return null;
        }
    }
}
