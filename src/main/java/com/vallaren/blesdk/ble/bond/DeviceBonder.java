/*
 * Drives system bonding for one BLE device and translates broadcast bond changes into BondCallback
 * codes. createBond registers two receivers on the application context and then asks the system to
 * bond. bondingReceiver caches the reported state and sends 20, 21 or 22, while pairingReceiver
 * tries to confirm the pairing and supply the pin. The cached bondState is written by the
 * receiver, createBond, cancelBondProcess and unbond, and it backs isBonding, whereas isBonded
 * asks the system directly. The callback and pin must be set before createBond, and release must
 * follow to unregister the receivers.
 */
package com.vallaren.blesdk.ble.bond;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.util.BleSdkUtils;

import java.lang.reflect.Method;

import log.Logger2;

/**
 * 为某个设备进行配对请求的过程，即一个设备对应一个 bonder 对象
 */
public class DeviceBonder {
    private static final String TAG = "b";
    private final Context context;
    @NonNull
    private final BleDevice device;//配对的设备
    /**
     * 配对请求的 Pin 码
     */
    @NonNull
    private String pin = "";
    /**
     * 配对状态
     */
    private int bondState = BluetoothDevice.BOND_NONE;
    /**
     * 配对状态变更回调
     */
    private BondCallback callback;
    /**
     * 设备配对的广播接收器
     */
    private final BroadcastReceiver bondingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Missing extras read as -1, which matches no case below, so such a broadcast only
            // overwrites the cached bondState.
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);
            // Bond changes for every device reach this receiver. Only those for this bonder's
            // device are handled, compared by exact address string.
            if (btDevice != null && btDevice.getAddress().equals(device.getDevice().getAddress())) {
                DeviceBonder.this.bondState = bondState;
                Logger2.debug(TAG, "mBondingBroadcastReceiver, bondState = " + bondState
                        + " previousBondState = " + previousBondState);
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE:
                        // NONE after BONDING means the attempt failed and reports 21. NONE after
                        // BONDED means the bond was removed and reports nothing.
                        if (previousBondState == BluetoothDevice.BOND_BONDING) {
                            // 配对失败
                            Logger2.warn(TAG, "mBondingBroadcastReceiver, Bonding failed");
                            if (callback != null) {
                                callback.onBondStateChanged(btDevice.getAddress(), (short) 21);
                            }
                            break;
                        } else if (previousBondState == BluetoothDevice.BOND_BONDED) {
                            // 配对解除
                            Logger2.info(TAG, "mBondingBroadcastReceiver, Bond information removed");
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        // 配对中
                        Logger2.debug(TAG, "mBondingBroadcastReceiver, Device bonding");
                        if (callback != null) {
                            callback.onBondStateChanged(btDevice.getAddress(), (short) 20);
                        }
                        // This return ends onReceive in the same way as the break in the other
                        // cases.
                        return;
                    case BluetoothDevice.BOND_BONDED:
                        // 配对已完成
                        Logger2.debug(TAG, "mBondingBroadcastReceiver, Device bonded");
                        if (callback != null) {
                            callback.onBondStateChanged(btDevice.getAddress(), (short) 22);
                        }
                        break;
                }
            }
        }
    };
    /**
     * 蓝牙配对请求的广播接收器
     */
    private final BroadcastReceiver pairingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // The pairing variant defaults to 0 and is only logged; every variant gets the same
            // confirm-then-pin handling.
            final int variant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, 0);
            Logger2.debug(TAG, "mPairingBroadcastReceiver variant = " + variant);
            if (btDevice != null && btDevice.getAddress().equals(device.getDevice().getAddress())) {
                //尝试不弹出窗口进行配对
                // setPairingConfirmation() 是隐藏的API，需要利用反射获取该方法
                try {
                    // A reflection failure is logged and caught, and the pin step below still
                    // runs.
                    Method method = btDevice.getClass().getMethod("setPairingConfirmation", boolean.class);
                    Logger2.debug(TAG, "setPairingConfirmation, device.setPairingConfirmation() (hidden)");
                    method.invoke(btDevice, true);
                } catch (Exception e) {
                    Logger2.error(TAG, "setPairingConfirmation, An exception occurred while setPairingConfirmation", e);
                }

                // If the conversion yields null, setPin is skipped and only the confirmation
                // attempt applies.
                byte[] pin = BleSdkUtils.convertPinToBytes(DeviceBonder.this.pin);
                if (pin != null) {
                    btDevice.setPin(pin);
                }
            }
        }
    };

    public DeviceBonder(@NonNull Context context, @NonNull BleDevice device) {
        // Keeps the application context, so receivers registered here are not tied to the Activity
        // or Service passed in.
        this.context = context.getApplicationContext();
        this.device = device;
    }

    /**
     * Remove bond to a device.
     *
     * @param device the target device
     * @return <code>true</code> if device has been unpaired
     */
    public static boolean removeBond(BluetoothDevice device) {
        // A device already at BOND_NONE counts as success without any reflection. Otherwise the
        // hidden removeBond is invoked, and any exception, such as the method being absent, yields
        // false.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            Logger2.warn(TAG, "removeBond, Device is not bonded");
            return true;
        }
        try {
            Method method = device.getClass().getMethod("removeBond");
            Logger2.debug(TAG, "removeBond, device.removeBond() (hidden)");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            Logger2.error(TAG, "removeBond, An exception occurred while removing bond", e);
            return false;
        }
    }

    /**
     * Cancel an in-progress bonding request started with createBond().
     */
    public boolean cancelBondProcess() {
        // The cached state is reset first, so isBonding is false afterwards even if the cancel
        // fails. Only a device in BOND_BONDING reaches the hidden cancelBondProcess; NONE and
        // BONDED return true untouched, so a finished bond is kept.
        bondState = BluetoothDevice.BOND_NONE;
        BluetoothDevice device = this.device.getDevice();
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            Logger2.debug(TAG, "cancelBondProcess, Device is not bonded");
            return true;
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            Logger2.debug(TAG, "cancelBondProcess, Device is bonded");
            return true;
        }

        try {
            Method method = device.getClass().getMethod("cancelBondProcess");
            Logger2.debug(TAG, "cancelBondProcess, device.cancelBondProcess() (hidden)");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            Logger2.error(TAG, "cancelBondProcess, An exception occurred while removing bond", e);
            return false;
        }
    }

    /**
     * 发起一个配对请求
     */
    public void createBond() {
        Logger2.debug(TAG, "createBond, Starting pairing...");
        BluetoothDevice bluetoothDevice = device.getDevice();
        // 判断是否已经配对
        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            // An existing bond is reported as 22 at once, and no receivers are registered, so no
            // broadcast follows.
            bondState = BluetoothDevice.BOND_BONDED;
            // 如果已配对则直接执行下一步
            Logger2.warn(TAG, "createBond, Device already bonded");
            if (callback != null) {
                callback.onBondStateChanged(bluetoothDevice.getAddress(), (short) 22);
            }
            return;
        }
        // 注册配对状态广播
        IntentFilter bondFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Both receivers are registered before createBond so that the first BONDING broadcast and
        // the pairing request are not missed.
        context.registerReceiver(bondingReceiver, bondFilter);
        // 注册配对请求广播
        IntentFilter parintFilter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        context.registerReceiver(pairingReceiver, parintFilter);
        Logger2.debug(TAG, "createBond, device.createBond()");
        boolean createSuccess = bluetoothDevice.createBond();
        Logger2.debug(TAG, "createBond, createSuccess = " + createSuccess);
        // 如果创建配对请求失败，我们直接反馈给调用者
        if (!createSuccess) {
            // A false return from createBond is reported as 21, and the receivers stay registered
            // until release.
            if (callback != null) {
                callback.onBondStateChanged(bluetoothDevice.getAddress(), (short) 21);
            }
        }
    }

    /**
     * 释放绑定请求中的资源
     */
    public void release() {
        Logger2.info(TAG, "release");
        try {
            // Each unregister has its own try because unregisterReceiver throws for a receiver
            // that is not registered. That happens after createBond's early return for a bonded
            // device, or on a second release.
            context.unregisterReceiver(bondingReceiver);
        } catch (Exception e) {
        }
        try {
            context.unregisterReceiver(pairingReceiver);
        } catch (Exception e) {
        }
        // Clearing the callback stops any later createBond or receiver path from reporting to the
        // old caller.
        callback = null;
    }

    /**
     * 解除绑定关系
     */
    public boolean unbond() {
        // Clears the cached state and removes the system bond through removeBond, returning its
        // result.
        bondState = BluetoothDevice.BOND_NONE;
        return removeBond(device.getDevice());
    }

    @NonNull
    public BleDevice getDevice() {
        return device;
    }

    /**
     * Asks the system, so its answer can differ from isBonding, which uses the cached broadcast
     * state.
     */
    public boolean isBonded() {
        return device.getDevice().getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public boolean isBonding() {
        return bondState == BluetoothDevice.BOND_BONDING;
    }

    public void setCallback(BondCallback callback) {
        this.callback = callback;
    }

    public void setPin(@NonNull String pin) {
        this.pin = pin;
    }
}
