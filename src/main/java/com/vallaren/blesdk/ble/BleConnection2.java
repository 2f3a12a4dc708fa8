/*
 * Keeps one BLE link to a device and runs a one-command-at-a-time protocol over it. Connection
 * events, writes, timeouts and parsed responses all become messages on a main-looper handler, and
 * handleMessage moves the state from DISCONNECTED through CONNECTING and CONNECTED, then an
 * optional two-step password exchange, to READY. Commands wait in a CommandQueue. In READY,
 * onCommandAdded schedules prepareNewCmdData, which moves the next command into mCurrentCmd;
 * writeCmdData sends it and arms a response timeout. The notification listener matches incoming
 * frames against mCurrentCmd and posts the result back, completion clears mCurrentCmd and re-kicks
 * the queue, and a disconnect fails the in-flight and queued commands.
 */
package com.vallaren.blesdk.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.lib.callback.BleGattCallback;
import com.vallaren.blesdk.ble.lib.callback.BleNotifyCallback;
import callback.Callback2;
import com.vallaren.blesdk.ble.lib.callback.BleWriteCallback;
import log.Logger2;

import com.vallaren.blesdk.ble.lib.BleManager2;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.exception.BleException;
import com.vallaren.blesdk.ble.lib.exception.ConnectException;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.CmdData;
import com.vallaren.blesdk.ble.protocol.CommandEncoder;
import com.vallaren.blesdk.ble.protocol.CustomBleValue;
import com.vallaren.blesdk.ble.protocol.EcuCmdDataValue;
import com.vallaren.blesdk.ble.protocol.EcuEncoder;
import com.vallaren.blesdk.ble.protocol.FieldCmdData;
import com.vallaren.blesdk.ble.protocol.RawEncoder;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.blesdk.util.CustomizeHandler;
import com.vallaren.blesdk.util.HexUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 负责维护与蓝牙设备的连接状态，处理通信协议
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BleConnection2 implements BleConnection, CustomizeHandler.HandlerCallback, CurrentBleSession, CommandQueue.CommandListener {

    private static final String TAG = "c";

    /**
     * Handler message codes: 10–12 drive connecting, 20–23 and 32 the write side, and 30–31 the
     * receive side. Each is dispatched in handleMessage, and pending ones are cancelled with
     * removeMessages by code.
     */
    private static final int RECONNECT = 10;
    private static final int DO_CONNECT = 11;
    private static final int CONNECT_TIMEOUT = 12;

    private static final int HAS_NEW_CMD_DATA = 20;
    private static final int WRITE_CMD_DATA = 21;
    private static final int WRITE_FAILED = 22;
    private static final int WRITE_RESPONSE_TIMEOUT = 23;
    private static final int RESET_WRITE_DATA_STATE = 32;

    private static final int RECV_RESPONSE_SUCCESS = 30;
    private static final int RECV_NEXT_FRAME_TIMEOUT = 31;

    private final BleDevice mBleDevice;
    /**
     * Runs on the main looper with this object as its callback, so every timer and posted result
     * is handled one at a time in handleMessage; cancelling a timeout means removing its message
     * code here.
     */
    private final CustomizeHandler mHandler;
    private boolean mAutoConnect = true;
    private String mNotifyUuid;
    private String mServiceUuid;
    private String mWriteUuid;
    @NonNull
    private final CommandEncoder mProtocol = new EcuEncoder();
    /**
     * These defaults are always overwritten by the constructor, which clamps each value read from
     * the config.
     */
    private long mWriteInterval = 50;
    private long mCmdDelay = 100;
    private long mResponseTimeout = 3000;
    private String mPassword = "";
    private final String mVerifyKey;
    private String mCryptoKey = "";
    /**
     * Set through sendMessage and read by getMtu2; while it is below 20, every device-initiated
     * frame gets a reply, not only the three header types counted in isHttpBackData.
     */
    private short mPacketSize = 10;
    /**
     * The single command in flight; null means the link is free for the next queued command.
     * Verification commands are put here directly and never pass through mCmdPool.
     */
    private final AtomicReference<BleCommand> mCurrentCmd = new AtomicReference<>();
    private ConnectStateCallback mConnectListener;
    private final LocationListener mNotifyListener = new LocationListener();
    private BleMessageHandler mDataHook;
    /**
     * Volatile because readers such as isReady and onCommandAdded may run outside the handler;
     * writes go only through applyConnectState.
     */
    private volatile short mConnectState = BleDeviceStateCode.STATE_DISCONNECTED;
    /**
     * Set by release so that onDisConnected stops scheduling automatic reconnects.
     */
    private boolean mReleased = false;
    private final CommandQueue mCmdPool;
    /**
     * Counts WRITE_RESPONSE_TIMEOUT messages in a row. Every write callback and every notification
     * resets it to 0, so a reconnect happens only after more than three timeouts with none of
     * those in between.
     */
    private int mWriteTimeoutCount = 0;

    /**
     * Names of the two password-exchange commands; internalDisconnect skips their callbacks, and
     * onCharacteristicChanged parses their responses specially.
     */
    final private String verifyFirstAction = "verifyPwdFirst";
    final private String verifySecondAction = "verifyPwdSecond";
    private GattStateChecker mRequirementChecker;

    /**
     * Reads every setting from the config once. The notify callback, protocol handler and
     * requirement checker are kept as given and can be swapped later through setListener.
     */
    public BleConnection2(BleDevice bleDevice, BleConfig bleConfig) {
        this.mBleDevice = bleDevice;
        this.mHandler = new CustomizeHandler(this, Looper.getMainLooper());
        // The service UUID comes from the config's getName, the notify UUID from getServiceUuid
        // and the write UUID from getCharacteristicUuid; setKey, enableNotify and
        // writeCharacteristic2 can replace them later.
        this.mServiceUuid = bleConfig.getName();
        this.mNotifyUuid = bleConfig.getServiceUuid();
        this.mWriteUuid = bleConfig.getCharacteristicUuid();
        // Clamps apply to the next three values. A heartbeat of 3 gives a write interval of 5 ms,
        // a retry interval of -1 gives a command delay of 0, and a connect timeout of 800 gives a
        // response timeout of 1000 ms.
        this.mWriteInterval = bleConfig.getHeartbeatInterval() >= 5L ? bleConfig.getHeartbeatInterval() : 5L;
        this.mCmdDelay = bleConfig.getRetryInterval() >= 0L ? bleConfig.getRetryInterval() : 0L;
        this.mResponseTimeout = bleConfig.getConnectTimeout() >= 1000L ? bleConfig.getConnectTimeout() : 1000L;
        // The same password feeds both verification keys; when it is empty, onNotifySuccess skips
        // verification and goes straight to READY.
        this.mVerifyKey = bleConfig.getPassword();
        this.mPassword = bleConfig.getPassword();
        this.mCryptoKey = bleConfig.getTag();
        // The same config tag names the default encoder and is the key passed to the frame
        // builders and response parsers.
        mProtocol.setName(bleConfig.getTag());
        this.mAutoConnect = bleConfig.isAutoConnect();
        this.mConnectListener = bleConfig.getCallback();
        this.mDataHook = bleConfig.getProtocolHandler();
        this.mRequirementChecker = bleConfig.getListener();

        // The queue reports back through onCommandAdded; release detaches the listener again.
        mCmdPool = new CommandQueue();
        mCmdPool.setListener(this);
    }

    @Override
    public void setKey(@NonNull String value) {
        // Replaces the service UUID that requiredServiceSupport, openNotify and each write use, so
        // it must be set before connecting to take effect.
        this.mServiceUuid = value;
    }

    @Override
    public void setCredentials(@NonNull String password, @NonNull String encryptKey) {
        // Credentials stay fixed after construction; this call only logs.
        Logger2.warn(TAG, "not support");
    }

    @Override
    public boolean isReady() {
        // The volatile field is read once so that all three comparisons see the same state; true
        // means a connect is in progress or verification is running, not that commands can be
        // sent.
        short state = mConnectState;
        return state == BleDeviceStateCode.STATE_CONNECTING || state == BleDeviceStateCode.STATE_CONNECTED || state == BleDeviceStateCode.STATE_VERIFY_PWD;
    }

    @Override
    public void resetState() {
        Logger2.trace(TAG, "clearAllCmdData : " + mCurrentCmd.get());
        Logger2.trace(TAG, "clearAllCmdData : " + mCmdPool.isEmpty());
        // Drops the in-flight command and the queue; this method invokes no command callback
        // itself.
        this.mCurrentCmd.set(null);
        mCmdPool.clear();
    }

    @Override
    public void connect() {
        Logger2.debug(TAG, "connect, mConnectState = " + mConnectState + ", mac=" + mBleDevice.getMac());
        // A connect is started only when the state is neither in progress nor READY, for example
        // after DISCONNECTED.
        if (isReady()) {
            return;
        }
        if (mConnectState == BleDeviceStateCode.STATE_READY) {
            return;
        }
        internalConnect();
    }

    @Override
    public boolean isOnline() {
        // Returns mWriting, which is true from the start of a write until the
        // RESET_WRITE_DATA_STATE message for it runs.
        return this.mWriting;
    }

    @Override
    public BleConnection2 setAutoConnect(boolean value) {
        Logger2.verbose(TAG, "setAutoConnect " + value);
        this.mAutoConnect = value;
        if (!value) {
            // Cancels only a pending RECONNECT; a DO_CONNECT already scheduled by a reconnect
            // still runs.
            this.mHandler.removeMessages(RECONNECT);
        }
        return this;
    }

    /**
     * Set at the start of each write in writeCmdData and cleared by RESET_WRITE_DATA_STATE.
     */
    private boolean mWriting = false;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RECONNECT:
                Logger2.verbose(TAG, "===========handleMessage===========, RECONNECT");
                // internalDisconnect removes every pending handler message, so DO_CONNECT must be
                // sent after it, 2 s later, or it would be wiped.
                internalDisconnect(false);
                mHandler.removeMessages(DO_CONNECT);
                mHandler.sendEmptyMessageDelayed(DO_CONNECT, 2000);
                break;
            case DO_CONNECT:
                Logger2.verbose(TAG, "===========handleMessage===========, DO_CONNECT");
                internalConnect();
                break;
            // Armed for 10 s by onStartConnect and removed by onConnectFail and onConnectSuccess,
            // so it fires only when neither arrives.
            case CONNECT_TIMEOUT:
                Logger2.warn(TAG, "===========handleMessage===========, CONNECT_TIMEOUT");
                if (this.mConnectListener != null) {
                    this.mConnectListener.onConnectErrorStateCallback(mBleDevice.getMac(), BleDeviceStateCode.ERROR_CONNECT_TIMEOUT, null);
                }
                internalDisconnect(true);
                break;
            case HAS_NEW_CMD_DATA:
                Logger2.verbose(TAG, "===========handleMessage===========, HAS_NEW_CMD_DATA");
                prepareNewCmdData();
                break;
            case WRITE_CMD_DATA:
                Logger2.verbose(TAG, "===========handleMessage===========, WRITE_CMD_DATA");
                writeCmdData();
                break;
            case WRITE_FAILED:
                Logger2.warn(TAG, "===========handleMessage===========, WRITE_FAILED");
                CmdResult writeResult = (CmdResult) msg.obj;
                handleWriteCmdFail(writeResult);
                break;
            case WRITE_RESPONSE_TIMEOUT:
                Logger2.warn(TAG, "===========handleMessage===========, " +
                        "WRITE_RESPONSE_TIMEOUT, mWriteResponseTimeoutCount=" + mWriteTimeoutCount);
                // A missing answer during the password exchange ends the connection instead of
                // moving on, because no queued command may run before READY.
                if (mConnectState == BleDeviceStateCode.STATE_VERIFY_PWD) {
                    internalDisconnect(true);
                    return;
                }
                CmdResult errorResult = (CmdResult) msg.obj;
                BleCommand cmd = errorResult.cmd;
                // Example: with the counter at 3, a fourth timeout makes it 4, which is more than
                // 3, so a reconnect is queued; that RECONNECT's internalDisconnect then fails the
                // still-current command with code 1007.
                mWriteTimeoutCount = mWriteTimeoutCount + 1;
                if (mWriteTimeoutCount > 3) {
                    mHandler.sendEmptyMessage(RECONNECT);
                    return;
                }
                if (cmd != null && cmd.getCallback() != null) {
                    cmd.getCallback().onError(errorResult.exception);
                }
                // Frees the link for the next queued command; late notifications for the timed-out
                // command then find either a new command or none.
                toHandleNextCmd();
                break;
            case RECV_RESPONSE_SUCCESS:
                Logger2.verbose(TAG, "===========handleMessage===========, RECV_RESPONSE_SUCCESS");
                CmdResult successResult = (CmdResult) msg.obj;
                handleReceiveNotifyResult(successResult);
                break;
            case RECV_NEXT_FRAME_TIMEOUT:
                Logger2.warn(TAG, "===========handleMessage===========, RECV_NEXT_FRAME_TIMEOUT");
                // The command that was waiting for more frames is completed as a failure with code
                // 1010 through the normal result path.
                CmdResult timeoutResult = CmdResult.createFailure(
                        ((BleCommand) msg.obj),
                        new NiuBleException("Receiving follow-up frame timeouts", "1010")
                );
                handleReceiveNotifyResult(timeoutResult);
                break;
            case RESET_WRITE_DATA_STATE:
                Logger2.verbose(TAG, "===========handleMessage===========, RESET_WRITE_DATA_STATE");
                // Marks the write burst as finished; for the two command names below, the queue
                // moves on without waiting for a response.
                mWriting = false;
                Object obj = msg.obj;
                if (obj != null) {
                    String cmdAction = obj.toString();
                    if ("0127".equalsIgnoreCase(cmdAction)
                            || "0107".equalsIgnoreCase(cmdAction)) {
                        toHandleNextCmd();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Result carrier posted to the handler: success with response text, or failure with an
     * exception, always tied to its command.
     */
    private static final class CmdResult {
        BleCommand cmd;
        NiuBleException exception;
        String response;
        boolean success;

        public static CmdResult createFailure(BleCommand cmd, NiuBleException ex) {
            CmdResult result = new CmdResult();
            result.success = false;
            result.cmd = cmd;
            result.exception = ex;
            return result;
        }

        public static CmdResult createSuccess(BleCommand cmd, String response) {
            CmdResult result = new CmdResult();
            result.success = true;
            result.cmd = cmd;
            result.response = response;
            return result;
        }
    }

    /**
     * Completes the command in a result message: frees the link first, then calls the command's
     * callback once with either the response or the error.
     */
    private void handleReceiveNotifyResult(CmdResult result) {
        BleCommand cmdData = result.cmd;
        boolean isDebug = Logger2.isDebug();
        if (isDebug) {
            StringBuilder sBuilder = new StringBuilder(256);
            sBuilder.append("-->\n")
                    .append("---------handleReceiveNotifyResult------")
                    .append("\ncmdAction=").append(cmdData.getName())
                    .append("\nisRead=").append(cmdData.isActive())
                    .append("\nsuccess=").append(result.success);
            if (result.success) {
                sBuilder.append("\nresponseData=").append(result.response);
            } else {
                sBuilder.append("\nexception=").append(result.exception);
            }
            Logger2.trace(TAG, sBuilder.toString());
        }
        // The queue is re-kicked before the callback, so a callback that enqueues new commands
        // finds the link free; the next write itself still waits mCmdDelay.
        toHandleNextCmd();
        BleCommand.ResultCallback cmdDataCallback = cmdData.getCallback();
        // Clearing the callback on the command keeps a later timeout or disconnect from reporting
        // the same command a second time.
        cmdData.setCallback(null);
        if (result.success) {
            if (cmdDataCallback != null) {
                // A null response is passed on as an empty string, so success callbacks never get
                // null.
                String correctDataStr = result.response == null ? "" : result.response;
                cmdDataCallback.onSuccess(correctDataStr);
            }
        } else {
            if (cmdDataCallback != null) {
                cmdDataCallback.onError(result.exception);
            }
        }
    }

    /**
     * Handles a failed write posted from the write callback.
     */
    private void handleWriteCmdFail(CmdResult result) {
        Logger2.warn(TAG, "---------handleWriteCmdFail------");
        BleCommand cmdData = result.cmd;
        // During verification a failed write ends the connection passively; the verification
        // callbacks are not called, because internalDisconnect skips them.
        if (this.mConnectState == BleDeviceStateCode.STATE_VERIFY_PWD) {
            internalDisconnect(false);
        } else {
            // The response timeout armed by writeCmdData is cancelled so that it cannot fire a
            // second error for the same command.
            mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);
            if (cmdData != null && cmdData.getCallback() != null) {
                cmdData.getCallback().onError(result.exception);
            }
            toHandleNextCmd();
        }
    }

    /**
     * Moves to CONNECTING before the manager call, so a repeated connect() in the meantime returns
     * early.
     */
    private void internalConnect() {
        Logger2.debug(TAG, "---internalConnect---");
        updateConnectState(BleDeviceStateCode.STATE_CONNECTING);
        BleManager2.getInstance().connect(this.mBleDevice, this.mAutoConnect, this.mConnectCallback);
    }

    /**
     * Tears the link down and fails all outstanding work. disconnectActive is reported to the
     * listener as meaning 1 when true and 0 when false.
     */
    private void internalDisconnect(boolean disconnectActive) {
        short connectState = mConnectState;
        Logger2.debug(TAG, "---internalDisconnect---, connectState = " + connectState + ", mac = " + mBleDevice.getMac());
        // All timers are dropped even when already disconnected, which stops timeouts and
        // reconnect steps left from an earlier attempt.
        mHandler.removeCallbacksAndMessages(null);
        if (connectState == BleDeviceStateCode.STATE_DISCONNECTED) {
            return;
        }
        BleManager2.getInstance().disconnect(mBleDevice);
        // Setting DISCONNECTED before the callbacks run means any command they enqueue is rejected
        // at once by onCommandAdded with code 1007.
        applyConnectState(BleDeviceStateCode.STATE_DISCONNECTED, disconnectActive ? (short) 1 : (short) 0);

        BleCommand cmdData = mCurrentCmd.get();
        NiuBleException outException = null;
        if (cmdData != null) {
            Logger2.debug(TAG, "---internalDisconnect---, Currently callback cmd，" + " curCmdData.Action = " + cmdData.getName());
            mCurrentCmd.set(null);
            // Verification commands get no error here; their failure shows only as the state
            // change. Any other in-flight command gets code 1007, and an exception thrown by its
            // callback is logged and swallowed.
            if (!(verifyFirstAction.equals(cmdData.getName())
                    || verifySecondAction.equals(cmdData.getName()))
                    && cmdData.getCallback() != null) {
                outException = new NiuBleException("Blue tooth disconnect", "1007");
                try {
                    cmdData.getCallback().onError(outException);
                } catch (Exception e) {
                    Logger2.warn(TAG, "Currently callback cmd，" + cmdData.getName() + "---" + e);
                }
            }
        }

        // Queued commands are taken as a snapshot and the queue is emptied before their callbacks
        // run; each gets the same 1007 exception, and a throwing callback does not stop the rest.
        List<BleCommand> cmdDataList = mCmdPool.snapshot();
        if (cmdDataList != null && cmdDataList.size() > 0) {
            mCmdPool.clear();
            if (Logger2.isDebug()) {
                Logger2.debug(TAG, "---internalDisconnect---, Callback cmds in buffer queue, cmdDataList=" + cmdDataList);
            }
            if (outException == null) {
                outException = new NiuBleException("Blue tooth disconnect", "1007");
            }
            for (BleCommand bleCommand : cmdDataList) {
                if (!(verifyFirstAction.equals(bleCommand.getName())
                        || verifySecondAction.equals(bleCommand.getName()))
                        && bleCommand.getCallback() != null) {
                    try {
                        bleCommand.getCallback().onError(outException);
                    } catch (Exception e) {
                        Logger2.error(e);
                        Logger2.warn(TAG, "Callback cmds in buffer queue，" + bleCommand.getName() + "---" + e);
                    }
                }
            }
            cmdDataList.clear();
        }
        // Frames gathered for the failed command are discarded so that they cannot join the next
        // command's response.
        this.mNotifyListener.clearReceived();
    }

    /**
     * Runs from HAS_NEW_CMD_DATA; it starts a command only when none is in flight, so at most one
     * command is written and awaited at a time.
     */
    private void prepareNewCmdData() {
        BleCommand cmdData = mCurrentCmd.get();
        // A command is still in flight, so the queue is left as it is; its completion later calls
        // toHandleNextCmd, which schedules this step again.
        if (cmdData != null) {
            Logger2.warn(TAG, "---prepareNewCmdData---" + mCurrentCmd.get().getName() + " is not finished, wait!!!");
            return;
        }
        cmdData = mCmdPool.pollNext();
        if (cmdData != null) {
            this.mCurrentCmd.set(cmdData);
            writeCmdData();
        }
    }

    /**
     * Answers a device-initiated frame with a frame built from the received hex, the header and
     * the tag. It goes to the front of the queue, expects a response, has no callback, and is
     * encoded with RawEncoder because the frame is already complete.
     */
    private void sendReplyCmd(String cmdAction, String hexDataValue) {
        BleCommand cmdData = new BleCommand()
                .setName("Reply" + cmdAction)
                .setDescription(NiuProtocolUtil.buildProtocolFrame(hexDataValue, cmdAction, this.mCryptoKey))
                .setNeedResponse(true).deactivate().setNeedAck(false)
                .setEncrypted(true)
                .setCallback(null);
        sendProtocol(cmdData, true, new RawEncoder());
    }

    /**
     * Returns whether the connected GATT offers what the commands need; a false result leads
     * onConnectSuccess to report the device as unsupported and disconnect.
     */
    private boolean requiredServiceSupport(@NonNull BluetoothGatt gatt) {
        Logger2.debug(TAG, "-----requiredServiceSupport--------");

        // An enabled requirement checker takes the whole decision, and none of the UUID checks
        // below run.
        if (mRequirementChecker != null && mRequirementChecker.isEnabled()) {
            return mRequirementChecker.acceptGatt(this, gatt);
        }

        if (this.mServiceUuid == null || this.mServiceUuid.length() == 0) {
            Logger2.warn(TAG, "mServiceUuid is empty!!!");
            return false;
        }

        // UUID.fromString throws IllegalArgumentException on a malformed string, so the configured
        // UUIDs must be in standard form.
        BluetoothGattService gattService = gatt.getService(UUID.fromString(this.mServiceUuid));
        if (gattService == null) {
            Logger2.warn(TAG, "gattService is null!!!");
            return false;
        }

        // The notify characteristic is checked only when a notify UUID is configured; with an
        // empty one this check is skipped.
        if (this.mNotifyUuid != null && this.mNotifyUuid.length() > 0) {
            BluetoothGattCharacteristic notifyCharacteristic = gattService.getCharacteristic(UUID.fromString(this.mNotifyUuid));
            if (notifyCharacteristic == null) {
                Logger2.warn(TAG, "---requiredServiceSupport---notifyCharacteristic is null!");
                return false;
            }
        }

        if (this.mWriteUuid != null && this.mWriteUuid.length() > 0) {
            BluetoothGattCharacteristic writeCharacteristic = gattService.getCharacteristic(UUID.fromString(this.mWriteUuid));
            if (writeCharacteristic == null) {
                Logger2.warn(TAG, "---requiredServiceSupport---writeCharacteristic is null!");
                return false;
            }

            // Only PROPERTY_WRITE is accepted, so a characteristic that supports
            // write-without-response alone fails this check.
            boolean writeRequest = (writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            if (!writeRequest) {
                Logger2.warn(TAG, "---requiredServiceSupport---writeCharacteristic, writeRequest=false!");
                return false;
            }
        }

        return true;
    }

    /**
     * Frees the link and runs the READY-state scheduling path; while not READY,
     * onCommandAdded(null) does nothing.
     */
    private void toHandleNextCmd() {
        Logger2.debug(TAG, "---toHandleNextCmd----");
        this.mCurrentCmd.set(null);
        onCommandAdded(null);
    }

    /**
     * Changes the state and notifies the listener with the new state, the previous state and
     * callbackMeaning.
     */
    private void applyConnectState(short state, short callbackMeaning) {
        // Setting the same state again is ignored, so the listener never sees a change from a
        // state to itself.
        if (this.mConnectState == state) {
            return;
        }
        short previousState = mConnectState;
        this.mConnectState = state;
        if (state == BleDeviceStateCode.STATE_DISCONNECTED) {
            // Entering DISCONNECTED cancels every timer, including a pending CONNECT_TIMEOUT or
            // response timeout.
            this.mHandler.removeCallbacksAndMessages(null);
        }
        if (this.mConnectListener != null) {
            this.mConnectListener.onConnectStateChanged(this.mBleDevice.getMac(), state, previousState, callbackMeaning);
        }
    }

    /**
     * Reports the verification failure to the listener, then disconnects passively; the reconnect
     * rules in onDisConnected do not apply here, because the state is already DISCONNECTED when
     * that callback arrives.
     */
    private void handleVerifyError(NiuBleException e) {
        if (this.mConnectListener != null) {
            this.mConnectListener.onConnectErrorStateCallback(mBleDevice.getMac(), BleDeviceStateCode.ERROR_VERIFY_PWD_FAIL, e);
        }
        internalDisconnect(false);
    }

    /**
     * First step of the password exchange. A random 16-character hex secret goes out with the
     * password; the response yields the module's secret, which the second step needs along with
     * this one.
     */
    private void startVerifyFirst() {
        updateConnectState(BleDeviceStateCode.STATE_VERIFY_PWD);
        Logger2.info(TAG, verifyFirstAction);
        // Both steps need exactly 16 characters; any other length fails with code 1018 before
        // anything is written.
        if (this.mPassword.length() != 16) {
            handleVerifyError(new NiuBleException("verify first frame pwd fail, pwd length != 16", "1018"));
            return;
        }
        // The secret is captured by the success callback so that startVerifySecond gets the value
        // that was actually sent.
        final String secretKey = NiuProtocolUtil.randomHex(16);
        final BleCommand cmdData = new BleCommand();
        cmdData.setName(verifyFirstAction)
                .activate()
                .setCallback(new BleCommand.ResultCallback() {
                    @Override
                    public void onError(@NonNull NiuBleException err) {
                        Logger2.warn(TAG, "verify first frame pwd fail!");
                        Logger2.error(err);
                        handleVerifyError(err);
                    }

                    @Override
                    public void onSuccess(@NonNull String secretKeyByModule) {
                        Logger2.info(TAG, "verify first frame pwd success");
                        startVerifySecond(secretKeyByModule, secretKey);
                    }
                });
        try {
            cmdData.setDescription(NiuProtocolUtil.formatSetPwdCmd(secretKey, this.mPassword));
            // Set directly as the current command, not queued, so nothing queued can run between
            // the two steps; WRITE_CMD_DATA writes it after mCmdDelay.
            this.mCurrentCmd.set(cmdData);
            delayWriteCmdData();
        } catch (NiuBleException e) {
            Logger2.warn(TAG, "verify first frame pwd fail:" + e);
            handleVerifyError(e);
        }
    }

    /**
     * Second step: sends a value built from both secrets and the two keys, and moves to READY only
     * if the parsed answer starts with 00.
     */
    private void startVerifySecond(String secretKeyByModule, String secretKey) {
        Logger2.info(TAG, verifySecondAction);
        if (this.mVerifyKey.length() != 16) {
            handleVerifyError(new NiuBleException("verify second frame pwd fail, pwd length != 16", "1018"));
            return;
        }
        final BleCommand cmdData = new BleCommand();
        cmdData.setName(verifySecondAction)
                .activate()
                .setCallback(new BleCommand.ResultCallback() {
                    @Override
                    public void onError(@NonNull NiuBleException err) {
                        Logger2.warn(TAG, "verify second frame pwd fail!!");
                        Logger2.error(err);
                        handleVerifyError(err);
                    }

                    @Override
                    public void onSuccess(@NonNull String key) {
                        Logger2.info(TAG, "verify second frame pwd success");
                        // The current command is cleared before READY so that onCommandAdded(null)
                        // can start the first queued command.
                        mCurrentCmd.set(null);
                        if (key.startsWith("00")) {
                            updateConnectState(BleDeviceStateCode.STATE_READY);
                            onCommandAdded(null);
                        } else {
                            // Any other answer is turned into an error through the same callback,
                            // which reaches handleVerifyError and disconnects.
                            cmdData.getCallback().onError(new NiuBleException("1002"));
                        }
                    }
                });
        try {
            cmdData.setDescription(NiuProtocolUtil.formatVerifyPwdKey(secretKey, secretKeyByModule, this.mVerifyKey, this.mPassword));
            this.mCurrentCmd.set(cmdData);
            delayWriteCmdData();
        } catch (NiuBleException e) {
            Logger2.warn(TAG, "verify second frame pwd fail:" + e);
            handleVerifyError(e);

        }
    }

    /**
     * Writes mCurrentCmd and arms the timers that end its wait. If no write UUID is set, nothing
     * is written and nothing is armed.
     */
    private void writeCmdData() {
        Logger2.debug(TAG, "---writeCmdData---mConnectState = " + mConnectState);
        if (this.mWriteUuid != null && this.mWriteUuid.length() != 0) {
            if (this.mBleDevice == null) {
                Logger2.warn(TAG, "---writeCmdData---mBleDevice is null!");
                return;
            }
            final BleCommand cmdData = this.mCurrentCmd.get();
            if (cmdData == null) {
                Logger2.warn(TAG, "---writeCmdData---mCurrentCmdData is null!");
                // Nothing to write, so the queue is asked for the next command.
                toHandleNextCmd();
                return;
            }

            boolean isDebug = Logger2.isDebug();
            if (isDebug) {
                StringBuilder sBuilder = new StringBuilder(256);
                sBuilder.append("-->\n")
                        .append("---------writeCmdData------")
                        .append("\ncmdAction=").append(cmdData.getName())
                        .append("\nisRead=").append(cmdData.isActive())
                        .append("\nhexDataValue=").append(cmdData.getDescription());
                Logger2.debug(TAG, sBuilder.toString());
            }

            // Clears frames and pending receive results from the previous command, so a late
            // result cannot complete this new command.
            this.mNotifyListener.clearReceived();
            this.mHandler.removeMessages(RECV_RESPONSE_SUCCESS);
            this.mHandler.removeMessages(RECV_NEXT_FRAME_TIMEOUT);
            // The response timeout is armed before the write; any notification cancels it, and
            // handleWriteCmdFail cancels it on a failed write.
            Message writeTimeoutMsg = this.mHandler.obtainMessage(WRITE_RESPONSE_TIMEOUT);
            writeTimeoutMsg.obj = CmdResult.createFailure(cmdData, new NiuBleException("Timeout of receiving response data", "1010"));

            long msgDelayed;
            // A positive per-command timeout overrides the connection default, which is at least
            // 1000 ms.
            if (cmdData.getTimeout() > 0) {
                msgDelayed = cmdData.getTimeout();
            } else {
                msgDelayed = this.mResponseTimeout;
            }
            mHandler.sendMessageDelayed(writeTimeoutMsg, msgDelayed);
            byte[] sendData = HexUtil.formatStringToBytes(cmdData.getDescription());
            mWriting = true;
            mHandler.removeMessages(RESET_WRITE_DATA_STATE);
            Message resetWriteStateMsg = mHandler.obtainMessage(RESET_WRITE_DATA_STATE, cmdData.getName());
            // Example: 45 bytes with a 50 ms interval gives (45 / 20 + 1) * 50 + 500 = (2 + 1) *
            // 50 + 500 = 650 ms until mWriting is cleared.
            long delay = (sendData.length / 20 + 1) * mWriteInterval + 500;
            mHandler.sendMessageDelayed(resetWriteStateMsg, delay);
            BleManager2.getInstance().write(this.mBleDevice, this.mServiceUuid, this.mWriteUuid, sendData, true, true, mWriteInterval, new BleWriteCallback() {
                @Override
                public void onWriteFailure(BleException bleException) {
                    // Any write callback counts as a sign of life and resets the timeout streak.
                    mWriteTimeoutCount = 0;
                    boolean isDebug = Logger2.isDebug();
                    if (isDebug) {
                        StringBuilder sBuilder = new StringBuilder(160);
                        sBuilder.append("-->\n")
                                .append("---------onWriteFailure------")
                                .append("\ncmdAction=").append(cmdData.getName())
                                .append("\nexception=").append(bleException.toString());
                        Logger2.warn(TAG, sBuilder.toString());
                    }
                    boolean forceDisconnect = false;
                    // When the exception text contains 133 and Bluetooth is on, a reconnect is
                    // queued after the failure message, so the command fails first and the link is
                    // then rebuilt.
                    if (bleException.toString().contains("133")) {
                        forceDisconnect = BleSdkUtils.isBlueEnable();
                    }
                    Message failMessage = mHandler.obtainMessage(WRITE_FAILED);
                    failMessage.obj = CmdResult.createFailure(cmdData, new NiuBleException(bleException.getDescription(), "1011"));
                    mHandler.sendMessage(failMessage);
                    if (forceDisconnect) {
                        mHandler.sendEmptyMessage(RECONNECT);
                    }
                }

                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    mWriteTimeoutCount = 0;
                    boolean isDebug = Logger2.isDebug();
                    if (isDebug) {
                        StringBuilder sBuilder = new StringBuilder(160);
                        sBuilder.append("-->\n")
                                .append("---------onWriteSuccess------")
                                .append("\ncmdAction=").append(cmdData.getName())
                                .append("\ntotal=").append(total)
                                .append(" ,current=").append(current)
                                .append("\nwriteData=").append(HexUtil.formatBytesToString(justWrite, true));
                        Logger2.debug(TAG, sBuilder.toString());
                    }
                }
            });
        } else {
            Logger2.warn(TAG, "---writeCmdData---mCharacteristicWriteUuid is null!");
        }
    }

    /**
     * Schedules a write of mCurrentCmd after mCmdDelay; HAS_NEW_CMD_DATA is cancelled so that the
     * queue cannot replace the command set here.
     */
    private void delayWriteCmdData() {
        Logger2.trace(TAG, "---delayWriteCmdData---");
        this.mHandler.removeMessages(HAS_NEW_CMD_DATA);
        this.mHandler.removeMessages(WRITE_CMD_DATA);
        this.mHandler.sendEmptyMessageDelayed(WRITE_CMD_DATA, mCmdDelay);
    }

    /**
     * Connection callbacks from the manager; the results are turned into state changes and handler
     * timers.
     */
    private final BleGattCallback mConnectCallback =
            new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    Logger2.debug(TAG, "onStartConnect");
                    // Gives the attempt 10 s; CONNECT_TIMEOUT then reports an error and
                    // disconnects actively.
                    mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, 10000);
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    mHandler.removeMessages(CONNECT_TIMEOUT);
                    int type;
                    if (exception instanceof ConnectException) {
                        int errorCode = ((ConnectException) exception).getGattStatus();
                        // The error code passed to the listener is 18 when supports() accepts the
                        // GATT status, and 14 otherwise, including for any exception that is not a
                        // ConnectException.
                        if (supports(errorCode)) {
                            type = 18;
                        } else {
                            type = 14;
                        }
                    } else {
                        type = 14;
                    }
                    if (mConnectListener != null) {
                        mConnectListener.onConnectErrorStateCallback(mBleDevice.getMac(), (short) type, new NiuBleException(exception.getDescription(), "1004"));
                    }
                    Logger2.warn(TAG, "onConnectFail");
                    // No reconnect is scheduled after a failed connect; the state simply returns
                    // to DISCONNECTED.
                    updateConnectState(BleDeviceStateCode.STATE_DISCONNECTED);
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    Logger2.debug(TAG, "onConnectSuccess, mConnectState=" + mConnectState + " ,status=" + status);
                    mHandler.removeMessages(CONNECT_TIMEOUT);
                    // A disconnect during connecting already set DISCONNECTED, so the new link is
                    // closed again and not used.
                    if (BleConnection2.this.mConnectState == BleDeviceStateCode.STATE_DISCONNECTED) {
                        BleManager2.getInstance().disconnect(mBleDevice);
                        return;
                    }

                    updateConnectState(BleDeviceStateCode.STATE_CONNECTED);
                    BluetoothGatt connectedGatt = BleManager2.getInstance().getBluetoothGatt(mBleDevice);
                    // Notifications are opened only after the service check passes;
                    // onNotifySuccess then continues to verification or READY.
                    if (connectedGatt != null && requiredServiceSupport(connectedGatt)) {
                        Logger2.debug(TAG, "---------openBleNotify------");
                        BleManager2.getInstance().openNotify(mBleDevice, mServiceUuid, mNotifyUuid, mNotifyListener);
                    } else {
                        Logger2.warn(TAG, "Device is not supported!!");
                        if (mConnectListener != null) {
                            mConnectListener.onConnectErrorStateCallback(mBleDevice.getMac(), BleDeviceStateCode.ERROR_SERVICE_NOT_SUPPORT, null);
                        }
                        internalDisconnect(false);
                    }
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    Logger2.info(TAG, "onDisConnected, isActiveDisConnected = " + isActiveDisConnected + ", mConnectState = " + mConnectState + " ,mAutoConnect=" + mAutoConnect);
                    // Already handled by internalDisconnect, whose own disconnect call also leads
                    // here.
                    if (mConnectState == BleDeviceStateCode.STATE_DISCONNECTED) {
                        return;
                    }
                    boolean isEnable = BleSdkUtils.isBlueEnable();
                    // The teardown is reported as active when the disconnect was active or when
                    // Bluetooth is off.
                    internalDisconnect(!isEnable || isActiveDisConnected);
                    // A reconnect is scheduled only for a passive disconnect with Bluetooth on,
                    // auto-connect set and the connection not released.
                    if (!isActiveDisConnected && isEnable && mAutoConnect && !mReleased) {
                        mHandler.sendEmptyMessage(RECONNECT);
                    }
                }
            };

    /**
     * Notification callback: finishes connection setup and turns incoming frames into results for
     * mCurrentCmd.
     */
    private final class LocationListener extends BleNotifyCallback {

        /**
         * Frames of the current response in arrival order; identical hex frames are stored once.
         */
        private LinkedHashSet<String> receivedFrames;

        private LocationListener() {
            receivedFrames = new LinkedHashSet<>();
        }

        @Override
        public void onNotifySuccess() {
            Logger2.debug(TAG, "---------Open Notify success-----");
            if (mVerifyKey == null || mVerifyKey.length() == 0) {
                Logger2.info(TAG, "Not need verify pwd");
                mCurrentCmd.set(null);
                updateConnectState(BleDeviceStateCode.STATE_READY);
                onCommandAdded(null);
            } else {
                startVerifyFirst();
            }
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            Logger2.warn(TAG, "---------Open Notify fail:" + exception.toString());
            if (mConnectListener != null) {
                mConnectListener.onConnectErrorStateCallback(mBleDevice.getMac(), BleDeviceStateCode.ERROR_ENABLE_NOTIFY_FAIL, null);
            }
            internalDisconnect(false);
        }

        @Override
        public synchronized void onCharacteristicChanged(byte[] notifyData) {
            // Any frame counts as activity: the response timeout and the next-frame timeout are
            // cancelled and the streak reset. A command whose response is not yet complete then
            // relies on the 4 s next-frame timeout armed below.
            mHandler.removeMessages(WRITE_RESPONSE_TIMEOUT);
            mHandler.removeMessages(RECV_NEXT_FRAME_TIMEOUT);
            mWriteTimeoutCount = 0;
            // When the protocol handler's verifyChecksum returns true, the frame is fully consumed
            // here and goes no further.
            if (mDataHook != null && mDataHook.verifyChecksum(notifyData)) {
                return;
            }

            String receivedHexString = HexUtil.formatBytesToString(notifyData);
            final String cmdAction = NiuProtocolUtil.getFrameHeader(receivedHexString);

            // Frames with these headers come from the device and are not matched against the
            // current command; only the three headers here are always answered.
            boolean isHttpBackData = "0127".equalsIgnoreCase(cmdAction)
                    || "0107".equalsIgnoreCase(cmdAction)
                    || "0125".equalsIgnoreCase(cmdAction);
            if (isHttpBackData || "0122".equalsIgnoreCase(cmdAction) || "0102".equalsIgnoreCase(cmdAction)
                    || "0130".equalsIgnoreCase(cmdAction) || "0110".equalsIgnoreCase(cmdAction)) {
                StringBuilder sb = new StringBuilder();
                sb.append("---------onDataReceived, 蓝牙设备主动发送的数据:")
                        .append(receivedHexString);
                Logger2.warn(TAG, sb.toString());
                // With mPacketSize below 20, the other four header types are answered too.
                if (isHttpBackData || BleConnection2.this.mPacketSize < 20) {
                    sendReplyCmd(cmdAction, receivedHexString);
                }
                if (mDataHook != null) {
                    // Posting moves the hook call onto the handler's looper.
                    mHandler.post(() -> this.dispatchReceivedData(receivedHexString, notifyData, cmdAction));
                }
                return;
            }
            // A frame with no command waiting is only forwarded to the hook, marked as unmatched.
            final BleCommand cmdData = mCurrentCmd.get();
            if (cmdData == null) {
                Logger2.warn(TAG, "---------onCharacteristicChanged, cmdData is null!, receiveHexStr:" + receivedHexString);
                if (mDataHook != null) {
                    mHandler.post(() -> this.dispatchUnmatchedData(receivedHexString, notifyData, cmdAction));
                }
                return;
            }
            final String cmdActionOld = cmdData.getName();
            Logger2.trace(TAG, "onCharacteristicChanged, cmdAction:" + cmdActionOld +
                    ", receiveHexStr:" + receivedHexString);
            // Verification responses are parsed and reported directly through the callback, not
            // through a result message.
            if (verifyFirstAction.equals(cmdActionOld)) {
                try {
                    String secretKey = NiuProtocolUtil.parseSetPwdResponse(receivedHexString, mPassword);
                    cmdData.getCallback().onSuccess(secretKey);
                } catch (NiuBleException e) {
                    cmdData.getCallback().onError(e);
                }
            } else if (verifySecondAction.equals(cmdActionOld)) {
                try {
                    String result = NiuProtocolUtil.parseVerifyPwdResponse(receivedHexString, mPassword);
                    cmdData.getCallback().onSuccess(result);
                } catch (NiuBleException e) {
                    cmdData.getCallback().onError(e);
                }
            } else if (BleConnection2.this.mDataHook != null && mDataHook.needsAck(cmdData)) {
                receivedFrames.add(receivedHexString);
                if (mDataHook.verifyPacket(cmdData, receivedHexString, notifyData)) {
                    Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                    List<String> resultFrames = new ArrayList<>(receivedFrames);
                    try {
                        successMsg.obj = CmdResult.createSuccess(cmdData,
                                BleConnection2.this.mDataHook.parseResponse(cmdData, resultFrames));
                    } catch (NiuBleException e) {
                        successMsg.obj = CmdResult.createFailure(cmdData, e);
                    } finally {
                        resultFrames.clear();
                    }
                    mHandler.sendMessage(successMsg);
                } else {
                    // The response is incomplete, so a 4 s wait for the next frame is armed; any
                    // new frame cancels it, and expiry fails the command with code 1010.
                    Message nextFrameTimeoutMsg = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                    nextFrameTimeoutMsg.obj = cmdData;
                    mHandler.sendMessageDelayed(nextFrameTimeoutMsg, 4000);
                }
            } else {
                receivedFrames.add(receivedHexString);
                CmdData cmdDataValue = cmdData.getCmdData();
                // Field commands complete only when isSuccessFrame accepts the latest frame; a
                // command that needs the raw response gets all frames joined, and otherwise the
                // frames are parsed as a read or write response depending on isActive.
                if (cmdDataValue instanceof FieldCmdData) {
                    boolean isSuccessData = NiuProtocolUtil.isSuccessFrame(receivedHexString);
                    if (isSuccessData) {
                        Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                        List<String> resultFrames = new ArrayList<>(receivedFrames);
                        try {
                            if (cmdData.isNeedResponse()) {
                                successMsg.obj = CmdResult.createSuccess(cmdData, NiuProtocolUtil.joinFrames(resultFrames));
                            } else {
                                FieldCmdData dataValue = (FieldCmdData) cmdDataValue;
                                if (cmdData.isActive()) {
                                    successMsg.obj = CmdResult.createSuccess(cmdData,
                                            NiuProtocolUtil.parseReadBleResponse(dataValue, resultFrames, mCryptoKey));
                                } else {
                                    successMsg.obj = CmdResult.createSuccess(cmdData,
                                            NiuProtocolUtil.parseWriteBleResponse(dataValue, resultFrames, mCryptoKey));
                                }
                            }
                        } catch (NiuBleException e) {
                            successMsg.obj = CmdResult.createFailure(cmdData, e);
                        } finally {
                            resultFrames.clear();
                        }
                        mHandler.sendMessage(successMsg);
                    } else {
                        Message nextFrameTimeoutMsg = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                        nextFrameTimeoutMsg.obj = cmdData;
                        mHandler.sendMessageDelayed(nextFrameTimeoutMsg, 4000);
                    }
                } else if (cmdDataValue instanceof EcuCmdDataValue) {
                    Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                    List<String> resultFrames = new ArrayList<>(receivedFrames);
                    try {
                        if (cmdData.isNeedResponse()) {
                            successMsg.obj = CmdResult.createSuccess(cmdData, NiuProtocolUtil.joinFrames(resultFrames));
                        } else {
                            EcuCmdDataValue dataValue = (EcuCmdDataValue) cmdDataValue;
                            successMsg.obj = CmdResult.createSuccess(cmdData,
                                    NiuProtocolUtil.parseEcuCmdResponse(dataValue, resultFrames, mCryptoKey));
                        }
                    } catch (NiuBleException e) {
                        successMsg.obj = CmdResult.createFailure(cmdData, e);
                    } finally {
                        resultFrames.clear();
                    }
                    mHandler.sendMessage(successMsg);
                } else if (cmdDataValue instanceof CustomBleValue) {
                    Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                    List<String> resultFrames = new ArrayList<>(receivedFrames);
                    try {
                        if (cmdData.isNeedResponse()) {
                            successMsg.obj = CmdResult.createSuccess(cmdData, NiuProtocolUtil.joinFrames(resultFrames));
                        } else {
                            CustomBleValue dataValue = (CustomBleValue) cmdDataValue;
                            successMsg.obj = CmdResult.createSuccess(cmdData,
                                    NiuProtocolUtil.parseCustomResponse(dataValue, resultFrames, mCryptoKey));
                        }
                    } catch (NiuBleException e) {
                        successMsg.obj = CmdResult.createFailure(cmdData, e);
                    } finally {
                        resultFrames.clear();
                    }
                    mHandler.sendMessage(successMsg);
                } else {
                    boolean isSuccessData = NiuProtocolUtil.isSuccessFrame(receivedHexString);
                    if (isSuccessData) {
                        Message successMsg = mHandler.obtainMessage(RECV_RESPONSE_SUCCESS);
                        List<String> resultFrames = new ArrayList<>(receivedFrames);
                        successMsg.obj = CmdResult.createSuccess(cmdData, NiuProtocolUtil.joinFrames(resultFrames));
                        resultFrames.clear();
                        mHandler.sendMessage(successMsg);
                    } else {
                        Message nextFrameTimeoutMsg = mHandler.obtainMessage(RECV_NEXT_FRAME_TIMEOUT);
                        nextFrameTimeoutMsg.obj = cmdData;
                        mHandler.sendMessageDelayed(nextFrameTimeoutMsg, 4000);
                    }
                }
            }
        }

        /**
         * Above 20 stored frames the set is replaced rather than cleared, so the larger table
         * behind it is dropped.
         */
        synchronized void clearReceived() {
            if (receivedFrames.size() > 20) {
                receivedFrames = new LinkedHashSet<>();
            } else {
                receivedFrames.clear();
            }
        }

        /**
         * Forwards device-initiated frames with true, unmatched frames with false.
         */
        private void dispatchReceivedData(String str, byte[] data, String action) {
            mDataHook.onSend(str, data, action, true);
        }

        private void dispatchUnmatchedData(String str, byte[] data, String action) {
            mDataHook.onSend(str, data, action, false);
        }
    }

    @Override
    public void onCommandAdded(BleCommand cmd) {
        Logger2.debug(TAG, "---onNewCmdDataAdded---mConnectState = " + mConnectState);
        // Queued commands wait during the password exchange and start when the second step reaches
        // READY.
        if (mConnectState == BleDeviceStateCode.STATE_VERIFY_PWD) {
            return;
        }
        if (mConnectState != BleDeviceStateCode.STATE_READY) {
            if (cmd != null) {
                // A command added while disconnected is taken back out of the queue and failed at
                // once with code 1007; in other non-ready states it simply waits.
                if (mConnectState == BleDeviceStateCode.STATE_DISCONNECTED) {
                    mCmdPool.remove(cmd);
                    if (cmd.getCallback() != null) {
                        cmd.getCallback().onError(new NiuBleException("Blue tooth disconnect", "1007"));
                    }
                }
            }
            return;
        }
        if (mBleDevice == null) {
            return;
        }

        // Repeated calls within mCmdDelay are merged into one HAS_NEW_CMD_DATA; a pending
        // WRITE_CMD_DATA is also dropped because prepareNewCmdData writes by itself.
        mHandler.removeMessages(WRITE_CMD_DATA);
        mHandler.removeMessages(HAS_NEW_CMD_DATA);
        mHandler.sendEmptyMessageDelayed(HAS_NEW_CMD_DATA, mCmdDelay);
    }

    @Override
    public void enableNotify(@NonNull BluetoothGattCharacteristic characteristic, @NonNull String charUuid) {
        // Only the UUID string is kept, and the characteristic object is not used; openNotify and
        // requiredServiceSupport use the UUID from the next connect.
        mNotifyUuid = charUuid;
    }

    @Override
    public void writeCharacteristic2(@NonNull BluetoothGattCharacteristic characteristic, @NonNull String charUuid) {
        // Only the UUID string is kept; later writes and the service check use it.
        mWriteUuid = charUuid;
    }

    private void updateConnectState(short state) {
        applyConnectState(state, (short) 0);
    }

    /**
     * Cancels timers and drops the queue, listeners and frames without calling any command
     * callback and without disconnecting the link; mReleased then stops auto-reconnect.
     */
    @Override
    public void release() {
        mReleased = true;
        Logger2.debug(TAG, "---release---, connectState = " + mConnectState + " , " + mBleDevice.getMac());
        mHandler.removeCallbacksAndMessages(null);
        mCurrentCmd.set(null);
        mCmdPool.clear();
        mCmdPool.setListener(null);
        this.mConnectListener = null;
        this.mDataHook = null;
        mNotifyListener.clearReceived();
    }

    @Override
    public boolean hasFlag(int flags) {
        return BleValidator.isMtuValid(this, flags);
    }

    @Override
    public void setTimeout(long maskedValue2) {
        BleValidator.onTimeout(this, maskedValue2);
    }

    @Override
    public void disconnect() {
        internalDisconnect(true);
    }

    @Override
    public String getMacAddress() {
        // Returns mCryptoKey, the tag from the config; the device MAC is returned by
        // getDeviceName.
        return this.mCryptoKey;
    }


    @NonNull
    @Override
    public BluetoothDevice getDevice() {
        return mBleDevice.getDevice();
    }

    @NonNull
    @Override
    public String getDeviceName() {
        return mBleDevice.getMac();
    }

    @Override
    public void sendCommand(@NonNull String cmdAction, boolean allowDuplicate) {
        // Forwards both arguments to the queue's removeByAddress.
        mCmdPool.removeByAddress(cmdAction, allowDuplicate);
    }

    @Override
    public void enqueue2(@NonNull BleCommand cmd, boolean highPriority) {
        // Uses the connection's default EcuEncoder, named with the config tag.
        sendProtocol(cmd, highPriority, this.mProtocol);
    }

    @Override
    public int getConnectState() {
        return 23;
    }

    @Override
    public void setNotifyEnabled(boolean boolean0) {

    }

    @Override
    public boolean supports(int errorCode) {
        // onConnectFail uses this to choose which error code to report.
        return BleValidator.isRetryableCode(this, errorCode);


    }

    @Override
    public boolean isConnecting() {
        // True only in READY, the one state in which queued commands are written.
        return this.mConnectState == BleDeviceStateCode.STATE_READY;
    }

    @Override
    public BleConnection2 setListener(@Nullable BleMessageHandler messageHandler) {
        this.mDataHook = messageHandler;
        return this;
    }

    @Override
    public void sendProtocol(@NonNull BleCommand command, boolean highPriority, @NonNull CommandEncoder encoder) {
        try {
            if (highPriority) {
                mCmdPool.enqueueFirst(command, encoder);
            } else {
                mCmdPool.enqueueLast(command, encoder);
            }
        } catch (NiuBleException error) {
            Logger2.warn(TAG, "Add to cmdDataPool fail: " + error);
            if (command.getCallback() != null) {
                command.getCallback().onError(error);
            }
        }
    }

    @Override
    public short getMtu2() {
        return mPacketSize;
    }

    @Override
    public void sendMessage(short maybeMtu, String unused) {
        // Only stores the value; it affects which device-initiated frames get a reply.
        this.mPacketSize = maybeMtu;
    }

    @Override
    public void requestMtu(int newMtu, @Nullable Callback2<Integer> callback) {
        if (callback != null) {
            callback.onResult(-1);
        }
    }

    @NonNull
    @Override
    public BleDevice getBleDevice() {
        return mBleDevice;
    }
}
