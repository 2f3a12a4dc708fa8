/*
 * Drives a single BLE device through connection, setup and a one-at-a-time command exchange. The
 * connection runs connect, then a required-service check, then notification enable, then optional
 * two-step password verification, then READY; each step is triggered from the previous step's
 * callback. Commands wait in CmdDataPool and are taken one at a time into mCurrentCmdData, written
 * in frames, and finished by notification frames collected in NiuBleNotifyCallback. Timers for
 * connecting, response wait, follow-up frames and reconnect all go through mHandler on the main
 * looper as the message codes handled in handleMessage. Any disconnect clears those timers and
 * fails every pending command except the verification steps.
 */
package com.vallaren.blesdk.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.lib.BleManager;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.callback.BleGattCallback;
import com.vallaren.blesdk.ble.lib.callback.BleNotifyCallback;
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
 * Implements the controller contract, receives mHandler's messages through handleMessage, and is
 * registered as the pool's listener so that adding a command can start a write. All sequencing
 * state is kept in fields rather than passed between methods, so most methods depend on
 * mConnectState and mCurrentCmdData having been set by an earlier step.
 */
@TargetApi(18)
public final class BleDeviceControllerImpl implements BleDeviceController, CustomizeHandler.HandlerCallback,
        BleDeviceStateCode, CmdDataPool.CmdDataPoolEventListener {
    private static final String TAG = "BleDeviceControllerImpl";

    private final BleDevice mBleDevice;
    /**
     * Library-level connection callback created in the constructor; it forwards connect success,
     * failure and loss into this controller's state machine.
     */
    private final BleGattCallback mBleGattCallback;

    /**
     * Service and characteristic UUID strings, read in requiredServiceSupport and writeCmdData.
     * The setters below may replace them, and only later checks and writes see the new value.
     */
    private String mServiceUuid;
    private String mCharacteristicNotifyUuid;
    private String mCharacteristicWriteUuid;

    private CmdDataFormatter mCmdDataFormatter = new DefaultCmdDataFormatter();
    private boolean mAutoConnect = true;
    /**
     * The 50, 100 and 6000 ms defaults are always overwritten in the constructor by the param
     * values, clamped to their minimums.
     */
    private long mIntervalBetweenTwoFrame = 50L;
    private long mIntervalBetweenTwoCmd = 100L;
    private long mBleResponseTimeout = 6000L;
    /**
     * True from the start of a write until RESET_WRITE_DATA_STATE fires; it is exposed through
     * isInWriteData.
     */
    private boolean mInWriteData = false;
    private String mPwd;
    private String mPwdEncryptKey = "";
    private String mEncryptKey = "";
    /**
     * The single command currently written and awaiting its response. While it is non-null,
     * prepareNewCmdData takes nothing from the pool, so at most one pooled command is in flight.
     */
    private final AtomicReference<CmdData> mCurrentCmdData = new AtomicReference<>();
    /**
     * Queue of commands waiting to be written; put and take go through it, and internalDisconnect
     * drains it.
     */
    private final CmdDataPool mCmdDataPool;
    private final NiuBleNotifyCallback mBleNotifyCallback = new NiuBleNotifyCallback();
    /**
     * Volatile because library callbacks read and write it alongside main-looper messages.
     * STATE_DISCONNECTED doubles as the "ignore late callbacks" marker in onConnectSuccess and
     * onDisConnected.
     */
    private volatile short mConnectState = STATE_DISCONNECTED;

    private final CustomizeHandler mHandler;

    /**
     * Actions that mark the two password-verification commands. They are matched to route their
     * responses and to skip them when a disconnect fails pending commands.
     */
    private final String cmdActionVerifyPwdFirst = "verifyPwdFirst";
    private final String cmdActionVerifyPwdSecond = "verifyPwdSecond";

    // 连接消息
    private static final int RECONNECT = 10;
    private static final int DO_CONNECT = 11;
    private static final int CONNECT_TIMEOUT = 12;

    // 发送数据
    private static final int HAS_NEW_CMD_DATA = 20;
    private static final int WRITE_CMD_DATA = 21;
    private static final int WRITE_FAILED = 22;
    private static final int WRITE_RESPONSE_TIMEOUT = 23;

    // 接收数据
    private static final int RECV_RESPONSE_SUCCESS = 30;
    private static final int RECV_NEXT_FRAME_TIMEOUT = 31;

    /**
     * Clears mInWriteData after an estimated write duration; its obj is the command action, which
     * the handler checks to advance the queue.
     */
    private static final int RESET_WRITE_DATA_STATE = 32;

    /**
     * Optional hooks supplied by the param. The notification interceptor can swallow or
     * custom-parse incoming frames, and the service interceptor can replace the built-in GATT
     * check.
     */
    private CharacteristicNotificationInterceptor mCharacteristicNotificationInterceptor;
    private RequiredServiceSupportedInterceptor mRequiredServiceSupportedInterceptor;

    @Nullable
    private OnBleConnectStateChangedListener mOnConnectStateChangedListener;
    /**
     * Set only by release; once true, onDisConnected no longer schedules a reconnect.
     */
    private boolean released = false;
    /**
     * Consecutive WRITE_RESPONSE_TIMEOUT count. Write success, write failure and any received
     * notification reset it to zero.
     */
    private int mWriteResponseTimeoutCount = 0;// 返回响应数据超时的次数

    /**
     * Copies the param into fields, clamping the timing values, and registers as the pool listener
     * last so the pool cannot report a command before the fields are set.
     */
    public BleDeviceControllerImpl(BleDevice bleDevice, BleDeviceControllerParam param) {
        mBleGattCallback = new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.i(TAG, "onStartConnect");
                // 启动连接超时机制
                mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, 10 * 1000L);
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                mHandler.removeMessages(CONNECT_TIMEOUT);

                if (mOnConnectStateChangedListener != null) {
                    mOnConnectStateChangedListener.onConnectErrorStateCallback(mBleDevice.getMac(), ERROR_CONNECT_FAIL);
                }
                Log.w(TAG, "onConnectFail");
                updateConnectState(STATE_DISCONNECTED);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int status) {
                Log.i(TAG, "onConnectSuccess, mConnectState=" + mConnectState + " ,status=" + status);
                mHandler.removeMessages(CONNECT_TIMEOUT);
                // A success that arrives after the state was already set to DISCONNECTED, for
                // example by disconnect() or the connect timeout during the attempt, is not used;
                // the link is released and the state stays unchanged.
                if (mConnectState == STATE_DISCONNECTED) {
                    BleManager.getInstance().release(mBleDevice);
                    return;
                }
                updateConnectState(STATE_CONNECTED);

                BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(mBleDevice);
                // Notifications are enabled only when the GATT exists and passes
                // requiredServiceSupport; the rest of setup continues in
                // NiuBleNotifyCallback.onNotifySuccess.
                if (gatt != null && requiredServiceSupport(gatt)) {
                    Log.i(TAG, "---------openBleNotify------");
                    BleManager.getInstance().notify(mBleDevice,
                            mServiceUuid,
                            mCharacteristicNotifyUuid,
                            mBleNotifyCallback
                    );
                } else {
                    Log.w(TAG, "Device is not supported!!");
                    if (mOnConnectStateChangedListener != null) {
                        mOnConnectStateChangedListener.onConnectErrorStateCallback(mBleDevice.getMac(), ERROR_SERVICE_NOT_SUPPORT);
                    }
                    // Passive disconnect: the state becomes DISCONNECTED first, so the library's
                    // later onDisConnected returns early and does not schedule a reconnect.
                    internalDisconnect(false);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.e(TAG, "onDisConnected, isActiveDisConnected = " + isActiveDisConnected + ", mConnectState = " + mConnectState + " ,mAutoConnect=" + mAutoConnect);
                // Already DISCONNECTED means this controller started the teardown, through
                // internalDisconnect, so there is nothing more to do.
                if (mConnectState == STATE_DISCONNECTED) {
                    return;
                }
                boolean isBlueEnable = BleSdkUtils.isBlueEnable();
                // The loss counts as active when the library says so or when Bluetooth is off;
                // that flag goes to the state listener.
                internalDisconnect((!isBlueEnable || isActiveDisConnected));

                // A reconnect is scheduled only for a passive loss with Bluetooth on, auto-connect
                // enabled and the controller not released.
                if (isActiveDisConnected || !isBlueEnable || !mAutoConnect ||released) {
                    return;
                }
                mHandler.sendEmptyMessage(RECONNECT);
            }
        };

        this.mBleDevice = bleDevice;
        this.mHandler = new CustomizeHandler(this, Looper.getMainLooper());

        this.mServiceUuid = param.getServiceUuid();
        this.mCharacteristicNotifyUuid = param.getCharacteristicNotifyUuid();
        this.mCharacteristicWriteUuid = param.getCharacteristicWriteUuid();
        // Both intervals are floored at 5 ms; for example, a param value of 0 gives 5 and 80 stays
        // 80.
        this.mIntervalBetweenTwoFrame = param.getIntervalBetweenTwoFrame() >= 5L ?
                param.getIntervalBetweenTwoFrame() : 5L;
        this.mIntervalBetweenTwoCmd = param.getIntervalBetweenTwoCmd() >= 5L ?
                param.getIntervalBetweenTwoCmd() : 5L;
        // The response timeout is floored at 2000 ms; for example, 1500 becomes 2000.
        this.mBleResponseTimeout = param.getBleResponseTimeout() >= 2000L ?
                param.getBleResponseTimeout() : 2000L;
        this.mPwd = param.getPwd();
        this.mPwdEncryptKey = param.getPwdEncryptKey();
        this.mEncryptKey = param.getEncryptKey();
        // The formatter gets the same encrypt key as mEncryptKey, so pooled commands and response
        // parsing use one key.
        this.mCmdDataFormatter.setEncryptKey(param.getEncryptKey());
        this.mAutoConnect = param.isAutoConnect();
        this.mOnConnectStateChangedListener = param.getOnConnectStateChangedListener();
        this.mCharacteristicNotificationInterceptor = param.getCharacteristicNotificationInterceptor();
        this.mRequiredServiceSupportedInterceptor = param.getRequiredServiceSupportedInterceptor();

        this.mCmdDataPool = new CmdDataPool();
        this.mCmdDataPool.setCmdDataPoolEventListener(this);
    }

    @Override
    public void connect() {
        Log.i(TAG, "connect, mConnectState = " + mConnectState + ", mac=" + mBleDevice.getMac());
        // Calls made while CONNECTING, CONNECTED, VERIFY_PWD or READY are ignored, so repeated
        // connect calls cannot start a second attempt.
        if (isInConnecting()) return;

        if(mConnectState == STATE_READY){
            return;
        }
        internalConnect();
    }

    @Override
    public void disconnect() {
        // An active disconnect: the state becomes DISCONNECTED before the library reports the
        // loss, so onDisConnected returns early and no reconnect is scheduled.
        internalDisconnect(true);
    }

    @NonNull
    @Override
    public BleDevice getBleDevice() {
        return mBleDevice;
    }

    @NonNull
    @Override
    public BluetoothDevice getBluetoothDevice() {
        return mBleDevice.getDevice();
    }

    @NonNull
    @Override
    public String getBluetoothDeviceMac() {
        return mBleDevice.getMac();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RECONNECT:
                Log.d(TAG, "===========handleMessage===========, RECONNECT");
                // Tears the link down passively, then schedules a single DO_CONNECT in 2 s. This
                // order matters because internalDisconnect removes every pending message, so
                // scheduling first would lose DO_CONNECT.
                internalDisconnect(false);
                mHandler.removeMessages(DO_CONNECT);
                mHandler.sendEmptyMessageDelayed(DO_CONNECT, 2 * 1000L);
                break;
            case DO_CONNECT:
                Log.d(TAG, "===========handleMessage===========, DO_CONNECT");
                internalConnect();
                break;
            case CONNECT_TIMEOUT:
                Log.w(TAG, "===========handleMessage===========, CONNECT_TIMEOUT");
                if (mOnConnectStateChangedListener != null) {
                    mOnConnectStateChangedListener.onConnectErrorStateCallback(mBleDevice.getMac(), ERROR_CONNECT_TIMEOUT);
                }
                // The timeout is reported as an active disconnect, so the state listener sees it
                // as chosen rather than lost.
                internalDisconnect(true);
                break;

            case HAS_NEW_CMD_DATA:
                Log.d(TAG, "===========handleMessage===========, HAS_NEW_CMD_DATA");
                prepareNewCmdData();
                break;
            case WRITE_CMD_DATA:
                Log.d(TAG, "===========handleMessage===========, WRITE_CMD_DATA");
                writeCmdData();
                break;
            case WRITE_FAILED:
                Log.w(TAG, "===========handleMessage===========, WRITE_FAILED");
                handleWriteCmdFail((CmdDataExecuteResult) msg.obj);
                break;
            case WRITE_RESPONSE_TIMEOUT:
                Log.w(TAG, "===========handleMessage===========, WRITE_RESPONSE_TIMEOUT, mWriteResponseTimeoutCount="+mWriteResponseTimeoutCount);
                // During verification the timeout ends the attempt; internalDisconnect skips the
                // verify command's listener, so no failure callback runs.
                if (mConnectState == STATE_VERIFY_PWD) {// 验证中，写超时
                    internalDisconnect(false);
                    return;
                }

                CmdDataExecuteResult cmdDataExecuteFail = (CmdDataExecuteResult) msg.obj;
                CmdData cmdData = cmdDataExecuteFail.cmdData;
                // The fourth consecutive timeout (count 4 > 3) reconnects instead of reporting. In
                // that case mCurrentCmdData still holds the command, so the RECONNECT handler's
                // internalDisconnect fails it with "1006". Counts 1 to 3 report this timeout to
                // the listener and move on to the next command.
                mWriteResponseTimeoutCount++;
                // 连续超时过多，重连
                if(mWriteResponseTimeoutCount > 3){
                    mHandler.sendEmptyMessage(RECONNECT);
                    return;
                }
                if (cmdData != null && cmdData.getCmdDataExecuteListener() != null) {// 超时和异常都回调开发者
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(cmdDataExecuteFail.e);
                }
                toHandleNextCmd();// 处理完了，校验下个指令
                break;

            case RECV_RESPONSE_SUCCESS:
                Log.d(TAG, "===========handleMessage===========, RECV_RESPONSE_SUCCESS");
                handleReceiveNotifyResult((CmdDataExecuteResult) msg.obj);
                break;
            case RECV_NEXT_FRAME_TIMEOUT:
                Log.w(TAG, "===========handleMessage===========, RECV_NEXT_FRAME_TIMEOUT");
                // Turns a missing follow-up frame into an ordinary failure with code "1009", then
                // goes through the same completion path as a successful response.
                handleReceiveNotifyResult(CmdDataExecuteResult.fail(((CmdData) msg.obj), new NiuBleException("Receiving follow-up frame timeouts", "1009")));
                break;
            case RESET_WRITE_DATA_STATE:
                Log.d(TAG, "===========handleMessage===========, RESET_WRITE_DATA_STATE");
                // Clears the write flag. Commands whose action is "0127" or "0107" come from
                // replyActivelySentData and expect no response, so the queue advances here instead
                // of waiting for a notification.
                mInWriteData = false;
                // 回复主动上报数据的指令写完后，直接处理下个指令
                Object obj = msg.obj;
                if (obj != null){
                    String action = obj.toString();
                    if("0127".equalsIgnoreCase(action)
                            || "0107".equalsIgnoreCase(action)){
                        toHandleNextCmd();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isConnectionStateReady() {
        return mConnectState == STATE_READY;
    }

    @Override
    public boolean isInConnecting() {
        return mConnectState == STATE_CONNECTING
                || mConnectState == STATE_CONNECTED
                || mConnectState == STATE_VERIFY_PWD;
    }

    @Override
    public boolean isInWriteData() {
        return mInWriteData;
    }

    @Override
    public void onNewCmdDataAdded(CmdData cmdData) {
        Log.i(TAG, "---onNewCmdDataAdded---mConnectState = " + mConnectState);
        // During verification new commands stay pooled and are picked up once state 8 is
        // reached.
        if (mConnectState == STATE_VERIFY_PWD) {
            return;
        }

        // Before READY, pooled commands wait for the READY transition, which calls this method
        // again. When DISCONNECTED, a non-null new command is removed and failed at once with
        // "1006" so it cannot wait forever.
        if (mConnectState != STATE_READY) {
            if (cmdData != null && mConnectState == STATE_DISCONNECTED) {
                mCmdDataPool.remove(cmdData);
                if (cmdData.getCmdDataExecuteListener() != null) {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(new NiuBleException("Blue tooth disconnect", "1006"));
                }
            }
            return;
        }
        if (mBleDevice == null) {
            return;
        }

        // Debounces the queue: repeated calls within mIntervalBetweenTwoCmd collapse into one
        // HAS_NEW_CMD_DATA, and a pending direct WRITE_CMD_DATA is replaced by it.
        mHandler.removeMessages(WRITE_CMD_DATA);
        mHandler.removeMessages(HAS_NEW_CMD_DATA);
        mHandler.sendEmptyMessageDelayed(HAS_NEW_CMD_DATA, mIntervalBetweenTwoCmd);
    }

    @Override
    public void postCmdData(@NonNull CmdData cmdData, boolean first) {
        postCmdData(cmdData, first, mCmdDataFormatter);
    }

    @Override
    public void release() {
        released = true;
        Log.i(TAG, "---release---, connectState = "+mConnectState+" , "+mBleDevice.getMac());
        mHandler.removeCallbacksAndMessages(null);
        mCurrentCmdData.set(null);
        mCmdDataPool.clear();
        mCmdDataPool.setCmdDataPoolEventListener(null);
        mOnConnectStateChangedListener = null;
        mCharacteristicNotificationInterceptor = null;
        mBleNotifyCallback.release();
    }

    @Override
    public void removeCmdData(@NonNull String cmdAction, boolean first) {
        // Removes the queued command with this action; the first flag is passed through to the
        // pool unchanged.
        mCmdDataPool.remove(cmdAction, first);
    }

    @Override
    public void setNotifyCharacteristic(@NonNull BluetoothGattCharacteristic characteristic, @NonNull String characteristicUuidString) {
        mCharacteristicNotifyUuid = characteristicUuidString;
    }

    @Override
    public void setServiceUuid(@NonNull String notifyServiceUuidString) {
        mServiceUuid = notifyServiceUuidString;
    }

    @Override
    public void setWriteCharacteristic(@NonNull BluetoothGattCharacteristic characteristic, @NonNull String characteristicUuidString) {
        mCharacteristicWriteUuid = characteristicUuidString;
    }

    /**
     * Writes mCurrentCmdData after the command interval without going through the pool. The
     * verification steps use it, since they set mCurrentCmdData directly.
     */
    private void delayWriteCmdData() {
        Log.v(TAG, "---delayWriteCmdData---");
        mHandler.removeMessages(HAS_NEW_CMD_DATA);
        mHandler.removeMessages(WRITE_CMD_DATA);
        mHandler.sendEmptyMessageDelayed(WRITE_CMD_DATA, mIntervalBetweenTwoCmd);
    }

    /**
     * Completes the current command. The queue is released first, then the listener is detached
     * from the CmdData and called at most once, with "" in place of a null response.
     */
    private void handleReceiveNotifyResult(CmdDataExecuteResult cmdDataExecuteResult) {
        CmdData cmdData = cmdDataExecuteResult.cmdData;
        if (Log.DEBUG) {
            StringBuilder builder = new StringBuilder(256);
            builder.append("-->\n").append("---------handleReceiveNotifyResult------")
                    .append("\n").append("cmdAction=").append(cmdData.getCmdAction())
                    .append("\n").append("isRead=").append(cmdData.isRead())
                    .append("\n").append("success=").append(cmdDataExecuteResult.success);
            if (cmdDataExecuteResult.success) {
                builder.append("\n").append("responseData=").append(cmdDataExecuteResult.responseData);
            } else {
                builder.append("\n").append("exception=").append(cmdDataExecuteResult.e);
            }
            Log.v(TAG, builder.toString());
        }

        // mCurrentCmdData is cleared and the next HAS_NEW_CMD_DATA is scheduled before the
        // listener runs, so a command posted from inside the listener joins the normal queue.
        toHandleNextCmd();// 处理完收到的内容了，校验下个指令

        CmdData.CmdDataExecuteListener cmdDataExecuteListener = cmdData.getCmdDataExecuteListener();
        cmdData.setCmdDataExecuteListener(null);
        if (cmdDataExecuteResult.success) {
            if (cmdDataExecuteListener != null) {
                cmdDataExecuteListener.onCmdDataExecuteResponse(cmdDataExecuteResult.responseData == null ?
                        "" : cmdDataExecuteResult.responseData);
            }
        } else {
            if (cmdDataExecuteListener != null) {
                cmdDataExecuteListener.onCmdDataExecuteFail(cmdDataExecuteResult.e);
            }
        }
    }

    private void handleWriteCmdFail(CmdDataExecuteResult cmdDataExecuteFail) {
        Log.w(TAG, "---------handleWriteCmdFail------");

        CmdData cmdData = cmdDataExecuteFail.cmdData;
        // While verifying, a failed write ends the connection attempt. Outside verification, the
        // command's own listener hears of it, its response timeout is cancelled and the queue is
        // advanced.
        if (mConnectState == STATE_VERIFY_PWD) {// 验证中，写失败
            internalDisconnect(false);
        } else {
            // The response timeout armed in writeCmdData is cancelled so that the same command is
            // not also reported as timed out.
            mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);
            if (cmdData != null && cmdData.getCmdDataExecuteListener() != null) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(cmdDataExecuteFail.e);
            }
            toHandleNextCmd();
        }
    }

    /**
     * The state becomes CONNECTING before the library call, so the gatt callbacks do not treat the
     * attempt as an already-discarded one.
     */
    private void internalConnect() {
        Log.i(TAG, "---internalConnect---");
        updateConnectState(STATE_CONNECTING);
        BleManager.getInstance().connect(mBleDevice, mAutoConnect, mBleGattCallback);
    }

    /**
     * Tears down a connection in a fixed order: cancel all timers, release the link, set
     * DISCONNECTED, fail the in-flight command, fail the pooled commands, then clear the frame
     * buffer. Timers are cleared even when the state is already DISCONNECTED, which the RECONNECT
     * handler depends on.
     */
    private void internalDisconnect(boolean isActiveDisConnected) {
        final short connectState = mConnectState;

        Log.i(TAG, "---internalDisconnect---, connectState = " + connectState + ", mac = " + mBleDevice.getMac());
        mHandler.removeCallbacksAndMessages(null);

        if (connectState == STATE_DISCONNECTED) return;

        BleManager.getInstance().release(mBleDevice);

        // The state is set before any listener is called, so commands posted from those callbacks
        // reach onNewCmdDataAdded while DISCONNECTED and are rejected there.
        updateConnectState(STATE_DISCONNECTED, isActiveDisConnected);

        CmdData curCmdData = mCurrentCmdData.get();
        if (curCmdData != null) {
            Log.i(TAG, "---internalDisconnect---, Currently callback cmd， curCmdData.Action = " + curCmdData.getCmdAction());
            mCurrentCmdData.set(null);
            // Verification commands are skipped because their listeners would call verifyPwdFail,
            // which would run internalDisconnect again.
            if (!cmdActionVerifyPwdFirst.equals(curCmdData.getCmdAction()) &&
                    !cmdActionVerifyPwdSecond.equals(curCmdData.getCmdAction())) {// 取消验证密码回调
                if (curCmdData.getCmdDataExecuteListener() != null) {
                    NiuBleException exception = new NiuBleException(
                            "Blue tooth disconnect",
                            "1006");
                    // Each listener call is wrapped in a try block so that one throwing listener
                    // cannot stop the remaining pending commands from being failed.
                    try {
                        curCmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(exception);
                    } catch (Exception e) {
                        Log.w(TAG, "Currently callback cmd，" + curCmdData.getCmdAction() + "---" + e);
                    }
                }
            }
        }

        // 把缓冲队列内的指令执行失败监听器都回调一下
        List<CmdData> cmdDataList = mCmdDataPool.getCmdDataList();
        if (cmdDataList != null && cmdDataList.size() > 0) {
            // The pool is cleared before the listeners run, and the local list is iterated.
            mCmdDataPool.clear();
            Log.i(TAG, "---internalDisconnect---, Callback cmds in buffer queue, cmdDataList=" + cmdDataList.toString());
            NiuBleException exception = new NiuBleException(
                    "Blue tooth disconnect",
                    "1006");
            for (CmdData bufferCmdData : cmdDataList) {
                if (!cmdActionVerifyPwdFirst.equals(bufferCmdData.getCmdAction()) &&
                        !cmdActionVerifyPwdSecond.equals(bufferCmdData.getCmdAction())) {// 取消验证密码回调
                    try {
                        if (bufferCmdData.getCmdDataExecuteListener() != null) {
                            bufferCmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(exception);
                        }
                    } catch (Exception e) {
                        Log.printStackTrace(e);
                        Log.w(TAG, "Callback cmds in buffer queue，" + bufferCmdData.getCmdAction() + "---" + e);
                    }
                }
            }
            cmdDataList.clear();
        }
        // Drops any partly collected response frames so they cannot mix with the next connection's
        // data.
        mBleNotifyCallback.release();
    }

    /**
     * Takes at most one command. If the previous one is still unanswered, this waits; the next
     * pump comes from toHandleNextCmd when that command ends.
     */
    private void prepareNewCmdData() {
        if (mCurrentCmdData.get() != null) {
            Log.w(TAG, "---prepareNewCmdData---" + mCurrentCmdData.get().getCmdAction() + " is not finished, wait!!!");
            return;
        }

        // take yields null when the pool is empty, and then nothing happens.
        CmdData cmdData = mCmdDataPool.take();
        if (cmdData != null) {
            mCurrentCmdData.set(cmdData);
            writeCmdData();
        }
    }

    /**
     * 回复主动发送的数据
     *
     * @param hexData 包括：包头 - 包尾 的字符串
     */
    private void replyActivelySentData(String frameHeader, String hexData) {
        CmdData cmdData = new CmdData()
                .setCmdAction(frameHeader)
                .setHexDataValue(NiuBleProtocolUtil.packagingRespActivelySentData(hexData, mEncryptKey))
                .setReturnHexPacket(true)// 回复主动发送的数据，不解析，直接发送
                .write()
                .setCmdDataExecuteListener(null);// 不用回调的指令
        postCmdData(cmdData, true);
    }

    /**
     * Uses the interceptor's verdict when it intercepts. Otherwise the service must exist, and the
     * notify and write characteristics are checked only when their UUID strings are non-empty.
     * UUID.fromString throws IllegalArgumentException on a malformed string.
     */
    private boolean requiredServiceSupport(@NonNull BluetoothGatt gatt) {
        Log.i(TAG, "-----requiredServiceSupport--------");
        if (mRequiredServiceSupportedInterceptor != null && mRequiredServiceSupportedInterceptor.isIntercept()) {
            return mRequiredServiceSupportedInterceptor.isRequiredServiceSupported(this, gatt);
        }

        if (mServiceUuid == null || mServiceUuid.length() == 0) {
            Log.w(TAG, "mServiceUuid is empty!!!");
            return false;
        }

        BluetoothGattService gattService = gatt.getService(UUID.fromString(mServiceUuid));
        if (gattService == null) {
            Log.w(TAG, "gattService is null!!!");
            return false;
        }

        // 判断是否有Notify属性
        if (mCharacteristicNotifyUuid != null && mCharacteristicNotifyUuid.length() > 0) {
            BluetoothGattCharacteristic notifyCharacteristic = gattService.getCharacteristic(UUID.fromString(mCharacteristicNotifyUuid));
            if (notifyCharacteristic == null) {
                Log.w(TAG, "---requiredServiceSupport---notifyCharacteristic is null!");
                return false;
            }
        }

        // 判断是否有Write属性
        if (mCharacteristicWriteUuid != null && mCharacteristicWriteUuid.length() > 0) {
            BluetoothGattCharacteristic writeCharacteristic = gattService.getCharacteristic(UUID.fromString(mCharacteristicWriteUuid));
            if (writeCharacteristic == null) {
                Log.w(TAG, "---requiredServiceSupport---writeCharacteristic is null!");
                return false;
            } else {
                // Requires PROPERTY_WRITE specifically; a characteristic that offers only
                // write-without-response fails this check.
                boolean writeRequest = (writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
                if (!writeRequest) {
                    Log.w(TAG, "---requiredServiceSupport---writeCharacteristic, writeRequest=false!");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Ends the current command's slot and pumps the queue; every completion path (response,
     * timeout, write failure, reply write) goes through here.
     */
    private void toHandleNextCmd() {
        Log.i(TAG, "---toHandleNextCmd----");
        mCurrentCmdData.set(null);
        onNewCmdDataAdded(null);
    }

    private void updateConnectState(short connectState) {
        updateConnectState(connectState, false);
    }

    /**
     * Repeated updates with the same state do nothing, so the listener hears only real
     * transitions. Entering DISCONNECTED also cancels all pending handler messages.
     */
    private void updateConnectState(short connectState, boolean isActiveDisConnected) {
        if (mConnectState == connectState) return;

        final short oldState = mConnectState;
        mConnectState = connectState;

        if (connectState == STATE_DISCONNECTED) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mOnConnectStateChangedListener != null) {
            mOnConnectStateChangedListener.onConnectStateChanged(
                    mBleDevice.getMac(),
                    connectState,
                    oldState,
                    isActiveDisConnected);
        }
    }

    /**
     * Reports ERROR_VERIFY_PWD_FAIL, then tears down passively. That is not an active disconnect,
     * so onDisConnected returns early on the DISCONNECTED state and no reconnect follows.
     */
    private void verifyPwdFail() {
        if (mOnConnectStateChangedListener != null) {
            mOnConnectStateChangedListener.onConnectErrorStateCallback(mBleDevice.getMac(), ERROR_VERIFY_PWD_FAIL);
        }
        internalDisconnect(false);
    }

    /**
     * First verification step. It sets VERIFY_PWD, which makes onNewCmdDataAdded hold all pooled
     * commands, and puts a read command straight into mCurrentCmdData. The random key is captured
     * by the listener and reused in step two.
     */
    private void verifyPwdFirst() {
        // verify pwd start
        updateConnectState(STATE_VERIFY_PWD);

        Log.e(TAG, "verifyPwdFirst");
        String verifyPwdFirstKey = NiuBleProtocolUtil.random16Bit();

        CmdData cmdData = new CmdData();
        cmdData.setCmdAction(cmdActionVerifyPwdFirst)
                .read()
                .setCmdDataExecuteListener(new CmdData.CmdDataExecuteListener() {
                    @Override
                    public void onCmdDataExecuteFail(NiuBleException exception) {
                        Log.w(TAG, "verify first frame pwd fail!");
                        exception.printStackTrace();
                        verifyPwdFail();
                    }

                    @Override
                    public void onCmdDataExecuteResponse(String rspData) {
                        Log.e(TAG, "verify first frame pwd success");
                        verifyPwdSecond(rspData, verifyPwdFirstKey);
                    }
                });
        try {
            // If formatting throws, nothing is written and the attempt ends through verifyPwdFail.
            cmdData.setHexDataValue(NiuBleProtocolUtil.formatVerifyPwdFirstKey(verifyPwdFirstKey, mPwdEncryptKey));
            mCurrentCmdData.set(cmdData);
            delayWriteCmdData();
        } catch (NiuBleException e) {
            Log.w(TAG, "verify first frame pwd fail:" + e);
            verifyPwdFail();
        }
    }

    /**
     * Second step, built from the device's first response, the first key and mPwd. Its response is
     * parsed in onCharacteristicChanged as a pass or fail result.
     */
    private void verifyPwdSecond(String firstRspData, String verifyPwdFirstKey) {
        Log.e(TAG, "verifyPwdSecond");

        CmdData cmdData = new CmdData();
        cmdData.setCmdAction(cmdActionVerifyPwdSecond)
                .read()
                .setCmdDataExecuteListener(new CmdData.CmdDataExecuteListener() {
                    @Override
                    public void onCmdDataExecuteFail(NiuBleException exception) {
                        Log.w(TAG, "verify second frame pwd fail!!");
                        exception.printStackTrace();
                        Log.w(TAG,"onCmdDataExecuteFail, fail: " + exception.getCode());
                        verifyPwdFail();
                    }

                    @Override
                    public void onCmdDataExecuteResponse(String rspData) {
                        Log.e(TAG, "verify second frame pwd success");
                        // Success clears the slot, switches to READY and pumps the queue, so
                        // commands that were pooled during verification start now.
                        mCurrentCmdData.set(null);
                        updateConnectState(STATE_READY);
                        onNewCmdDataAdded(null);
                    }
                });
        try {
            cmdData.setHexDataValue(NiuBleProtocolUtil.formatVerifyPwdSecondKey(
                    verifyPwdFirstKey, firstRspData, mPwd, mPwdEncryptKey));
            mCurrentCmdData.set(cmdData);
            delayWriteCmdData();
        } catch (NiuBleException e) {
            Log.w(TAG, "verify second frame pwd fail:" + e);
            verifyPwdFail();
        }
    }

    /**
     * Writes mCurrentCmdData and arms its timers: the response timeout, and the
     * RESET_WRITE_DATA_STATE delay. Write failures come back through WRITE_FAILED; success only
     * resets the timeout count, because the command ends when notifications arrive.
     */
    private void writeCmdData() {
        Log.i(TAG, "---writeCmdData---mConnectState = " + mConnectState);
        if (mCharacteristicWriteUuid == null || mCharacteristicWriteUuid.length() == 0) {
            Log.w(TAG, "---writeCmdData---mCharacteristicWriteUuid is null!");
            return;
        }

        if (mBleDevice == null) {
            Log.w(TAG, "---writeCmdData---mBleDevice is null!");
            return;
        }

        final CmdData cmdData = mCurrentCmdData.get();
        if (cmdData == null) {
            Log.w(TAG, "---writeCmdData---mCurrentCmdData is null!");
            // With no current command, this falls back to pumping the pool instead of writing.
            toHandleNextCmd();
            return;
        }

        if (Log.DEBUG) {
            Log.i(TAG, new StringBuilder(256)
                    .append("-->\n").append("---------writeCmdData------")
                    .append("\n").append("cmdAction=").append(cmdData.getCmdAction())
                    .append("\n").append("isRead=").append(cmdData.isRead())
                    .append("\n").append("hexDataValue=").append(cmdData.getHexDataValue())
                    .toString());
        }

        // Clears frames and receive timers left from the previous command, so its late data cannot
        // complete this one.
        mBleNotifyCallback.release();
        mHandler.removeMessages(RECV_RESPONSE_SUCCESS);
        mHandler.removeMessages(RECV_NEXT_FRAME_TIMEOUT);

        // The timeout message carries a ready-made failure with "1009". Any incoming notification
        // removes it, and handleWriteCmdFail removes it on a write failure.
        Message message = mHandler.obtainMessage(WRITE_RESPONSE_TIMEOUT);
        message.obj = CmdDataExecuteResult.fail(cmdData, new NiuBleException("Timeout of receiving response data", "1009"));
        //响应超时机制
        mHandler.sendMessageDelayed(message, mBleResponseTimeout);

        byte[] data = HexUtil.formatStringToBytes(cmdData.getHexDataValue());
        mInWriteData = true;

        mHandler.removeMessages(RESET_WRITE_DATA_STATE);
        // The delay is one frame interval per 20 bytes, plus one more interval, plus 500 ms. For
        // example, 45 bytes at 50 ms gives (2 + 1) × 50 + 500 = 650 ms.
        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(RESET_WRITE_DATA_STATE, cmdData.getCmdAction()),
                (data.length / 20 + 1) * mIntervalBetweenTwoFrame + 500L);
        BleManager.getInstance().write(
                mBleDevice,
                mServiceUuid,
                mCharacteristicWriteUuid,
                data,
                true,
                true,
                mIntervalBetweenTwoFrame,
                new BleWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException exception) {
                        mWriteResponseTimeoutCount = 0;
                        if (Log.DEBUG) {
                            Log.w(TAG, new StringBuilder(160)
                                    .append("-->\n").append("---------onWriteFailure------")
                                    .append("\n").append("cmdAction=").append(cmdData.getCmdAction())
                                    .append("\n").append("exception=").append(exception.toString())
                                    .toString());
                        }

                        // 错误码133且蓝牙开启时，重连蓝牙
                        boolean relink = false;
                        String exceptionStr = exception.toString();
                        // The link is reconnected only when the exception text contains "133" and
                        // Bluetooth is enabled. WRITE_FAILED is queued first, so the command's
                        // failure is handled before RECONNECT tears the link down.
                        if(exceptionStr.contains("133")){
                            relink = BleSdkUtils.isBlueEnable();
                        }
                        Message message = mHandler.obtainMessage(WRITE_FAILED);
                        message.obj = CmdDataExecuteResult.fail(cmdData, new NiuBleException(exception.getDescription(), "1010"));
                        mHandler.sendMessage(message);

                        if(relink){
                            mHandler.sendEmptyMessage(RECONNECT);
                        }
                    }

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        mWriteResponseTimeoutCount = 0;
                        if (Log.DEBUG) {
                            Log.i(TAG, new StringBuilder(160)
                                    .append("-->\n").append("---------onWriteSuccess------")
                                    .append("\n").append("cmdAction=").append(cmdData.getCmdAction())
                                    .append("\n").append("total=").append(total).append(" ,current=").append(current)
                                    .append("\n").append("writeData=").append(HexUtil.formatBytesToString(justWrite, true))
                                    .toString());
                        }
                    }
                }
        );
    }

    /**
     * Receives the notify-enable result, which continues setup, and every incoming frame. Frames
     * are routed by the current command's action and value type, and collected in responseDataSet
     * until the response is complete.
     */
    private final class NiuBleNotifyCallback extends BleNotifyCallback {
        /**
         * Frames of the response in progress, in arrival order. Being a set, two byte-identical
         * frames count once. writeCmdData, internalDisconnect and release empty it.
         */
        private LinkedHashSet<String> responseDataSet = new LinkedHashSet<>();

        @Override
        public void onNotifySuccess() {
            Log.i(TAG, "---------Open Notify success-----");
            // Without a password, setup goes straight to READY and pumps the pool; otherwise
            // verification starts.
            if (mPwd == null || mPwd.length() == 0) {// no pwd
                Log.e(TAG, "Not need verify pwd");
                mCurrentCmdData.set(null);
                updateConnectState(STATE_READY);
                onNewCmdDataAdded(null);
            } else {
                verifyPwdFirst();
            }
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            Log.w(TAG, "---------Open Notify fail:" + exception.toString());
            if (mOnConnectStateChangedListener != null) {
                mOnConnectStateChangedListener.onConnectErrorStateCallback(
                        mBleDevice.getMac(),
                        (short) 13);
            }
            // Reports the error code given, then tears down passively, which by the early return
            // in onDisConnected means no reconnect.
            internalDisconnect(false);
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            // Any frame, even an unrelated one, cancels the response timeout and the
            // follow-up-frame timer and resets the timeout count.
            mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);// 接收到数据，不算作超时

            mHandler.removeMessages(RECV_NEXT_FRAME_TIMEOUT);//收到数据本身算作续帧

            // 收到数据，清零超时计数
            mWriteResponseTimeoutCount = 0;

            if (mCharacteristicNotificationInterceptor != null) {
                // An interceptor that claims all frames stops every further step, including
                // verification routing and replies to device-sent frames.
                if (mCharacteristicNotificationInterceptor.interceptAll(data)) return;
            }

            String receiveHexStr = HexUtil.formatBytesToString(data);
            CmdData cmdData = mCurrentCmdData.get();
            // Frames that arrive when no command is in flight go only to the interceptor.
            if (cmdData == null) {
                Log.w(TAG, "---------onCharacteristicChanged, cmdData is null!, receiveHexStr:" + receiveHexStr);
                // 没有当前指令的数据交给拦截器处理
                if (mCharacteristicNotificationInterceptor != null) {
                    mCharacteristicNotificationInterceptor.parseNoCmdCharacteristicResponseData(receiveHexStr, data);
                }
                return;
            }

            String cmdAction = cmdData.getCmdAction();
            Log.v(TAG, "onCharacteristicChanged, cmdAction:" + cmdAction + ", receiveHexStr:" + receiveHexStr);
            // Verification responses are handled here and the listener is called directly, not
            // through handleReceiveNotifyResult, so verification does not advance the queue.
            if (cmdActionVerifyPwdFirst.equals(cmdAction)) {// 验证密码
                try {
                    String rspData = NiuBleProtocolUtil.parseVerifyPwdFirstResponse(receiveHexStr, mPwdEncryptKey);
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteResponse(rspData);
                } catch (NiuBleException e) {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
                }
                return;
            }

            if (cmdActionVerifyPwdSecond.equals(cmdAction)) {// 二次验证密码
                try {
                    if (NiuBleProtocolUtil.parseVerifyPwdSecondResponse(receiveHexStr, mPwdEncryptKey)) {// 验证密码成功
                        cmdData.getCmdDataExecuteListener().onCmdDataExecuteResponse("");
                    } else {// 验证密码失败
                        cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(new NiuBleException("1002"));
                    }
                } catch (NiuBleException e) {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
                }
                return;
            }

            // 蓝牙设备主动发送的指令
            if(receiveHexStr!=null){
                String frameHeader = NiuBleProtocolUtil.subFrameHeader(receiveHexStr);
                if ("0127".equalsIgnoreCase(frameHeader)
                        || "0107".equalsIgnoreCase(frameHeader)) {
                    Log.w(TAG, "---------onDataReceived, 蓝牙设备主动发送的数据");
                    replyActivelySentData(frameHeader, receiveHexStr);// 立即回复蓝牙设备
                    if (!isConnectionStateReady()) {
                        Log.w(TAG, "---------onDataReceived, 连接未完成，不上抛主动收到的数据");
                        return;
                    }
                    // 上抛给业务层
                    if (mCharacteristicNotificationInterceptor != null) {
                        mCharacteristicNotificationInterceptor.parseNoCmdCharacteristicResponseData(receiveHexStr, data);
                    }
                    return;
                }
            }


            // 自定义帧，指令响应数据不按设备协议处理，由拦截器介入
            if (mCharacteristicNotificationInterceptor != null &&
                    mCharacteristicNotificationInterceptor.isInterceptCharacteristicNotification(cmdData)) {
                responseDataSet.add(receiveHexStr);

                if (mCharacteristicNotificationInterceptor.isCharacteristicResponseFinish(cmdData, receiveHexStr, data)) {
                    Message message = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                    List<String> frameDataList = new ArrayList<>(responseDataSet);
                    try {
                        String rspData = mCharacteristicNotificationInterceptor.parseCharacteristicResponseData(cmdData, frameDataList);
                        message.obj = CmdDataExecuteResult.success(cmdData, rspData);
                    } catch (NiuBleException e) {
                        message.obj = CmdDataExecuteResult.fail(cmdData, e);
                    } finally {
                        frameDataList.clear();
                    }
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                    message.obj = cmdData;
                    // Each non-final frame re-arms a 4-second wait; because the frame handling
                    // above cancelled the previous timer, this limits the gap between frames, not
                    // the total time.
                    mHandler.sendMessageDelayed(message, 4 * 1000L);
                }
                return;
            }

            // 设备协议指令响应，上面是处理非设备协议指令响应的
            responseDataSet.add(receiveHexStr);

            CmdDataValue cmdDataValue = cmdData.getCmdDataValue();
            // Chooses the result in this order: the raw packet if requested, then read parsing
            // with the command's value description, otherwise write-response parsing. A parse
            // failure becomes a failed result.
            if (cmdDataValue instanceof NormalCmdDataValue) {// 普通指令
                if (NiuBleProtocolUtil.isResponseDataFinish(receiveHexStr)) {
                    Message message = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                    List<String> frameDataList = new ArrayList<>(responseDataSet);
                    try {
                        if (cmdData.isReturnHexPacket()) {
                            message.obj = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.packagingHexPacket(frameDataList));
                        } else if (cmdData.isRead()) {
                            message.obj = CmdDataExecuteResult
                                    .success(cmdData, NiuBleProtocolUtil.parseReadBleResponseData(
                                            (NormalCmdDataValue) cmdDataValue, frameDataList, mEncryptKey));
                        } else {// write
                            message.obj = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.parseWriteBleResponseData(
                                    frameDataList, mEncryptKey));
                        }
                    } catch (NiuBleException e) {
                        message.obj = CmdDataExecuteResult.fail(cmdData, e);
                    } finally {
                        frameDataList.clear();
                    }
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                    message.obj = cmdData;
                    mHandler.sendMessageDelayed(message, 4 * 1000L);
                }
            } else if (cmdDataValue instanceof EcuCmdDataValue) {// 操作ecu
                Message message = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                List<String> frameDataList = new ArrayList<>(responseDataSet);
                try {
                    if (cmdData.isReturnHexPacket()) {
                        message.obj = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.packagingHexPacket(frameDataList));
                    } else {
                        message.obj = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.parseEcuCmdResponse(
                                (EcuCmdDataValue) cmdDataValue, frameDataList, mEncryptKey));
                    }
                } catch (NiuBleException e) {
                    message.obj = CmdDataExecuteResult.fail(cmdData, e);
                } finally {
                    frameDataList.clear();
                }
                mHandler.sendMessage(message);
            } else {// 其他指令，返回原始数据包
                if (NiuBleProtocolUtil.isResponseDataFinish(receiveHexStr)) {
                    Message message = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                    List<String> frameDataList = new ArrayList<>(responseDataSet);
                    message.obj = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.packagingHexPacket(frameDataList));
                    frameDataList.clear();
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                    message.obj = cmdData;
                    mHandler.sendMessageDelayed(message, 4 * 1000L);
                }
            }
        }

        /**
         * A set that grew past 20 entries is replaced by a new one; smaller sets are cleared in
         * place.
         */
        void release() {
            if (responseDataSet.size() > 20) {
                responseDataSet = new LinkedHashSet<>();
            } else {
                responseDataSet.clear();
            }
        }
    }

    /**
     * Carries a command's outcome through Message.obj to handleMessage. Success results carry
     * responseData and failure results carry e.
     */
    private static final class CmdDataExecuteResult {
        boolean success;
        CmdData cmdData;
        String responseData;
        NiuBleException e;

        private CmdDataExecuteResult() {
        }

        public static CmdDataExecuteResult fail(CmdData cmdData, NiuBleException e) {
            CmdDataExecuteResult cmdDataExecuteResult = new CmdDataExecuteResult();
            cmdDataExecuteResult.success = false;
            cmdDataExecuteResult.cmdData = cmdData;
            cmdDataExecuteResult.e = e;
            return cmdDataExecuteResult;
        }

        public static CmdDataExecuteResult success(CmdData cmdData, String responseData) {
            CmdDataExecuteResult cmdDataExecuteResult = new CmdDataExecuteResult();
            cmdDataExecuteResult.success = true;
            cmdDataExecuteResult.cmdData = cmdData;
            cmdDataExecuteResult.responseData = responseData;
            return cmdDataExecuteResult;
        }
    }

    @Override
    public void postCmdData(@NonNull CmdData cmdData, boolean first, @NonNull CmdDataFormatter cmdDataFormatter) {
        try {
            if (first) {
                mCmdDataPool.putFirst(cmdData, cmdDataFormatter);
            } else {
                mCmdDataPool.put(cmdData, cmdDataFormatter);
            }
        } catch (NiuBleException e) {
            Log.w(TAG, "Add to cmdDataPool fail: " + e);
            if (cmdData.getCmdDataExecuteListener() != null) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
            }
        }
    }

    @Override
    public BleDeviceControllerImpl setAutoConnect(boolean autoConnect) {
        Log.d(TAG, "setAutoConnect " + autoConnect);
        this.mAutoConnect = autoConnect;
        if (!autoConnect) {
            mHandler.removeMessages(RECONNECT);
        }
        return this;
    }

    @Override
    public BleDeviceControllerImpl setCharacteristicNotificationInterceptor(@Nullable CharacteristicNotificationInterceptor interceptor) {
        this.mCharacteristicNotificationInterceptor = interceptor;
        return this;
    }

}
