/*
 * Manager, reached through a lazily created shared instance, that reacts when a car card becomes
 * visible. With the card's BLE key enabled it pushes button states, connects over Bluetooth,
 * disconnects again, and registers a receiver tied to that card for adapter and connectivity
 * changes. With the key disabled it resets LordaZoController and drops the receiver. The receiver
 * field is the shared state and is unregistered before it is cleared or replaced. The Bluetooth
 * service is fetched through ARouter at each use.
 */
package com.vallaren.blecarkey.vivo.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallaren.blecarkey.impl.BluetoothServiceImpl;
import com.vallaren.blecarkey.vivo.LordaZoController;
import com.vivo.car.networking.sdk.nearby.api.AuthorizationApi;
import com.vivo.car.networking.sdk.nearby.api.control.AbsControlManager;

import java.util.ArrayList;

import ble.key.BleKeyManager;
import ble.key.ContextProvider;
import log.Logger2;

public class VivoControlManager extends AbsControlManager {
    private static final String TAG3 = "ControlManager";
    private static volatile VivoControlManager instance;
    /**
     * The one registered receiver, or null; every unregister call in this class goes through this
     * field.
     */
    private NetStateBroadcastReceiver receiver;

    /**
     * A no-op callback that getInstance hands to the super constructor; events passed to it are
     * ignored.
     */
    private static void onControlEvent(String deviceId, String command, String args, AuthorizationApi.AuthorizationCallback callback) {
    }

    public VivoControlManager(AuthorizationApi controlListener) {
        super(controlListener);
    }

    private void reportControlStatus(String cardId) {
        Logger2.log(TAG3, "completeUpdateStatus: " + cardId);
        // Codes are added in a fixed order: bond state, connection state, then two constant codes.
        // For example, a bonded but unconnected card pushes 1002, 5004, 4001, 7002.
        ControlStatus status = new ControlStatus();
        status.buttonStatus = new ArrayList();
        BluetoothServiceImpl service = (BluetoothServiceImpl) ARouter.getInstance().navigation(BluetoothServiceImpl.class);
        if (service.isBonded(cardId)) {
            status.buttonStatus.add("1002");
        } else {
            status.buttonStatus.add("1001");
        }
        if (service.isConnected(cardId)) {
            status.buttonStatus.add("5005");
        } else {
            status.buttonStatus.add("5004");
        }
        status.buttonStatus.add("4001");
        status.buttonStatus.add("7002");
        pushBtnStatus(ContextProvider.Companion.getContext(), cardId, status, System.currentTimeMillis());
    }

    @Override
    public void onCarLost(String cardId) {
        Logger2.log(TAG3, "ctrl card is invisible!");

    }

    @Override
    public void onCarFound(String cardId) {
        Logger2.log(TAG3, "ctrl card is visible!");
        // updateReceivers checks this again, so a key turned off after this check still ends with
        // no receiver registered.
        if (!BleKeyManager.INSTANCE.isBleKeyEnabled(cardId)) {
            LordaZoController.INSTANCE.resetAll();
            if (this.receiver != null) {
                // The receiver field is cleared after unregistering so it is not unregistered twice.
                ContextProvider.Companion.getContext().unregisterReceiver(this.receiver);
                this.receiver = null;
            }
            return;
        }
        reportControlStatus(cardId);
        BluetoothServiceImpl service = (BluetoothServiceImpl) ARouter.getInstance().navigation(BluetoothServiceImpl.class);
        if (isBluetoothEnabled()) {
            service.connect(cardId, null, null, null);
        }
        if (service.isAuthorized(cardId)) {
            // The no-argument Handler uses the calling thread's Looper, so onCarFound must run on
            // a thread that has one. Authorized cards are disconnected after 1000 ms; all others
            // get disconnectAll at once.
            new Handler().postDelayed(() -> service.disconnect(), 1000);
        } else {
            service.disconnectAll();
        }
        updateReceivers(cardId);
    }

    /**
     * Double-checked lazy init; instance is volatile, so the check outside the lock sees a fully
     * built instance.
     */
    public static VivoControlManager getInstance() {
        if (instance == null) {
            synchronized (VivoControlManager.class) {
                if (instance == null) {
                    instance = new VivoControlManager(VivoControlManager::onControlEvent);
                }
            }
        }
        return instance;
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth returns a null adapter, which counts as disabled.
        return adapter != null && adapter.isEnabled();
    }

    private void updateReceivers(final String str) {
        if (!BleKeyManager.INSTANCE.isBleKeyEnabled(str)) {
            if (this.receiver != null) {
                ContextProvider.Companion.getContext().unregisterReceiver(this.receiver);
                this.receiver = null;
                return;
            }
            return;
        }
        if (this.receiver != null) {
            // Any earlier receiver is unregistered before a new one is made for the current card id.
            ContextProvider.Companion.getContext().unregisterReceiver(this.receiver);
        }
        // The new receiver holds this card id, so each card that is found replaces the previous
        // card's receiver.
        this.receiver = new NetStateBroadcastReceiver(str);
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        IntentFilter filter2 = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registers for both adapter state and connectivity changes; the earlier registration was
        // removed above.
        ContextProvider.Companion.getContext().registerReceiver(this.receiver, filter);
        ContextProvider.Companion.getContext().registerReceiver(this.receiver, filter2);
    }
}
