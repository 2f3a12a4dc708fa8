/*
 * Drives one BLE peripheral through connecting, an optional two-step password check and a queue of
 * commands, turning the callbacks from BleDeviceCommunication into messages handled on a
 * main-looper handler. Commands enter the CmdDataPool through postCmdData, and onNewCmdDataAdded
 * schedules HAS_NEW_CMD_DATA, which takes one command into mCurrentCmdData and writes it, so only
 * one command is in flight at a time. Notifications arrive in onDataReceived and collect in
 * responseDataSet until the frames make a complete response. Write failures and response timeouts
 * fail the command's listener and pull the next command. Connection state changes only through
 * updateConnectState, which notifies the listener and drops all pending messages on disconnect; an
 * unexpected disconnect schedules a reconnect after two seconds when auto-connect is on.
 */
package com.vallaren.blesdk.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.lib.BleConnectCallback;
import com.vallaren.blesdk.ble.lib.BleDeviceCommunication;
import com.vallaren.blesdk.ble.lib.DataTransferCallback;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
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

import no.nordicsemi.android.ble.data.Data;

/**
 * Implements the pool, handler, connect, data and service-check callback interfaces in one object,
 * so the communication layer, the command pool and the handler all call back into the same fields.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleDeviceControllerImpl2 implements BleDeviceController, CustomizeHandler.HandlerCallback, BleDeviceStateCode, CmdDataPool.CmdDataPoolEventListener, DataTransferCallback, BleConnectCallback, BleDeviceCommunication.ServiceSupportedRequirer {
    private static final String TAG = "BleDeviceControllerImpl2";
    /**
     * Action names of the two internal password-verification commands. They are compared with
     * equals against getCmdAction to route replies and to keep these commands out of the
     * disconnect failure callbacks.
     */
    private final String cmdActionVerifyPwdFirst = "verifyPwdFirst";
    private final String cmdActionVerifyPwdSecond = "verifyPwdSecond";
    private final BleDeviceCommunication mBleDeviceCommunication;
    /**
     * Used by the two-argument postCmdData when the caller passes no formatter; the constructor
     * gives it the command encryption key.
     */
    private CmdDataFormatter mCmdDataFormatter = new DefaultCmdDataFormatter();
    /**
     * Cmds added to the cmdDataPool
     */
    private final CmdDataPool mCmdDataPool;
    /**
     * 自动重新连接
     */
    private boolean mAutoConnect = true;

    /**
     * 数据发送分包时, 两个包之间的间隔时间ms
     */
    private long mIntervalBetweenTwoFrame = 50;
    /**
     * 两条指令数据之间的间隔时间ms
     */
    private long mIntervalBetweenTwoCmd = 100;
    /**
     * 发送指令后, 多久没有收到回应, 连接超时
     */
    private long mBleResponseTimeout = 6 * 1000;
    /**
     * 是否正在写数据
     */
    private boolean mInWriteData = false;
    /**
     * 写密码加密的key
     */
    private String mPwdEncryptKey = "";
    /**
     * 指令数据加密的key
     */
    private String mEncryptKey = "";
    /**
     * Set by release. Once true, onDisConnected skips the auto reconnect and calls doRelease.
     */
    private boolean released;
    /**
     * 连接超时， 默认10s,
     */
    private long mConnectTimeout = 10 * 1000;
    private BleDevice mBleDevice;
    /**
     * 当前的cmdData
     */
    private final AtomicReference<CmdData> mCurrentCmdData = new AtomicReference<>();
    /**
     * Starts at STATE_DISCONNECTED and changes only through updateConnectState; the other methods
     * read it to decide whether to queue, write, drop or fail work.
     */
    private volatile short mConnectState = STATE_DISCONNECTED;
    private String mServiceUuid;
    private String mCharacteristicNotifyUuid;
    private String mCharacteristicWriteUuid;
    /**
     * Read by onDisConnected to tell a requested disconnect from a lost link; true suppresses the
     * automatic reconnect.
     */
    private boolean mDisconnectByUser = false;
    /**
     * Hex strings of the notification frames received for the current command, in arrival order;
     * because it is a set, a frame whose hex text equals an earlier one is kept only once.
     */
    private LinkedHashSet<String> responseDataSet = new LinkedHashSet<>();
    /**
     * When null or empty, onDeviceReady goes straight to ready; otherwise the two-step
     * verification runs first.
     */
    private String mPwd;

    /**
     * Message codes for mHandler. Every delayed step and every failure reported by the
     * communication layer is passed through one of these and handled in handleMessage.
     */
    private static final int RECONNECT = 11;
    private static final int CONNECT_TIMEOUT = 12;
    private static final int HAS_NEW_CMD_DATA = 20;
    private static final int WRITE_CMD_DATA = 21;
    private static final int WRITE_FAILED = 22;
    private static final int WRITE_RESPONSE_TIMEOUT = 23;
    private static final int RECV_RESPONSE_SUCCESS = 30;
    private static final int RECV_NEXT_FRAME_TIMEOUT = 31;
    private static final int RESET_WRITE_DATA_STATE = 32;
    /**
     * Bound to the main looper, so handleMessage and everything it calls run on the main thread.
     */
    private CustomizeHandler mHandler;
    private @Nullable
    OnBleConnectStateChangedListener mOnConnectStateChangedListener;
    private @Nullable
    CharacteristicNotificationInterceptor mCharacteristicNotificationInterceptor;
    private @Nullable
    RequiredServiceSupportedInterceptor mRequiredServiceSupportedInterceptor;

    /**
     * Copies the connection parameters and raises each one to a lower bound: the frame interval to
     * at least 5 ms, the command interval to at least 0, and the response and connect timeouts to
     * at least 2000 ms. For example, a configured frame interval of 3 becomes 5, and a response
     * timeout of 1500 becomes 2000.
     */
    public BleDeviceControllerImpl2(Context context, BleDevice remoteDevice, BleDeviceControllerParam bleParam) {
        mBleDevice = remoteDevice;
        mHandler = new CustomizeHandler(this, Looper.getMainLooper());
        mServiceUuid = bleParam.getServiceUuid();
        mCharacteristicNotifyUuid = bleParam.getCharacteristicNotifyUuid();
        mCharacteristicWriteUuid = bleParam.getCharacteristicWriteUuid();
        mIntervalBetweenTwoFrame = bleParam.getIntervalBetweenTwoFrame() < 5 ? 5 : bleParam.getIntervalBetweenTwoFrame();
        mIntervalBetweenTwoCmd = bleParam.getIntervalBetweenTwoCmd() < 0 ? 0 : bleParam.getIntervalBetweenTwoCmd();
        mBleResponseTimeout = bleParam.getBleResponseTimeout() < 2000 ? 2 * 1000 : bleParam.getBleResponseTimeout();
        mConnectTimeout = bleParam.getConnectTimeout() < 2000 ? 2 * 1000 : bleParam.getConnectTimeout();
        mPwd = bleParam.getPwd();
        mPwdEncryptKey = bleParam.getPwdEncryptKey();
        mEncryptKey = bleParam.getEncryptKey();

        mCmdDataFormatter.setEncryptKey(bleParam.getEncryptKey());

        mAutoConnect = bleParam.isAutoConnect();
        mOnConnectStateChangedListener = bleParam.getOnConnectStateChangedListener();
        mCharacteristicNotificationInterceptor = bleParam.getCharacteristicNotificationInterceptor();
        mRequiredServiceSupportedInterceptor = bleParam.getRequiredServiceSupportedInterceptor();

        // This object is passed in as the service-support checker and registered for connect and
        // data callbacks, so GATT events come back through the overrides below.
        mBleDeviceCommunication = new BleDeviceCommunication(context, remoteDevice.getDevice(), this);
        mBleDeviceCommunication.setBleConnectCallback(this);
        mBleDeviceCommunication.setDataTransferCallback(this);
        mBleDeviceCommunication.setEnableHandleBond(false);
        // The pool reports new commands through onNewCmdDataAdded, and that is where queued work
        // starts moving.
        mCmdDataPool = new CmdDataPool();
        mCmdDataPool.setCmdDataPoolEventListener(this);
    }

    /**
     * Starts a connection only from the disconnected state. It returns while connecting,
     * connected, verifying or ready, and whenever the communication layer already reports a link.
     */
    @Override
    public void connect() {
        Log.i(TAG, "connect, mConnectState = " + mConnectState + ", mac=" + mBleDevice.getMac());
        if (isInConnecting()) {
            return;
        }
        if (mConnectState == STATE_READY) {
            return;
        }
        if (mConnectState == STATE_CONNECTING || mBleDeviceCommunication.isConnected()) {
            return;
        }
        internalConnect();
    }

    /**
     * Marks the state as connecting before asking the layer to connect, so a repeated connect call
     * meanwhile returns early; the RECONNECT message also comes through here.
     */
    private void internalConnect() {
        Log.i(TAG, "---internalConnect---");
        updateConnectState(STATE_CONNECTING);
        mBleDeviceCommunication.connect(mConnectTimeout);
    }

    private void updateConnectState(short state) {
        updateConnectState(state, false);
    }

    /**
     * A change to the current state is ignored, so the listener hears each change once; byUser is
     * passed to the listener as given.
     */
    private void updateConnectState(short newState, boolean byUser) {
        if (mConnectState == newState) {
            return;
        }
        final short oldState = mConnectState;
        mConnectState = newState;

        // Entering disconnected cancels every pending handler message, including queued writes,
        // timeouts and a scheduled reconnect. For that reason onDisConnected schedules its
        // reconnect only after this call.
        if (mConnectState == STATE_DISCONNECTED) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mOnConnectStateChangedListener != null) {
            mOnConnectStateChangedListener.onConnectStateChanged(getBluetoothDeviceMac(),
                    newState, oldState, byUser);
        }
    }

    @Override
    public void disconnect() {
        internalDisconnect(true);
    }

    /**
     * Records who started the disconnect for onDisConnected, asks the link to close, then fails
     * outstanding work at once without waiting for the disconnect callback.
     */
    private void internalDisconnect(boolean byUser) {
        mDisconnectByUser = byUser;
        mBleDeviceCommunication.callDisconnect();
        releaseOnDisconnect();
    }

    /**
     * Fails outstanding commands with code 1006. When the state already reads disconnected, as it
     * does when onDisConnected calls this after updating the state, only the handler messages are
     * cleared.
     */
    private void releaseOnDisconnect() {
        short connectState = mConnectState;
        Log.i(TAG, "---internalDisconnect---, connectState = " + connectState + ", mac = " + mBleDevice.getMac());

        mHandler.removeCallbacksAndMessages(null);

        if (connectState == STATE_DISCONNECTED) {
            return;
        }

        CmdData curCmdData = mCurrentCmdData.get();
        NiuBleException bleException = null;
        if (curCmdData != null) {
            Log.i(TAG, "---internalDisconnect---, Currently callback cmd， curCmdData.Action = " + curCmdData.getCmdAction());
            mCurrentCmdData.set(null);
            // The two verification commands are skipped because their own fail listeners call
            // verifyPwdFail, which disconnects again. Every other command that has a listener gets
            // one shared exception, and a listener that throws is only logged.
            if (!cmdActionVerifyPwdFirst.equals(curCmdData.getCmdAction())
                    && !cmdActionVerifyPwdSecond.equals(curCmdData.getCmdAction())
                    && curCmdData.getCmdDataExecuteListener() != null) {
                bleException = new NiuBleException("Blue tooth disconnect", "1006");
                try {
                    curCmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(bleException);
                } catch (Exception e) {
                    Log.w(TAG, "Currently callback cmd，" + curCmdData.getCmdAction() + "---" + e);
                }
            }
        }

        // Queued commands are failed after the current one, in list order, with the same exception
        // object; the pool is cleared before their listeners run.
        List<CmdData> cmdDataList = mCmdDataPool.getCmdDataList();
        if (cmdDataList != null && cmdDataList.size() > 0) {
            mCmdDataPool.clear();
            Log.i(TAG, "---internalDisconnect---, Callback cmds in buffer queue, cmdDataList=" + cmdDataList.toString());
            if (bleException == null) {
                bleException = new NiuBleException("Blue tooth disconnect", "1006");
            }
            for (CmdData cmdData : cmdDataList) {
                if (cmdActionVerifyPwdFirst.equals(cmdData.getCmdAction())
                        || cmdActionVerifyPwdSecond.equals(cmdData.getCmdAction())) {
                    continue;
                }
                if (cmdData.getCmdDataExecuteListener() != null) {
                    try {
                        cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(bleException);
                    } catch (Exception e) {
                        Log.printStackTrace(e);
                        Log.w(TAG, "Callback cmds in buffer queue，" + cmdData.getCmdAction() + "---" + e);
                    }
                }
            }
            cmdDataList.clear();
        }
        // Empties the collected response frames, so a later command does not see frames from
        // before the disconnect.
        releaseResponseData();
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

    /**
     * Ready is set by onDeviceReady when there is no password, or by a successful second
     * verification step.
     */
    @Override
    public boolean isConnectionStateReady() {
        return mConnectState == STATE_READY;
    }

    /**
     * Covers the three states between starting a connect and ready; connect uses it to ignore
     * repeated calls.
     */
    @Override
    public boolean isInConnecting() {
        return mConnectState == STATE_CONNECTING || mConnectState == STATE_CONNECTED || mConnectState == STATE_VERIFY_PWD;
    }

    @Override
    public void postCmdData(@NonNull CmdData cmdData, boolean first) {
        postCmdData(cmdData, first, mCmdDataFormatter);
    }

    /**
     * first=true puts the command at the head of the queue, as replyActivelySentData does for its
     * replies. A NiuBleException from the pool goes to the command's listener, if it has one, and
     * is not thrown to the caller.
     */
    @Override
    public void postCmdData(@NonNull CmdData cmdData, boolean first, @NonNull CmdDataFormatter commandFormatter) {
        try {
            if (first) {
                mCmdDataPool.putFirst(cmdData, commandFormatter);
            } else {
                mCmdDataPool.put(cmdData, commandFormatter);
            }
        } catch (NiuBleException e) {
            Log.w(TAG, "Add to cmdDataPool fail: " + e);
            if (cmdData.getCmdDataExecuteListener() != null) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
            }
        }
    }

    /**
     * Delegates to the pool; this call does not touch the command already in flight in
     * mCurrentCmdData.
     */
    @Override
    public void removeCmdData(@NonNull String action, boolean onlyOneOthersSame) {
        mCmdDataPool.remove(action, onlyOneOthersSame);
    }

    /**
     * True from the start of writeCmdData until RESET_WRITE_DATA_STATE fires.
     */
    @Override
    public boolean isInWriteData() {
        return mInWriteData;
    }

    /**
     * Only sets the release flag and cancels pending messages; it does not close the link.
     * Teardown of the pool, listeners and buffers happens in doRelease once onDisConnected runs,
     * and the flag stops any later auto reconnect.
     */
    @Override
    public void release() {
        Log.i(TAG, "---release---, connectState = " + mConnectState + " , " + mBleDevice.getMac());
        released = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Drops the current command and the queue without calling their listeners, and detaches the
     * pool, state and notification listeners; the required-service interceptor stays set.
     */
    private void doRelease() {
        mCurrentCmdData.set(null);
        mCmdDataPool.clear();
        mCmdDataPool.setCmdDataPoolEventListener(null);
        mOnConnectStateChangedListener = null;
        mCharacteristicNotificationInterceptor = null;
        releaseResponseData();
    }

    /**
     * Runs on the main looper. Each case handles one message code sent from the callbacks or from
     * a delayed schedule.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RECONNECT:
                Log.d(TAG, "===========handleMessage===========, RECONNECT");
                internalConnect();
                break;
            case HAS_NEW_CMD_DATA:
                Log.d(TAG, "===========handleMessage===========, HAS_NEW_CMD_DATA");
                prepareNewCmdData();
                break;
            case WRITE_CMD_DATA:
                Log.d(TAG, "===========handleMessage===========, WRITE_CMD_DATA");
                writeCmdData();
                break;
            case RECV_RESPONSE_SUCCESS:
                Log.d(TAG, "===========handleMessage===========, RECV_RESPONSE_SUCCESS");
                CmdDataExecuteResult successResult = (CmdDataExecuteResult) msg.obj;
                handleReceiveNotifyResult(successResult);
                break;
            case RECV_NEXT_FRAME_TIMEOUT:
                Log.w(TAG, "===========handleMessage===========, RECV_NEXT_FRAME_TIMEOUT");
                // Builds a code 1009 failure for the command stored in msg.obj and passes it to
                // the same result handler as a completed response.
                CmdDataExecuteResult timeoutResult = CmdDataExecuteResult.fail((CmdData) msg.obj, new NiuBleException("Receiving follow-up frame timeouts", "1009"));
                handleReceiveNotifyResult(timeoutResult);
                break;
            case WRITE_RESPONSE_TIMEOUT:
                Log.w(TAG, "===========handleMessage===========, WRITE_RESPONSE_TIMEOUT");
                // A missing reply during password verification closes the link with byUser false,
                // so onDisConnected may reconnect. Outside verification, the command's listener
                // gets the stored 1009 exception and the queue moves on.
                if (mConnectState == STATE_VERIFY_PWD) {
                    internalDisconnect(false);
                    return;
                }
                timeoutResult = (CmdDataExecuteResult) msg.obj;
                CmdData cmdData = timeoutResult.cmdData;
                if (cmdData != null && cmdData.getCmdDataExecuteListener() != null) {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(timeoutResult.e);
                }
                toHandleNextCmd();
                break;
            case WRITE_FAILED:
                Log.w(TAG, "===========handleMessage===========, WRITE_FAILED");
                CmdDataExecuteResult failResult = (CmdDataExecuteResult) msg.obj;
                handleWriteCmdFail(failResult);
                break;
            case RESET_WRITE_DATA_STATE:
                Log.d(TAG, "===========handleMessage===========, RESET_WRITE_DATA_STATE");
                // msg.obj holds the action of the command that was written. Replies built by
                // replyActivelySentData use the frame id as their action, so for those two ids the
                // queue moves on as soon as this write window ends.
                mInWriteData = false;
                Object hexData = msg.obj;
                if (hexData != null) {
                    String hexStr = hexData.toString();
                    if ("0127".equalsIgnoreCase(hexStr) || "0107".equalsIgnoreCase(hexStr)) {
                        toHandleNextCmd();
                    }
                }
                break;
            case CONNECT_TIMEOUT:
                Log.w(TAG, "===========handleMessage===========, CONNECT_TIMEOUT");
                // Reports the timeout error, then disconnects as if by the user, so no automatic
                // reconnect follows.
                if (mOnConnectStateChangedListener != null) {
                    mOnConnectStateChangedListener.onConnectErrorStateCallback(getBluetoothDeviceMac(), ERROR_CONNECT_TIMEOUT);
                }
                internalDisconnect(true);
                break;
        }
    }

    private void handleWriteCmdFail(CmdDataExecuteResult failResult) {
        Log.w(TAG, "---------handleWriteCmdFail------");
        CmdData cmdData = failResult.cmdData;
        // During verification, a failed write tears the link down. Otherwise the listener is told,
        // the response timeout is cancelled and the queue moves on.
        if (mConnectState == STATE_VERIFY_PWD) {
            internalDisconnect(false);
        } else {
            mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);
            if (cmdData != null) {
                if (cmdData.getCmdDataExecuteListener() != null) {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(failResult.e);
                }
            }
            toHandleNextCmd();
        }
    }

    /**
     * Carries the outcome of one command through a handler message: the command, plus the response
     * text when success is true or the exception when it is false. Each factory sets only the
     * fields for its own case and leaves the others null.
     */
    private static final class CmdDataExecuteResult {
        CmdData cmdData;
        String responseData;
        boolean success;
        NiuBleException e;

        public static CmdDataExecuteResult fail(CmdData cmdData, NiuBleException e) {
            CmdDataExecuteResult executeResult = new CmdDataExecuteResult();
            executeResult.success = false;
            executeResult.cmdData = cmdData;
            executeResult.e = e;
            return executeResult;
        }

        public static CmdDataExecuteResult success(CmdData cmdData, String responseData) {
            CmdDataExecuteResult executeResult = new CmdDataExecuteResult();
            executeResult.success = true;
            executeResult.cmdData = cmdData;
            executeResult.responseData = responseData;
            return executeResult;
        }
    }


    /**
     * Also called with null after a command ends or once the link is ready, to pull the next
     * queued command. While verifying, a new command waits in the pool. While connecting or
     * connected it also waits, and onDeviceReady or the second verification step picks it up
     * later. Only in the disconnected state is it removed and failed with 1006. When ready, any
     * pending trigger is replaced by one HAS_NEW_CMD_DATA after the command interval, so several
     * additions in a row lead to a single take.
     */
    @Override
    public void onNewCmdDataAdded(CmdData cmdData) {
        Log.i(TAG, "---onNewCmdDataAdded---mConnectState = " + mConnectState);
        if (mConnectState == STATE_VERIFY_PWD) {
            //正在校验密码
            return;
        }

        if (mConnectState != STATE_READY) {
            //还没初始化完成
            if (cmdData != null) {
                //处于未连接的状态下, 把新添加的指令删除, 并告知执行失败
                if (mConnectState == STATE_DISCONNECTED) {
                    mCmdDataPool.remove(cmdData);
                    if (cmdData.getCmdDataExecuteListener() != null) {
                        cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(new NiuBleException("Blue tooth disconnect", "1006"));
                    }
                }
            }
            return;
        }

        if (mBleDevice == null) {
            return;
        }

        mHandler.removeMessages(WRITE_CMD_DATA);
        mHandler.removeMessages(HAS_NEW_CMD_DATA);
        mHandler.sendEmptyMessageDelayed(HAS_NEW_CMD_DATA, mIntervalBetweenTwoCmd);
    }

    /**
     * Keeps at most one command in flight. While mCurrentCmdData is set the trigger is ignored,
     * and the next trigger comes from toHandleNextCmd when this command ends. When take returns
     * null, nothing is written.
     */
    private void prepareNewCmdData() {
        if (mCurrentCmdData.get() != null) {
            Log.w(TAG, "---prepareNewCmdData---" + mCurrentCmdData.get().getCmdAction() + " is not finished, wait!!!");
            return;
        }
        CmdData cmdData = mCmdDataPool.take();
        if (cmdData != null) {
            mCurrentCmdData.set(cmdData);
            writeCmdData();
        }
    }

    /**
     * Writes mCurrentCmdData. If it is null the queue is moved on instead. Without a write
     * characteristic UUID or a device nothing is sent, and the current command stays set.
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

        CmdData cmdData = mCurrentCmdData.get();
        if (cmdData == null) {
            Log.w(TAG, "---writeCmdData---mCurrentCmdData is null!");
            toHandleNextCmd();
            return;
        }

        if (Log.DEBUG) {
            StringBuilder builder = new StringBuilder(256);
            builder.append("-->\n---------writeCmdData------");
            builder.append("\ncmdAction=")
                    .append(cmdData.getCmdAction());
            builder.append("\nisRead=")
                    .append(cmdData.isRead());
            builder.append("\nhexDataValue=")
                    .append(cmdData.getHexDataValue());
            Log.i(TAG, builder.toString());
        }

        // Clears the frames and timeouts left by the previous command before sending, so replies
        // and timeouts are matched only to this one.
        releaseResponseData();
        mHandler.removeMessages(RECV_RESPONSE_SUCCESS);
        mHandler.removeMessages(RECV_NEXT_FRAME_TIMEOUT);
        mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);

        byte[] bytes = HexUtil.formatStringToBytes(cmdData.getHexDataValue());

        mInWriteData = true;
        mHandler.removeMessages(RESET_WRITE_DATA_STATE);
        Message message = mHandler.obtainMessage(RESET_WRITE_DATA_STATE, cmdData.getCmdAction());
        // Clears mInWriteData after a window that grows with the payload: one frame interval for
        // each whole 20 bytes, plus one more, plus 500 ms. For 45 bytes at 50 ms: 45 / 20 = 2,
        // plus 1 gives 3, times 50 is 150, plus 500 gives 650 ms.
        mHandler.sendMessageDelayed(message, (bytes.length / 20 + 1) * mIntervalBetweenTwoFrame + 500);
        mBleDeviceCommunication.write(bytes, mIntervalBetweenTwoFrame);
    }

    /**
     * Empties the in-flight slot before asking for more work, because prepareNewCmdData ignores
     * the trigger while a command is current.
     */
    private void toHandleNextCmd() {
        Log.i(TAG, "---toHandleNextCmd----");
        mCurrentCmdData.set(null);
        onNewCmdDataAdded(null);
    }

    /**
     * The failure is passed on as a WRITE_FAILED message, so handleWriteCmdFail runs on the main
     * looper. With no current command the failure is only logged.
     */
    @Override
    public void onSentFailure(@NonNull BluetoothDevice device, int status) {
        Log.w(TAG, "---------onSentFailure, status=" + status);

        CmdData cmdData = mCurrentCmdData.get();
        if (Log.DEBUG) {
            if (cmdData != null) {
                StringBuilder builder = new StringBuilder(160);
                builder.append("-->\n---------onSentFailure------");
                builder.append("\ncmdAction=")
                        .append(cmdData.getCmdAction());
                builder.append("\nstatus=").append(status);
                Log.w(TAG, builder.toString());
            } else {
                Log.w(TAG, "-->\n---------onSentFailure------\nstatus=" + status);
            }
        }

        if (cmdData != null) {
            Message message = mHandler.obtainMessage(WRITE_FAILED);
            message.obj = CmdDataExecuteResult.fail(cmdData, new NiuBleException("status=" + status, "1010"));
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
        CmdData cmdData = mCurrentCmdData.get();
        if (cmdData != null) {
            // The response timeout is scheduled whether or not debug logging is on, so a command
            // that gets no reply is failed and the queue moves on.
            Message message = mHandler.obtainMessage(WRITE_RESPONSE_TIMEOUT);
            message.obj = CmdDataExecuteResult.fail(cmdData, new NiuBleException("Timeout of receiving response data", "1009"));
            // mBleResponseTimeout is at least 2000 ms after the constructor's bounds;
            // onDataReceived cancels this message when any notification arrives.
            mHandler.sendMessageDelayed(message, mBleResponseTimeout);
        }
        if (Log.DEBUG) {
            String hexData = HexUtil.formatBytesToString(data.getValue());
            if (cmdData != null) {
                StringBuilder builder = new StringBuilder(160);
                builder.append("-->\n---------onDataSent------");
                builder.append("\ncmdAction=")
                        .append(cmdData.getCmdAction());
                builder.append("\nwriteData=").append(hexData);
                Log.i(TAG, builder.toString());
            } else {
                Log.w(TAG, "-->\n---------onDataSent------\nhexData=" + hexData);
            }
        }
    }

    /**
     * A discovery result that arrives after the state has gone to disconnected closes the link
     * again. When optional services are missing, only the error is reported and the connection
     * stays open.
     */
    @Override
    public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean optionalServicesFound) {
        Log.v(TAG, "------onServicesDiscovered, success=" + optionalServicesFound);

        if (mConnectState == STATE_DISCONNECTED) {
            //已经断开了, 不要继续搞事情~~
            internalDisconnect(true);
            return;
        }

        if (!optionalServicesFound && mOnConnectStateChangedListener != null) {
            mOnConnectStateChangedListener.onConnectErrorStateCallback(device.getAddress(), ERROR_SERVICE_NOT_SUPPORT);
        }
    }

    /**
     * Decides whether the link can be used and, along the way, gives the characteristics it finds
     * to the communication layer. An interceptor that intercepts decides alone. Otherwise the
     * service UUID is required, while the notify and write characteristics are checked only when
     * their UUIDs are set; UUID.fromString throws IllegalArgumentException for malformed text.
     */
    @Override
    public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
        Log.i(TAG, "-----requiredServiceSupport--------");
        //是否支持要执行的服务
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

        if (mCharacteristicNotifyUuid != null && mCharacteristicNotifyUuid.length() > 0) {
            final BluetoothGattCharacteristic notifyCharacteristic = gattService.getCharacteristic(UUID.fromString(mCharacteristicNotifyUuid));
            if (notifyCharacteristic == null) {
                Log.w(TAG, "---requiredServiceSupport---notifyCharacteristic is null!");
                return false;
            }
            mBleDeviceCommunication.setNotifyCharacteristic(notifyCharacteristic);
        }

        if (mCharacteristicWriteUuid != null && mCharacteristicWriteUuid.length() > 0) {
            final BluetoothGattCharacteristic writeCharacteristic = gattService.getCharacteristic(UUID.fromString(mCharacteristicWriteUuid));
            if (writeCharacteristic == null) {
                Log.w(TAG, "---requiredServiceSupport---writeCharacteristic is null!");
                return false;
            }

            // Only write-with-response counts. A characteristic offering just
            // PROPERTY_WRITE_NO_RESPONSE (0x04) gives 0x04 & PROPERTY_WRITE (0x08) = 0, and the
            // check fails.
            final boolean writeRequest = (writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            if (!writeRequest) {
                Log.w(TAG, "---requiredServiceSupport---writeCharacteristic, writeRequest=false!");
                return false;
            }
            mBleDeviceCommunication.setWriteCharacteristic(writeCharacteristic);
        }
        return true;
    }

    /**
     * A connect attempt is under way, so any scheduled reconnect is dropped and does not start a
     * second attempt.
     */
    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onDeviceConnecting");
        mHandler.removeMessages(RECONNECT);
        updateConnectState(STATE_CONNECTING);
    }

    /**
     * A link reported while the state reads disconnected is closed again instead of moving
     * forward.
     */
    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onDeviceConnected");
        if (mConnectState == STATE_DISCONNECTED) {
            internalDisconnect(true);
            return;
        }
        updateConnectState(STATE_CONNECTED);
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onDeviceDisconnecting");
    }

    /**
     * The user flag is read first and passed to both the listener and the reconnect check. After
     * releasing pending work, a reconnect is scheduled after 2 s only when auto-connect is on, the
     * disconnect was not by the user, the controller is not released and Bluetooth is enabled.
     */
    @Override
    public void onDisConnected(@NonNull BluetoothDevice device) {
        boolean disconnectByUser = mDisconnectByUser;
        updateConnectState(STATE_DISCONNECTED, disconnectByUser);
        Log.e(TAG, "onDisConnected, byUser = " + disconnectByUser + ", mConnectState = " + mConnectState + ", mAutoConnect = " + mAutoConnect);
        releaseOnDisconnect();

        if (mAutoConnect && !disconnectByUser && !released && BleSdkUtils.isBlueEnable()) {
            mHandler.removeMessages(RECONNECT);
            mHandler.sendEmptyMessageDelayed(RECONNECT, 2 * 1000);
        }
        if (released) {
            doRelease();
        }
    }


    /**
     * Status -5 is reported as ERROR_CONNECT_TIMEOUT and every other status as ERROR_CONNECT_FAIL.
     * The disconnect that follows counts as by the user, so a failed connect is not retried
     * automatically.
     */
    @Override
    public void onConnectFail(@NonNull BluetoothDevice device, int status) {
        Log.w(TAG, "onConnectFail, status=" + status);
        if (status == -5) {
            if (mOnConnectStateChangedListener != null) {
                mOnConnectStateChangedListener.onConnectErrorStateCallback(device.getAddress(), ERROR_CONNECT_TIMEOUT);
            }
        } else {
            if (mOnConnectStateChangedListener != null) {
                mOnConnectStateChangedListener.onConnectErrorStateCallback(device.getAddress(), ERROR_CONNECT_FAIL);
            }
        }
        internalDisconnect(true);
    }


    /**
     * A repeated ready callback is ignored. With a password the state becomes VERIFY_PWD and stays
     * there until both steps succeed. Without one the controller is ready at once, and any
     * commands queued while connecting are pulled.
     */
    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        Log.i(TAG, "onDeviceReady");
        if (mConnectState == STATE_READY) {
            Log.w(TAG, "Ready!!!");
            return;
        }
        //是否需要校验密码
        if (mPwd != null && mPwd.length() > 0) {
            verifyPwdFirst();
        } else {
            mCurrentCmdData.set(null);
            updateConnectState(STATE_READY);
            onNewCmdDataAdded(null);
        }
    }

    /**
     * Writes mCurrentCmdData after the command interval without taking from the pool; the password
     * steps use it after setting the current command themselves. A pending HAS_NEW_CMD_DATA is
     * cancelled, so a queue trigger does not run alongside it.
     */
    private void delayWriteCmdData() {
        Log.v(TAG, "---delayWriteCmdData---");
        mHandler.removeMessages(HAS_NEW_CMD_DATA);
        mHandler.removeMessages(WRITE_CMD_DATA);
        mHandler.sendEmptyMessageDelayed(WRITE_CMD_DATA, mIntervalBetweenTwoCmd);
    }

    /**
     * Any notification cancels both pending reply timeouts before it is sorted. Frames are then
     * handled in this order: swallowed by interceptAll, passed upward when no command is current,
     * fed to the password steps, answered as device-sent frames, handled by the interceptor for
     * commands it claims, or parsed according to the command's value type.
     */
    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
        mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);
        mHandler.removeMessages(RECV_NEXT_FRAME_TIMEOUT);

        if (mCharacteristicNotificationInterceptor != null
                && mCharacteristicNotificationInterceptor.interceptAll(data.getValue())) {
            return;
        }

        String hexStr = HexUtil.formatBytesToString(data.getValue());
        CmdData cmdData = mCurrentCmdData.get();
        if (cmdData == null) {
            Log.w(TAG, "---------onDataReceived, cmdData is null!, receiveHexStr:" + hexStr);
            if (mCharacteristicNotificationInterceptor != null) {
                mCharacteristicNotificationInterceptor.parseNoCmdCharacteristicResponseData(hexStr, data.getValue());
            }
            return;
        }
        final String cmdAction = cmdData.getCmdAction();
        Log.v(TAG, "onDataReceived, cmdAction:" + cmdAction + ", receiveHexStr:" + hexStr);

        //1. 校验密码
        if (cmdActionVerifyPwdFirst.equals(cmdAction)) {
            //校验密码, 第一步
            try {
                // The first reply is parsed with the password key and given to the step's
                // listener, which builds and sends the second step; a parse error goes to its fail
                // path and closes the link. Each password step finishes on a single frame, with no
                // frames collected.
                String pwdFirstResponse = NiuBleProtocolUtil.parseVerifyPwdFirstResponse(hexStr, mPwdEncryptKey);
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteResponse(pwdFirstResponse);
            } catch (NiuBleException e) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
            }
            return;

        } else if (cmdActionVerifyPwdSecond.equals(cmdAction)) {
            //校验密码, 第二步
            try {
                // A false result is reported as NiuBleException "1002", which, like a parse error,
                // leads to verifyPwdFail.
                boolean success = NiuBleProtocolUtil.parseVerifyPwdSecondResponse(hexStr, mPwdEncryptKey);
                if (success) {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteResponse("");
                } else {
                    cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(new NiuBleException("1002"));
                }
            } catch (NiuBleException e) {
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(e);
            }
            return;
        }

        //2. 主动发送的数据, 非指令数据
        CmdDataExecuteResult result = null;
        if (hexStr != null) {
            // Frames whose header is one of these two ids are handled as device-sent even while a
            // command is in flight; they do not complete that command and are not added to its
            // collected frames. A reply is queued at the head of the pool, but the frame goes to
            // the interceptor only in the ready state.
            String cmdId = NiuBleProtocolUtil.subFrameHeader(hexStr);
            if ("0127".equalsIgnoreCase(cmdId)
                    || "0107".equalsIgnoreCase(cmdId)) {
                //蓝牙设备主动发送的数据
                Log.w(TAG, "---------onDataReceived, 蓝牙设备主动发送的数据");
                replyActivelySentData(cmdId, hexStr);
                if (!isConnectionStateReady()) {
                    Log.w(TAG, "---------onDataReceived, 连接未完成，不上抛主动收到的数据");
                    return;
                }
                //抛给上层处理
                if (mCharacteristicNotificationInterceptor != null) {
                    mCharacteristicNotificationInterceptor.parseNoCmdCharacteristicResponseData(hexStr, data.getValue());
                }
                return;
            }
        }

        //3. 需要特殊处理或者拦截的数据
        if (mCharacteristicNotificationInterceptor != null && mCharacteristicNotificationInterceptor.isInterceptCharacteristicNotification(cmdData)) {
            // The interceptor decides completion frame by frame but parses the whole collected
            // list. Until it reports completion, each frame restarts a 3 s timer for the next one.
            responseDataSet.add(hexStr);
            boolean isRecvResponseDataFinish = mCharacteristicNotificationInterceptor.isCharacteristicResponseFinish(cmdData, hexStr, data.getValue());
            //返回的数据是否接收完成
            if (isRecvResponseDataFinish) {
                Message message = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                List<String> dataList = new ArrayList<>(responseDataSet);
                try {
                    result = CmdDataExecuteResult.success(cmdData, mCharacteristicNotificationInterceptor.parseCharacteristicResponseData(cmdData, dataList));
                } catch (NiuBleException e) {
                    result = CmdDataExecuteResult.fail(cmdData, e);
                } finally {
                    dataList.clear();
                    // message.obj is set in finally, so it holds either the success or the failure
                    // result before the message is sent.
                    message.obj = result;
                }
                mHandler.sendMessage(message);

            } else {
                //开启接收后续帧超时
                Message message = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                message.obj = cmdData;
                mHandler.sendMessageDelayed(message, 3 * 1000);
            }
            return;
        }

        //4. 用户继续按照模版发送的指令数据
        responseDataSet.add(hexStr);

        // The value type chooses how completion is detected and how the collected frames are
        // parsed.
        CmdDataValue cmdDataValue = cmdData.getCmdDataValue();
        CmdDataExecuteResult executeResult = null;
        if (cmdDataValue instanceof NormalCmdDataValue) {
            // Completion is judged from the latest frame alone; earlier frames only add to the
            // parsed data. Raw packets, reads and writes each use their own parser, and the read
            // and write parsers receive mEncryptKey.
            boolean isRecvResponseDataFinish = NiuBleProtocolUtil.isResponseDataFinish(hexStr);
            //返回的数据是否接收完成
            if (isRecvResponseDataFinish) {
                Message message = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                List<String> dataList = new ArrayList<>(responseDataSet);
                try {
                    if (cmdData.isReturnHexPacket()) {
                        executeResult = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.packagingHexPacket(dataList));
                    } else {
                        if (cmdData.isRead()) {
                            executeResult = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.parseReadBleResponseData((NormalCmdDataValue) cmdDataValue, dataList, mEncryptKey));
                        } else {
                            executeResult = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.parseWriteBleResponseData(dataList, mEncryptKey));
                        }
                    }
                } catch (NiuBleException e) {
                    executeResult = CmdDataExecuteResult.fail(cmdData, e);
                } finally {
                    dataList.clear();
                    message.obj = executeResult;
                }
                mHandler.sendMessage(message);

            } else {
                //开启接收后续帧超时
                Message message = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                message.obj = cmdData;
                mHandler.sendMessageDelayed(message, 3 * 1000);
            }

        } else if (cmdDataValue instanceof EcuCmdDataValue) {
            // ECU commands complete on the first frame that reaches here, with no next-frame
            // timer; the raw form is the ArrayList toString text, a bracketed, comma-separated
            // list of the frames.
            Message message = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
            List<String> dataList = new ArrayList<>(responseDataSet);
            try {
                if (cmdData.isReturnHexPacket()) {
                    executeResult = CmdDataExecuteResult.success(cmdData, dataList.toString());
                } else {
                    executeResult = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.parseEcuCmdResponse((EcuCmdDataValue) cmdDataValue, dataList, mEncryptKey));
                }
            } catch (NiuBleException e) {
                executeResult = CmdDataExecuteResult.fail(cmdData, e);
            } finally {
                dataList.clear();
                message.obj = executeResult;
            }
            mHandler.sendMessage(message);

        } else {
            // Other value types use the same per-frame completion test and always return the raw
            // packet of the collected frames.
            boolean isRecvResponseDataFinish = NiuBleProtocolUtil.isResponseDataFinish(hexStr);
            //返回的数据是否接收完成
            if (isRecvResponseDataFinish) {
                Message message = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                List<String> dataList = new ArrayList<>(responseDataSet);
                executeResult = CmdDataExecuteResult.success(cmdData, NiuBleProtocolUtil.packagingHexPacket(dataList));
                dataList.clear();
                message.obj = executeResult;
                mHandler.sendMessage(message);

            } else {
                //开启接收后续帧超时
                Message message = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                message.obj = cmdData;
                mHandler.sendMessageDelayed(message, 3 * 1000);
            }
        }
    }

    /**
     * A set grown past 20 entries is replaced with a new one instead of being cleared in place;
     * either way it is empty afterwards.
     */
    private void releaseResponseData() {
        if (responseDataSet.size() > 20) {
            responseDataSet = new LinkedHashSet<>();
        } else {
            responseDataSet.clear();
        }
    }

    /**
     * The reply's action is the received frame id, which RESET_WRITE_DATA_STATE recognizes to move
     * the queue on. The reply has no listener and returns the raw packet, and first=true puts it
     * ahead of queued commands.
     */
    private void replyActivelySentData(String cmdId, String hexData) {
        postCmdData(new CmdData()
                        .setCmdAction(cmdId)
                        .setHexDataValue(NiuBleProtocolUtil.packagingRespActivelySentData(hexData, mEncryptKey))
                        .setReturnHexPacket(true)
                        .write()
                        .setCmdDataExecuteListener(null),
                true);
    }

    /**
     * Generates a random key that the listener closure keeps for step two, then writes step one
     * directly as the current command, so queued commands wait in the pool. A formatting error
     * fails verification at once.
     */
    private void verifyPwdFirst() {
        updateConnectState(STATE_VERIFY_PWD);
        Log.e(TAG, "verifyPwdFirst");
        //校验密码, 第一步
        final String verifyPwdFirstKey128Bit = NiuBleProtocolUtil.random16Bit();
        CmdData cmdData = new CmdData();
        cmdData.setCmdAction(cmdActionVerifyPwdFirst)
                .read()
                .setCmdDataExecuteListener(new CmdData.CmdDataExecuteListener() {
                    @Override
                    public void onCmdDataExecuteFail(NiuBleException e) {
                        Log.w(TAG, "verify first frame pwd fail!");
                        e.printStackTrace();
                        verifyPwdFail();
                    }

                    @Override
                    public void onCmdDataExecuteResponse(String data) {
                        Log.e(TAG, "verify first frame pwd success");
                        verifyPwdSecond(data, verifyPwdFirstKey128Bit);
                    }
                });
        try {
            cmdData.setHexDataValue(NiuBleProtocolUtil.formatVerifyPwdFirstKey(verifyPwdFirstKey128Bit, mPwdEncryptKey));
            mCurrentCmdData.set(cmdData);
            delayWriteCmdData();
        } catch (NiuBleException e) {
            Log.w(TAG, "verify first frame pwd fail:" + e);
            verifyPwdFail();
        }
    }

    /**
     * Reports ERROR_VERIFY_PWD_FAIL and disconnects with byUser false, so onDisConnected may
     * reconnect and verification starts again on the next ready callback.
     */
    private void verifyPwdFail() {
        if (mOnConnectStateChangedListener != null) {
            mOnConnectStateChangedListener.onConnectErrorStateCallback(getBluetoothDeviceMac(), ERROR_VERIFY_PWD_FAIL);
        }
        internalDisconnect(false);
    }

    /**
     * Builds the second frame from the first-step key, the device's first reply and the password.
     * Its success listener is where the state finally becomes ready and the queued commands start
     * moving.
     */
    private void verifyPwdSecond(String firstRespData, String verifyPwdFirstKey128Bit) {
        Log.e(TAG, "verifyPwdSecond");
        //校验密码, 第二步
        CmdData cmdData = new CmdData();
        cmdData.setCmdAction(cmdActionVerifyPwdSecond)
                .read()
                .setCmdDataExecuteListener(new CmdData.CmdDataExecuteListener() {
                    @Override
                    public void onCmdDataExecuteFail(NiuBleException e) {
                        Log.w(TAG, "verify second frame pwd fail!!");
                        e.printStackTrace();
                        Log.w(TAG, "onCmdDataExecuteFail, fail: " + e.getCode());
                        verifyPwdFail();
                    }

                    @Override
                    public void onCmdDataExecuteResponse(String data) {
                        Log.e(TAG, "verify second frame pwd success");
                        mCurrentCmdData.set(null);
                        updateConnectState(STATE_READY);
                        onNewCmdDataAdded(null);
                    }
                });
        try {
            cmdData.setHexDataValue(NiuBleProtocolUtil.formatVerifyPwdSecondKey(verifyPwdFirstKey128Bit, firstRespData, mPwd, mPwdEncryptKey));
            mCurrentCmdData.set(cmdData);
            delayWriteCmdData();
        } catch (NiuBleException e) {
            Log.w(TAG, "verify second frame pwd fail:" + e);
            verifyPwdFail();
        }
    }

    /**
     * Stores the UUID and gives the characteristic straight to the communication layer, apart from
     * the lookup done in isRequiredServiceSupported.
     */
    @Override
    public void setNotifyCharacteristic(@NonNull BluetoothGattCharacteristic characteristic, @NonNull String notifyUUID) {
        mCharacteristicNotifyUuid = notifyUUID;
        mBleDeviceCommunication.setNotifyCharacteristic(characteristic);
    }

    @Override
    public void setWriteCharacteristic(@NonNull BluetoothGattCharacteristic characteristic, @NonNull String writeUUID) {
        mCharacteristicWriteUuid = writeUUID;
        mBleDeviceCommunication.setWriteCharacteristic(characteristic);
    }

    /**
     * Read only by isRequiredServiceSupported, so a change takes effect at the next service check.
     */
    @Override
    public void setServiceUuid(@NonNull String serviceUuid) {
        mServiceUuid = serviceUuid;
    }

    /**
     * Turning auto-connect off cancels a scheduled reconnect. Turning it on schedules nothing and
     * only affects the next unexpected disconnect.
     */
    @Override
    public BleDeviceControllerImpl2 setAutoConnect(boolean autoConnect) {
        Log.d(TAG, "setAutoConnect " + autoConnect);
        mAutoConnect = autoConnect;
        if (!mAutoConnect) {
            mHandler.removeMessages(RECONNECT);
        }
        return this;
    }

    /**
     * Replacing or clearing the interceptor takes effect from the next notification; doRelease
     * also clears it.
     */
    @Override
    public BleDeviceControllerImpl2 setCharacteristicNotificationInterceptor(@Nullable CharacteristicNotificationInterceptor characteristicNotificationInterceptor) {
        mCharacteristicNotificationInterceptor = characteristicNotificationInterceptor;
        return this;
    }
}
