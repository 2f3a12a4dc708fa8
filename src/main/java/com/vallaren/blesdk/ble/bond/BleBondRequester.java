/*
 * Drives bonding with one BLE device and reports progress to a listener as short codes. createBond
 * registers two broadcast receivers and starts system bonding. From then on the bond receiver
 * mirrors the system bond state into mBondState and forwards 20, 22 or 21, while the pairing
 * receiver confirms pairing and supplies the PIN. Receivers stay registered until release, which
 * also drops the listener, so each requester must be released when it is no longer needed.
 * Cancelling and removing a bond use hidden BluetoothDevice methods found by reflection, and any
 * failure there is returned as false instead of thrown.
 */
package com.vallaren.blesdk.ble.bond;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.cloud.utils.Log;

import java.lang.reflect.Method;

public class BleBondRequester {
    private static final String TAG = "BleBondRequester";
    @NonNull
    private final BleDevice mBluetoothDevice;
    private final Context mContext;

    private OnBleBondStateChangedListener mOnBleBondStateChangedListener;
    /**
     * Starts empty and is only replaced by setPin; it is read when a pairing request arrives, not
     * when createBond runs, so a later setPin still applies to a pending pairing.
     */
    @NonNull
    private String mPin = "";

    /**
     * Local copy of the bond state. It is written by the bond receiver and by createBond's
     * already-bonded path, and reset to BOND_NONE by cancelBondProcess and removeBond; isBonding
     * reads only this field, never the system state.
     */
    private int mBondState = BluetoothDevice.BOND_NONE;


    public BleBondRequester(@NonNull Context context, @NonNull BleDevice bluetoothDevice) {
        // The application context is kept so that registering and unregistering the receivers on
        // the same context does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mBluetoothDevice = bluetoothDevice;
    }


    /**
     * @return true if there is nothing to cancel or the hidden cancel call succeeded, false otherwise
     */
    public boolean cancelBondProcess() {
        // Reset first so that isBonding reports false even when the checks below return early or
        // the hidden call fails.
        mBondState = BluetoothDevice.BOND_NONE;
        BluetoothDevice device = mBluetoothDevice.getDevice();

        // Both settled states, not bonded and already bonded, count as nothing to cancel and
        // return true; only a device still bonding reaches the reflective call.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            Log.d(TAG, "cancelBondProcess, Device is not bonded");
            return true;
        }

        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            Log.d(TAG, "cancelBondProcess, Device is bonded");
            return true;
        }

        try {
            // cancelBondProcess is not public on BluetoothDevice, so it is looked up by name; a
            // missing method or a thrown exception lands in the catch and yields false.
            Method method = device.getClass().getMethod("cancelBondProcess");
            Log.d(TAG, "cancelBondProcess, device.cancelBondProcess() (hidden)");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            Log.w(TAG, "cancelBondProcess, An exception occurred while removing bond", e);
            return false;
        }
    }

    public void createBond() {
        Log.d(TAG, "createBond, Starting pairing...");

        BluetoothDevice device = mBluetoothDevice.getDevice();
        // Already bonded: report 22, the same code the bond receiver sends for BOND_BONDED, and
        // return without registering any receiver.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            mBondState = BluetoothDevice.BOND_BONDED;
            Log.w(TAG, "createBond, Device already bonded");
            if (mOnBleBondStateChangedListener != null) {
                mOnBleBondStateChangedListener.onBondStateChanged(device.getAddress(), (short) 22);
            }
            return;
        }

        final IntentFilter bondFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Receivers are registered before bonding starts so that the earliest state and pairing
        // broadcasts are caught; they stay registered until release.
        mContext.registerReceiver(mBondingBroadcastReceiver, bondFilter);
        final IntentFilter pairingFilter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        mContext.registerReceiver(mPairingBroadcastReceiver, pairingFilter);

        boolean createSuccess = false;
        // From API 19 createBond is public; older releases reach it through reflection, where any
        // exception leaves createSuccess false.
        if (Build.VERSION.SDK_INT >= 19) {
            Log.d(TAG, "createBond, device.createBond()");
            createSuccess = device.createBond();
        } else {
            try {
                Method method = device.getClass().getMethod("createBond");
                createSuccess = (boolean) method.invoke(device);
            } catch (Exception e) {
                Log.w(TAG, "createBond, An exception occurred while creating bond", e);
            }
        }

        Log.d(TAG, "createBond, createSuccess = " + createSuccess);
        // A refused start reports 21, the same code the bond receiver sends when bonding falls
        // back to none; the receivers stay registered until release.
        if (!createSuccess) {
            if (mOnBleBondStateChangedListener != null) {
                mOnBleBondStateChangedListener.onBondStateChanged(device.getAddress(), (short) 21);
            }
        }
    }

    @NonNull
    public BleDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    /**
     * Asks the system directly, whereas isBonding relies on mBondState.
     */
    public boolean isBonded() {
        return mBluetoothDevice.getDevice().getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public boolean isBonding() {
        return mBondState == BluetoothDevice.BOND_BONDING;
    }

    public void release() {
        Log.i(TAG, "release");

        // Each unregister is wrapped because unregistering a receiver that was never registered
        // throws IllegalArgumentException, which happens when createBond returned early for an
        // already-bonded device.
        try {
            mContext.unregisterReceiver(mBondingBroadcastReceiver);
        } catch (Exception e) {
            // Do nothing
        }

        try {
            mContext.unregisterReceiver(mPairingBroadcastReceiver);
        } catch (Exception e) {
            // Do nothing
        }
        mOnBleBondStateChangedListener = null;
    }

    public boolean removeBond() {
        // Resets the local state, then delegates to the static overload with this requester's
        // device.
        mBondState = BluetoothDevice.BOND_NONE;
        return removeBond(mBluetoothDevice.getDevice());
    }

    /**
     * @return true= success, false=fail
     */
    public static boolean removeBond(final BluetoothDevice device) {
        // A device that is not bonded counts as success, so repeated unbond calls return true.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            Log.w(TAG, "removeBond, Device is not bonded");

            return true;
        }

        try {
            // removeBond is hidden, so it is invoked reflectively; any failure is logged and
            // reported as false.
            Method method = device.getClass().getMethod("removeBond");
            Log.d(TAG, "removeBond, device.removeBond() (hidden)");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            Log.w(TAG, "removeBond, An exception occurred while removing bond", e);
            return false;
        }
    }

    /**
     * State broadcasts arrive for every device, so anything whose address differs from this
     * requester's device is ignored before mBondState is touched.
     */
    private BroadcastReceiver mBondingBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            final int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);
            if (device == null || !device.getAddress().equals(mBluetoothDevice.getDevice().getAddress())) {
                return;
            }
            // Recorded for every received value, including -1 when the extra is missing.
            mBondState = bondState;
            Log.d(TAG, "mBondingBroadcastReceiver, bondState = " + bondState
                    + " previousBondState = " + previousBondState);

            switch (bondState) {
                case BluetoothDevice.BOND_BONDING:
                    Log.d(TAG, "mBondingBroadcastReceiver, Device bonding");
                    if (mOnBleBondStateChangedListener != null) {
                        mOnBleBondStateChangedListener.onBondStateChanged(device.getAddress(),
                                (short) 20);
                    }
                    return;
                case BluetoothDevice.BOND_BONDED:
                    Log.d(TAG, "mBondingBroadcastReceiver, Device bonded");
                    if (mOnBleBondStateChangedListener != null) {
                        mOnBleBondStateChangedListener.onBondStateChanged(device.getAddress(),
                                (short) 22);
                    }
                    break;
                case BluetoothDevice.BOND_NONE:
                    // Only a drop from BONDING to NONE is treated as failure and reported as 21; a
                    // drop from BONDED to NONE is logged and sends no callback.
                    if (previousBondState == BluetoothDevice.BOND_BONDING) {
                        Log.w(TAG, "mBondingBroadcastReceiver, Bonding failed");
                        if (mOnBleBondStateChangedListener != null) {
                            mOnBleBondStateChangedListener.onBondStateChanged(device.getAddress(),
                                    (short) 21);
                        }
                    } else if (previousBondState == BluetoothDevice.BOND_BONDED) {
                        Log.i(TAG, "mBondingBroadcastReceiver, Bond information removed");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pairing requests for other devices are ignored once the address check fails; for this
     * device, pairing is confirmed and then the PIN is supplied.
     */
    private BroadcastReceiver mPairingBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final int pairingVariant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, 0);

            Log.d(TAG, "mPairingBroadcastReceiver variant = " + pairingVariant);
            if (device == null || !device.getAddress().equals(mBluetoothDevice.getDevice().getAddress())) {
                return;
            }

            // Confirms pairing without asking the user; the reflective lookup below passes the
            // boolean parameter type.
            device.setPairingConfirmation(true);
            try {
                Method m = device.getClass().getMethod("setPairingConfirmation", boolean.class);
                Log.d(TAG, "setPairingConfirmation, device.setPairingConfirmation() (hidden)");
                m.invoke(device, true);
            } catch (Exception e) {
                Log.w(TAG, "setPairingConfirmation, An exception occurred while setPairingConfirmation", e);
            }

            // convertPinToBytes may return null; in that case no PIN is set and only the
            // confirmation applies.
            byte[] pinData = BleSdkUtils.convertPinToBytes(mPin);
            if (pinData != null) {
                device.setPin(pinData);
            }
        }
    };

    /**
     * Replaces the listener used by every later callback; release sets it to null.
     */
    public void setOnBleBondStateChangedListener(OnBleBondStateChangedListener onBleBondStateChangedListener) {
        mOnBleBondStateChangedListener = onBleBondStateChangedListener;
    }

    public void setPin(@NonNull String pin) {
        this.mPin = pin;
    }
}
