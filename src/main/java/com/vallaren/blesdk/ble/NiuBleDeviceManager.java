/*
 * Keeps one Bluetooth LE link to a device chosen by MAC address and sends commands to it one at a
 * time. connect scans for the address and connects when the scan ends. It then opens notifications
 * on the configured service and sends two password frames, and only after that does the state
 * become ready. Commands wait in the shared CmdDataPool. The command being worked on sits in
 * mCurrentCmdData: writeCmdData sends it, and onCharacteristicChanged completes it once its
 * notification frames form a result. Timers, reconnects and results all go through a handler on
 * the main looper and are settled in handleMessage. mConnectState gates each step, and changing it
 * to disconnected drops every pending handler message.
 */
package com.vallaren.blesdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vallaren.blesdk.ble.lib.BleManager;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.bluetooth.BleScanRuleConfig;
import com.vallaren.blesdk.ble.lib.callback.BleGattCallback;
import com.vallaren.blesdk.ble.lib.callback.BleNotifyCallback;
import com.vallaren.blesdk.ble.lib.callback.BleScanCallback;
import com.vallaren.blesdk.ble.lib.callback.BleWriteCallback;
import com.vallaren.blesdk.ble.lib.exception.BleException;
import com.vallaren.blesdk.ble.protocol.CmdData;
import com.vallaren.blesdk.ble.protocol.CmdDataFormatter;
import com.vallaren.blesdk.ble.protocol.CmdDataValue;
import com.vallaren.blesdk.ble.protocol.DefaultCmdDataFormatter;
import com.vallaren.blesdk.ble.protocol.EcuCmdDataValue;
import com.vallaren.blesdk.ble.protocol.NormalCmdDataValue;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.blesdk.util.CustomizeHandler;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.cloud.utils.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 蓝牙设备连接管理器。
 *
 * <p>连接由五部分构成，分别为：<br>
 * 1. 扫描设备<br>
 * 2. 连接设备<br>
 * 3. 打开监听事件<br>
 * 4. 写校验密码第一帧<br>
 * 5. 写校验密码第二帧<br>
 * 如以上步骤出现异常，连接失败并断开蓝牙。<br>
 */
@Deprecated
public final class NiuBleDeviceManager
        implements CustomizeHandler.HandlerCallback, BleDeviceStateCode, CmdDataPool.CmdDataPoolEventListener {

    /**
     * Used as the log tag and also as the lock object for the lazy creation in get().
     */
    private static final String TAG = "NiuBleDeviceManager";
    /**
     * 连接超时
     */
    private static final int CONNECT_TIMEOUT = 12;
    /**
     * 开始连接
     */
    private static final int DO_CONNECT = 11;
    /**
     * 重新连接
     */
    private static final int RECONNECT = 10;
    /**
     * Codes 20 to 23 drive command dispatch and write outcomes, and 30 to 32 drive response
     * results and the write-state reset. Codes 10 to 12 belong to connection handling. Every code
     * must stay distinct, because removeMessages works by code.
     */
    private static final int HAS_NEW_CMD_DATA = 20;
    private static final int WRITE_CMD_DATA = 21;
    private static final int WRITE_FAILED = 22;
    private static final int WRITE_RESPONSE_TIMEOUT = 23;
    private static final int RECV_RESPONSE_SUCCESS = 30;
    private static final int RECV_NEXT_FRAME_TIMEOUT = 31;
    private static final int RESET_WRITE_DATA_STATE = 32;
    /**
     * Volatile, so the unlocked first check in get() sees a fully built instance.
     */
    private static volatile NiuBleDeviceManager instance;
    /**
     * Action names that mark the two password frames. internalDisconnect skips these commands when
     * failing work, and onCharacteristicChanged parses their replies itself instead of posting a
     * result.
     */
    private final String cmdActionVerifyPwdFirst = "verifyPwdFirst";
    private final String cmdActionVerifyPwdSecond = "verifyPwdSecond";
    /**
     * 数据解析器
     */
    private CmdDataFormatter mCmdDataFormatter;
    /**
     * 监听蓝牙状态广播接收器
     */
    private BluetoothStateBroadcastReceiver bluetoothStateBroadcastReceive;
    /**
     * 断开后自动重连
     */
    private boolean mAutoConnect;
    /**
     * 读写服务uuid
     */
    private String mServiceUuid;
    /**
     * 读取通道uuid
     */
    private String mCharacteristicNotifyUuid;
    /**
     * 写入通道uuid
     */
    private String mCharacteristicWriteUuid;

    /**
     * 设备连接状态改变监听器。
     */
    private OnBleConnectStateChangedListener mOnConnectStateChangedListener;
    /**
     * 蓝牙状态改变监听器
     */
    private OnBluetoothStateChangedListener mOnBluetoothStateChangedListener;
    /**
     * When set and it claims a command, that command's notifications are collected and parsed by
     * the interceptor instead of by the built-in protocol parsing.
     */
    private CharacteristicNotificationInterceptor mCharacteristicNotificationInterceptor;
    /**
     * 分包发送时两包之间的间隔时间,默认50ms
     */
    private long mIntervalBetweenTwoFrame;
    /**
     * 分开两条写入命令时间间隔,默认100ms
     */
    private long mIntervalBetweenTwoCmd;
    /**
     * Milliseconds writeCmdData waits for a notification before WRITE_RESPONSE_TIMEOUT fires. The
     * default is 6000, and the setter raises any value below 2000 to 2000.
     */
    private long mBleResponseTimeout;
    /**
     * Becomes true when a write starts and false only when RESET_WRITE_DATA_STATE fires, which
     * writeCmdData schedules from the payload size; isInWriteData reports it.
     */
    private boolean mInWriteData;
    /**
     * 密码校验密钥与通信密钥
     */
    private String mPwdEncryptKey, mEncryptKey;
    /**
     * 当前正在连接的蓝牙设备
     */
    private BleDevice mBleDevice;
    /**
     * Kept after connect so that DO_CONNECT can reconnect with the same address and secret; mMac
     * is also the address passed to every listener callback.
     */
    private String mMac, mDeviceSecret;
    /**
     * Slot for the one command in flight; null means the next pooled command may be taken.
     * Notification parsing, timeouts and disconnects all read or clear it.
     */
    private final AtomicReference<CmdData> mCurrentCmdData;
    /**
     * One instance serves every connection; its frame buffer is reset before each write and on
     * disconnect.
     */
    private final NiuBleNotifyCallback mBleNotifyCallback;
    /**
     * Holds one of the BleDeviceStateCode values. It is volatile so that a read on any thread sees
     * the latest write.
     */
    private volatile short mConnectState;
    /**
     * Counts consecutive response timeouts. It is reset by any write result or notification, and
     * the fourth timeout in a row posts RECONNECT.
     */
    private int mWriteResponseTimeoutCount;
    /**
     * Bound to the main looper, so handleMessage and all delayed steps run on the main thread in
     * posting order.
     */
    private final CustomizeHandler mHandler;
    private final BleGattCallback mBleGattCallback;
    /**
     * Stops listenBluetoothState from registering twice and cancelListenBluetoothState from
     * unregistering twice.
     */
    private boolean broadcastRegistered;

    /**
     * Defaults are 50 ms between frames, 100 ms between commands, a 6000 ms response timeout, auto
     * reconnect on, empty keys and the disconnected state. The GATT callback is built once here
     * and reused by every connect.
     */
    public NiuBleDeviceManager() {
        mCmdDataFormatter = new DefaultCmdDataFormatter();
        mAutoConnect = true;
        mIntervalBetweenTwoFrame = 50;
        mIntervalBetweenTwoCmd = 100;
        mBleResponseTimeout = 6000;
        mInWriteData = false;
        mPwdEncryptKey = "";
        mEncryptKey = "";
        mBleDevice = null;
        mMac = null;
        mDeviceSecret = null;
        mCurrentCmdData = new AtomicReference<>();
        mBleNotifyCallback = new NiuBleNotifyCallback();
        mConnectState = STATE_DISCONNECTED;
        mWriteResponseTimeoutCount = 0;
        mHandler = new CustomizeHandler(this, Looper.getMainLooper());
        mBleGattCallback = new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Either outcome from the library makes the 15 s timer started in onStartConnect
                // unnecessary.
                mHandler.removeMessages(CONNECT_TIMEOUT);
                if (mOnConnectStateChangedListener != null) {
                    mOnConnectStateChangedListener
                            .onConnectErrorStateCallback(mMac, ERROR_CONNECT_FAIL);
                }
                Log.w(TAG, "onConnectFail");
                updateConnectState(STATE_DISCONNECTED);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.i(TAG, "onConnectSuccess, mConnectState=" + mConnectState + " ,status=" + status);
                mHandler.removeMessages(CONNECT_TIMEOUT);
                // cancelConnect or disconnect set the state to disconnected while the link was
                // coming up, so the link is dropped at once instead of going on to notifications.
                // The later onDisConnected callback then returns early because the state is
                // already disconnected.
                if (mConnectState == STATE_DISCONNECTED) {
                    //扫描后取消了连接，直接断开
                    internalDisconnect(true);
                    return;
                }
                // Notifications are opened next. onNotifySuccess starts the password exchange, and
                // a missing service ends the attempt.
                updateConnectState(STATE_CONNECTED);
                getNotifyCharacteristic();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device,
                                       BluetoothGatt gatt, int status) {
                Log.e(TAG, "onDisConnected, isActiveDisConnected = " + isActiveDisConnected + ", mConnectState = "
                        + mConnectState + " ,mAutoConnect=" + mAutoConnect);
                // internalDisconnect and cancelConnect set the state before the library reports
                // the loss, so this return keeps a second teardown from running.
                if (mConnectState == STATE_DISCONNECTED) {
                    return;
                }
                // With Bluetooth off the loss counts as active, so listeners get activeDisconnect
                // true and no reconnect is posted.
                boolean blueEnable = BleSdkUtils.isBlueEnable();
                // Must run before RECONNECT is posted: changing to disconnected removes every
                // pending handler message and would drop it.
                internalDisconnect(!blueEnable || isActiveDisConnected);
                //主动断开连接时不做重连操作
                if (!isActiveDisConnected && blueEnable && mAutoConnect) {
                    mHandler.sendEmptyMessage(RECONNECT);
                }
            }

            @Override
            public void onStartConnect() {
                // onConnectSuccess or onConnectFail removes CONNECT_TIMEOUT. If neither arrives
                // within 15000 ms, handleMessage reports ERROR_CONNECT_TIMEOUT and disconnects.
                Log.i(TAG, "onStartConnect");
                //15s后连接无反应超时，返回连接失败
                mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, 15000);
            }
        };
    }

    /**
     * 延时mIntervalBetweenTwoCmd之后调用writeCmdData()发送。
     */
    private void delayWriteCmdData() {
        // Used only by the password steps. It drops any pending HAS_NEW_CMD_DATA or WRITE_CMD_DATA
        // so that only this one write fires, mIntervalBetweenTwoCmd later (100 ms by default).
        // That write sends whatever mCurrentCmdData holds at that moment.
        Log.v(TAG, "---delayWriteCmdData---");
        mHandler.removeMessages(HAS_NEW_CMD_DATA);
        mHandler.removeMessages(WRITE_CMD_DATA);
        mHandler.sendEmptyMessageDelayed(WRITE_CMD_DATA, mIntervalBetweenTwoCmd);
    }

    /**
     * Lazy creation with double-checked locking on TAG. The second null check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static NiuBleDeviceManager get() {
        if (instance == null) {
            synchronized (TAG) {
                if (instance == null) {
                    instance = new NiuBleDeviceManager();
                }
            }
        }
        return instance;
    }

    private void getNotifyCharacteristic() {
        // Looks up the configured service on the connected GATT and opens notifications on the
        // notify characteristic; the outcome arrives in mBleNotifyCallback. With no device, no
        // GATT or no such service, it reports ERROR_SERVICE_NOT_SUPPORT and disconnects with
        // activeDisconnect false.
        Log.i(TAG, "-----getNotifyCharacteristic--------");
        boolean hasTargetSpecialService = false;
        // BluetoothGatt exists only from API 18 (JELLY_BEAN_MR2), so older releases always take
        // the failure branch below.
        if (mBleDevice != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(mBleDevice);
            if (bluetoothGatt != null) {
                BluetoothGattService gattService = bluetoothGatt.getService(UUID.fromString(mServiceUuid));
                if (gattService != null) {
                    hasTargetSpecialService = true;
                    Log.i(TAG, "---------openBleNotify------");
                    // Success continues in onNotifySuccess, which starts the password exchange.
                    // Failure continues in onNotifyFailure, which reports an error and
                    // disconnects.
                    BleManager.getInstance().notify(mBleDevice, mServiceUuid, mCharacteristicNotifyUuid,
                            mBleNotifyCallback);
                } else {
                    Log.w(TAG, "获取 BluetoothGattService 为空！！!");
                }
            } else {
                Log.w(TAG, "获取 BluetoothGatt 为空！！!");
            }
        }
        if (!hasTargetSpecialService) {
            // 没有找到符合的uuid编码的服务, 则不应该进行后续操作.
            Log.i(TAG, "Not found target uuid service on device，can't open notify!!");
            if (mOnConnectStateChangedListener != null) {
                mOnConnectStateChangedListener
                        .onConnectErrorStateCallback(mMac, ERROR_SERVICE_NOT_SUPPORT);
            }
            internalDisconnect(false);
        }
    }

    /**
     * 处理收到的notify数据
     *
     * @param result execResult.
     */
    private void handleReceiveNotifyResult(CmdDataExecuteResult result) {
        // Runs on the handler for RECV_RESPONSE_SUCCESS, whose result may also hold a parse
        // failure, and for RECV_NEXT_FRAME_TIMEOUT. It finishes the command in the slot either
        // way.
        final CmdData cmdData = result.cmdData;
        if (Log.DEBUG) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("-->\n---------handleReceiveNotifyResult------");
            sb.append("\ncmdAction=").append(cmdData.getCmdAction());
            sb.append("\nisRead=").append(cmdData.isRead());
            sb.append("\nsuccess=").append(result.success);
            if (result.success) {
                sb.append("\nresponseData=").append(result.responseData);
            } else {
                sb.append("\nexception=").append(result.e);
            }
            Log.v(TAG, sb.toString());
        }

        //当前数据已处理完毕，后续处理将使用新的数值覆盖
        toHandleNextCmd();

        // toHandleNextCmd has already run, so the slot is free and the next command is scheduled
        // before the listener is called. A listener that posts a new command only re-arms that
        // same timer. A null response reaches the listener as an empty string.
        if (result.success) {
            if (cmdData.getCmdDataExecuteListener() != null) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteResponse(
                        result.responseData == null ? "" : result.responseData);
            }
        } else {
            if (cmdData.getCmdDataExecuteListener() != null) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(result.e);
            }
        }
    }

    /**
     * 命令发送失败
     *
     * @param result execResult.
     */
    private void handleWriteCmdFail(CmdDataExecuteResult result) {
        // Reached through WRITE_FAILED, which onWriteFailure posts. In the password state no error
        // callback is sent from here; listeners see only the change to disconnected.
        Log.w(TAG, "---------handleWriteCmdFail------");
        final CmdData cmdData = result.cmdData;
        // While in state 5, a failed write of a password frame ends the connection. At any other
        // time the slot is freed for the next command and the command's own listener is told.
        if (mConnectState == STATE_VERIFY_PWD) {
            //连接时写校验密码数据失败
            internalDisconnect(false);
        } else {
            // Without this removal the pending response timeout would later fail the same command
            // a second time and add to the reconnect count.
            mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);
            toHandleNextCmd();
            // A result with no command still frees the slot, but there is no listener to call.
            if (cmdData == null) {
                return;
            }
            if (cmdData.getCmdDataExecuteListener() != null) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(result.e);
            }
        }
    }

    /**
     * 断开与设备的连接，并将后续发送的数据都移除。
     *
     * @param activeDisconnect 是否主动断开
     */
    private void internalDisconnect(boolean activeDisconnect) {
        // The state is copied first because updateConnectState below overwrites it, and the
        // branches need the state the link was in.
        final short connectState = mConnectState;
        Log.i(TAG, "---internalDisconnect---, connectState = " + connectState);
        // Drops every timer (connect timeout, response timeout, next frame, reconnect) so none
        // fires against the torn-down link. Callers that want a reconnect post it after this
        // method returns.
        mHandler.removeCallbacksAndMessages(null);
        if (connectState == STATE_SCANNING) {
            Log.i(TAG, "---internalDisconnect---, cancel scan----");
            // Set directly, not through updateConnectState, so that onScanFinished, which acts
            // only in the scanning state, ignores the cancelled scan. Listeners then see a change
            // from cancel-scan to disconnected.
            mConnectState = STATE_CANCEL_SCAN;
            BleManager.getInstance().cancelScan();
        } else if (connectState == STATE_CONNECTED
                || connectState == STATE_VERIFY_PWD
                || connectState == STATE_READY
        ) {
            // Notifications are opened only after the link is connected, so stopNotify is called
            // just for the connected, verifying and ready states.
            if (mBleDevice != null) {
                Log.i(TAG, "---internalDisconnect---, close Notify----");
                BleManager.getInstance().stopNotify(mBleDevice, mServiceUuid, mCharacteristicNotifyUuid);
            }
        }

        // release runs for any device found by the scan, whatever the state, so a link that
        // connect is still setting up is dropped as well.
        if (mBleDevice != null) {
            //断开连接
            BleManager.getInstance().release(mBleDevice);
        }

        // activeDisconnect reaches listeners through onConnectStateChanged. No callback is made if
        // the state was already disconnected.
        updateConnectState(STATE_DISCONNECTED, activeDisconnect);


        // One exception with code 1006 is shared by the in-flight command and every queued one. It
        // is created only when some listener will receive it.
        NiuBleException disconnectException = null;
        // 将当前待回调的命令完成回调
        final CmdData curCmdData = mCurrentCmdData.get();
        if (curCmdData != null) {
            Log.i(TAG, "---internalDisconnect---, Currently callback cmd，" +
                    " curCmdData.Action = " + curCmdData.getCmdAction());
            // The slot is cleared before the listener runs. Password frames are skipped because
            // their listeners call verifyPwdFail, which would call internalDisconnect again.
            mCurrentCmdData.set(null);
            // 处理当前CMD
            if (!cmdActionVerifyPwdFirst.equals(curCmdData.getCmdAction())
                    && !cmdActionVerifyPwdSecond.equals(curCmdData.getCmdAction())
                    && curCmdData.getCmdDataExecuteListener() != null) {
                disconnectException = new NiuBleException("Blue tooth disconnect", "1006");
                // An exception thrown by a listener is caught and logged, so the pool is still
                // cleared and the rest of the teardown still runs.
                try {
                    curCmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(disconnectException);
                } catch (Exception e) {
                    Log.w(TAG, "Currently callback cmd，" +
                            curCmdData.getCmdAction() + "---" + e);
                }
            }
        }

        // 清除所有CmdData命令
        final List<CmdData> cmdDataList = CmdDataPool.get().getCmdDataList();
        // Queued commands are failed with the same exception, except password frames and commands
        // without a listener. The pool is cleared before any listener runs, and one listener
        // throwing does not stop the loop.
        if (cmdDataList != null && cmdDataList.size() > 0) {
            CmdDataPool.get().clear();
            Log.i(TAG, "---internalDisconnect---, Callback cmds in buffer queue, cmdDataList="
                    + cmdDataList.toString());
            if (disconnectException == null) {
                disconnectException = new NiuBleException("Blue tooth disconnect", "1006");
            }
            for (CmdData cmdData : cmdDataList) {
                if (cmdActionVerifyPwdFirst.equals(cmdData.getCmdAction())
                        || cmdActionVerifyPwdSecond.equals(cmdData.getCmdAction())
                        || cmdData.getCmdDataExecuteListener() == null) {
                    continue;
                }
                try {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(disconnectException);
                } catch (Exception e) {
                    Log.printStackTrace(e);
                    Log.w(TAG, "Callback cmds in buffer queue，" +
                            cmdData.getCmdAction() + "---" + e);
                }
            }
            cmdDataList.clear();
        }

        //回收资源
        mBleNotifyCallback.release();

    }

    /**
     * 从命令队列中获取一条Cmd数据。
     */
    private void prepareNewCmdData() {
        // Reached from HAS_NEW_CMD_DATA. A command still in flight blocks the take; it is tried
        // again when that command finishes, through toHandleNextCmd.
        if (mCurrentCmdData.get() != null) {
            Log.w(TAG, "---prepareNewCmdData---"
                    + mCurrentCmdData.get().getCmdAction() + " is not finished, wait!!!");
            return;
        }

        // When take yields no command, nothing is written and the slot stays empty.
        CmdData cmdData = CmdDataPool.get().take();
        if (cmdData != null) {
            mCurrentCmdData.set(cmdData);
            writeCmdData();
        }
    }

    /**
     * 扫描mac地址对应的设备。
     */
    private void scanTargetDevice(final String mac) {
        // mBleDevice is cleared first so that onScanFinished can tell from it whether this scan
        // found the target. The scan ends after 10000 ms, or sooner when onScanning cancels it on
        // a match.
        Log.i(TAG, "scanTargetDevice, mac = " + mac);
        mBleDevice = null;
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig();
        scanRuleConfig.reportDelayMillis = 0;
        scanRuleConfig.scanTimeOut = 10000;
        BleManager.getInstance().scan(scanRuleConfig, new BleScanCallback() {
            @Override
            public void onBatchScan(List<BleDevice> scanResultList) {
                Log.i(TAG, "onBatchScan: scanResultList.size=" + scanResultList.size());
            }

            @Override
            public void onScanFinished() {
                Log.i(TAG, "onScanFinished");
                // Cancelled scans also arrive here. internalDisconnect, cancelConnect and
                // onBluetoothStatusChanged move the state away from scanning first, so a cancelled
                // attempt does not go on to connect.
                if (mConnectState != STATE_SCANNING) {
                    //非正常扫描
                    return;
                }

                if (mBleDevice != null) {
                    //扫描到目标设备
                    Log.d(TAG, "Find the target device and connect it.");
                    // A match in onScanning cancels the scan, and that leads here, so connecting
                    // always follows the end of the scan. mAutoConnect is also passed to the
                    // library's connect.
                    updateConnectState(STATE_CONNECTING);
                    BleManager.getInstance()
                            .connect(mBleDevice
                                    , mAutoConnect
                                    , mBleGattCallback);
                    return;
                }
                //无法找到目标设备。扫描超时回调
                Log.w(TAG, "Not found target device!");
                if (mOnConnectStateChangedListener != null) {
                    mOnConnectStateChangedListener.onConnectErrorStateCallback(mMac, ERROR_DEVICE_NOT_FOUND);
                }
                // A missing device is reported as an active disconnect, and the change to
                // disconnected also drops every pending handler message.
                updateConnectState(STATE_DISCONNECTED, true);
            }

            @Override
            public void onScanStarted(boolean success) {
                // The state becomes scanning whatever success reports.
                updateConnectState(STATE_SCANNING);
                Log.d(TAG, "onScanStarted");
            }

            @Override
            public void onScanning(BleDevice result) {
                final String mac1 = result.getMac();
                final String name = result.getName();
                Log.i(TAG, "onScanning: " + "{" + mac1 + " | " + name + " }");
                // Compares with the mac argument, not mMac, ignoring case, so upper- and
                // lower-case hex digits match.
                if (mac.equalsIgnoreCase(result.getMac())) {
                    //找到目标设备
                    Log.d(TAG, "onScanning: 找到目标设备，取消扫描");
                    BleManager.getInstance().cancelScan();
                    mBleDevice = result;
                }
            }
        });
    }

    /**
     * 准备处理下一条命令，检查当前是否有可用命令未处理。
     */
    private void toHandleNextCmd() {
        // Frees the slot, then reuses onNewCmdDataAdded with null. That call only schedules
        // HAS_NEW_CMD_DATA when the state is ready, and it never removes or fails a command
        // because cmdData is null.
        Log.i(TAG, "---toHandleNextCmd----");
        mCurrentCmdData.set(null);
        onNewCmdDataAdded(null);
    }

    private void updateConnectState(short state) {
        // A state change made without an explicit cause is reported with activeDisconnect false.
        updateConnectState(state, false);
    }

    private void verifyPwdFail() {
        // The error callback goes out first; internalDisconnect then reports the change to
        // disconnected with activeDisconnect false.
        if (mOnConnectStateChangedListener != null) {
            mOnConnectStateChangedListener.onConnectErrorStateCallback(mMac, ERROR_VERIFY_PWD_FAIL);
        }
        //密码验证出错，断开连接
        internalDisconnect(false);
    }

    /**
     * 连接后验证密码第一步，写入密文verifyKey
     */
    private void verifyPwdFirst() {
        // The state is set first so that onNewCmdDataAdded holds back queued commands while the
        // two frames run. The random key stays in the listener's closure and is handed to
        // verifyPwdSecond along with the device's reply.
        updateConnectState(STATE_VERIFY_PWD);

        Log.e(TAG, "verifyPwdFirst");
        final String verifyPwdFirstKey = NiuBleProtocolUtil.random16Bit();
        CmdData cmdPwd = new CmdData();
        // onCharacteristicChanged calls this listener directly once it has parsed the reply, not
        // through handleReceiveNotifyResult. A write failure or response timeout in this state
        // disconnects instead of calling it.
        cmdPwd.setCmdAction(cmdActionVerifyPwdFirst).read().setCmdDataExecuteListener(new CmdData.CmdDataExecuteListener() {
            @Override
            public void onCmdDataExecuteFail(NiuBleException e) {
                Log.w(TAG, "verify first frame pwd fail!");
                e.printStackTrace();
                verifyPwdFail();
            }

            @Override
            public void onCmdDataExecuteResponse(String response) {
                Log.e(TAG, "verify first frame pwd success");
                verifyPwdSecond(response, verifyPwdFirstKey);
            }
        });
        try {
            cmdPwd.setHexDataValue(NiuBleProtocolUtil.formatVerifyPwdFirstKey(verifyPwdFirstKey, mPwdEncryptKey));
            // The frame goes straight into the slot, bypassing the pool, and WRITE_CMD_DATA sends
            // it after mIntervalBetweenTwoCmd.
            mCurrentCmdData.set(cmdPwd);
            delayWriteCmdData();
        } catch (NiuBleException e) {
            Log.w(TAG, "verify first frame pwd fail:" + e);
            verifyPwdFail();
        }
    }

    /**
     * 连接后验证密码第二步，写入密文verifyPwd
     */
    private void verifyPwdSecond(String firstKey, String secondKey) {
        // firstKey receives the device's parsed reply to the first frame, and secondKey the random
        // key made by verifyPwdFirst. formatVerifyPwdSecondKey gets them in the order random key,
        // then reply.
        Log.e(TAG, "verifyPwdSecond");
        CmdData cmdPwd = new CmdData();
        CmdData.CmdDataExecuteListener executeListener = new CmdData.CmdDataExecuteListener() {
            @Override
            public void onCmdDataExecuteFail(NiuBleException e) {
                Log.w(TAG, "verify second frame pwd fail!!");
                e.printStackTrace();
                Log.w(TAG, "onCmdDataExecuteFail, fail: " + e.getCode());
                verifyPwdFail();
            }

            @Override
            public void onCmdDataExecuteResponse(String response) {
                Log.e(TAG, "verify second frame pwd success");
                // The slot is freed before the state becomes ready, so the onNewCmdDataAdded call
                // after it can schedule the first pooled command, including any posted during
                // verification.
                mCurrentCmdData.set(null);
                updateConnectState(STATE_READY);
                onNewCmdDataAdded(null);
            }
        };
        cmdPwd.setCmdAction(cmdActionVerifyPwdSecond).read()
                .setCmdDataExecuteListener(executeListener);
        try {
            cmdPwd.setHexDataValue(NiuBleProtocolUtil
                    .formatVerifyPwdSecondKey(secondKey, firstKey, mDeviceSecret, mPwdEncryptKey));
            mCurrentCmdData.set(cmdPwd);
            delayWriteCmdData();
        } catch (NiuBleException e) {
            Log.w(TAG, "verify second frame pwd fail:" + e);
            verifyPwdFail();
        }
    }

    private void writeCmdData() {
        // Sends the command in the slot and arms two timers: WRITE_RESPONSE_TIMEOUT for the reply,
        // and RESET_WRITE_DATA_STATE for mInWriteData. A successful write only resets the timeout
        // count; the command completes when notifications arrive or a timer fires.
        Log.i(TAG, "---writeCmdData---mConnectState = " + mConnectState);
        // With no device nothing is sent, and the slot keeps its command.
        if (mBleDevice == null) {
            Log.w(TAG, "---writeCmdData---mBleDevice is null!");
            return;
        }
        final CmdData cmdData = mCurrentCmdData.get();
        // An empty slot moves on to the next pooled command instead of sending.
        if (cmdData == null) {
            Log.w(TAG, "---writeCmdData---mCurrentCmdData is null!");
            toHandleNextCmd();
            return;
        }
        if (Log.DEBUG) {
            StringBuilder sb = new StringBuilder(256);
            sb.append("-->\n---------writeCmdData------");
            sb.append("\ncmdAction=").append(cmdData.getCmdAction());
            sb.append("\nisRead=").append(cmdData.isRead());
            sb.append("\nhexDataValue=").append(cmdData.getHexDataValue());
            Log.i(TAG, sb.toString());
        }
        //写数据前必须重置通知通道的缓存数据集合
        mBleNotifyCallback.release();
        // Pending result and next-frame messages left from the previous command are dropped so
        // they cannot complete this one.
        mHandler.removeMessages(RECV_RESPONSE_SUCCESS);
        mHandler.removeMessages(RECV_NEXT_FRAME_TIMEOUT);

        // The failure result is built now and bound to this command. It is delivered only if no
        // notification removes the message within mBleResponseTimeout (6000 ms by default).
        Message msg = mHandler.obtainMessage(WRITE_RESPONSE_TIMEOUT);
        msg.obj = CmdDataExecuteResult.fail(cmdData,
                new NiuBleException("Timeout of receiving response data", "1009"));
        mHandler.sendMessageDelayed(msg, mBleResponseTimeout);

        byte[] writeData = HexUtil.formatStringToBytes(cmdData.getHexDataValue());
        //当前开始写入数据
        mInWriteData = true;
        //重置写状态，防止因写数据出现异常导致无法恢复继续写操作
        mHandler.removeMessages(RESET_WRITE_DATA_STATE);
        // One frame per 20 bytes, plus one. For example, 45 bytes gives 45/20+1 = 3, so with the
        // 50 ms default mInWriteData clears after 3*50+500 = 650 ms. 40 bytes also gives 3.
        int frameSize = (writeData.length / 20) + 1;
        mHandler.sendEmptyMessageDelayed(RESET_WRITE_DATA_STATE,
                frameSize * mIntervalBetweenTwoFrame + 500);
        BleManager.getInstance()
                .write(mBleDevice,
                        mServiceUuid,
                        mCharacteristicWriteUuid,
                        writeData,
                        true,
                        true,
                        mIntervalBetweenTwoFrame,
                        new BleWriteCallback() {

                            @Override
                            public void onWriteFailure(BleException exception) {
                                // The failure is posted, not handled here, so it is processed on
                                // the handler thread in order with the timers.
                                mWriteResponseTimeoutCount = 0;
                                if (Log.DEBUG) {
                                    StringBuilder sb = new StringBuilder(160);
                                    sb.append("-->\n---------onWriteFailure------");
                                    sb.append("\ncmdAction=").append(cmdData.getCmdAction());
                                    sb.append("\nexception=").append(exception.toString());
                                    Log.w(TAG, sb.toString());
                                }
                                boolean isDisconnected = false;
                                // If the exception text contains "133" and Bluetooth is on,
                                // RECONNECT is also posted. It is queued after WRITE_FAILED, so
                                // the command is failed first. With Bluetooth off, only the
                                // failure is posted.
                                if (exception.toString().contains("133")) {
                                    //检测到133错误时，重新连接
                                    isDisconnected = BleSdkUtils.isBlueEnable();
                                }
                                Message errorMsg = mHandler.obtainMessage(WRITE_FAILED);
                                errorMsg.obj = CmdDataExecuteResult.fail(cmdData,
                                        new NiuBleException(exception.getDescription(), "1010"));
                                mHandler.sendMessage(errorMsg);
                                if (isDisconnected) {
                                    mHandler.sendEmptyMessage(RECONNECT);
                                }
                            }

                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                //写入成功说明BLE通信正常，复位通信异常次数
                                mWriteResponseTimeoutCount = 0;
                                if (Log.DEBUG) {
                                    StringBuilder sb = new StringBuilder(160);
                                    sb.append("-->\n---------onWriteSuccess------");
                                    sb.append("\ncmdAction=").append(cmdData.getCmdAction());
                                    sb.append("\ntotal=").append(total).append(" ,current=").append(current);
                                    sb.append("\nwriteData=").append(HexUtil.formatBytesToString(justWrite, true));
                                    Log.i(TAG, sb.toString());
                                }
                            }
                        }
                );
    }

    /**
     * 取消扫描/连接
     */
    public void cancelConnect() {
        // Unlike internalDisconnect, this calls disconnect instead of release, does not stop
        // notifications, and does not fail the in-flight or queued commands. The state becomes
        // disconnected with activeDisconnect true.
        Log.i(TAG, "---cancelConnect---mConnectState = " + mConnectState);
        mHandler.removeCallbacksAndMessages(null);
        if (mConnectState == STATE_SCANNING) {
            mConnectState = STATE_CANCEL_SCAN;
            //取消蓝牙扫描
            BleManager.getInstance().cancelScan();
        }
        if (mBleDevice != null) {
            //断开正在连接设备
            BleManager.getInstance().disconnect(mBleDevice);
        }
        updateConnectState(STATE_DISCONNECTED, true);
    }

    /**
     * 取消蓝牙状态监听
     */
    public void cancelListenBluetoothState(Context context) {
        // Returns quietly if nothing was registered. The flag is cleared before unregistering, so
        // even if unregisterReceiver throws, a later listenBluetoothState registers again.
        if (bluetoothStateBroadcastReceive == null) {
            return;
        }
        if (!broadcastRegistered) {
            return;
        }
        broadcastRegistered = false;
        try {
            context.getApplicationContext().unregisterReceiver(bluetoothStateBroadcastReceive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接蓝牙设备。
     *
     * @param deviceMac   设备的蓝牙Mac地址。
     * @param deviceSecret 设备的蓝牙Secret码。
     */
    public void connect(String deviceMac, String deviceSecret) {
        // Ignored while an attempt is running or the device is ready, even for a different
        // address. From the disconnected or cancel-scan state it stores the address and secret for
        // DO_CONNECT and starts a scan.
        Log.i(TAG, "connect, mConnectState = " + mConnectState);
        if (isInConnecting()) {
            return;
        }
        if (mConnectState == STATE_READY) {
            return;
        }
        mMac = deviceMac;
        mDeviceSecret = deviceSecret;
        scanTargetDevice(deviceMac);
    }

    public void destroy(Context context) {
        // Tears down much like internalDisconnect, but sets the state directly, so listeners get
        // no state callback. It releases every device in the library and clears the pool without
        // failing any listener. It also detaches from the pool and the Bluetooth broadcast and
        // drops all listeners; init registers the pool listener again.
        final short connectState = mConnectState;
        Log.i(TAG, "---destroy---, connectState = " + connectState);
        mHandler.removeCallbacksAndMessages(null);
        if (connectState == STATE_SCANNING) {
            mConnectState = STATE_CANCEL_SCAN;
            BleManager.getInstance().cancelScan();
        } else if (connectState == STATE_CONNECTED
                || connectState == STATE_VERIFY_PWD
                || connectState == STATE_READY
        ) {
            if (mBleDevice != null) {
                //关闭notify监听
                BleManager.getInstance().stopNotify(mBleDevice, mServiceUuid, mCharacteristicNotifyUuid);
            }
        }
        mConnectState = STATE_DISCONNECTED;
        BleManager.getInstance().releaseAll();
        mBleDevice = null;
        mCurrentCmdData.set(null);
        CmdDataPool.get().clear();
        CmdDataPool.get().setCmdDataPoolEventListener(null);
        cancelListenBluetoothState(context);
        mOnConnectStateChangedListener = null;
        mOnBluetoothStateChangedListener = null;
        mCharacteristicNotificationInterceptor = null;
        mBleNotifyCallback.release();
    }

    /**
     * 与设备断开连接。
     */
    public void disconnect() {
        internalDisconnect(true);
    }

    /**
     * 获取当前正在连接的 {@link BluetoothDevice}
     *
     * @return 当前连接设备的BluetoothDevice实例
     */
    public BluetoothDevice getCurrentBleDevice() {
        return (mBleDevice != null) ? mBleDevice.getDevice() : null;
    }

    /**
     * 获取当前 {@link BleDevice} 的mac地址
     *
     * @return 当前连接设备的mac地址
     */
    public String getCurrentBleDeviceMac() {
        return (mBleDevice != null) ? mBleDevice.getMac() : null;
    }

    /**
     * 获取当前设置的 mac 地址。
     *
     * @return 当前绑定的MAC地址。
     */
    public String getCurrentMac() {
        return mMac;
    }

    @Override
    public void handleMessage(Message message) {
        // Every timer and posted result ends up here, on the main looper.
        switch (message.what) {
            case CONNECT_TIMEOUT:
                //15s后连接失败回调
                Log.w(TAG, "===========handleMessage===========, CONNECT_TIMEOUT");
                // The timeout is reported before internalDisconnect(true) clears the handler and
                // changes the state.
                if (mOnConnectStateChangedListener != null) {
                    mOnConnectStateChangedListener
                            .onConnectErrorStateCallback(mMac, ERROR_CONNECT_TIMEOUT);
                }
                internalDisconnect(true);
                break;
            case HAS_NEW_CMD_DATA:
                Log.d(TAG, "===========handleMessage===========, HAS_NEW_CMD_DATA");
                prepareNewCmdData();
                break;
            case RECONNECT:
                Log.d(TAG, "===========handleMessage===========, RECONNECT");
                // internalDisconnect removes all messages, so DO_CONNECT is posted after it; it
                // fires 2000 ms later.
                internalDisconnect(false);
                mHandler.removeMessages(DO_CONNECT);
                mHandler.sendEmptyMessageDelayed(DO_CONNECT, 2000);
                break;
            case DO_CONNECT:
                Log.d(TAG, "===========handleMessage===========, DO_CONNECT");
                // Both values must be non-empty, and TextUtils.isEmpty treats null and "" alike.
                // Otherwise no reconnect happens.
                if (!TextUtils.isEmpty(mMac) && !TextUtils.isEmpty(mDeviceSecret)) {
                    connect(mMac, mDeviceSecret);
                }
                break;
            case WRITE_CMD_DATA:
                Log.d(TAG, "===========handleMessage===========, WRITE_CMD_DATA");
                // Only delayWriteCmdData posts this message, for the password frames.
                writeCmdData();
                break;
            case WRITE_FAILED:
                Log.w(TAG, "===========handleMessage===========, WRITE_FAILED");
                handleWriteCmdFail((CmdDataExecuteResult) message.obj);
                break;
            case WRITE_RESPONSE_TIMEOUT:
                Log.w(TAG, "===========handleMessage===========, WRITE_RESPONSE_TIMEOUT, " +
                        "mWriteResponseTimeoutCount=" + mWriteResponseTimeoutCount);
                // A timeout during the password exchange disconnects at once. The count is not
                // raised and no listener is called.
                if (mConnectState == STATE_VERIFY_PWD) {
                    //连接时校验密码超时
                    internalDisconnect(false);
                    return;
                }
                CmdDataExecuteResult timeoutRet = (CmdDataExecuteResult) message.obj;
                final CmdData cmdData = timeoutRet.cmdData;
                // The first three consecutive timeouts fail the command and move on. The fourth
                // (count 4) posts RECONNECT instead and leaves the command in the slot, where
                // RECONNECT's internalDisconnect fails it with code 1006.
                ++mWriteResponseTimeoutCount;
                if (mWriteResponseTimeoutCount > 3) {
                    //当前通信异常超过3次，这时可将蓝牙重新开关或者断开重连，否则后续操作将异常
                    mHandler.sendEmptyMessage(RECONNECT);
                } else {
                    if (cmdData != null && cmdData.getCmdDataExecuteListener() != null) {
                        cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(timeoutRet.e);
                    }
                    //当前获取接收数据超时，开始处理下条命令
                    toHandleNextCmd();
                }
                break;
            case RESET_WRITE_DATA_STATE:
                Log.d(TAG, "===========handleMessage===========, RESET_WRITE_DATA_STATE");
                // The only place that sets mInWriteData back to false.
                mInWriteData = false;
                break;
            case RECV_RESPONSE_SUCCESS:
                Log.d(TAG, "===========handleMessage===========, RECV_RESPONSE_SUCCESS");
                CmdDataExecuteResult notifyResult = (CmdDataExecuteResult) message.obj;
                // The result may be a success or a parse failure; handleReceiveNotifyResult checks
                // which.
                handleReceiveNotifyResult(notifyResult);
                break;
            case RECV_NEXT_FRAME_TIMEOUT:
                Log.w(TAG, "===========handleMessage===========, RECV_NEXT_FRAME_TIMEOUT");
                //4s接收不到后续帧数据返回
                CmdDataExecuteResult retry = CmdDataExecuteResult.fail((CmdData) message.obj,
                        new NiuBleException("Receiving follow-up frame timeouts", "1009"));
                handleReceiveNotifyResult(retry);
                break;
        }
    }

    /**
     * 初始化设备蓝牙管理器。
     *
     * @param context     全局Context.
     * @param serviceUUID uuid
     * @return NiuBleDeviceManager. Return NiuBleDeviceManager instance.
     */
    public NiuBleDeviceManager init(Context context, String
            serviceUUID, String characteristicNotifyUuid, String characteristicWriteUuid) {
        // The library is set up only while it has no context. Later calls just replace the UUIDs
        // and register the pool listener again.
        if (BleManager.getInstance().getContext() == null) {
            BleManager.getInstance().init(context);
            BleManager.getInstance().setReConnectCount(1, 5000).setOperateTimeout(10000);
        }
        // Makes this manager the listener of the shared command pool; destroy clears it.
        CmdDataPool.get().setCmdDataPoolEventListener(this);
        mServiceUuid = serviceUUID;
        mCharacteristicNotifyUuid = characteristicNotifyUuid;
        mCharacteristicWriteUuid = characteristicWriteUuid;
        return this;
    }

    /**
     * 当前连接成功
     */
    public boolean isConnectionStateReady() {
        return mConnectState == STATE_READY;
    }

    /**
     * 当前是否处于正在连接(包括扫描中、正在连接、通知通道打开验证中。。。)中。
     */
    public boolean isInConnecting() {
        // The cancel-scan and disconnected states count as not connecting, so connect may start a
        // new attempt from them.
        return mConnectState == STATE_SCANNING
                || mConnectState == STATE_CONNECTING
                || mConnectState == STATE_CONNECTED
                || mConnectState == STATE_VERIFY_PWD;
    }

    /**
     * 判断是否正在写入指令中
     *
     */
    public boolean isInWriteData() {
        return mInWriteData;
    }

    /**
     * 开始监听蓝牙状态。
     */
    public void listenBluetoothState(Context context) {
        // Checked first so that a second call does not register the receiver twice. Registration
        // uses the application context, and cancelListenBluetoothState unregisters through it too.
        if (broadcastRegistered) {
            return;
        }
        broadcastRegistered = true;
        if (bluetoothStateBroadcastReceive == null) {
            bluetoothStateBroadcastReceive = new BluetoothStateBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.getApplicationContext().registerReceiver(bluetoothStateBroadcastReceive, filter);
    }

    /**
     * 在BluetoothStateBroadcastReceiver接收到广播后使用
     *
     * @param on 蓝牙状态
     */
    void onBluetoothStatusChanged(boolean on) {
        // When Bluetooth turns off, a scan is cancelled and a connected or ready link goes through
        // disconnect(). Every other state is also forced to disconnected, which drops all pending
        // messages and makes onScanFinished ignore the cancelled scan. The listener is told of
        // both on and off changes.
        Log.i(TAG, "onBluetoothStatusChanged, on = " + on);
        if (!on) {
            if (mConnectState == STATE_SCANNING) {
                //取消蓝牙扫描
                BleManager.getInstance().cancelScan();
            } else if (mConnectState == STATE_CONNECTED || mConnectState == STATE_READY) {
                disconnect();
            }
            updateConnectState(STATE_DISCONNECTED);
        }
        if (mOnBluetoothStateChangedListener != null) {
            mOnBluetoothStateChangedListener.onBluetoothStateChanged();
        }
    }

    @Override
    public void onNewCmdDataAdded(CmdData cmdData) {
        // Called with a newly added command, or with null from toHandleNextCmd and
        // verifyPwdSecond. Each call removes pending HAS_NEW_CMD_DATA and WRITE_CMD_DATA and posts
        // HAS_NEW_CMD_DATA again mIntervalBetweenTwoCmd later, so a burst of posts within 100 ms
        // leads to one take attempt.
        Log.i(TAG, "---onNewCmdDataAdded---mConnectState = " + mConnectState);
        if (mConnectState == STATE_VERIFY_PWD) {
            //正在校验密码，等待校验完成
            return;
        }
        // When not ready and disconnected, the new command is removed from the pool and failed
        // with code 1006. In the scanning, connecting, connected or cancel-scan states it stays
        // queued until verifyPwdSecond reaches ready.
        if (mConnectState != STATE_READY) {
            if (cmdData != null && mConnectState == STATE_DISCONNECTED) {
                CmdDataPool.get().remove(cmdData);
                if (cmdData.getCmdDataExecuteListener() != null) {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(
                            new NiuBleException("Blue tooth disconnect", "1006"));
                }
            }
            return;
        }
        // With no device nothing is scheduled; the command stays queued.
        if (mBleDevice == null) {
            return;
        }
        mHandler.removeMessages(WRITE_CMD_DATA);
        mHandler.removeMessages(HAS_NEW_CMD_DATA);
        mHandler.sendEmptyMessageDelayed(HAS_NEW_CMD_DATA, mIntervalBetweenTwoCmd);
    }

    /**
     * 把CmdData添加到发送队列中。
     *
     * @param cmdData 新增CmdData
     * @see #postCmdData(boolean, CmdData)
     * @see #postCmdData(boolean, CmdData, CmdDataFormatter)
     * @see #postCmdData(CmdData, CmdDataFormatter)
     * @see CmdData
     */
    public void postCmdData(CmdData cmdData) {
        // Appends at the tail, using the default formatter.
        postCmdData(false, cmdData, mCmdDataFormatter);
    }

    /**
     * 移除未处理的命令数据列表。
     */
    public void removeCmdData(String cmdData, boolean releaseMapCache) {
        CmdDataPool.get().remove(cmdData, releaseMapCache);
    }

    public NiuBleDeviceManager setAutoConnect(boolean autoConnect) {
        // Also passed to the library's connect, and checked in onDisConnected before a reconnect
        // is posted.
        mAutoConnect = autoConnect;
        return this;
    }

    /**
     * 设置通信异常时长（毫秒），默认6s，最小2s。
     *
     * @param bleResponseTimeout time.
     * @return NiuBleDeviceManager.
     */
    public NiuBleDeviceManager setBleResponseTimeout(long bleResponseTimeout) {
        // For example, 1500 becomes 2000; 6000 is kept as given.
        if (bleResponseTimeout < 2000) {
            bleResponseTimeout = 2000;
        }
        mBleResponseTimeout = bleResponseTimeout;
        return this;
    }

    public NiuBleDeviceManager setCharacteristicNotificationInterceptor(CharacteristicNotificationInterceptor
                                                                                characteristicNotificationInterceptor) {
        mCharacteristicNotificationInterceptor = characteristicNotificationInterceptor;
        return this;
    }

    /**
     * 设置通信数据的密钥。
     *
     * @param encryptKey 密钥。
     * @return NiuBleDeviceManager.
     */
    public NiuBleDeviceManager setEncryptKey(String encryptKey) {
        // Stored for response parsing in onCharacteristicChanged and handed to the default
        // formatter. Formatters passed straight to postCmdData do not receive it from here.
        mEncryptKey = encryptKey;
        mCmdDataFormatter.setEncryptKey(encryptKey);
        return this;
    }

    /**
     * 设置发送两条命令的时间间隔（毫秒），默认100ms，最小50ms。
     *
     * @param intervalBetweenTwoCmd time.
     * @return NiuBleDeviceManager.
     */
    public NiuBleDeviceManager setIntervalBetweenTwoCmd(long intervalBetweenTwoCmd) {
        // For example, 30 becomes 50. This value is both the pause before each pooled command is
        // taken and the delay of the password frames.
        if (intervalBetweenTwoCmd < 50) {
            intervalBetweenTwoCmd = 50;
        }
        mIntervalBetweenTwoCmd = intervalBetweenTwoCmd;
        return this;
    }

    /**
     * 设置分开每帧数据的时间间隔（毫秒），默认50ms，最小20ms。
     *
     * @param intervalBetweenTwoFrame time.
     * @return NiuBleDeviceManager.
     */
    public NiuBleDeviceManager setIntervalBetweenTwoFrame(long intervalBetweenTwoFrame) {
        // For example, 10 becomes 20. The value also scales the RESET_WRITE_DATA_STATE delay in
        // writeCmdData.
        if (intervalBetweenTwoFrame < 20) {
            intervalBetweenTwoFrame = 20;
        }
        mIntervalBetweenTwoFrame = intervalBetweenTwoFrame;
        return this;
    }

    /**
     * 注册设备连接状态改变监听器。
     *
     * @param bleConnectStateChangedListener listener
     * @return NiuBleDeviceManager.
     * @see OnBleConnectStateChangedListener
     */
    public NiuBleDeviceManager setOnBleConnectStateChangedListener(
            OnBleConnectStateChangedListener bleConnectStateChangedListener) {
        mOnConnectStateChangedListener = bleConnectStateChangedListener;
        return this;
    }

    /**
     * 注册蓝牙变化状态监听器。
     *
     * @param onBluetoothStateChangedListener listener。
     * @return NiuBleDeviceManager.
     * @see OnBluetoothStateChangedListener
     */
    public NiuBleDeviceManager setOnBluetoothStateChangedListener(
            OnBluetoothStateChangedListener onBluetoothStateChangedListener) {
        mOnBluetoothStateChangedListener = onBluetoothStateChangedListener;
        return this;
    }

    /**
     * 设置连接时校验密码的密钥。
     *
     * @param pwdEncryptKey 密钥。
     * @return NiuBleDeviceManager.
     */
    public NiuBleDeviceManager setPwdEncryptKey(String pwdEncryptKey) {
        // Used both to build the password frames and to parse the device's replies to them.
        mPwdEncryptKey = pwdEncryptKey;
        return this;
    }

    /**
     * 更新连接状态。
     *
     * @param newState         连接状态。
     * @param activeDisconnect 是否主动断开。
     */
    private void updateConnectState(short newState, boolean activeDisconnect) {
        // A repeated state is dropped without a callback. A change to disconnected removes every
        // pending handler message, which is why RECONNECT and DO_CONNECT are posted only after it.
        if (mConnectState == newState) {
            return;
        }
        short oldState = mConnectState;
        mConnectState = newState;
        if (newState == STATE_DISCONNECTED) {
            //主动释放资源
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mOnConnectStateChangedListener != null) {
            mOnConnectStateChangedListener
                    .onConnectStateChanged(mMac, newState, oldState, activeDisconnect);
        }
    }

    /**
     * 按照默认的数据解析方式添加数据，reset为true时插入到命令队列头部。
     *
     * @see #postCmdData(CmdData)
     * @see #postCmdData(boolean, CmdData, CmdDataFormatter)
     * @see #postCmdData(CmdData, CmdDataFormatter)
     */
    public void postCmdData(boolean reset, CmdData cmdData) {
        postCmdData(reset, cmdData, mCmdDataFormatter);
    }

    /**
     * 按照cmdDataFormatter定制的数据解析方式添加数据，添加成功后不是插入到命令队列头部，后续解析时不能保证先于之前添加的数据执行。
     *
     * @see #postCmdData(CmdData)
     * @see #postCmdData(boolean, CmdData)
     * @see #postCmdData(boolean, CmdData, CmdDataFormatter)
     */
    public void postCmdData(CmdData cmdData, CmdDataFormatter cmdDataFormatter) {
        postCmdData(false, cmdData, cmdDataFormatter);
    }

    /**
     * 把命令数据按照cmdDataFormatter定制的解析方式，添加到命令集合中。
     *
     * @param reset            为true时插入到命令队列头部，否则添加到队列尾部。
     * @param cmdData          需要执行的命令数据。
     * @param cmdDataFormatter 解析数据的格式器。
     */
    public void postCmdData(boolean reset, CmdData cmdData, CmdDataFormatter cmdDataFormatter) {
        // reset true puts the command at the head of the pool, false at the tail. A
        // NiuBleException from the pool goes to the command's listener at once, on the caller's
        // thread rather than through the handler.
        NiuBleException e;
        try {
            if (reset) {
                CmdDataPool.get().putFirst(cmdData, cmdDataFormatter);
            } else {
                CmdDataPool.get().put(cmdData, cmdDataFormatter);
            }
        } catch (NiuBleException exception) {
            e = exception;
            Log.w(TAG, "Add to cmdDataPool fail: " + e);
            if (cmdData.getCmdDataExecuteListener() != null) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
            }
        }
    }

    /**
     * Carries a command's outcome inside handler messages: success holds responseData, failure
     * holds e, and cmdData tells which listener to call.
     */
    private static final class CmdDataExecuteResult {
        boolean success;
        CmdData cmdData;
        NiuBleException e;
        String responseData;

        public static CmdDataExecuteResult fail(CmdData cmdData, NiuBleException e) {
            CmdDataExecuteResult result = new CmdDataExecuteResult();
            result.success = false;
            result.cmdData = cmdData;
            result.e = e;
            return result;
        }

        public static CmdDataExecuteResult success(CmdData cmdData, String responseData) {
            CmdDataExecuteResult result = new CmdDataExecuteResult();
            result.success = true;
            result.cmdData = cmdData;
            result.responseData = responseData;
            return result;
        }
    }

    /**
     * 通知通道回调
     */
    private final class NiuBleNotifyCallback extends BleNotifyCallback {

        /**
         * LinkedHashSet keeps frames in arrival order, but a frame with the same hex text as an
         * earlier one in the same response is stored only once.
         */
        private LinkedHashSet<String> responseDataSet = new LinkedHashSet<>();

        @Override
        public void onCharacteristicChanged(byte[] data) {
            // Any notification stops the response timer and the next-frame timer, so each 4000 ms
            // wait below counts from the latest frame.
            mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);
            mHandler.removeMessages(RECV_NEXT_FRAME_TIMEOUT);
            //正常接收notify数据说明BLE通信正常，复位通信异常次数
            mWriteResponseTimeoutCount = 0;

            final CmdData cmdData = mCurrentCmdData.get();
            // A notification with no command in flight is logged and dropped, not buffered.
            if (cmdData == null) {
                Log.w(TAG, "---------onCharacteristicChanged, cmdData is null!, receiveHexStr:"
                        + HexUtil.formatBytesToString(data));
                return;
            }
            String cmdAction = cmdData.getCmdAction();
            String receiveHexStr = HexUtil.formatBytesToString(data);
            Log.v(TAG, "onCharacteristicChanged"
                    + ", cmdAction:" + cmdAction
                    + ", receiveHexStr:" + receiveHexStr
            );

            // Password replies skip both responseDataSet and the handler: they are parsed here and
            // passed straight to the listeners set up by verifyPwdFirst and verifyPwdSecond.
            if (cmdActionVerifyPwdFirst.equals(cmdAction)) {
                try {
                    String response = NiuBleProtocolUtil.parseVerifyPwdFirstResponse(receiveHexStr, mPwdEncryptKey);
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteResponse(response);
                } catch (NiuBleException e) {
                    //解析失败
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
                }
            } else if (cmdActionVerifyPwdSecond.equals(cmdAction)) {
                try {
                    // A false result fails the frame with code 1002, and its listener then calls
                    // verifyPwdFail.
                    boolean success = NiuBleProtocolUtil.parseVerifyPwdSecondResponse(receiveHexStr, mPwdEncryptKey);
                    if (success) {
                        cmdData.getCmdDataExecuteListener().onCmdDataExecuteResponse("");
                    } else {
                        //校验密码失败
                        cmdData.getCmdDataExecuteListener()
                                .onCmdDataExecuteFail(new NiuBleException("1002"));
                    }
                } catch (NiuBleException e) {
                    //解析失败
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
                }
            } else if (mCharacteristicNotificationInterceptor != null && mCharacteristicNotificationInterceptor.isInterceptCharacteristicNotification(cmdData)) {
                //拦截来自Characteristic Notification的notify数据处理
                responseDataSet.add(receiveHexStr);
                // The interceptor decides, frame by frame, when the response is complete. The
                // frames collected so far are then parsed in arrival order, and a parse error is
                // passed on as a failed result.
                if (mCharacteristicNotificationInterceptor.isCharacteristicResponseFinish(cmdData, receiveHexStr, data)) {
                    Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                    List<String> respList = new ArrayList<>(responseDataSet);
                    try {
                        final String responseData = mCharacteristicNotificationInterceptor
                                .parseCharacteristicResponseData(cmdData, respList);
                        successMsg.obj = CmdDataExecuteResult.success(cmdData, responseData);
                    } catch (NiuBleException e) {
                        successMsg.obj = CmdDataExecuteResult.fail(cmdData, e);
                    } finally {
                        // Only the copy is cleared here; responseDataSet itself is reset by
                        // release before the next write.
                        respList.clear();
                    }
                    mHandler.sendMessage(successMsg);
                } else {
                    //开启定时器，4s后接收不到数据返回一个能处理的结果
                    Message msg = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                    msg.obj = cmdData;
                    // If no further frame arrives within 4000 ms, RECV_NEXT_FRAME_TIMEOUT fails
                    // this command with code 1009.
                    mHandler.sendMessageDelayed(msg, 4000);
                }
            } else {
                responseDataSet.add(receiveHexStr);
                CmdDataValue cmdDataValue = cmdData.getCmdDataValue();
                // Normal commands wait until isResponseDataFinish accepts a frame. The frames are
                // then returned as one hex packet, or parsed as a read against the command value,
                // or parsed as a write reply.
                if (cmdDataValue instanceof NormalCmdDataValue) {
                    if (NiuBleProtocolUtil.isResponseDataFinish(receiveHexStr)) {
                        Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                        List<String> respList = new ArrayList<>(responseDataSet);
                        try {
                            if (cmdData.isReturnHexPacket()) {
                                successMsg.obj = CmdDataExecuteResult.success(cmdData,
                                        NiuBleProtocolUtil.packagingHexPacket(respList));
                            } else {
                                if (cmdData.isRead()) {
                                    successMsg.obj = CmdDataExecuteResult.success(cmdData,
                                            NiuBleProtocolUtil.parseReadBleResponseData((NormalCmdDataValue) cmdDataValue,
                                                    respList, mEncryptKey));
                                } else {
                                    successMsg.obj = CmdDataExecuteResult.success(cmdData,
                                            NiuBleProtocolUtil.parseWriteBleResponseData(respList, mEncryptKey));
                                }
                            }
                        } catch (NiuBleException e) {
                            successMsg.obj = CmdDataExecuteResult.fail(cmdData, e);
                        } finally {
                            respList.clear();
                        }
                        mHandler.sendMessage(successMsg);
                    } else {
                        //开启定时器，4s后接收不到数据返回一个能处理的结果
                        Message msg = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                        msg.obj = cmdData;
                        mHandler.sendMessageDelayed(msg, 4000);
                    }
                } else if (cmdDataValue instanceof EcuCmdDataValue) {
                    // There is no completion check for Ecu commands, so the first notification
                    // completes the command. With isReturnHexPacket set, the list's toString of
                    // the frames is returned.
                    Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                    List<String> respList = new ArrayList<>(responseDataSet);
                    try {
                        if (cmdData.isReturnHexPacket()) {
                            successMsg.obj = CmdDataExecuteResult.success(cmdData, respList.toString());
                        } else {
                            successMsg.obj = CmdDataExecuteResult.success(cmdData,
                                    NiuBleProtocolUtil.parseEcuCmdResponse((EcuCmdDataValue) cmdDataValue,
                                            respList, mEncryptKey));
                        }
                    } catch (NiuBleException e) {
                        successMsg.obj = CmdDataExecuteResult.fail(cmdData, e);
                    } finally {
                        respList.clear();
                    }
                    mHandler.sendMessage(successMsg);
                } else {
                    // Any other value type, including null, waits for the same completion check
                    // and is then packaged as a hex packet; parse errors are not caught on this
                    // path.
                    if (NiuBleProtocolUtil.isResponseDataFinish(receiveHexStr)) {
                        Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                        List<String> respList = new ArrayList<>(responseDataSet);
                        successMsg.obj = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.packagingHexPacket(respList));
                        respList.clear();
                        mHandler.sendMessage(successMsg);
                    } else {
                        //开启定时器，4s后接收不到数据返回一个能处理的结果
                        Message msg = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                        msg.obj = cmdData;
                        mHandler.sendMessageDelayed(msg, 4000);
                    }
                }
            }
        }

        @Override
        public void onNotifyFailure(final BleException exception) {
            // The error is reported first, then internalDisconnect ends the attempt with
            // activeDisconnect false.
            Log.w(TAG, "---------Open Notify fail:" + exception.toString());
            //开启notify失败，回调错误并断开连接
            if (mOnConnectStateChangedListener != null) {
                mOnConnectStateChangedListener
                        .onConnectErrorStateCallback(mMac, ERROR_ENABLE_NOTIFY_FAIL);
            }
            internalDisconnect(false);
        }

        @Override
        public void onNotifySuccess() {
            // This is the only path into password verification, so the state reaches ready only
            // after notifications have opened.
            Log.i(TAG, "---------Open Notify success-----");
            //BLE通道可以正常使用，开始身份验证
            verifyPwdFirst();
        }

        void release() {
            // A set holding more than 20 frames is replaced instead of cleared, so the capacity it
            // grew for a long response is not kept.
            if (responseDataSet.size() > 20) {
                responseDataSet = new LinkedHashSet<>();
            } else {
                responseDataSet.clear();
            }
        }
    }
}
