package com.vallaren.cloud.modules.smartkey;

import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.utils.MathUtil;
import com.vallaren.utils.storage.PreferenceStore;

import ble.BleData;

/**
 * What the smart-key screens and service keep beside the key's link (which is LordaZoManager's): the key type and
 * sensing signal chosen on the settings screen, stored for the car the key serves, the signal range of the settings
 * slider, and whether that car is switched on.
 */
public final class SmartKeyServiceManager {

    /** The far and near ends of the settings slider, in dBm. */
    private static final int SIGNAL_FAR = -100;
    private static final int SIGNAL_NEAR = -25;

    private SmartKeyServiceManager() {
    }

    /** The stored signal brought into the slider's range. */
    public static int checkSignal(int signal) {
        return Math.max(SIGNAL_FAR, Math.min(SIGNAL_NEAR, signal));
    }

    public static void saveBleKeyType(String keyType) {
        PreferenceStore.INSTANCE.putString("smart_key_type_" + LordaZoManager.getInstance().getCarSn(), keyType);
    }

    public static void saveBleKeySignal(int signal) {
        PreferenceStore.INSTANCE.putInt("smart_key_signal_" + LordaZoManager.getInstance().getCarSn(), signal);
    }

    /** The car is on: bit 30 of vcu_car_state on CAN, bit 12 of ecu_state otherwise, as its BLE data last told. */
    public static boolean isUnlocked() {
        BleData data = LordaZoManager.getInstance().getCurrentData();
        return data.isConnected() ? MathUtil.hasLongFlag(data.getTotal(), 1 << 30) : MathUtil.hasLongFlag(data.getFirstSeen(), 0x1000);
    }
}
