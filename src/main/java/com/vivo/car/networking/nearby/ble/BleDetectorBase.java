/*
 * Carries a Bluetooth scan report from one process to another over Binder: a found device, its
 * scan result, a connection type and a MAC string. asInterface gives callers the local object when
 * they share its process, and a proxy otherwise. The proxy packs the arguments into a Parcel and
 * sends a one-way transaction. On the receiving side, onTransact unpacks them in the same order
 * and calls reportDevice on the concrete subclass.
 */
package com.vivo.car.networking.nearby.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BleDetectorBase extends IInterface {
    void reportDevice(BluetoothDevice device, ScanResult result, String connectType,
            String mac) throws RemoteException;

    abstract class BleScanCallback extends Binder implements BleDetectorBase {
        /**
         * Shared by the proxy and onTransact; if the two disagree, the call falls through to the
         * default branch.
         */
        static final int TRANSACTION_reportDevice = Binder.FIRST_CALL_TRANSACTION;


        private static class BleDetectorProxy implements BleDetectorBase {
            private IBinder mRemote;


            BleDetectorProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void reportDevice(BluetoothDevice device, ScanResult scanResult, String connectType, String mac) throws RemoteException {
                // The write order is token, flagged device, flagged scan result, connectType, then
                // mac, and onTransact reads in this order, so change both together. A 0 flag
                // stands for a null argument.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(BleDetectorBase.BleScanCallback.DESCRIPTOR);
                    if (device != null) {
                        _data.writeInt(1);
                        device.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (scanResult != null) {
                        _data.writeInt(1);
                        scanResult.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(connectType);
                    _data.writeString(mac);
                    // The call is one-way with no reply, so it returns without waiting, and errors
                    // thrown by the receiver's reportDevice do not come back here.
                    this.mRemote.transact(TRANSACTION_reportDevice, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }
        }

        /**
         * The proxy writes this as the token and enforceInterface checks it, so sender and
         * receiver need the same string.
         */
        private static final String DESCRIPTOR = "com.vivo.car.networking.nearby.ble.IBleDetector";

        public BleScanCallback() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object for callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static BleDetectorBase asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the same process, so calls skip marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof BleDetectorBase) {
                return (BleDetectorBase) iin;
            }
            return new BleDetectorProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_reportDevice:
                    BluetoothDevice _arg0;
                    ScanResult _arg1;
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg0 = BluetoothDevice.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    if (data.readInt() != 0) {
                        _arg1 = ScanResult.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // Arguments evaluate left to right, so the first readString is connectType and
                    // the second is mac, matching the write order.
                    reportDevice(_arg0, _arg1, data.readString(), data.readString());

                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
