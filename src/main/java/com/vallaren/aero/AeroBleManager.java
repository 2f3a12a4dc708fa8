/*
 * Manages one Bluetooth LE link to the device at swMac and the scan-and-connect of sensor devices
 * listed for a serial number, as a single shared instance. connectSw stores the uppercased address
 * in swMac, and every send, status query and heartbeat targets that field. Connection events
 * arrive in bleCallback, which shows toasts and then passes each event to the registered
 * listeners. Reaching state 8 starts a 28-second heartbeat loop on a main-looper handler, and
 * state 6 stops it. The class also serves as the protocol handler for the "ReadRideTrack" and
 * "getBikeList" commands, deciding which need an ack and how their frames are checked and parsed.
 */
package com.vallaren.aero;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import app.toast2.ToastUtils;

import com.vallaren.aero.util.AeroBikeCommands;
import com.vallaren.aero.util.AeroDbDao;
import com.vallaren.aero.util.AeroSettingsCache;
import com.vallaren.aero.util.CyclingRideSync;
import com.vallaren.aero.util.RideBikeDataHandler;
import com.vallaren.aero.util.RideTrackProtocol;
import com.vallaren.aero.util.RideTrackUtils;
import com.vallaren.blesdk.ble.BleConfig;
import com.vallaren.blesdk.ble.BleConnection;
import com.vallaren.blesdk.ble.BleConnection2;
import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.blesdk.ble.BleHandlerDefaults;
import com.vallaren.blesdk.ble.BleMessageHandler;
import com.vallaren.blesdk.ble.ConnectStateCallback;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.bluetooth.ScanParams;
import com.vallaren.blesdk.ble.lib.exception.BleException;
import com.vallaren.blesdk.ble.lib.BleManager2;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.CommandEncoder;
import com.vallaren.blesdk.ble.protocol.DataField;
import com.vallaren.blesdk.ble.protocol.FieldCmdData;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.cloud.R;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.SafeHandler;

import dao.BleDeviceDao;
import sensor.BleCallbackRegistry;
import com.vallaren.blesdk.ble.lib.callback.BleScanCallback;
import com.vallaren.blesdk.ble.lib.callback.BleWriteCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the handler callback for the heartbeat timer and as the protocol handler given to
 * BleConfig in connectSw, so the connection layer calls back into verifyPacket, needsAck and
 * parseResponse.
 */
public class AeroBleManager implements SafeHandler.HandlerCallback, BleMessageHandler {
    private static final String TAG = "k";
    /**
     * Message code of the heartbeat timer; removeMessages with this code stops only the heartbeat,
     * while removeCallbacksAndMessages(null) elsewhere clears every pending message.
     */
    private static final int HEARTBEAT_WHAT = 4;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AeroBleManager instance;

    /**
     * Guarded by synchronizing on the list itself; addListener refuses duplicates, so each
     * callback gets each event once.
     */
    private final List<ConnectStateCallback> listeners;
    /**
     * Bound to the main looper, so handleMessage and every heartbeat send run on the main thread.
     */
    private final SafeHandler handler;
    /**
     * Set by connectSw, connectBikeSensor and setSensorSn; doDestroy resets it to the empty
     * string.
     */
    private String sensorSn;
    /**
     * connectSw uppercases it with Locale.ENGLISH; it stays empty until then and is emptied again
     * by connectBikeSensor, disconnect and doDestroy.
     */
    private String swMac; // 大写
    /**
     * Built on the first heartbeat and reused afterwards; doDestroy sets it back to null so the
     * next heartbeat builds it again.
     */
    private byte[] heartbeatData;

    /**
     * Passed to BleConfig in connectSw; it reacts to connection events first and then forwards
     * each one to the listeners.
     */
    private final ConnectStateCallback bleCallback = new ConnectStateCallback() {

        @Override
        public void onConnectErrorStateCallback(@NonNull String mac, short error_state, @Nullable NiuBleException ex) {
            Logger2.info(TAG, "--------onConnectErrorStateCallback---------" + "mac = " + mac + " ,errorState = " + error_state);
            // Error states 11 and 17 share one toast pair, and 12 to 15 and 18 share another.
            // State 16 shows a single toast. Any other code shows nothing, but it still reaches
            // the listeners.
            if (11 == error_state || 17 == error_state) {
                ToastUtils.showToastPair(R.string.N_241_C, R.string.N_245_L);
            } else if (15 == error_state || 14 == error_state
                    || 12 == error_state || 13 == error_state
                    || 18 == error_state) {
                ToastUtils.showToastPair(R.string.N_240_C, R.string.N_244_L);
            } else if (16 == error_state) {
                ToastUtils.showToast(R.string.N_246_L);
            }
            // The callbacks run while the lock is held; Java monitors are reentrant, so a listener
            // may add or remove listeners on this same thread, while other threads block until the
            // loop ends.
            synchronized (listeners) {
                List<ConnectStateCallback> cbList = new ArrayList<>(listeners); // 用副本遍历，避免回调迭代时增删
                for (ConnectStateCallback listener : cbList) {
                    listener.onConnectErrorStateCallback(mac, error_state, ex);
                }
                // Empties only the temporary copy; the registered list is unchanged.
                cbList.clear();
            }
        }

        @Override
        public void onConnectStateChanged(@NonNull String mac, short state, short oldState, short errorCode) {
            Logger2.info(TAG, "--------onConnectStateChanged--------" + ", mac = " + mac
                    + " ," + "oldState=" + oldState + " ," + "state = " + state + " ," + "reason = " + errorCode);
            // In state 6 the heartbeat stops at once. During an upgrade the method then returns
            // early, so listeners are not told about this change.
            if (6 == state) {
                handler.removeMessages(HEARTBEAT_WHAT);
                if (AeroSettingsCache.isUpgrading()) {
                    return;
                }
                // Error code 1 skips the settings reload. Otherwise the reload runs only when the
                // old state was 8 and feature flag 2 is not set, and it uses the serial held by
                // CarShareStore, not sensorSn.
                if (errorCode != 1) {
                    if (oldState == 8 && !AeroSettingsCache.hasFeatureFlag(2)) {
                        AeroDbDao.getAppSettingBySn(ActivityStack.getAppContext(), CarShareStore.getInstance().getSn());
                    }
                }
            } else if (8 == state) { // 定时发送心跳
                // The first heartbeat tick comes 28 s after state 8; handleMessage reschedules
                // itself from then on.
                handler.sendEmptyMessageDelayed(HEARTBEAT_WHAT, 28000L);
            }
            // Listeners receive every state change except the one case where state 6 returns early
            // during an upgrade.
            synchronized (listeners) {
                List<ConnectStateCallback> cbList = new ArrayList<>(listeners); // 用副本遍历，避免回调迭代时增删
                for (ConnectStateCallback listener : cbList) {
                    listener.onConnectStateChanged(mac, state, oldState, errorCode);
                }
                cbList.clear();
            }
        }
    };

    /**
     * Private, so getInstance is the only way to obtain the manager; string fields start empty
     * rather than null.
     */
    private AeroBleManager() {
        sensorSn = "";
        swMac = "";
        heartbeatData = null;
        listeners = new LinkedList<>();
        handler = new SafeHandler(this, Looper.getMainLooper());
    }

    public static AeroBleManager getInstance() {
        if (instance == null) {
            instance = new AeroBleManager();
        }
        return instance;
    }

    /**
     * Duplicates are found with contains, which uses equals, so adding the same listener twice
     * keeps a single entry.
     */
    public void addListener(ConnectStateCallback listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(ConnectStateCallback listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only the heartbeat code is handled; any other message is ignored.
        if (msg.what == HEARTBEAT_WHAT) {
            Logger2.debug(TAG, "handleMessage, SW_HEARTBEAT");
            if (BleConnectionManager.getInstance().isConnected(swMac) && !BleConnectionManager.getInstance().isDeviceReady(swMac)) { // 在已经连上，但是协议层还未可工作的状态，定时发心跳
                sendHeartbeatToSw();
            } else {
                Logger2.debug(TAG, "---not sendHeartbeat---");
            }
            // Reschedules on every tick, whether or not a frame was sent, so the loop repeats
            // every 28 s until state 6 removes it or cancelConnect, connectBikeSensor or
            // disconnect clears all messages.
            handler.sendEmptyMessageDelayed(HEARTBEAT_WHAT, 28000L);
        }
    }

    @Override
    public void onSend(String mac, byte[] data, String commandCode, boolean needAck) {
        // Hands the sent-data notice to BleHandlerDefaults.onSendResult, passing this instance
        // along.
        BleHandlerDefaults.onSendResult(this, mac, data, commandCode, needAck);
    }

    /**
     * Clears all pending handler messages, the heartbeat among them, before cancelling the
     * connection to swMac; swMac itself is kept.
     */
    public void cancelConnect() {
        Logger2.info(TAG, "---cancelConnect---mSwMac=" + swMac);
        handler.removeCallbacksAndMessages(null);
        BleConnectionManager.getInstance().cancelConnect(swMac);
    }

    /**
     * 停止蓝牙同步骑行轨迹
     */
    public void cancelReadRideTrack(final BleCommand cmdData, final BleCommand.ResultCallback callback) {
        // Both the disconnected case and the missing-device case report code "1007"; a failed
        // write reports "1011" with the library's description.
        if (!BleConnectionManager.getInstance().isConnected(swMac)) {
            Logger2.error(TAG, "cancelReadRideTrack, isConnectionStateReady = false");
            if (callback != null) {
                callback.onError(new NiuBleException("Bluetooth is disconnect", "1007"));
            }
            return;
        }
        BluetoothDevice bleDevice = BleConnectionManager.getInstance().getBluetoothDevice(swMac);
        if (bleDevice == null) {
            Logger2.error(TAG, "cancelReadRideTrack, bleDevice = null");
            if (callback != null) {
                callback.onError(new NiuBleException("bleDevice is null!", "1007"));
            }
            return;
        }
        // The frame comes from the hex text in cmdData.getDescription() and goes straight to
        // BleManager2.write on the service and characteristic pair, not through the sendRequest
        // path used by the sendCommand methods.
        byte[] val = HexUtil.formatStringToBytes(cmdData.getDescription());
        BleManager2.getInstance().write(new BleDevice(bleDevice), "00004e30-004b-4f39-4242-4d4e5826574a", "00004e32-004b-4f39-4242-4d4e5826574a", val, new BleWriteCallback() {

            @Override
            public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                if (Logger2.isDebugEnabled()) {
                    StringBuilder sb = new StringBuilder(160).append("-->\n---------onWriteSuccess------");
                    sb.append("\ncmdAction=cancelReadRideTrack");
                    sb.append("\ntotal=").append(total).append(" ,current=").append(current);
                    sb.append("\nwriteData=").append(HexUtil.formatBytesToString(justWrite, true));
                    Logger2.info(TAG, sb.toString());
                }
                // The callback gets the literal "success" once the write callback reports success;
                // no reply from the device is awaited.
                if (callback != null) {
                    callback.onSuccess("success");
                }
                Logger2.error(TAG, "cancelReadRideTrack, write success");
            }

            @Override
            public void onWriteFailure(final BleException exception) {
                Logger2.error(TAG, "cancelReadRideTrack, onWriteFailure:  " + exception.toString());
                if (callback != null) {
                    callback.onError(new NiuBleException(exception.getDescription(), "1011"));
                }
            }
        });
    }

    /**
     * Returns without doing anything if any connection is in progress. Otherwise it empties swMac
     * and clears all handler messages, so the heartbeat stops.
     */
    public void connectBikeSensor(String sn) {
        Logger2.info(TAG, "---connectBikeSensor---sn=" + sn);
        if (BleConnectionManager.getInstance().isConnecting()) {
            return;
        }
        this.sensorSn = sn;
        this.swMac = "";
        handler.removeCallbacksAndMessages(null);
        // The callback registry is reset before a new candidate list is built.
        BleCallbackRegistry.getInstance().reset();

        // The device list and the connection checks here come from ble2.BleConnectionManager, a
        // separate class from the imported BleConnectionManager.
        List<LocalBleDevicePo> bleDeviceList = ble2.BleConnectionManager.getInstance().getDeviceList(sn);
        if (null != bleDeviceList && bleDeviceList.size() > 0) {
            List<LocalBleDevicePo> toConnectList = new ArrayList(bleDeviceList.size());
            for (int i = 0; i < bleDeviceList.size(); i++) {
                LocalBleDevicePo ribDevicePo = bleDeviceList.get(i);
                if (ble2.BleConnectionManager.getInstance().isConnected(ribDevicePo)) {
                    continue;
                }
                // Devices already connected are skipped. An empty type is always added. Type "4"
                // is added only while no type-4 device is connected, and type "5" only while no
                // heart-rate device is connected. Other types are dropped. Example: A with an
                // empty type, B with type "4" while a type-4 device is connected, and C with type
                // "7" leave only A.
                if (TextUtils.isEmpty(ribDevicePo.getType())) {
                    toConnectList.add(ribDevicePo);
                } else {
                    if ("4".equals(ribDevicePo.getType())) {
                        if (ble2.BleConnectionManager.getInstance().isType4Connected()) {
                            continue;
                        }
                        toConnectList.add(ribDevicePo);
                    }
                    if ("5".equals(ribDevicePo.getType())) {
                        if (ble2.BleConnectionManager.getInstance().isHeartRateConnected()) {
                            continue;
                        }
                        toConnectList.add(ribDevicePo);
                    }
                }
            }
            // Scanning starts only when at least one candidate remains; otherwise a warning is
            // logged.
            if (toConnectList.size() > 0) {
                scanTargetSensorDevice(toConnectList);
            } else {
                Logger2.warn(TAG, "---connectBikeSensor---toConnectList is empty");
            }
        } else {
            Logger2.warn(TAG, "---connectBikeSensor---bleDeviceList is empty");
        }
    }

    /**
     * aeroBleDevice and its mac must be non-null. The address is uppercased, so "aa:bb" becomes
     * "AA:BB". Like connectBikeSensor, the call returns at once while any connection is in
     * progress.
     */
    public void connectSw(String sn, LocalBleDevicePo aeroBleDevice) {
        Logger2.info(TAG, "---connectSw---sn=" + sn);
        if (BleConnectionManager.getInstance().isConnecting()) {
            return;
        }
        this.sensorSn = sn;
        this.swMac = aeroBleDevice.getMac().toUpperCase(Locale.ENGLISH);
        BleCallbackRegistry.getInstance().reset();

        // A second connect is skipped when the existing controller is a BleConnection2 whose
        // device name equals swMac, ignoring case, and it is ready or still connecting.
        BleConnection connection = BleConnectionManager.getInstance().getController(swMac);
        if (connection instanceof BleConnection2) {
            BleConnection2 bleConnection2 = (BleConnection2) connection;
            if (swMac.equalsIgnoreCase(bleConnection2.getDeviceName())
                    && (bleConnection2.isReady() || bleConnection2.isConnecting())) { // 正在连接中，或者连接上了，就不需要重连
                Logger2.info(TAG, "connectSw, connecting or connected");
                return;
            }
        }

        // The config names the service and two characteristics. The last of them is the one that
        // cancelReadRideTrack and the heartbeat write to directly. The connect timeout is 6000 ms,
        // and the heartbeat and retry values are passed to the library as they are.
        BleConfig bleConfig = new BleConfig(swMac, "00004e30-004b-4f39-4242-4d4e5826574a",
                "00004e31-004b-4f39-4242-4d4e5826574a", "00004e32-004b-4f39-4242-4d4e5826574a");
        bleConfig.setAutoConnectFlag(true)
                .setPassword(aeroBleDevice.getSecret())
                .setConnectTimeout(6000L)
                .setHeartbeatInterval(120L)
                .setRetryInterval(200L)
                .setProtocolHandler(this)
                .setCallback(bleCallback);
        BleConnectionManager.getInstance().connect(ActivityStack.getAppContext(), bleConfig);
    }

    /**
     * Cancels the ride sync only during an upgrade, clears the three fields, and releases the
     * shared bike data handler.
     */
    public void doDestroy() {
        Logger2.debug(TAG, "----doDestroy----");
        if (AeroSettingsCache.isUpgrading()) {
            CyclingRideSync.Companion.getInstance().cancel();
        }
        sensorSn = "";
        swMac = "";
        heartbeatData = null;
        RideBikeDataHandler.Companion.getInstance().release();
    }

    /**
     * Empties swMac and all pending messages first, then disconnects through the ble2 manager. It
     * cancels a running upgrade sync and clears the feature flags, so the flag check on the next
     * state-6 event starts from a reset state.
     */
    public void disconnect() {
        Logger2.info(TAG, "---disconnect---");
        this.swMac = "";
        handler.removeCallbacksAndMessages(null);
        ble2.BleConnectionManager.getInstance().disconnect();
        if (AeroSettingsCache.isUpgrading()) {
            CyclingRideSync.Companion.getInstance().cancel();
        }
        AeroSettingsCache.resetFeatureFlags();
    }

    private void sendHeartbeatToSw() {
        Logger2.info(TAG, "---sendHeartbeatToSw---");
        // No heartbeat is written while an upgrade runs; the timer still reschedules in
        // handleMessage.
        if (AeroSettingsCache.isUpgrading()) {
            Logger2.warn(TAG, "---sendHeartbeatToSw---in upgrade!!");
            return;
        }
        BluetoothDevice bleDevice = BleConnectionManager.getInstance().getBluetoothDevice(swMac);
        if (bleDevice == null) {
            Logger2.severe(TAG, "sendHeartbeatToSw, bleDevice = null");
            return;
        }
        // A null or zero-length frame is rebuilt; otherwise the cached bytes are reused.
        if (null == heartbeatData || heartbeatData.length == 0) {
            heartbeatData = AeroBikeCommands.buildHeartbeatFrame();
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.info(TAG, "---sendHeartbeatToSw---" + HexUtil.formatBytesToString(heartbeatData, true));
        }
        // Success and failure are only logged; a failed write does not stop the loop, which
        // handleMessage keeps rescheduling.
        BleManager2.getInstance().write(new BleDevice(bleDevice), "00004e30-004b-4f39-4242-4d4e5826574a", "00004e32-004b-4f39-4242-4d4e5826574a", heartbeatData, new BleWriteCallback() {

            @Override
            public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                Logger2.debug(TAG, "sendHeartbeatToSw, write success");
            }

            @Override
            public void onWriteFailure(final BleException exception) {
                Logger2.warn(TAG, "sendHeartbeatToSw, onWriteFailure:  " + exception.toString());
            }
        });
    }

    /**
     * Builds an activated command named cmdAction with the given fields. A non-null formatter
     * sends it through sendRequestWithCallback; null uses plain sendRequest. isFirst is passed
     * through unchanged.
     */
    public void sendCommandWithFormatter(boolean isFirst,
                                         String cmdAction,
                                         List<DataField> dataFieldList,
                                         BleCommand.ResultCallback cmdDataExecuteListener,
                                         @Nullable CommandEncoder formatter) {
        FieldCmdData data = new FieldCmdData();
        data.setFields(dataFieldList);
        BleCommand bleCmdData = new BleCommand()
                .setName(cmdAction)
                .setCmdData(data)
                .activate()
                .setCallback(cmdDataExecuteListener);
        if (null != formatter) {
            BleConnectionManager.getInstance().sendRequestWithCallback(swMac, bleCmdData, isFirst, formatter);
        } else {
            BleConnectionManager.getInstance().sendRequest(swMac, bleCmdData, isFirst);
        }
    }

    /**
     * Same as sendCommandWithFormatter with isFirst false and no formatter.
     */
    public void sendCommandNotFirst(String cmdAction, List<DataField> dataFieldList, BleCommand.ResultCallback cmdDataExecuteListener) {
        sendCommandWithFormatter(false, cmdAction, dataFieldList, cmdDataExecuteListener, null);
    }

    /**
     * Same as sendCommandWithFormatter with no formatter, keeping the caller's isFirst.
     */
    public void sendCommandWithFirstFlag(boolean isFirst, String cmdAction, List<DataField> dataFieldList, BleCommand.ResultCallback cmdDataExecuteListener) {
        sendCommandWithFormatter(isFirst, cmdAction, dataFieldList, cmdDataExecuteListener, null);
    }

    /**
     * Sends a command the caller has already built, without activating it; the formatter is
     * forwarded even when it is null.
     */
    public void sendCommandDirect(boolean isFirst, BleCommand cmd, @Nullable CommandEncoder formatter) {
        BleConnectionManager.getInstance().sendRequestWithCallback(swMac, cmd, isFirst, formatter);
    }

    /**
     * Wraps one field in a one-element list and sends it through sendCommand.
     */
    public void sendSingleFieldCommand(String cmdAction,
                                       DataField dataField,
                                       BleCommand.ResultCallback cmdDataExecuteListener) {
        List<DataField> dataFieldList = new ArrayList<>( 1);
        dataFieldList.add(dataField);
        sendCommand(cmdAction, dataFieldList, cmdDataExecuteListener);
    }

    /**
     * Unlike sendCommandWithFormatter, the command is deactivated rather than activated, and
     * isFirst is always false.
     */
    public void sendCommand(String cmdAction,
                            List<DataField> dataFieldList,
                            BleCommand.ResultCallback cmdDataExecuteListener) {
        FieldCmdData data = new FieldCmdData();
        data.setFields(dataFieldList);
        BleCommand bleCommand = new BleCommand()
                .setName(cmdAction)
                .setCmdData(data)
                .deactivate()
                .setCallback(cmdDataExecuteListener);
        BleConnectionManager.getInstance().sendRequest(swMac, bleCommand, false);
    }

    /**
     * Only forwards the action and flag to setAuthCode for swMac.
     */
    public void readCommand(String action, boolean isRead) {
        BleConnectionManager.getInstance().setAuthCode(swMac, action, isRead);
    }

    @Nullable
    public String getSensorSn() {
        return sensorSn;
    }

    public void setSensorSn(String sn) {
        this.sensorSn = sn;
    }

    public String getSwMac() {
        return swMac;
    }

    /**
     * Both status checks ask the connection manager about the current swMac, so they describe
     * whichever device connectSw set last.
     */
    public boolean isConnected() {
        return BleConnectionManager.getInstance().isConnected(swMac);
    }

    public boolean isConnecting() {
        return BleConnectionManager.getInstance().isConnectingDevice(swMac);
    }

    @Override
    public boolean verifyChecksum(byte[] data) {
        return BleHandlerDefaults.isResponseHandled(this, data);
    }

    @Override
    public boolean verifyPacket(@NonNull BleCommand cmd, @NonNull String hex, @Nullable byte[] data) {
        String commandCode = cmd.getName();
        boolean isResp = false;
        if ("ReadRideTrack".equals(commandCode)) {
            isResp = RideTrackProtocol.isKnownStatusFrame(hex);
        } else if ("getBikeList".equals(commandCode)) {
            isResp = AeroBikeCommands.verifyBikeListFrame(hex, commandCode);
        }
        return isResp;
    }

    @Override
    public boolean needsAck(@NonNull BleCommand cmd) {
        String commandCode = cmd.getName();
        if ("ReadRideTrack".equals(commandCode)) {
            return true;
        } else if ("getBikeList".equals(commandCode)) {
            return true;
        }
        return false;
    }

    @Override
    public String parseResponse(@NonNull BleCommand cmd, @NonNull List<String> packets) throws NiuBleException {
        String commandCode = cmd.getName();
        Logger2.info(TAG, "--------parseCharacteristicResponseData---------" + "cmdAction=" + commandCode);
        String extra = "";
        if ("ReadRideTrack".equals(commandCode)) {
            // sync tracks
            extra = RideTrackProtocol.parseRideTrackDetails(packets);
        } else if ("getBikeList".equals(commandCode)) {
            extra = AeroBikeCommands.parseBikeList(packets);
        }
        return extra;
    }

    // 扫描并匹配待连接的传感器设备
    private void scanTargetSensorDevice(final List<LocalBleDevicePo> toConnectList) {
        Logger2.info(TAG, "scanTargetSensorDevice, toConnectList.size = " + toConnectList.size());
        ScanParams params = new ScanParams();
        params.reportDelay = 1500L;
        params.scanTimeout = 8100L;
        params.serviceUuid = "00001816-0000-1000-8000-00805f9b34fb";
        BleManager2.getInstance().scan(params, new BleScanCallback() {
            // Collects the candidates that have been matched; it belongs to this one scan and is
            // cleared when the scan finishes.
            final List<LocalBleDevicePo> targetBleDeviceList = new ArrayList<>(toConnectList.size());

            @Override
            public void onScanStarted(boolean result) { // 批量扫描是否开始
                Logger2.debug(TAG, "scanTargetSensorDevice, onScanStarted");
            }

            @Override
            public void onScanning(BleDevice scanResult) { // 批量扫描时发现设备
            }


            @Override
            public void onBatchScan(List<BleDevice> scanResultList) { // 批量扫描时发现的设备集合
                Logger2.info(TAG, "onBatchScan: scanResultList.size=" + scanResultList.size());

                // Each scanned device is compared by MAC, ignoring case, with the candidates. The
                // first match not yet collected is updated from the scan, saved, and collected,
                // and the inner loop then stops.
                for (BleDevice bleDevice : scanResultList) {
                    Logger2.error(TAG, "scanTargetSensorDevice, onBatchScan: " + bleDevice.getMac() + " | " + bleDevice.getName());
                    for (LocalBleDevicePo ribDevicePo : toConnectList) {
                        if (!ribDevicePo.getMac().equalsIgnoreCase(bleDevice.getMac())) continue;
                        if (targetBleDeviceList.contains(ribDevicePo)) {
                            Logger2.debug(TAG, "scanTargetSensorDevice, onBatchScan: 找到设备，已经存在");
                            continue;
                        }

                        Logger2.debug(TAG, "scanTargetSensorDevice, onBatchScan: 找到设备");
                        ribDevicePo.setRefBleDevice(bleDevice);
                        // The sensor id is parsed from the scan record only when the advertised
                        // name passes the isNascDevice check; other devices keep their existing
                        // id.
                        if (RideTrackUtils.isNascDevice(bleDevice.getName())) {
                            ribDevicePo.setSensorId(RideTrackUtils.parseDeviceId(bleDevice.getScanRecord()));
                        }
                        ribDevicePo.setName(bleDevice.getName());
                        BleDeviceDao.saveDevice(ActivityStack.getAppContext(), ribDevicePo);
                        targetBleDeviceList.add(ribDevicePo);
                        break;
                    }
                    // The scan is cancelled as soon as every candidate is matched. Example: with
                    // two candidates, it stops right after the second one is found, even if more
                    // results remain in the batch.
                    if (targetBleDeviceList.size() >= toConnectList.size()) {
                        Logger2.debug(TAG, "scanTargetSensorDevice, onBatchScan: 全部找到目标设备");
                        BleManager2.getInstance().cancelScan();
                        break;
                    }
                }
                Logger2.debug(TAG, "scanTargetSensorDevice, onBatchScan: targetBleDeviceList.size=" + targetBleDeviceList.size());
            }

            @Override
            public void onScanFinished() { // 批量扫描是否完成
                Logger2.debug(TAG, "scanTargetSensorDevice, onScanFinished: targetBleDeviceList.size=" + targetBleDeviceList.size());
                // The candidate list was built inside connectBikeSensor, so clearing it affects
                // only this scan. Found devices are handed to the callback registry for
                // connection, and nothing is connected if none were found.
                toConnectList.clear();
                if (targetBleDeviceList.size() > 0) {
                    BleCallbackRegistry.getInstance().connectDevices(targetBleDeviceList);
                    targetBleDeviceList.clear();
                }
            }
        });
    }

    /**
     * Only calls disconnectBySnAndMac on the ble2 manager with the given serial and MAC; this
     * method stores nothing itself.
     */
    public void saveSnMacBinding(String sn, String mac) {
        ble2.BleConnectionManager.getInstance().disconnectBySnAndMac(sn, mac);
    }
}
