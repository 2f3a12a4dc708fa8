/*
 * Defines an entry-point Binder interface from which a client obtains further binders: a
 * BleDetectorBase, a CommonService and a raw IBinder. It also offers a one-way call that registers
 * a CarNetworkingAidl callback. The three getters are synchronous: the stub writes a no-exception
 * header and then a strong binder. The proxy reads the header, then the binder, and wraps the
 * binder with the matching asInterface.
 */
package com.vivo.car.networking.nearby;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.vivo.car.networking.nearby.ble.BleDetectorBase;

public interface NearbyManager extends IInterface {
    public static abstract class NearbyManagerStub extends Binder implements NearbyManager  {
        private static final java.lang.String DESCRIPTOR = "com.vivo.car.networking.nearby.INearbyManager";
        static final int TRANSACTION_getBleManager = 1;
        static final int TRANSACTION_getCommonService = 2;
        static final int TRANSACTION_getBinder = 3;
        /**
         * Codes are numbered independently of CommonService and CarNetworkingAidl; each
         * interface's stub interprets only its own codes.
         */
        static final int TRANSACTION_registerCallback = 4;

        /**
         * Construct the stub and attach it to the interface.
         */
        public NearbyManagerStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a NearbyManager interface,
         * generating a proxy if needed.
         */
        public static NearbyManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            // A stub in the same process is returned as is, and calls on it then run synchronously
            // on the caller's thread.
            if (iin != null && iin instanceof NearbyManager) {
                return (NearbyManager) iin;
            }

            return new NearbyManagerProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getBleManager: {
                    data.enforceInterface(DESCRIPTOR);
                    BleDetectorBase result = this.getBleManager();
                    reply.writeNoException();
                    // A null result is sent as a null binder instead of failing on asBinder.
                    reply.writeStrongBinder((result != null) ? result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getCommonService: {
                    data.enforceInterface(DESCRIPTOR);
                    CommonService result = this.getCommonService();
                    reply.writeNoException();
                    reply.writeStrongBinder((result != null) ? result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    // getBinder hands out an untyped binder; the caller decides which interface to
                    // wrap it in.
                    IBinder result = this.getBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a binder from the caller. Wrapping it gives a proxy
                    // whose onResult calls go one-way back to the caller's process, or gives the
                    // local stub when both sides share a process.
                    CarNetworkingAidl callback = CarNetworkingAidl.RemoteCallbackStub.asInterface(data.readStrongBinder());
                    // No reply is written because the proxy sends this call one-way.
                    this.registerCallback(callback);
                    return true;
                }
            }
            // Any other code, including unknown ones, goes to Binder's default onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
        private static class NearbyManagerProxy implements NearbyManager {
            private IBinder mRemote;

            NearbyManagerProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public void registerCallback(CarNetworkingAidl callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder value = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(value);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so registration returns without waiting and
                    // reply stays null.
                    mRemote.transact(TRANSACTION_registerCallback, data, reply, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public BleDetectorBase getBleManager() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                BleDetectorBase result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getBleManager, data, reply, 0);
                    // Rethrows an exception written into the reply in place of the header from
                    // writeNoException.
                    reply.readException();
                    // Reads the binder written by writeStrongBinder in the matching stub case;
                    // this is null when the service returned none.
                    IBinder binder = reply.readStrongBinder();
                    // The binder is converted through BleDetectorBase.BleScanCallback.asInterface.
                    result = BleDetectorBase.BleScanCallback.asInterface(binder);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public CommonService getCommonService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                CommonService result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCommonService, data, reply, 0);
                    reply.readException();
                    IBinder binder = reply.readStrongBinder();
                    // Yields the local CommonService stub in the same process or a
                    // CommonServiceProxy for a remote one; a null binder yields null.
                    result = CommonService.CommonServiceStub.asInterface(binder);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public IBinder getBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder result = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getBinder, data, reply, 0);
                    reply.readException();
                    // Returned unwrapped, so the caller must know which descriptor the binder
                    // implements.
                    result = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder so this proxy can be passed on or unwrapped again.
                return mRemote;
            }
        }

    }

    public void registerCallback(CarNetworkingAidl callback) throws RemoteException;
    public BleDetectorBase getBleManager() throws RemoteException;
    public CommonService getCommonService() throws RemoteException;
    public IBinder getBinder() throws RemoteException;

}
