/*
 * Manages the Bluetooth LE link between the phone and the currently selected vehicle for the
 * phone-key feature, and keeps a background service bound so the link can be re-checked.
 * setCurrentDevice and switchCar pick the car (serial, MAC, connect info); connect and doConnect
 * hand a BleConfig to BleConnectionManager, and gattCallback.acceptGatt later picks the GATT
 * service and protocol version. Connection events arrive through onConnectStateChanged, which sets
 * the MTU, starts the initial reads and binds or unbinds LordaZoService. Notification frames
 * arrive through onSend, which decrypts and joins them and feeds updateCarState, whose
 * before/after snapshots go to data listeners. The service and this class exchange Messenger
 * messages, with replies handled on a main-looper handler that calls checkConnectState.
 */
package com.vallaren.cloud.modules.lordazo;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;
import ble.BleData;
import ble.BleDataListener;
import ble.key.BleKeyManager;
import com.vallaren.blecarkey.vivo.LordaZoController;
import lordazo.DeviceKey;
import com.vallaren.blesdk.ble.BleCommandSender;
import com.vallaren.blesdk.ble.BleConfig;
import com.vallaren.blesdk.ble.BleConnection;
import com.vallaren.blesdk.ble.BleHandlerDefaults;
import com.vallaren.blesdk.ble.BleMessageHandler;
import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.blesdk.ble.BleDeviceStateCode;
import com.vallaren.blesdk.ble.ConnectStateCallback;
import com.vallaren.blesdk.ble.GattStateChecker;
import com.vallaren.blesdk.ble.BluetoothStateListener;
import com.vallaren.blesdk.ble.NiuBleOtaManager;
import com.vallaren.blesdk.ble.NiuProtocolUtil;
import com.vallaren.blesdk.ble.bond.BondManager;
import com.vallaren.blesdk.ble.lib.BleManager2;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo;
import com.vallaren.cloud.modules.lordazo.bean.BleNavigationInfo;
import com.vallaren.cloud.modules.carmanager.util.TelinkOtaHelper;
import com.vallaren.cloud.modules.skate.util.SkateHelper;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.MathUtil;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.StringUtils;
import log.Logger2;
import org.greenrobot.eventbus.EventBus;
import datapoint.BleFieldFactory;
import datapoint.DataPointTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 车联网 蓝牙管理类
 * 包含手机钥匙功能
 */
public final class LordaZoManager implements BleMessageHandler, ConnectStateCallback, BluetoothStateListener {

    /**
     * Log tag for every log call in this class; it is also passed to
     * BleCommandHelper.parseBleResponseData.
     */
    private static final String TAG = "k";

    /**
     * Codes 10 and 11 are sent to the service through sendMessage. Code 20 comes back on
     * replyMessenger into LordaZoHandler, and code 31 is posted by this class to itself; the raw
     * codes 2 to 5 are sent by the helper methods further down.
     */
    static final int MSG_REGISTER_CLIENT = 10;      // 注册client
    static final int MSG_DEVICE_CHANGED = 11;       // 换车了
    static final int MSG_CHECK_CONNECT_REPLY = 20;  // 接收回执
    private static final int MSG_NEED_AUTO_CHECK = 31; // 需要检查自动连接
    /**
     * Created on the first getInstance call; BleFunctionState and LordaZoHandler also reach the
     * manager through getInstance.
     */
    private static LordaZoManager instance;

    /**
     * Last connect info per car serial, filled by putConnectInfo. It is created lazily on the
     * first put and set back to null by release, so getConnectInfo answers null until a car has
     * been set.
     */
    private Map<String, BleConnectInfo> connectInfoMap;
    /**
     * Connect info of the current car; null before setCurrentDevice and after stop. doConnect and
     * acceptGatt both refuse to go on while it is null.
     */
    @Nullable
    private BleConnectInfo connectInfo;
    /**
     * An empty serial means no car is selected; stop resets it to "" and several checks below test
     * its length.
     */
    @NonNull
    private String carSn = "";
    @NonNull
    private String productType = CarType.NATIVE.typeKey;
    /**
     * Stored upper-cased by setCurrentDevice, but every comparison in this class uses
     * equalsIgnoreCase; an empty value makes isConnected, isConnecting, isPaired,
     * checkConnectState and disconnect bail out early.
     */
    @NonNull
    private String mac = "";
    /**
     * Cached device for a faster reconnect. It is dropped whenever its MAC differs from mac, on a
     * car switch and on any system Bluetooth state change, and refilled from the controller on
     * STATE_CONNECTED.
     */
    @Nullable
    private BleDevice bleDevice = null;
    /**
     * Holds the per-connection protocol state read here: BLE version, CAN flag, frame type and
     * pairing/confirmation state.
     */
    private final LordaZoServiceProcessor bleState = new LordaZoServiceProcessor();

    /**
     * Copy-on-write so the callback loops in the two connect-state handlers can iterate directly,
     * even if a listener adds or removes itself during dispatch.
     */
    private final List<ConnectStateCallback> connectListeners = new CopyOnWriteArrayList<>();
    /**
     * Mutated only under synchronized(pairedListeners); pairedStateCallback copies it into an
     * ArrayList before calling out.
     */
    private final List<LordaZoPairedStateCallback> pairedListeners = new LinkedList<>();
    /**
     * Guarded the same way as pairedListeners for add, remove and clear; updateCarState reads it
     * when dispatching changes.
     */
    private final List<BleDataListener> dataListeners = new LinkedList<>();
    // BleData's slots, as BleRealtimeDispatcher reads them: CAN (connected) total vcu_car_state,
    // offset vcu_cfg, sum vcu_db_status, deviation vcu_lock_sta, txPower vcu_db_speed, quality
    // vcu_db_bat_soc, level vcu_db_full_c_t, power vcu_db_bat2_soc; otherwise firstSeen ecu_state,
    // lastSeen ecu_cfg2, count emcu_exdevice_state, duration db_status, rssi db_speed,
    // advertisingInterval db_bat_soc, major db_full_c_t, flags db_bat2_soc, interval db_status2;
    // enabled while no data has come.
    private final BleData currentData = new BleData();  //缓存车辆最新信息
    /**
     * updateCarState copies currentData here before applying new values, so listeners get the
     * (old, new) pair; after a call that changed nothing both hold the same values.
     */
    private final BleData previousData = new BleData(); //缓存车辆最旧信息，用于数据对比

    /**
     * Set through setConnectEnabled; while false, onBluetoothStateChanged returns at once and
     * neither connects nor starts a connect check.
     */
    private boolean connectEnabled = true;       // 系统蓝牙状态变化时是否处理自动连接

    /**
     * Set by acceptGatt as soon as a GATT arrives, and by connect() when the manager already has
     * an online controller for this MAC. It is cleared on disconnect, on a car change and in stop.
     */
    @Nullable
    private BleConnection bleController;
    /**
     * Payloads of a multi-frame response gathered by onSend until a valid frame lets them be
     * joined. Insertion order is kept, but an identical payload arriving twice is stored once. It
     * is cleared after each join, on disconnect and in release.
     */
    private final LinkedHashSet<String> pendingResponses = new LinkedHashSet<>();
    /**
     * Outside listener for pairing confirmation, set by setPairingConfirmCallback and cleared by
     * release.
     */
    @Nullable
    private LordaZoPairingConfirmCallback controllerCallback;

    /**
     * Fixed forwarder handed to bleState by requestPairingConfirm. It reads controllerCallback at
     * each event, so the outer listener can be replaced or cleared without touching bleState;
     * while it is null, events are dropped.
     */
    private final LordaZoPairingConfirmCallback controllerCallback2 = new LordaZoPairingConfirmCallback() {
        @Override
        public void onLordaZoPairingConfirmFail(@Nullable NiuBleException exception) {
            if (controllerCallback!=null) {
                controllerCallback.onLordaZoPairingConfirmFail(exception);
            }
        }

        @Override
        public void onLordaZoPairingConfirmStart() {
            if(controllerCallback!=null){
                controllerCallback.onLordaZoPairingConfirmStart();
            }
        }

        @Override
        public void onLordaZoPairingConfirmSuccess() {
            if(controllerCallback!=null){
                controllerCallback.onLordaZoPairingConfirmSuccess();
            }
        }
    };

    /**
     * Fans paired-state events out to pairedListeners. Iterating a copy lets a listener remove
     * itself during the callback without a ConcurrentModificationException.
     */
    private final LordaZoPairedStateCallback pairedStateCallback = new LordaZoPairedStateCallback() {
        @Override
        public void onLordaZoPairedStateCallback(boolean isInit) {
            if (pairedListeners.isEmpty()) {
                return;
            }
            List<LordaZoPairedStateCallback> callbackList = new ArrayList<LordaZoPairedStateCallback>(pairedListeners);
            for (LordaZoPairedStateCallback callback : callbackList) {
                callback.onLordaZoPairedStateCallback(isInit);
            }
            callbackList.clear();
        }
    };

    /**
     * Passed to BleConfig as its listener; BleConnectionManager calls acceptGatt once the GATT
     * services are known, and isEnabled always agrees.
     */
    private final GattStateChecker gattCallback = new GattStateChecker() {
        @Override
        public boolean isEnabled() {
            return true;
        }

        // Tries the ...ea50 service first as version 10 with an empty secret, then ...ea51 as
        // version 20 or ...ea52 as version 21 with the car's secret. It returns true only when the
        // chosen service has both its notify and write characteristics, after enabling notify and
        // setting the write characteristic.
        @Override
        public boolean acceptGatt(@NonNull BleConnection bleController, @NonNull BluetoothGatt gatt) {
            // Stored before any check, so even a GATT that is rejected below leaves bleController
            // pointing at this connection.
            LordaZoManager.this.bleController = bleController;
            BluetoothGattService gattService;
            BluetoothGattCharacteristic characteristicNotify;
            BluetoothGattCharacteristic characteristicWrite;

            BleConnectInfo bleConnectInfo = connectInfo;
            // Without connect info there is no secret to send, so the GATT is rejected.
            if (bleConnectInfo == null) {
                return false;
            }

            int bleVer;
            String serviceUuid;
            String characteristicNotifyUuid;
            String characteristicWriteUuid;

            // 首先判断 10 版本
            gattService = gatt.getService(UUID.fromString("8ec94e30-f315-4f60-9fb8-838830daea50"));
            // If the version-10 service lacks either characteristic, control falls through to the
            // version-20/21 lookup with gattService reassigned; the version-10 value already sent
            // to bleState and the controller is then overwritten if a later service is found.
            if (gattService != null) {
                bleVer = 10;
                serviceUuid = "8ec94e30-f315-4f60-9fb8-838830daea50";
                characteristicNotifyUuid = "8ec94e31-f315-4f60-9fb8-838830daea50";
                characteristicWriteUuid = "8ec94e32-f315-4f60-9fb8-838830daea50";
                bleState.setBleVersion((short) bleVer, carSn);
                // 设置版本
                bleController.sendMessage((short) bleVer,"");

                characteristicNotify = gattService.getCharacteristic(UUID.fromString(characteristicNotifyUuid));
                characteristicWrite = gattService.getCharacteristic(UUID.fromString(characteristicWriteUuid));
                if (characteristicNotify != null && characteristicWrite != null) {
                    bleController.setKey(serviceUuid);
                    bleController.enableNotify(characteristicNotify, characteristicNotifyUuid);
                    bleController.writeCharacteristic2(characteristicWrite, characteristicWriteUuid);
                    return true;
                }
            }

            // Cleared so the log below shows empty UUIDs when neither later service exists.
            serviceUuid = "";
            characteristicNotifyUuid = "";
            characteristicWriteUuid = "";
            gattService = gatt.getService(UUID.fromString("8ec94e30-f315-4f60-9fb8-838830daea51"));
            if (gattService != null) {
                bleVer = 20;
                serviceUuid = "8ec94e30-f315-4f60-9fb8-838830daea51";
                characteristicNotifyUuid = "8ec94e31-f315-4f60-9fb8-838830daea51";
                characteristicWriteUuid = "8ec94e32-f315-4f60-9fb8-838830daea51";
            } else {
                gattService = gatt.getService(UUID.fromString("8ec94e30-f315-4f60-9fb8-838830daea52"));
                if (gattService != null) {
                    bleVer = 21;
                    serviceUuid = "8ec94e30-f315-4f60-9fb8-838830daea52";
                    characteristicNotifyUuid = "8ec94e31-f315-4f60-9fb8-838830daea52";
                    characteristicWriteUuid = "8ec94e32-f315-4f60-9fb8-838830daea52";
                } else {
                    // Only the log uses this value: gattService is null on this branch, so the
                    // block below is skipped and false is returned.
                    bleVer = 10;
                }
            }

            if (Logger2.isEnabled()) {
                Logger2.info(TAG, "to use serviceUuid=" + serviceUuid + "\n\t characteristicNotifyUuid=" + characteristicNotifyUuid
                        + "\n\t characteristicWriteUuid=" + characteristicWriteUuid+"\n\t bleVer=" + bleVer);
            }

            if (gattService != null) {
                // Prefers a stored first key. When that is empty and a secret exists, a
                // random-time key is built once and saved back as firstKey, so a later acceptGatt
                // with the same connectInfo reuses it. Example: firstKey "" with secret "abc"
                // builds and stores a key; the next call finds it non-empty.
                String secret = bleConnectInfo.getFirstKey();
                if ((secret==null||secret.length()==0)&&bleConnectInfo.getSecret() != null && bleConnectInfo.getSecret().length() > 0) {
                    secret = NiuProtocolUtil.buildRandomTimeKey(bleConnectInfo.getSecret());
                    bleConnectInfo.setFirstKey(secret);
                }
                // bleState learns the version together with carSn before the controller is told;
                // getProtocolVersion later reads its frame type from bleState.
                bleState.setBleVersion((short) bleVer, carSn);
                bleController.sendMessage((short) bleVer,secret);

                characteristicNotify = gattService.getCharacteristic(UUID.fromString(characteristicNotifyUuid));
                characteristicWrite = gattService.getCharacteristic(UUID.fromString(characteristicWriteUuid));
                if (characteristicNotify != null && characteristicWrite != null) {
                    bleController.setKey(serviceUuid);
                    bleController.enableNotify(characteristicNotify, characteristicNotifyUuid);
                    bleController.writeCharacteristic2(characteristicWrite, characteristicWriteUuid);
                    return true;
                }
            }

            return false;
        }
    };

    private final LordaZoServiceConnection serviceConnection = new LordaZoServiceConnection();
    private final LordaZoHandler handler = new LordaZoHandler();
    private final Messenger replyMessenger = new Messenger(handler);
    @Nullable
    private Messenger serviceMessenger = null;

    private final BleFunctionState functionState = new BleFunctionState();

    /**
     * Runs when the service replies with MSG_CHECK_CONNECT_REPLY. Guards run in order: no car, an
     * OTA in progress, Bluetooth/permissions not ready, not ready for phone-key connection (which
     * also tells the service to stop), or a connection already in progress in the manager. Only
     * after these does it reconnect, using the cached device when it still matches.
     */
    private void checkConnectState() {
        if (mac.length() == 0) {
            return;
        }
        // OTA 进行中时不检查连接
        if (TelinkOtaHelper.Companion.getInstance().isRunning()) {
            return;
        }
        Context cxt = ActivityStack.INSTANCE.getApplication();
        if (!isBleReady(cxt)) {
            Logger2.warn(TAG, "checkConnectState, Ble closed. next try");
            return;
        }
        if (!isReadyToConnect()) {
            Logger2.warn(TAG, "checkConnectState, should paired first.");
            // Sends code 3 to the bound service through sendStopCommand; it is a no-op when no
            // service is bound.
            sendStopCommand();
            return;
        }
        if (BleConnectionManager.getInstance().isConnectingDevice(mac)) {
            Logger2.warn(TAG, "checkConnectState, connecting");
            return;
        }
        BleDevice cacheDevice = this.bleDevice;
        // A cached device from another car is dropped both locally and in the field, so doConnect
        // falls back to bonded or known devices.
        if (cacheDevice != null && !mac.equalsIgnoreCase(cacheDevice.getMac())) {
            // 缓存的设备不属于当前车辆，丢弃
            cacheDevice = null;
            this.bleDevice = null;
        }

        BleConnection bleController = this.bleController;
        // With no controller yet, it connects right away, skipping the online, connecting and
        // scanning checks below.
        if (bleController == null) {
            Logger2.warn(TAG, "checkConnectState, not connect yet!!");
            doConnect(cacheDevice);
            return;
        }
        if (bleController.isOnline()) {
            Logger2.info(TAG, "checkConnectState, connected");
            return;
        }

        if (bleController.isConnecting()) {
            Logger2.info(TAG, "checkConnectState, connecting");
            return;
        }
        // A scan started by another module defers the attempt; nothing here reschedules it, and a
        // later MSG_CHECK_CONNECT_REPLY runs the checks again.
        if (BleManager2.getInstance().isScanning()) {
            Logger2.info(TAG, "checkConnectState, 可能是其它模块正在扫码蓝牙");
            return;
        }
        doConnect(cacheDevice);
    }

    /**
     * 设置手机钥匙是否是智能启动模式
     */
    private void setSmartLaunchMode(boolean smartMode) {
        // Maps smart mode to launch mode 2 and plain mode to 1. It writes only when the car bean
        // differs, updating the bean, the local cache (via saveLaunchMode, which also posts
        // DeviceKey event 5) and the cloud. An unknown serial does nothing.
        String sn = carSn;
        CarManageBean carInfo = CarManager.getInstance().getCarBySn(sn);
        if (carInfo == null) {
            return;
        }
        short modeId = smartMode ? (short) 2 : (short) 1;
        Logger2.debug(TAG,"checkSmartLaunchMode modeId =" + modeId);

        if (carInfo.getCarLaunchMode() != modeId) {
            carInfo.setCarLaunchMode(modeId);
            saveLaunchMode(sn, modeId);
            // 更新云端状态
            CarManager.setLaunchMode(sn, modeId, false, null);
        }
    }

    /**
     * 绑定service,用于后台保活
     */
    private boolean bindBleService() {
        // Returns false when a messenger already exists, and true once a bind has been issued.
        // Callers pass the result to scheduleMessage as its delay flag, so a freshly started bind
        // waits 300 ms before the message is sent.
        if (serviceMessenger != null) {
            return false;
        }

        ActivityStack activityStack = ActivityStack.INSTANCE;
        Context context = activityStack.getApplication();
        Intent intent = new Intent(context, LordaZoService.class);

        // On Android 12 and later, the foreground start is tried only while some activity is
        // started. A failure logs, schedules the periodic keep-alive worker when auto-connect is
        // allowed, and returns without binding. With no started activity, no start is tried but
        // the bind still happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean startFailed = false;
            if (activityStack.getStartedCount() > 0) {
                try {
                    context.startForegroundService(intent);
                } catch (Throwable e) {
                    Logger2.error(e);
                    startFailed = true;
                }
            }
            if (startFailed) {
                if (canAutoConnect()) {
                    KeepServiceWorker.Companion.schedulePeriodicWork(context);
                }
                return false;
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 to 11 always start the service in the foreground here, and versions below
            // 8 use a plain start.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

        // BIND_AUTO_CREATE creates the service if needed; serviceMessenger is set only later in
        // onServiceConnected.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        return true;
    }

    /**
     * 可以进行连接操作
     */
    private boolean doConnect(@Nullable BleDevice bleDevice) {
        // Returns true once a request has been handed to BleConnectionManager, not once connected;
        // false when no car is set or Bluetooth connect permission is missing.
        if (connectInfo == null || mac.length() == 0) {
            return false;
        }

        // 检查蓝牙连接权限
        Application context = ActivityStack.INSTANCE.getApplication();
        if (!PermissionUtils.INSTANCE.hasBluetoothPermissions(context)) {
            Logger2.warn(TAG, "doConnect [无蓝牙连接权限]");
            return false;
        }

        // Fallback order when no device is given: the system-bonded device for this MAC, then a
        // remote device when the MAC is in the list of previously connected devices, otherwise
        // null, which makes the manager scan using the config.
        if (bleDevice == null) {
            // 未提供设备时，优先使用已绑定的设备连接
            BluetoothDevice bondedDevice = BondManager.getInstance().getBondedDevice(mac);
            if (bondedDevice != null) {
                if (Logger2.isEnabled()) {
                    Logger2.trace(TAG, "doConnect  [使用已绑定的设备]  " + bondedDevice);
                }
                bleDevice = new BleDevice(bondedDevice);
            } else {
                if (AppSettingsStore.isMacInList(mac)) {
                    // 使用之前连接过的设备
                    BluetoothDevice device = BleSdkUtils.getRemoteDevice(mac);
                    if (device != null) {
                        bleDevice = new BleDevice(device);
                        if (Logger2.isEnabled()) {
                            Logger2.trace(TAG, "doConnect  [使用之前连接过的设备] " + bleDevice);
                        }
                    }
                }
            }
        }
        // The config always names the version-10 UUIDs; acceptGatt picks the service actually used
        // once the GATT opens.
        BleConfig config = new BleConfig(mac, "8ec94e30-f315-4f60-9fb8-838830daea50", "8ec94e31-f315-4f60-9fb8-838830daea50", "8ec94e32-f315-4f60-9fb8-838830daea50");
        // The config's tag carries connectInfo's AES secret: the link encrypts and decrypts its frames
        // with it (getBleKey). BleManager2 keeps the retries, and acceptGatt picks the service.
        config.setPassword(connectInfo.getSecret())
                .setTag(connectInfo.getAesSecret())
                .setWriteTimeout(4000L)
                .setScanTimeout(15000L)
                .setConnectTimeout(15000L)
                .setCallback(this)
                .setProtocolHandler(this)
                .setListener(this.gattCallback);

        // A known device goes straight to startController; without one, connect(context, config)
        // lets the manager locate the MAC within the 15 s scan timeout.
        if (bleDevice != null) {
            BleConnectionManager.getInstance().startController(context, bleDevice, config);
        } else {
            BleConnectionManager.getInstance().connect(context, config);
        }

        return true;
    }

    /**
     * 停止不需要的手机钥匙服务
     */
    private void unbindBleService() {
        // Unbinds only when a messenger exists, and first removes any pending auto-check message.
        // The messenger is cleared even when unbindService throws, so a later bindBleService can
        // bind again.
        Context cxt = ActivityStack.INSTANCE.getApplication();
        if (serviceMessenger != null) {
            handler.removeMessages(MSG_NEED_AUTO_CHECK);

            // unbind or process may have crashed.
            try {
                cxt.unbindService(serviceConnection);
            } catch (Exception e) {
                Logger2.error(e);
            }
            serviceMessenger = null;
        }
    }

    /**
     * Returns the single manager, creating it on the first call.
     */
    public static LordaZoManager getInstance() {
        if (instance == null) {
            instance = new LordaZoManager();
        }
        return instance;
    }

    /**
     * 根据蓝牙数据判断车辆状态
     */
    private void updateCarState(final Map<String, String> data) {
        // 将当前的数据缓存移动到旧的数据缓存中
        previousData.copyFrom(currentData);

        // Applies one map of data-point values to currentData, keeps the old values in
        // previousData, and notifies listeners only when at least one field changed. Map values
        // are parsed with StringUtils.parseLong/parseInt; headFlag and sportModeFlag stay null
        // unless their bit actually flipped.
        long longValue, oldValue;
        int intValue;
        int changed = 0;

        Boolean headFlag = null, sportModeFlag = null;
        int size = data.size();
        // Any non-empty map marks the data as received (enabled false); an empty map leaves the
        // flag as it was but still runs the rest.
        if (size > 0) {
            currentData.setEnabled(false);
        }
        // The CAN flag picks which key set is read; keys of the other set in the same map are
        // ignored. The connected slot mirrors the CAN flag.
        boolean isCan = bleState.isCanEnabled();
        currentData.setConnected(isCan);
        if (isCan) {
            if (data.containsKey("vcu_car_state")) { // 车辆状态
                longValue = StringUtils.parseLong(data.get("vcu_car_state"));
                if (currentData.getTotal() != longValue) {
                    // The head flag is bit 30 of vcu_car_state. Example: total 0x0 becoming
                    // 0x40000000 gives oldHead false and currentHead true, so headFlag becomes
                    // TRUE; a change that keeps bit 30 leaves headFlag null.
                    boolean oldHead = MathUtil.hasLongFlag(currentData.getTotal(), 1 << 30), currentHead = MathUtil.hasLongFlag(longValue, 1 << 30);
                    currentData.setTotal(longValue);
                    changed = 1;
                    if (oldHead != currentHead) {
                        headFlag = currentHead;
                    }
                }
            }

            if (data.containsKey("vcu_cfg")) { // 车辆配置
                longValue = StringUtils.parseLong(data.get("vcu_cfg"));
                if (currentData.getOffset() != longValue) {
                    // Sport mode is the inverse of bit 28 of vcu_cfg. Example: offset 0x10000000
                    // (mode false) becoming 0 (mode true) sets sportModeFlag to TRUE.
                    boolean oldMode = !MathUtil.hasLongFlag(currentData.getOffset(), 1 << 28), currentMode = !MathUtil.hasLongFlag(longValue, 1 << 28);
                    currentData.setOffset(longValue);
                    changed = 1;
                    if (oldMode != currentMode) {
                        sportModeFlag = currentMode;
                    }
                }
            }

            if (data.containsKey("vcu_db_status")) { // 电池状态
                longValue = StringUtils.parseLong(data.get("vcu_db_status"));
                if (currentData.getSum() != longValue) {
                    currentData.setSum(longValue);
                    changed = 1;
                }
            }

            if (data.containsKey("vcu_lock_sta")) { // 锁车状态
                longValue = StringUtils.parseLong(data.get("vcu_lock_sta"));
                if (currentData.getDeviation() != longValue) {
                    currentData.setDeviation(longValue);
                    changed = 1;
                }
            }

            if (data.containsKey("vcu_db_speed")) { // 车速
                intValue = StringUtils.parseInt(data.get("vcu_db_speed"));
                if (currentData.getTxPower() != intValue) {
                    currentData.setTxPower(intValue);
                    changed = 1;
                }
            }

            if (data.containsKey("vcu_db_bat_soc")) { // 电池电量
                intValue = StringUtils.parseInt(data.get("vcu_db_bat_soc"));
                if (currentData.getQuality() != intValue) {
                    currentData.setQuality(intValue);
                    changed = 1;
                }
            }

            if (data.containsKey("vcu_db_full_c_t")) {
                intValue = StringUtils.parseInt(data.get("vcu_db_full_c_t"));
                if (currentData.getLevel() != intValue) {
                    currentData.setLevel(intValue);
                    changed = 1;
                }
            }

            if (data.containsKey("vcu_db_bat2_soc")) { // 电池2电量
                intValue = StringUtils.parseInt(data.get("vcu_db_bat2_soc"));
                if (currentData.getPower() != intValue) {
                    currentData.setPower(intValue);
                    changed = 1;
                }
            }
        } else {
            if (data.containsKey("ecu_state")) { // 车辆状态
                longValue = StringUtils.parseLong(data.get("ecu_state"));
                if (currentData.getFirstSeen() != longValue) {
                    // On the non-CAN path the head bit is 0x1000 of ecu_state, with the same
                    // only-on-flip rule.
                    boolean oldHead = MathUtil.hasLongFlag(currentData.getFirstSeen(), 0x1000), currentHead = MathUtil.hasLongFlag(longValue, 0x1000);
                    currentData.setFirstSeen(longValue);
                    changed = 1;
                    if (oldHead != currentHead) {
                        headFlag = currentHead;
                    }
                }
            }

            if (data.containsKey("ecu_cfg2")) { // 车辆配置
                longValue = StringUtils.parseLong(data.get("ecu_cfg2"));
                if (currentData.getLastSeen() != longValue) {
                    // Sport mode is the inverse of bit 21 of ecu_cfg2.
                    boolean oldMode = !MathUtil.hasLongFlag(currentData.getLastSeen(), 1 << 21), currentMode = !MathUtil.hasLongFlag(longValue, 1 << 21);
                    currentData.setLastSeen(longValue);
                    changed = 1;
                    if (oldMode != currentMode) {
                        sportModeFlag = currentMode;
                    }
                }
            }

            if (data.containsKey("emcu_exdevice_state")) {
                intValue = StringUtils.parseInt(data.get("emcu_exdevice_state"));
                if (currentData.getCount() != intValue) {
                    currentData.setCount(intValue);
                    changed = 1;
                }
            }

            if (data.containsKey("db_status")) { // 电池状态
                longValue = StringUtils.parseLong(data.get("db_status"));
                if (currentData.getDuration() != longValue) {
                    currentData.setDuration(longValue);
                    changed = 1;
                }
            }

            if (data.containsKey("db_speed")) { // 车速
                intValue = StringUtils.parseInt(data.get("db_speed"));
                if (currentData.getRssi() != intValue) {
                    currentData.setRssi(intValue);
                    changed = 1;
                }
            }

            if (data.containsKey("db_bat_soc")) { // 电池电量
                intValue = StringUtils.parseInt(data.get("db_bat_soc"));
                if (currentData.getAdvertisingInterval() != intValue) {
                    currentData.setAdvertisingInterval(intValue);
                    changed = 1;
                }
            }

            if (data.containsKey("db_full_c_t")) {
                intValue = StringUtils.parseInt(data.get("db_full_c_t"));
                if (currentData.getMajor() != intValue) {
                    currentData.setMajor(intValue);
                    changed = 1;
                }
            }

            if (data.containsKey("db_bat2_soc")) { // 电池2电量
                intValue = StringUtils.parseInt(data.get("db_bat2_soc"));
                if (currentData.getFlags() != intValue) {
                    currentData.setFlags(intValue);
                    changed = 1;
                }
            }

            if (data.containsKey("db_status2")) { // 电池状态2
                longValue = StringUtils.parseLong(data.get("db_status2"));
                if (currentData.getInterval() != longValue) {
                    currentData.setInterval(longValue);
                    changed = 1;
                }
            }
        }

        // Nothing changed, so no listener is called; previousData has already been overwritten
        // with the same values.
        if (changed == 0) {
            return;
        }

        // Key switches are updated 50 ms later on the main looper with the captured flags; null
        // means that switch did not flip.
        if (headFlag != null || sportModeFlag != null) {
            Boolean cstHead = headFlag;
            Boolean cstSportMode = sportModeFlag;
            handler.postDelayed(() -> notifyCarStateChange(cstHead, cstSportMode), 50);
        }

        if (dataListeners.isEmpty()){
            return;
        }

        // A single listener is called directly; with more, a snapshot copy is iterated so
        // listeners may unregister while being called.
        BleDataListener listener = dataListeners.get(0);
        if (dataListeners.size()==1){
            listener.onBleDataChanged(previousData,currentData);
        }else {
            List<BleDataListener> tempList = new ArrayList<BleDataListener>(dataListeners);
            for (BleDataListener callback : tempList) {
                callback.onBleDataChanged(previousData,currentData);
            }
        }

    }

    /**
     * Kick scooters read nothing, and CAN links below version 2.1 read nothing either. CAN 2.1
     * queries vcu_cfg and reads the vcu data fields. Non-CAN queries ecu_bt_status for version 2.0
     * or the native family, plus the function list and ecu data fields for version 2.0. The two
     * lists go out as separate requests.
     */
    private void readInitialData() {
        Logger2.debug(TAG, "readBleDataFirst");
        if (CarType.isBleKickScooterType(productType)) {
            return;
        }
        boolean isV21 = isBleV21();
        boolean isDirectSupported = bleState.isCanEnabled();
        if (isDirectSupported && !isV21) {
            return;
        }

        boolean isV20 = isBleV20();

        final List queryList = new ArrayList<>(2);
        final List parseList = new ArrayList<>();

        if (isDirectSupported && isV21) {
            queryList.add(BleFieldFactory.INSTANCE.getField("vcu_cfg"));
            // 需要读取的再加解析
            parseList.add(BleFieldFactory.INSTANCE.getField("vcu_db_status"));
            parseList.add(BleFieldFactory.INSTANCE.getField("vcu_car_state"));
            parseList.add(BleFieldFactory.INSTANCE.getField("vcu_cfg"));
            parseList.add(BleFieldFactory.INSTANCE.getField("vcu_lock_sta"));
            parseList.add(BleFieldFactory.INSTANCE.getField("vcu_db_speed"));
            parseList.add(BleFieldFactory.INSTANCE.getField("vcu_db_bat_soc"));
            if (CarShareStore.getInstance().hasSecondBattery()) {
                parseList.add(BleFieldFactory.INSTANCE.getField("vcu_db_bat2_soc"));
            }
            parseList.add(BleFieldFactory.INSTANCE.getField("vcu_db_full_c_t"));
        } else {
            if (isV20 || CarType.isNativeFamily(productType)) {
                // 蓝牙状态
                queryList.add(DataPointTable.INSTANCE.readDataPoint("ecu_bt_status"));
            }

            if (isV20) {
                queryList.add(DataPointTable.INSTANCE.readDataPoint("emcu_func_list")); // 读取功能列表

                // 需要读取的再加解析
                parseList.add(DataPointTable.INSTANCE.readDataPoint("ecu_state"));
                parseList.add(DataPointTable.INSTANCE.readDataPoint("ecu_cfg2"));
                parseList.add(DataPointTable.INSTANCE.readDataPoint("emcu_exdevice_state"));
                parseList.add(DataPointTable.INSTANCE.readDataPoint("db_status"));
                parseList.add(DataPointTable.INSTANCE.readDataPoint("db_speed"));
                parseList.add(DataPointTable.INSTANCE.readDataPoint("db_bat_soc"));
                parseList.add(DataPointTable.INSTANCE.readDataPoint("db_full_c_t"));
                if (CarShareStore.getInstance().hasSecondBattery()) {
                    parseList.add(DataPointTable.INSTANCE.readDataPoint("db_bat2_soc"));
                }
                parseList.add(DataPointTable.INSTANCE.readDataPoint("db_status2"));
            }
        }

        if (!queryList.isEmpty()) {
            // The serial is captured so the callback records function flags under the car that was
            // current when the request was sent, even if the car has changed since.
            final String carSn = this.carSn;
            BleCommandHelper.INSTANCE.sendFieldsForMac("readBleConfigFirst", queryList, new BleCommand.ResultCallback() {
                @Override
                public void onSuccess(@NonNull String responseData) {
                    Logger2.warn(TAG, "readBleConfigFirst success");
                    Map<String, String> socMap = JsonUtils2.parseMap(responseData);
                    if (socMap != null && socMap.size() > 0) {
                        long value;
                        if (isDirectSupported) {
                            // 根据车辆配置同步智能启动模式
                            if (socMap.containsKey("vcu_cfg")) {
                                value = StringUtils.parseLong(socMap.get("vcu_cfg"));
                                // Smart launch is bit 14 of vcu_cfg on CAN links.
                                setSmartLaunchMode(MathUtil.hasLongFlag(value, 1 << 14));
                            }
                        } else {
                            if (socMap.containsKey("ecu_bt_status")) {
                                value = StringUtils.parseLong(socMap.get("ecu_bt_status"));
                                // The smart-mode bit depends on version. Example: value 0x8000
                                // with version 2.0 tests bit 15 and gives true; the same value
                                // without 2.0 tests bit 5 (0x20) and gives false.
                                boolean smartMode = MathUtil.hasLongFlag(value, isV20 ? (1 << 15) : (1 << 5));
                                setSmartLaunchMode(smartMode);
                            }
                            if (socMap.containsKey("emcu_func_list")) { // 功能列表 ,记录车辆支持的功能
                                // The function flags feed BleFunctionState. The pair-record check
                                // follows isSupportHidPair, the flags are persisted per serial,
                                // and DeviceKey event 6 is posted.
                                functionState.functionFlags = StringUtils.parseLong(socMap.get("emcu_func_list"));
                                AppSettingsStore.setPairRecordChecked(carSn, functionState.isSupportHidPair());
                                AppDataStore.saveEmcuFuncList(carSn,functionState.functionFlags);
                                EventBus.getDefault().post(new DeviceKey(carSn, 6));
                            }
                        }
                    }
                }

                @Override
                public void onError(@NonNull NiuBleException exception) {
                    Logger2.warn(TAG, "readBleConfigFirst fail " + exception);
                }
            }, getProtocolVersion(),mac);
        }

        if (parseList.isEmpty()) {
            return;
        }

        BleCommandHelper.INSTANCE.sendFieldsForMac("readBleDataFirst", parseList, new BleCommand.ResultCallback() {
            @Override
            public void onSuccess(@NonNull String responseData) {
                Logger2.info(TAG, "readBleDataFirst success");

                // Parsed data reaches updateCarState only when the link reported version 2.0 or
                // later at request time; otherwise the response is only logged.
                if (isV20 ) {
                    Map<String, String> socMap = JsonUtils2.parseMap(responseData);
                    if (socMap != null && socMap.size() > 0) {
                        updateCarState(socMap);
                    }
                }
            }

            @Override
            public void onError(@NonNull NiuBleException exception) {
                Logger2.warn(TAG, "readBleDataFirst fail " + exception);
            }
        }, getProtocolVersion(),mac);
    }

    /**
     * Silently dropped while no service is bound. Only the register message carries
     * replyMessenger, which makes the service's replies land in LordaZoHandler.
     */
    private void sendMessage(int code) {
        if (serviceMessenger == null) {
            return;
        }
        Message message = Message.obtain(null, code, 0, 0);
        if (code == MSG_REGISTER_CLIENT) {
            message.replyTo = replyMessenger; // 告诉服务端，数据返回往这里传
        }
        try {
            serviceMessenger.send(message);
        } catch (RemoteException e) {
            Logger2.error(e);
        }
    }

    /**
     * With delay, the send runs 300 ms later on the main looper and re-reads serviceMessenger at
     * that time.
     */
    private void scheduleMessage(final int code, boolean delay) {
        if (delay) {
            handler.postDelayed(() -> sendMessageWhat(code), 300);
        } else {
            sendMessage(code);
        }
    }

    /**
     * 需保证蓝牙已开启，且App具备蓝牙连接、定位权限
     */
    public static boolean isBleReady(Context cxt) {
        // True only when the adapter is on, Bluetooth permissions are granted, some location
        // permission is granted and location services are enabled; any missing item gives false.
        if (BleSdkUtils.isBlueEnable()) {
            PermissionUtils permissionUtils= PermissionUtils.INSTANCE;
            if (permissionUtils.hasBluetoothPermissions(cxt)) {
                if (permissionUtils.hasAnyLocationPermission(cxt)) {
                    return permissionUtils.isGpsEnabled(cxt);
                }
            }
        }
        return false;
    }

    public void setCurrentDevice(@NonNull String carSn, @NonNull String productType, int busProtocol, @NonNull BleConnectInfo connectInfo) {
        Logger2.info(TAG, "setCurrentDevice, " + this.carSn + " ---> " + carSn);
        // Unchanged serial, MAC and equal connect info make the call a no-op, so repeated
        // selection of the same car keeps the live connection.
        if (this.carSn.equals(carSn) && mac.equalsIgnoreCase(connectInfo.getMac()) && connectInfo.equals(this.connectInfo)) {
            Logger2.warn(TAG, "setCurrentDevice, 车辆和蓝牙信息未变");
            return;
        }

        putConnectInfo(carSn, connectInfo);
        // Pending auto-checks are dropped on every real change, including a new connect info for
        // the same car, which keeps its controller.
        handler.removeMessages(MSG_NEED_AUTO_CHECK);
        String lastMac = mac;
        this.connectInfo = connectInfo;
        this.mac = connectInfo.getMac().toUpperCase(Locale.ENGLISH);
        this.productType = productType;

        bleState.setCurrentDevice(carSn, productType, busProtocol);
        bleState.setPairedStateCallback(pairedStateCallback);
        // this.carSn still holds the old serial here; it is reassigned only at the end of this
        // block.
        if (!this.carSn.equals(carSn)) {
            this.bleDevice = null;

            // 断开
            bleController = null;
            if (lastMac.length() > 0) {
                // Clearing all handler messages also drops delayed runnables queued for the old
                // car, such as notifyCarStateChange and readDataAfterMtu.
                handler.removeCallbacksAndMessages(null);
                BleConnectionManager.getInstance().cancelConnect(lastMac);
            }
            this.carSn = carSn;
            // 通知后台Service车辆已变更
            sendMessage(MSG_DEVICE_CHANGED);
        }

        // 监听系统蓝牙状态
        BleConnectionManager.getInstance().addBluetoothStateListener(this);

        // Binding happens only when background auto-connect is allowed; otherwise only the
        // Bluetooth-state listener is registered.
        if (canAutoConnect()) {
            bindBleService();
        }
    }

    public boolean connect() {
        if (Logger2.isEnabled()){
            Logger2.info(TAG, "connect  mBleDeviceController=" + bleController);
        }

        // Falls back to the manager's controller for this MAC, so a connection made before this
        // manager learned of it is adopted instead of being opened twice.
        BleConnection connection = this.bleController;
        if (connection == null) {
            connection = BleConnectionManager.getInstance().getController(mac);
        }
        if (connection != null) {
            String btMac = connection.getDevice().getAddress();
            // Already online for this MAC: the controller is kept and false means no new attempt
            // was made.
            if (mac.equalsIgnoreCase(btMac) && connection.isOnline()) {
                Logger2.warn(TAG, "connect  already connected ready");
                bleController = connection;
                return false;
            }
        }

        BleDevice cacheDevice = bleDevice;
        // A cached device is used only when it belongs to the current MAC; otherwise doConnect
        // picks a bonded, known or scanned device.
        if (cacheDevice != null && mac.equalsIgnoreCase(cacheDevice.getMac())) {
            Logger2.debug(TAG,"------------connect with cached device------------");
            return doConnect(bleDevice);
        }

        return doConnect(null);
    }

    /**
     * 切换车辆时可调用。
     * 内部可以正确处理不是同一辆车的情况
     *
     * @param carSn 车辆sn
     * @param connectInfo 蓝牙连接信息
     */
    public void switchCar(@NonNull String carSn, @NonNull String productType, @NonNull BleConnectInfo connectInfo) {
        // The bus protocol type is 0 for kick scooters or unknown cars. It comes from the shared
        // store when the serial is the shared current car, otherwise from the car-manager record.
        int bleType = 0;
        if (!CarType.isBleKickScooterType(productType)) {
            if (carSn.equals(CarShareStore.getInstance().getSn())) {
                bleType = CarShareStore.getInstance().getBusProtocolType();
            } else {
                CarManageBean bean = CarManager.getInstance().getCarBySn(carSn);
                if (bean != null) {
                    bleType = bean.getBusProtocolType();
                }
            }
        }
        setCurrentDevice(carSn, productType, bleType, connectInfo);
    }

    /**
     * 直接连接指定的蓝牙设备
     */
    public boolean connectTarget(@NonNull BluetoothDevice device) {
        // Rejects any device whose address is not the current car's MAC; an accepted device is
        // also cached for later reconnects.
        Logger2.info(TAG, "connect, " + mac + ", target.mac = " + device.getAddress());
        if (!mac.equalsIgnoreCase(device.getAddress())) {
            return false;
        }
        bleDevice = new BleDevice(device);
        return doConnect(bleDevice);
    }

    public void startNavigation() {
        // Sends set command "12"; the result is only logged, and the service connect check is
        // started regardless of it.
        BleCommandHelper.INSTANCE.sendSetCommand(mac, bleState.isCanEnabled(), "12", new BleCommand.ResultCallback() {
            @Override
            public void onError(@NonNull NiuBleException exception) {
                Logger2.error(exception);
                Logger2.warn(TAG, "startNavi, fail");
            }

            @Override
            public void onSuccess(@NonNull String responseData) {
                Logger2.info(TAG, "startNavi, responseData : " + responseData);
            }
        }, getProtocolVersion());

        startConnectCheck();
    }

    /**
     * Handler messages are cleared even when no car is set; the service is unbound only when
     * asked.
     */
    public void disconnect(boolean needStopService) {
        Logger2.info(TAG, "disconnect stopSmartKeyService =" + needStopService);
        handler.removeCallbacksAndMessages(null);
        if (mac.length() == 0) {
            return;
        }
        BleConnectionManager.getInstance().cancelConnect(mac);
        if (needStopService) {
            unbindBleService();
        }
    }

    /**
     * 彻底停止一些数据
     */
    public void stop() {
        // Resets the processor, removes the Bluetooth-state listener if a car was set, cancels the
        // link and unbinds before clearing every field, so the cancel still has the old MAC.
        Logger2.info(TAG, "*************************** stop mSn = " + carSn);
        // 状态复位

        bleState.reset();
        if (carSn.length() > 0) {
            BleConnectionManager.getInstance().removeBluetoothStateListener(this);
        }
        disconnect(true);
        carSn = "";
        connectInfo = null;
        bleController = null;
        mac = "";
        bleDevice = null;
        productType = "";
        currentData.reset();
        previousData.reset();
    }

    /**
     * The forwarder is installed before entering confirmation, so confirmation events reach
     * controllerCallback.
     */
    public void requestPairingConfirm() {
        bleState.setConfirmCallback(controllerCallback2);
        bleState.entryPairingConfirm(mac);
    }

    public void stopNavigation() {
        // Sends set command "13"; the log text is shared with startNavigation.
        BleCommandHelper.INSTANCE.sendSetCommand(mac, bleState.isCanEnabled(), "13", new BleCommand.ResultCallback() {
            @Override
            public void onError(@NonNull NiuBleException exception) {
                Logger2.error(exception);
                Logger2.warn(TAG, "startNavi, fail");
            }

            @Override
            public void onSuccess(@NonNull String responseData) {
                Logger2.info(TAG, "startNavi, responseData : " + responseData);
            }
        }, getProtocolVersion());
    }

    /**
     * 尝试处理默认设备部分
     */
    public void tryConnectDefault() {
        // Uses the car from the shared store. It goes on only when no OTA runs, the product
        // supports BLE, the cached launch mode is smart key, and the cached connect info verifies.
        // After switchCar it connects only if Bluetooth and location are ready.
        String sn = CarShareStore.getInstance().getSn();
        Logger2.verbose(TAG,"------->tryDefault<------- " + sn);
        // OTA 进行中时不连接默认设备
        if (TelinkOtaHelper.Companion.getInstance().isRunning()) {
            return;
        }
        if (!TextUtils.isEmpty(sn) && CarType.isSupportBle(CarShareStore.getInstance().getProductType())) {
            if (LocalCacheAdapter.INSTANCE.isSmartKeyLaunch(sn)) {
                BleConnectInfo defConnectInfo = CarManager.getBleConnectInfoCache(sn);
                if (defConnectInfo != null && defConnectInfo.verify()) {
                    Logger2.verbose(TAG,"------->tryDefault<------- use");

                    switchCar(sn, CarShareStore.getInstance().getProductType(), defConnectInfo);

                    Application cxt = ActivityStack.INSTANCE.getApplication();
                    if (Logger2.isEnabled()) {
                        Logger2.warn(TAG, "tryDefault, isBlueEnable = " + BleSdkUtils.isBlueEnable());
                        PermissionUtils permissionUtils= PermissionUtils.INSTANCE;
                        Logger2.warn(TAG, "tryDefault, hasLocationPermission = " + (permissionUtils.hasAnyLocationPermission(cxt) && permissionUtils.isGpsEnabled(cxt)));

                    }

                    if (isBleReady(cxt)) {
                        Logger2.warn(TAG, "tryDefault, do connect");
                        connect();
                    }
                }
            }
        }
    }

    void refreshServiceState() {
        if (canAutoConnect() && isBleReady(ActivityStack.INSTANCE.getApplication())) {
            // Code 5 is sent when background connection is allowed and Bluetooth is ready;
            // otherwise the stop code is sent.
            sendMessage(5);
        } else {
            sendStopCommand();
        }
    }

    public void removeDataListener(BleDataListener listener) {
        synchronized (dataListeners){
            dataListeners.remove(listener);
        }
    }

    /**
     * 获取最后一次的蓝牙连接信息
     */
    @Nullable
    public BleConnectInfo getConnectInfo(String carSn) {
        // Null both for an unknown serial and before any info has been stored.
        return connectInfoMap == null ? null : connectInfoMap.get(carSn);
    }

    public void removePairedStateCallback(LordaZoPairedStateCallback callback) {
        synchronized (pairedListeners){
            pairedListeners.remove(callback);
        }
    }

    /**
     * 保存车辆启动模式；当前车辆为智能启动且感应类型为3或4时开始连接检查，否则停止
     */
    public void updateLaunchMode(String carNumber, short mode, String imagePrm) {
        // Example: mode 2 with sensing type "3" or "4" starts the connect check; mode 1 with "3",
        // or mode 2 with "1", sends stop. The cache is written for any car, but start or stop
        // applies only to the current one.
        boolean needCheckSensor = mode == 2 && ("3".equals(imagePrm) || "4".equals(imagePrm));
        LocalCacheAdapter.INSTANCE.setLaunchModeAndSensingType(carNumber, mode, imagePrm);
        if (this.carSn.equals(carNumber)) {
            if (needCheckSensor) {
                startConnectCheck();
            } else {
                sendStopCommand();
            }
        }
    }

    public void saveLaunchMode(String carNumber, short mode) {
        // Writes only the local cache; DeviceKey event 5 lets subscribers refresh.
        LocalCacheAdapter.INSTANCE.setCarLaunchMode(carNumber, mode);
        // 触发更新状态
        EventBus.getDefault().post(new DeviceKey(carNumber, 5));
    }

    /**
     * 车辆蓝牙已连接，且需要配对时已配对
     */
    public boolean canSendCommand() {
        // Outside a pairing confirmation, a connection alone is enough; during one, the paired
        // state decides.
        if (!isConnected()) {
            return false;
        }
        // During a pairing confirmation, commands need a paired state as well as a connection.
        if (bleState.isInPairingConfirm()) {
            return bleState.isPaired();
        }
        return true;
    }

    @Override
    public String parseResponse(@NonNull BleCommand command, @NonNull List<String> responseData) throws NiuBleException {
        // For kick scooters the skate decoder goes first, and its "-1" result means the command
        // was not handled there. OTA commands go to the OTA manager; anything else gives an empty
        // string.
        if (CarType.isBleKickScooterType(productType)) {
            String result = SkateHelper.INSTANCE.decodeResponse(command, responseData);
            if (!"-1".equals(result)) {
                return result;
            }
        }
        if (NiuBleOtaManager.Companion.getInstance().isKnownCommand(command)) {
            return NiuBleOtaManager.Companion.getInstance().parseResponse(command, responseData);
        }
        return "";
    }

    @Override
    public boolean verifyPacket(@NonNull BleCommand command, @NonNull String rawData, @Nullable byte[] rawBytes) {
        // Same order as parseResponse: the skate frame check first, then the OTA frame check; any
        // other command is not verified here.
        if (CarType.isBleKickScooterType(productType)) {
            if (SkateHelper.INSTANCE.dispatchFrame(command, rawData)) {
                return true;
            }
        }
        if (NiuBleOtaManager.Companion.getInstance().isKnownCommand(command)) {
            return NiuBleOtaManager.Companion.getInstance().isOtaFrame(rawData);
        }
        return false;
    }

    @Override
    public void onSend(@NonNull String rawData, @Nullable byte[] rawBytes, @NonNull String frameType, boolean isWriteFrame) {
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "parseNoCmdCharacteristicResponseData = " + rawData);
        }
        if ("0107".equalsIgnoreCase(frameType)) {
            return;
        }
        String secret = getBleKey();
        if (secret == null||secret.length() == 0) {
            return;
        }

        boolean valid = false;
        String payload = "";
        boolean isLegacy = "5aa5".equalsIgnoreCase(frameType);
        valid = isLegacy || NiuProtocolUtil.isSuccessFrame(rawData);

        try {
            if (isLegacy) {
                payload = NiuProtocolUtil.getVarLengthResponseData(rawData);
            } else {
                payload = NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(rawData), secret);
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

        if (Logger2.isEnabled()) {
            Logger2.verbose(TAG, "parseNoCmdCharacteristicResponseData, responseData = " + payload);
        }

        if (payload.length() == 0) {
            return;
        }


        // 0127 frames are taken as the V1 key-press answer only during a pairing confirmation;
        // 0125 frames as the V2 HID pairing result only outside one. In every case these frames
        // stop here and never reach the response buffer.
        if ("0127".equalsIgnoreCase(frameType)) {
            if (valid&&bleState.isInPairingConfirm()) {
                bleState.handleV1PairedResponse(carSn, mac, CarType.isBleKickScooterType(productType), payload);
            } else {
                return;
            }
            return;
        }
        if ("0125".equalsIgnoreCase(frameType)) {
            if(valid&&!bleState.isInPairingConfirm()){
                bleState.validateV2HidPair(carSn, mac, payload);
            }
            return;


        }

        // Only write frames of types 0122, 0102 and 5aa5 are buffered. Each payload is added, but
        // the join waits for a valid frame. Example: invalid A then valid B joins [A, B]. Legacy
        // frames are always valid, so each one is joined at once.
        if (isWriteFrame && ("0122".equalsIgnoreCase(frameType) || "0102".equalsIgnoreCase(frameType) || "5aa5".equalsIgnoreCase(frameType))) {
            pendingResponses.add(payload);
            if (valid) {
                String joined = NiuProtocolUtil.joinFrames(new ArrayList<String>(pendingResponses));
                if (Logger2.isEnabled()) {
                    Logger2.debug(TAG, "parseNoCmdCharacteristicResponseData resultHex=" + joined);
                }
                pendingResponses.clear();

                Map<String, String> socMap = BleCommandHelper.INSTANCE.parseBleResponseData(joined, bleState.isCanEnabled(), TAG);
                long value = 0;
                // ecu_bt_status takes priority but counts only when HID pairing is supported. If
                // it is present without that support, value stays 0 and ble_status is not
                // consulted.
                if (socMap.containsKey("ecu_bt_status")) {
                    if (functionState.isSupportHidPair()) {
                        value = StringUtils.parseLong(socMap.get("ecu_bt_status"));
                    }
                } else if (socMap.containsKey("ble_status")) {
                    value = StringUtils.parseLong(socMap.get("ble_status"));
                }

                // Bit 18 of the status value carries the paired flag. Pairing callbacks fire only
                // on a change: set while unpaired calls onV2BtHidPaired, and clear while paired calls
                // readPairState. A value of 0 is skipped entirely, so a missing field never unpairs.
                if (value > 0) {
                    boolean checked = MathUtil.hasLongFlag(value, 1 << 18);
                    if (checked && !bleState.isPaired()) {
                        bleState.onV2BtHidPaired(carSn, mac);
                    } else if (!checked && bleState.isPaired()) {
                        bleState.readPairState(carSn, mac);
                    }
                }
                // The whole parsed map goes to updateCarState, including the status fields used
                // above.
                updateCarState(socMap);
            }
        }

    }

    /**
     * 车辆蓝牙是否已连接
     */
    public boolean isConnected() {
        // With no car selected the answer is false without asking the controller; canSendCommand,
        // isCarConnected, isCarNetworkAvailable and reconnectIfNeeded all build on this result.
        if (mac.length() == 0) {
            return false;
        }
        BleConnection bleConnection = this.bleController;
        return !(bleConnection == null || !bleConnection.isConnecting());
    }

    @Override
    public boolean needsAck(@NonNull BleCommand command) {
        // Skate commands the skate helper supports need an acknowledgement; otherwise only OTA
        // commands do.
        if (CarType.isBleKickScooterType(productType)) {
            if (SkateHelper.INSTANCE.isCmdSupported(command)) {
                return true;
            }
        }
        return NiuBleOtaManager.Companion.getInstance().isKnownCommand(command);
    }

    /**
     * 是否存在手机钥匙的功能
     */
    public boolean hasPhoneKeyFunction() {
        // False for no car or a kick scooter, and false when BleCommandHelper reports the 16384
        // flag for this serial. A known car must be in launch mode 2 and then qualifies by
        // dashboard BLE or an enabled smart-key feature. Otherwise only the shared-store car can
        // qualify, through its cached smart-key launch. Example: mode 2 without either feature
        // falls through to the cache check.
        if (carSn.length() == 0 || CarType.isBleKickScooterType(productType)) {
            return false;
        }
        if (BleCommandHelper.INSTANCE.supportsFlag16384(carSn)) {
            return false;
        }
        CarManageBean bean = CarManager.getInstance().getCarBySn(carSn);
        // 实车判断是否开启了手机钥匙
        if (bean != null) {
            if (bean.getCarLaunchMode() != 2) {
                return false;
            }
            if (bean.isSupportDashboardBle()) {
                return true;
            }
            ScooterDeviceFeatures skb = bean.getSmartKeyFeature();
            if (skb != null && skb.isSupport && skb.isEnablePhoneBleKey()) {
                return true;
            }
        }
        if (!carSn.equals(CarShareStore.getInstance().getSn())) {
            return false;
        }

        return  LocalCacheAdapter.INSTANCE.isSmartKeyLaunch(carSn);
    }

    public boolean isConnecting() {
        if (mac.length() == 0) {
            return false;
        }
        // Asks the connection manager rather than the controller, so it also covers attempts made
        // before any controller exists.
        return BleConnectionManager.getInstance().isConnectingDevice(mac);
    }

    /**
     * 车辆蓝牙是否与手机配对
     */
    public boolean isPaired() {
        if (mac.length() == 0) {
            return false;
        }
        return bleState.isPaired();
    }

    public void stopPairingConfirm() {
        // The forwarder is detached before quitting confirmation.
        bleState.setConfirmCallback(null);
        bleState.quitPairingConfirm();
    }

    @Override
    public void onBluetoothStateChanged() {
        // The cached device is dropped on every state change. While the main activity is alive
        // nothing connects here directly; otherwise a connection starts when Bluetooth is ready.
        // In both cases the service check starts when the car is ready for phone-key connection.
        if (!connectEnabled) {
            return;
        }
        Application context = ActivityStack.INSTANCE.getApplication();
        if (!BleSdkUtils.isSupportBle(context)) {
            return;
        }
        bleDevice = null;
        Logger2.debug(TAG, "onBluetoothStatusChanged");
        if (NavigationUtils.isMainActivityAlive()) {
            Logger2.warn(TAG, "onBluetoothStatusChanged, call outer");
        } else {
            if (isBleReady(context)) {
                Logger2.warn(TAG, "onBluetoothStatusChanged, do connect");
                connect();
            }
        }

        if (isReadyToConnect()) {
            startConnectCheck();
        }
    }

    @Override
    public void onConnectErrorStateCallback(@NonNull String mac, short error, @Nullable NiuBleException exception) {
        Logger2.warn(TAG, "--------onConnectErrorStateCallback---------errorState = " + error + " , mac = " + mac);

        // 回调的不是当前车辆
        if (!this.mac.equalsIgnoreCase(mac)) {
            Logger2.warn(TAG, "onConnectStateChanged, 车换了");
            return;
        }
        if (error == 18 || (exception != null && "03".equals(exception.getCode()))) {
            BleConnection conn = this.bleController;
            if (conn != null) {
                Logger2.warn(TAG, "onConnectStateChanged, set not auto connect");
                conn.setAutoConnect(false);
            }
        }

        BleConnectInfo lastConnectInfo = connectInfo;
        bleState.onBleError(error, exception, lastConnectInfo != null ? lastConnectInfo.toString() : null);
        if (connectListeners.size() > 0) {
            for (ConnectStateCallback callback : connectListeners) {
                callback.onConnectErrorStateCallback(mac, error, exception);
            }
        }

        BleKeyManager.INSTANCE.onKeyStateChanged(carSn, error, 8);
    }

    @Override
    public void onConnectStateChanged(@NonNull String mac, short state, short oldState, short reason) {
        Logger2.verbose(TAG, "--------onConnectStateChanged--------, oldState=" + oldState + " ,state = " + state + " ,reason = " + reason + " , mac = " + mac);
        // 回调的不是当前车辆
        if (!this.mac.equalsIgnoreCase(mac)) {
            Logger2.warn(TAG, "onConnectStateChanged, 车换了");
            return;
        }

        int mtu;

        if (state == BleDeviceStateCode.STATE_CONNECTED) {
            // The device is taken from the controller when none is cached or the cached one is for
            // another MAC. The MAC goes into the known list that doConnect uses as a fallback.
            if (bleDevice == null || !mac.equalsIgnoreCase(bleDevice.getMac())) {
                BleConnection bleController = this.bleController;
                this.bleDevice = bleController == null ? null : bleController.getBleDevice();
            }
            AppSettingsStore.addMacToList(this.mac);
            currentData.reset();
            previousData.reset();

            // Both snapshots start the new link with the same CAN flag, so the first update
            // compares like with like.
            currentData.setConnected(bleState.isCanEnabled());
            previousData.setConnected(bleState.isCanEnabled());
        } else if (state == BleDeviceStateCode.STATE_VERIFY_PWD) {

            if (isBleV21()) {
                mtu = AppDataStore.getBleMtuVer(mac);

                // 23 is the default ATT MTU; a larger cached value passing isValidMtu is requested
                // again for version 2.1 links.
                if (mtu > 23) {
                    if (BleCommandSender.INSTANCE.isValidMtu(mtu) && bleController!=null) {
                        Logger2.verbose(TAG, "-----------bleV2.1及以上，设置缓存mtu = " + mtu);
                        bleController.requestMtu(mtu,null);
                    }
                }
            }
        } else if (state == BleDeviceStateCode.STATE_READY) {

            // Pairing is checked first; the service then gets MSG_DEVICE_CHANGED, 300 ms later
            // when the bind has only just been issued.
            bleState.checkPairedStateWhenBleConnectReady(carSn, mac, productType);

            // 连接了再绑定
            scheduleMessage(MSG_DEVICE_CHANGED, bindBleService());

            // The value from getConnectState is treated as the MTU here. Example: 23 on a 2.1 link
            // sets a custom MTU and reads after 300 ms; 185 reads at once.
            mtu = bleController==null?0:bleController.getConnectState();
            if (Logger2.isEnabled()){
                Logger2.verbose(TAG, "--------onConnectStateChanged--------usingMtu=" + mtu);
            }
            if (mtu <= 23 && isBleV21()) {
                Logger2.verbose(TAG, "--------onConnectStateChanged--------bleV2.1及以上，mtu设置");
                BleCommandHelper.INSTANCE.customAndSetMtu(mac, BleCommandHelper.INSTANCE.getDeviceTypeCode("ECU_BT",isCanProtocol()));
                handler.postDelayed(() -> readDataAfterMtu(), 300);
            } else {
                Logger2.verbose(TAG, "--------onConnectStateChanged--------无需设置mtu");
                readInitialData(); // 读取各种状态
            }

        } else if (state == BleDeviceStateCode.STATE_DISCONNECTED) {
            // Per-link state is cleared: the fragment buffer, the function flags and the skate OTA
            // flag.
            pendingResponses.clear();
            functionState.reset();
            SkateHelper.INSTANCE.setOtaCalled(false);
            // Except for reason 1, a drop from a state the manager marks unsupported disables
            // auto-connect on the old controller; this runs before the controller is cleared
            // below.
            if (reason != 1) {
                if (BleConnectionManager.isUnsupportedState(oldState)) {
                    BleConnection conn = this.bleController;
                    if (conn != null) {
                        Logger2.warn(TAG, "onConnectStateChanged, set not auto connect");
                        conn.setAutoConnect(false);
                    }
                }
            }
            // Background connection still allowed keeps the service and notifies it; otherwise the
            // service is unbound.
            if (canAutoConnect()) {
                scheduleMessage(MSG_DEVICE_CHANGED, bindBleService());
            } else {
                unbindBleService();
            }
            bleController = null;
            // Reason 2 is also reported to bleState as an error with the connect info text.
            if (reason == 2) {
                BleConnectInfo connectInfo = this.connectInfo;
                bleState.onBleError(reason, null, connectInfo != null ? connectInfo.toString() : null);
            }
        }

        // VERIFY_PWD is internal: it reaches neither listeners, the key manager nor the event bus.
        if (state == BleDeviceStateCode.STATE_VERIFY_PWD) {
            return;
        }

        if (connectListeners.size() > 0) {
            for (ConnectStateCallback callback : connectListeners) {
                callback.onConnectStateChanged(mac, state, oldState, reason);
            }
        }

        BleKeyManager.INSTANCE.onKeyStateChanged(carSn, state, oldState);
        // DeviceKey event 1 is posted for READY and event 2 for DISCONNECTED; other states post
        // nothing.
        if (state == BleDeviceStateCode.STATE_READY) {
            EventBus.getDefault().post(new DeviceKey(carSn, 1));
        } else if (state == BleDeviceStateCode.STATE_DISCONNECTED) {
            EventBus.getDefault().post(new DeviceKey(carSn, 2));
        }
    }

    public void addDataListener(BleDataListener listener) {
        // Null and duplicate listeners are ignored.
        if(listener==null){
            return;
        }
        synchronized (dataListeners){
            if(!dataListeners.contains(listener)) {
                dataListeners.add(listener);
            }
        }
    }

    public void addPairedStateCallback(LordaZoPairedStateCallback callback) {
        synchronized (pairedListeners) {
            // A duplicate callback is not added twice.
            if (!pairedListeners.contains(callback)) {
                pairedListeners.add(callback);
            }
        }
    }

    /**
     * Returns this so registrations can be chained; null and duplicates are ignored.
     */
    public LordaZoManager addConnectListener(ConnectStateCallback listener) {
        if (listener == null) {
            return this;
        }
        if(!connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
        return this;
    }

    public void release() {
        // stop already unbinds, so the later unbindBleService call finds no messenger and does
        // nothing. Listeners and callbacks are cleared so the singleton holds no outside
        // references.
        Logger2.info(TAG, "release");
        connectListeners.clear();
        stop();
        unbindBleService();
        if (connectInfoMap != null) {
            connectInfoMap.clear();
            connectInfoMap = null;
        }
        controllerCallback =  null;
        synchronized (pairedListeners){
            pairedListeners.clear();
        }
        synchronized (dataListeners){
            dataListeners.clear();
        }
        BleConnectionManager.getInstance().removeBluetoothStateListener(this);
        bleState.setConfirmCallback(null);
        bleState.setPairedStateCallback(null);
        pendingResponses.clear();
    }

    /**
     * 尝试移除HID的配对：已连接且支持时发送取消配对指令，否则解除所有记录的配对设备
     */
    public boolean removeAllHidPair() {
        // While supported and online, a cancel command is sent and true is returned. Otherwise,
        // with permission, each stored paired MAC is unbonded and false is returned anyway;
        // without permission nothing is unbonded.
        BleConnection connection = this.bleController;
        if (functionState.isSupportHidPair() && connection != null && connection.isOnline()) {
            Logger2.debug(TAG, "removeHIDPair 移除双模配对");
            BleCommandHelper.INSTANCE.cancelHidPair(connection,getBleKey());
            return true;
        }

        Application cxt = ActivityStack.INSTANCE.getApplication();
        if (!PermissionUtils.INSTANCE.hasBluetoothPermissions(cxt)) {
            Logger2.warn(TAG, "removeHIDPair [无蓝牙连接权限]");
            return false;
        }

        List<String> macList = AppDataStore.getPairedLordaZoMacs();
        if (Logger2.isEnabled()){
            Logger2.debug(TAG, "removeAllHIDPair: " + macList);
        }

        if (macList != null && macList.size() > 0) {
            for (String macPrm : macList) {
                BondManager.getInstance().unBond(macPrm);
            }
        }
        return false;
    }

    public void removeConnectInfo(String carSn) {
        if(connectInfoMap!=null) {
            connectInfoMap.remove(carSn);
        }
    }

    /**
     * 尝试移除HID的配对
     */
    public boolean removeHidPair(String carSn) {
        // 快速解除配对
        if (carSn.equals(this.carSn)) {
            BleConnection connection = this.bleController;
            if (functionState.isSupportHidPair() && connection != null && connection.isOnline()) {
                Logger2.debug(TAG, "removeHIDPair 移除双模配对");
                BleCommandHelper.INSTANCE.cancelHidPair(connection,getBleKey());
                AppDataStore.removePairedLordaZoMac(carSn);
                bleState.resetPaired();
                return true;
            }
        }
        // 解除配对HID的配对，两种移除方式
        String lastMac = AppDataStore.getPairedLordaZoMac(carSn);
        if (Logger2.isEnabled()){
            Logger2.debug(TAG, "removeHIDPair mac = " + lastMac);
        }
        // Fallback: the stored record is removed, then the system bond for that MAC is removed
        // when permission allows; both fallback outcomes return false.
        if (lastMac.length() > 0) {
            AppDataStore.removePairedLordaZoMac(carSn);
            Application cxt = ActivityStack.INSTANCE.getApplication();
            if (!PermissionUtils.INSTANCE.hasBluetoothPermissions(cxt)) {
                Logger2.warn(TAG, "removeHIDPair [无蓝牙连接权限]");
                return false;
            }
            BondManager.getInstance().unBond(lastMac);
        }
        return false;
    }

    public void putConnectInfo(String carSn, BleConnectInfo connectInfo) {
        // Created with capacity 2 on first use; a later put for the same serial replaces the old
        // info.
        if (connectInfoMap == null) {
            connectInfoMap = new HashMap<String, BleConnectInfo>(2);
        }
        connectInfoMap.put(carSn,connectInfo);
    }

    /**
     * 是否满足后台自动连接的条件
     */
    public boolean canAutoConnect() {
        // Every condition must hold: not an overseas build, not a kick scooter, ready for
        // phone-key connection, background location granted, notifications enabled, and no BLE key
        // enabled for this serial in BleKeyManager.
        if(AppConfig.isOverseas){
            return false;
        }
        if (CarType.isBleKickScooterType(productType)) {
            return false;
        }

        if (!isReadyToConnect()) {
            return false;
        }
        Application cxt = ActivityStack.INSTANCE.getApplication();

        if (!PermissionUtils.INSTANCE.hasBackgroundLocationPermission(cxt)) {
            return false;
        }

        if (!PermissionUtils.INSTANCE.areNotificationsEnabled(cxt)) {
            return false;
        }

        return !isSnBonded(carSn);
    }

    public void sendNavigationInfo(int navigationType, int remainingDistance, String nextRoadName, int totalDistance, int hour, int minute, int totalLength) {
        // Packs flags and route data and sends them to the current MAC. Arrival time puts the hour
        // in the high byte: 14:30 gives (14 << 8) | 30 = 3614. Progress: length 1000 with 250 left
        // gives 100 * 750 / 1000 = 75; a length of 0 gives 0.
        BleNavigationInfo bnb = new BleNavigationInfo();

        bnb.setSimple(functionState.isSimpleMode());
        bnb.setCan(bleState.isCanEnabled());
        bnb.setK(CarType.isBleKickScooterType(productType));
        bnb.setNaviType(navigationType);

        bnb.setCurStepRetainDistance(remainingDistance);
        bnb.setNextRoadName(nextRoadName);
        bnb.setPathRetainDistance(totalDistance);
        bnb.setArrivalTime((hour << 8) | minute);
        int progress = totalLength > 0 ? (int) (100f * (totalLength - totalDistance) / totalLength) : 0;
        bnb.setTotalProgress(progress);

        BleCommandHelper.INSTANCE.sendNavigation(mac, bnb, getProtocolVersion());
    }

    public static String getServiceUuid() {
        // Same service UUID that BleConfig uses and that acceptGatt tries first.
        return "8ec94e30-f315-4f60-9fb8-838830daea50";
    }

    public static boolean isSnBonded(String sn) {
        // True when BleKeyManager has a BLE key enabled for the serial; canAutoConnect refuses in
        // that case.
        return BleKeyManager.INSTANCE.isBleKeyEnabled(sn);
    }

    private void notifyCarStateChange(Boolean cstHead, Boolean cstSportMode) {
        // Reads carSn when the delayed call runs, not when it was posted; a car change clears the
        // handler first.
        BleKeyManager.INSTANCE.updateKeySwitches(this.carSn, cstHead, cstSportMode);
    }

    private void readDataAfterMtu() {
        readInitialData();
    }

    private void sendMessageWhat(final int code) {
        sendMessage(code);
    }

    /**
     * 是否可以开始 开始车联网 相关步骤
     */
    private boolean isReadyToConnect() {
        // Requires a non-skate product, a paired state, a pairing confirmation under way
        // (isPairingRequired), and the phone key function.
        return !CarType.isBleKickScooterType(productType) && isPaired() && isPairingRequired() && hasPhoneKeyFunction();
    }

    public void switchNativeCar(@NonNull String carSn, @NonNull BleConnectInfo connectInfo) {
        switchCar(carSn, CarType.NATIVE.typeKey, connectInfo);
    }

    public void setConnectEnabled(boolean isEnable) {
        connectEnabled = isEnable;
    }

    public void disconnectIfNotSmart() {
        disconnect(!hasPhoneKeyFunction());
    }

    /**
     * Sends code 2 to the service, 300 ms later when a bind has only just been issued.
     */
    public void startConnectCheck() {
        scheduleMessage(2, bindBleService());
    }

    public void sendStopCommand() {
        sendMessage(3);
    }

    public void reportBleError(String response) {
        // Reported to bleState as failure 7 with the response text.
        bleState.reportConnectFailed(7, null, response);
    }

    public String getBleKey() {
        BleConnection connection = this.bleController;
        // Returns the controller's getMacAddress value, or "" with no controller, in which case
        // onSend drops frames. onSend uses it as the AES secret and the HID cancel commands use it
        // too.
        return (connection == null) ? "" : connection.getMacAddress();
    }

    public BleData getCurrentData() {
        // Returns the live object; it is changed in place on each update and reset on connect and
        // stop.
        return currentData;
    }

    public void sendRefreshCommand() {
        sendMessage(4);
    }

    @Nullable
    public BleConnection getBleController() {
        return bleController;
    }

    public BleFunctionState getFunctionState() {
        return functionState;
    }

    /**
     * Clears the phone car-key records (the vivo key's configs, cars and stored keys) on logout.
     */
    public void clearRecordCache() {
        // The records are reset only while the vivo key channel is active in BleKeyManager.
        if (BleKeyManager.INSTANCE.isChannelActive(BleKeyManager.vivoChannel)) {
            LordaZoController.INSTANCE.resetAll();
        }
    }

    public int getProtocolVersion() {
        return bleState.getFrameType();
    }

    public boolean isCanBus() {
        return bleState.isCanEnabled();
    }

    /**
     * The keep-alive job, worker and car beacon call this: the current car is connected again when
     * it may connect in the background and is neither connected nor connecting.
     */
    public void reconnectIfNeeded() {
        // A link that is up or still being set up is left alone. Otherwise a reconnect needs both
        // background connection permission and Bluetooth readiness.
        if (isConnected() || isConnecting()) {
            return;
        }
        if (canAutoConnect() && isBleReady(ActivityStack.INSTANCE.getApplication())) {
            connect();
        }
    }

    public void bindCar(String carSn, String productType) {
        BleKeyManager.INSTANCE.bindCar(carSn, productType);
    }

    @Nullable
    public BluetoothDevice getBluetoothDevice() {
        BleConnection connection = this.bleController;
        return (connection == null) ? null : connection.getDevice();
    }

    @NonNull
    public String getMac() {
        return mac;
    }

    public LordaZoManager removeConnectListener(ConnectStateCallback callback) {
        if (callback == null) {
            return this;
        }
        connectListeners.remove(callback);
        return this;
    }

    @NonNull
    public String getCarSn() {
        return carSn;
    }

    @NonNull
    public String getProductType() {
        return productType;
    }

    public boolean isCurrentCar(@NonNull String carSn) {
        // Also false while no connect info is held, even if the serial matches.
        return connectInfo != null && carSn.equals(this.carSn);
    }

    public boolean isPairingRequired() {
        return bleState.isInPairingConfirm();
    }

    public boolean isBleV20() {
        return bleState.isVersionAtLeast20();
    }

    public boolean isBleV21() {
        return bleState.isVersionAtLeast21();
    }

    @Override
    public boolean verifyChecksum(byte[] payload) {
        // Delegates to BleHandlerDefaults, passing this handler.
        return BleHandlerDefaults.isResponseHandled(this, payload);
    }

    /**
     * 是否可使用车联网功能
     */
    public boolean isCarNetworkAvailable() {
        return isBleV20() && isConnected();
    }

    public boolean isCanProtocol() {
        return bleState.isCanEnabled();
    }

    public boolean isCarConnected(String carSn) {
        return this.carSn.equals(carSn) && isConnected();
    }

    /**
     * True while the link speaks only the first BLE protocol (version 0x0A): a plain connection
     * whose pairing the app confirms itself.
     */
    public boolean isConnectSupported() {
        return bleState.isBleV1();
    }



    public void setPairingConfirmCallback(LordaZoPairingConfirmCallback callback) {
        controllerCallback = callback;
    }


    /**
     * 车辆功能列表
     */
    public final static class BleFunctionState {

        /**
         * Set from emcu_func_list by readInitialData and zeroed on every disconnect.
         */
        private long functionFlags;  //功能标识位（bit）

        private long extraFlags;     //扩展标识位


        /**
         * True on version 2.1 links, or when bit 14 (0x4000) of the function flags or 0x200 of the
         * extra flags is set. Example: functionFlags 0x4000 on a 2.0 link gives true.
         */
        public boolean isSupportHidPair() {
            return getInstance().isBleV21() || MathUtil.hasLongFlag(functionFlags, 1 << 14) || MathUtil.hasLongFlag(extraFlags, 0x200);
        }

        void reset() {
            functionFlags = 0;
            extraFlags = 0;
        }

        /**
         * 获取功能标识
         */
        public long getFunctionFlags() {
            return functionFlags;
        }

        public boolean isSimpleMode() {
            // Simple mode is bit 0x2000; sendNavigationInfo copies it into each navigation packet.
            return (MathUtil.hasLongFlag(functionFlags, 0x2000));
        }

        /**
         *  v2.1版本是否支持早早进入鉴权模式
         */
        public boolean isSupportEarlyAuth() {
            // Needs a non-CAN link and bit 19 of the function flags.
            return !LordaZoManager.getInstance().isCanProtocol()&&MathUtil.hasLongFlag(functionFlags, (1 << 19));
        }
    }

    /**
     * Runs on the main looper and is also the target of replyMessenger, so service replies and
     * delayed runnables all run on the main thread. It reaches the manager through getInstance;
     * message codes without a case are ignored.
     */
    private static class LordaZoHandler extends Handler {

        LordaZoHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEED_AUTO_CHECK: {
                    Logger2.verbose(TAG, "----MSG_NEED_AUTO_CHECK_CONNECT---");
                    // Posted 5 s after the service connects; the connect check starts only when
                    // the car has the phone-key function.
                    if (LordaZoManager.getInstance().hasPhoneKeyFunction()) {
                        LordaZoManager.getInstance().startConnectCheck();
                    }
                    break;
                }
                case MSG_CHECK_CONNECT_REPLY: {
                    Logger2.verbose(TAG, "----REPLY_CHECK_CONNECT---");
                    LordaZoManager.getInstance().checkConnectState();
                    break;
                }
            }
        }
    }

    /**
     * Tracks the bound service, and its messenger is the only route for sendMessage.
     */
    private class LordaZoServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.verbose(TAG, "----onServiceConnected---" + name);
            serviceMessenger = new Messenger(service);
            // Registers first so the service learns replyMessenger before any other message.
            sendMessage(MSG_REGISTER_CLIENT);

            // 5秒后检查是否需要自动连接
            handler.sendEmptyMessageDelayed(MSG_NEED_AUTO_CHECK, 5000);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.verbose(TAG, "----onServiceDisconnected---" + name);
            // Clearing the messenger makes later sends no-ops and lets bindBleService bind again.
            serviceMessenger = null;
            handler.removeMessages(MSG_NEED_AUTO_CHECK);
        }
    }
}
