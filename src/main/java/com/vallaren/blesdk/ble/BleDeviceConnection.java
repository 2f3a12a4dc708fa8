/*
 * Runs one BLE device link: it connects, checks the GATT service and characteristics, runs an
 * optional two-step password exchange, then writes queued BleCommands one at a time and matches
 * notification frames to the command in flight. Commands go into CommandQueue. onCommandAdded
 * schedules a poll, prepareNewCmdData moves one command into currentCmdData, writeCmdData sends it
 * and onDataSent arms a response timeout. onDataReceived gathers frames in receivedFrames, decides
 * per payload type when a response is complete, and posts a CmdResult whose handling frees the
 * slot before the command's callback runs. Timeouts and write failures arrive as messages on one
 * handler bound to the main looper.
 */
package com.vallaren.blesdk.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.lib.BleDeviceManager;
import com.vallaren.blesdk.ble.lib.ConnectionCallback;
import com.vallaren.blesdk.ble.lib.DataTransferCallback;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.CmdCodeChecker;
import com.vallaren.blesdk.ble.protocol.CmdData;
import com.vallaren.blesdk.ble.protocol.CommandEncoder;
import com.vallaren.blesdk.ble.protocol.CustomBleValue;
import com.vallaren.blesdk.ble.protocol.EcuCmdDataValue;
import com.vallaren.blesdk.ble.protocol.EcuEncoder;
import com.vallaren.blesdk.ble.protocol.FieldCmdData;
import com.vallaren.blesdk.ble.protocol.FrameParser;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.blesdk.util.CustomizeHandler;
import com.vallaren.blesdk.util.HexUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import log.Logger2;
import no.nordicsemi.android.ble.data.Data;

/**
 * One object serves as the GATT manager's connection, data-transfer and service-filter callback,
 * as the command queue's listener and as the handler callback, so all link, queue and timer events
 * meet in the shared fields below.
 */
@TargetApi(18)
public class BleDeviceConnection implements BleConnection, CustomizeHandler.HandlerCallback, BleCommandCodes,
        CommandQueue.CommandListener, DataTransferCallback, ConnectionCallback, BleDeviceManager.GattServiceFilter {
    private static final String TAG = "";

    /**
     * Handler what-codes. CONNECT_TIMEOUT_CODE_WRITE_DELAY makes handleMessage call writeCmdData
     * for the command already held in currentCmdData. MSG_HAS_NEW_CMD_DATA first polls a new
     * command from the queue.
     */
    private static final int CONNECT_TIMEOUT_CODE_WRITE_DELAY = 21;
    private static final int MSG_RECONNECT = 11;
    private static final int MSG_CONNECT_TIMEOUT = 12;

    private static final int MSG_HAS_NEW_CMD_DATA = 20;
    private static final int MSG_WRITE_FAILED = 22;
    private static final int MSG_WRITE_RESPONSE_TIMEOUT = 23;
    /**
     * MSG_RECV_RESPONSE_SUCCESS carries a finished CmdResult of either outcome.
     * MSG_RECV_NEXT_FRAME_TIMEOUT carries the command and fails it if no completing frame follows
     * within 3000 ms. MSG_RESET_WRITE_DATA_STATE carries the command name and clears writing once
     * the estimated write time has passed.
     */
    private static final int MSG_RECV_RESPONSE_SUCCESS = 30;
    private static final int MSG_RECV_NEXT_FRAME_TIMEOUT = 31;
    private static final int MSG_RESET_WRITE_DATA_STATE = 32;

    /**
     * Names given to the two password-verification commands. onDataReceived compares the in-flight
     * command's name with these to pick the response parser, and internalDisconnect uses them to
     * skip error callbacks for these steps.
     */
    private final String verifyPwdFirstAction = "verifyPwdFirst";
    private final String verifyPwdSecondAction = "verifyPwdSecond";

    /**
     * Default encoder that enqueue2 hands to the queue. Its name is first set from the config tag
     * and is replaced by the token received in the V2 second password step.
     */
    private final CommandEncoder bleProtocol = new EcuEncoder();
    private final BleDevice bleDevice;
    private final CustomizeHandler handler;
    private final String defaultPassword;
    private final GattStateChecker customConnector;
    private final BleDeviceManager gattManager;
    private final CommandQueue cmdDataPool;
    private boolean autoConnect = true;
    /**
     * Passed to gattManager.writeData and used to estimate how long a write takes. The constructor
     * keeps it at 5 or more.
     */
    private long writeInterval = 50;
    /**
     * Delay before a command is polled or written. When it is 0, onCommandAdded polls and writes
     * at once without a handler round trip.
     */
    private long writeDelay = 100;
    /**
     * Wait for a response after a write when the command's own timeout is not positive. It is
     * never below 1000 ms.
     */
    private long responseTimeout = 3000;
    private String writeUuid, notifyUuid, serviceUuid;
    /**
     * True from the moment writeCmdData starts a write until MSG_RESET_WRITE_DATA_STATE fires;
     * isOnline reports it.
     */
    private boolean writing = false;
    /**
     * Key for the first password step. verifyPwdFirst requires exactly 32 characters when
     * bleVersion is 20 or more, and exactly 16 otherwise. sendMessage may replace it.
     */
    private String loginKey = "";
    /**
     * Passed to frame building and response parsing. The V2 second password step overwrites it
     * with the token returned by the device.
     */
    private String password = "";
    private long connectTimeout = 10000;
    private ConnectStateCallback connectCallback;
    private BleMessageHandler dataHandler;

    /**
     * The single command in flight; null means the link is free. prepareNewCmdData polls only when
     * this is null, and every completion path sets it back to null.
     */
    private final AtomicReference<BleCommand> currentCmdData = new AtomicReference<>();
    /**
     * Changed only through changeConnectState, which ignores a change to the same state and
     * reports each real change to connectCallback.
     */
    private volatile short connectState = BleDeviceStateCode.STATE_DISCONNECTED;
    private boolean released = false;//Release
    /**
     * Reason recorded by disconnectWithReason. onDeviceDisconnected2 reports it unless the status
     * is retryable, and schedules an automatic reconnect only when the final reason is 0.
     */
    private short disconnectBy = 0;
    /**
     * Set by sendMessage. A value of 20 or more selects the V2 password flow, the V2 parsers and
     * the reply rule for device-initiated frames; the default 10 selects the other branch.
     */
    private short bleVersion = 10;
    /**
     * Set by onDataReceived when a response to a non-encrypted command arrives while no response
     * timeout is pending. onDataSent then skips arming a timeout for a command that has already
     * answered. writeCmdData resets it for each new command.
     */
    private boolean cancelWriteResponseTimeout = false;
    /**
     * Frames of the current response in arrival order. Being a set, an identical repeated frame is
     * stored once, so three frames A, B, A give the two-element list A, B.
     */
    private LinkedHashSet<String> receivedFrames = new LinkedHashSet<>();

    /**
     * Timing values are held at floors: 5 for the write interval, 0 for the delay, 1000 ms for the
     * response timeout and 2000 ms for the connect timeout. So a configured 3 becomes 5 and a
     * configured 500 becomes 1000. The handler is bound to the main looper, so handleMessage and
     * every posted runnable run there.
     */
    public BleDeviceConnection(@NonNull Context context, @NonNull BleDevice device, @NonNull BleConfig builder) {
        this.bleDevice = device;
        this.handler = new CustomizeHandler(this, Looper.getMainLooper());
        this.serviceUuid = builder.getName();
        this.notifyUuid = builder.getServiceUuid();
        this.writeUuid = builder.getCharacteristicUuid();
        this.writeInterval = builder.getHeartbeatInterval() >= 5 ? builder.getHeartbeatInterval() : 5;
        this.writeDelay = builder.getRetryInterval() >= 0 ? builder.getRetryInterval() : 0;
        this.responseTimeout = builder.getConnectTimeout() >= 1000 ? builder.getConnectTimeout() : 1000;
        this.connectTimeout = builder.getWriteTimeout() >= 2000 ? builder.getWriteTimeout() : 2000;
        this.defaultPassword = builder.getPassword();
        this.loginKey = builder.getPassword();
        this.password = builder.getTag();
        this.bleProtocol.setName(builder.getTag());
        this.autoConnect = builder.isReconnect();
        this.connectCallback = builder.getCallback();
        this.dataHandler = builder.getProtocolHandler();
        this.customConnector = builder.getListener();
        this.gattManager = new BleDeviceManager(context, device.getBluetoothDevice(), this);
        this.gattManager.setConnectionCallback(this);
        this.gattManager.setDataTransferCallback(this);
        this.gattManager.setEnableHandleBond(false);
        this.cmdDataPool = new CommandQueue();
        this.cmdDataPool.setListener(this);
    }

    /**
     * Replaces any pending poll or write message with a single write of currentCmdData after
     * writeDelay, so two writes of the same command are never both scheduled.
     */
    private void scheduleWriteCmdData() {
        Logger2.trace(TAG, "---delayWriteCmdData---");
        handler.removeMessages(MSG_HAS_NEW_CMD_DATA);
        handler.removeMessages(CONNECT_TIMEOUT_CODE_WRITE_DELAY);
        handler.sendEmptyMessageDelayed(CONNECT_TIMEOUT_CODE_WRITE_DELAY, writeDelay);
    }

    /**
     * Used once a released connection has disconnected. It also detaches the queue listener and
     * both callbacks, so later events find no connectCallback or dataHandler to call.
     */
    private void resetConnectionState() {
        currentCmdData.set(null);
        cmdDataPool.clear();
        cmdDataPool.setListener(null);
        connectCallback = null;
        dataHandler = null;
        clearReceivedFrames();
    }

    /**
     * toHandleNextCmd runs before the callback. With writeDelay 0 this means the next queued
     * command can already be written while this command's callback is still pending. The command's
     * callback is read and cleared first, so a late timeout or frame for the same command reaches
     * no callback.
     */
    private void handleReceiveNotifyResult(CmdResult result) {
        BleCommand cmdData = result.command;
        if (Logger2.isLoggable()) {
            StringBuilder logOutPut = new StringBuilder(256);
            logOutPut.append("-->\n")
                    .append("---------handleReceiveNotifyResult------")
                    .append("\ncmdAction=").append(cmdData.getName())
                    .append("").append(cmdData.isActive())
                    .append("\nsuccess=").append(result.success);
            if (result.success) {
                logOutPut.append("\nresponseData=").append(result.responseData);
            } else {
                logOutPut.append("\nexception=").append(result.exception);
            }
            Logger2.trace(TAG, logOutPut.toString());
        }
        //To process the next cmd first, callback later
        toHandleNextCmd();
        BleCommand.ResultCallback readCmdProcessor = cmdData.getCallback();
        cmdData.setCallback(null);//Avoid callback once more
        if (result.success) {
            if (readCmdProcessor != null) {
                // A null response is passed on as an empty string, matching the @NonNull contract
                // of onSuccess.
                readCmdProcessor.onSuccess(
                        result.responseData == null ? "" : result.responseData);
            }
        } else if (readCmdProcessor != null) {
            readCmdProcessor.onError(result.exception);
        }
    }

    /**
     * During password verification the link is dropped with reason 4 rather than calling the
     * verify command's onError, so onConnectError is not reached from here. In other states the
     * response timeout is cancelled, the caller is told, and the queue moves on.
     */
    private void handleWriteCmdFail(CmdResult result) {
        Logger2.warn(TAG, "---------handleWriteCmdFail------");
        BleCommand cmdData = result.command;
        if (connectState == BleDeviceStateCode.STATE_VERIFY_PWD) {
            disconnectWithReason((short) 4);
        } else {
            handler.removeMessages(MSG_WRITE_RESPONSE_TIMEOUT);
            if (cmdData != null && cmdData.getCallback() != null) {
                cmdData.getCallback().onError(result.exception);
            }
            toHandleNextCmd();
        }
    }

    /**
     * Perform the actual connection device process
     */
    private void internalConnect() {
        Logger2.info(TAG, "---internalConnect---");
        // Sets CONNECTING before the request, so connect and isReady reject a second attempt while
        // this one is running.
        setConnectState(BleDeviceStateCode.STATE_CONNECTING);
        gattManager.connectDevice(connectTimeout);
    }

    /**
     * The reason must be stored before release, because onDeviceDisconnected2 reads it when the
     * link reports closed. internalDisconnect receives the state as it is now and does nothing
     * beyond clearing messages if it is already DISCONNECTED.
     */
    private void disconnectWithReason(short disconnectFlag) {
        disconnectBy = disconnectFlag;
        gattManager.release();
        internalDisconnect(connectState);
    }

    /**
     * These helpers run from runnables posted to the handler. They forward the raw bytes, the hex
     * form and the header to dataHandler. The last flag is true for frames handled as
     * device-initiated or by command code, and false for frames that arrived with no command in
     * flight.
     */
    private void notifyReceiveDataSuccess(String dataHexStr, Data data, String currentFrameHeader) {
        dataHandler.onSend(dataHexStr, data.getValue(), currentFrameHeader, true);
    }

    private void notifyReceiveDataSuccessFrame(String dataHexStr, Data data, String currentFrameHeader) {
        dataHandler.onSend(dataHexStr, data.getValue(), currentFrameHeader, true);
    }

    private void notifyReceiveDataFailure(String dataHexStr, Data data, String currentFrameHeader) {
        dataHandler.onSend(dataHexStr, data.getValue(), currentFrameHeader, false);

    }

    /**
     * Takes the next command from the pool and writes it, unless a command is still in progress
     */
    private void prepareNewCmdData() {
        // Reached from MSG_HAS_NEW_CMD_DATA, or directly from onCommandAdded when writeDelay is 0.
        // The null check keeps a second command from overwriting one that is still awaiting its
        // response.
        BleCommand curCmdData = currentCmdData.get();
        if (curCmdData != null) {
            Logger2.warn(TAG, "---prepareNewCmdData---" + currentCmdData.get().getName() + " is not finished, wait!!!");
        } else {
            BleCommand cmdData = cmdDataPool.pollNext();
            if (cmdData != null) {
                currentCmdData.set(cmdData);
                writeCmdData();
            }
        }
    }

    /**
     * Fails outstanding work when the link goes down or is dropped. The in-flight command and the
     * queued commands get onError, except the two password steps. A callback that throws is
     * logged, and the remaining callbacks still run.
     */
    private void internalDisconnect(short oldConnectState) {
        Logger2.info(TAG, "---internalDisconnect---, connectState = " + oldConnectState + ", mac = " + bleDevice.getMac());
        // Clearing all messages first stops pending timeouts, writes and reconnects from acting on
        // commands failed here. onDeviceDisconnected2 schedules its reconnect only after this
        // call, so that reconnect is kept.
        handler.removeCallbacksAndMessages(null);
        if (oldConnectState == BleDeviceStateCode.STATE_DISCONNECTED) {
            return;
        }
        // A single exception with code 1007 is shared by the in-flight command and the queued
        // ones. It is created only when some command actually has to be failed.
        NiuBleException exception = null;
        //Currently, cmd is being processed
        BleCommand curCmdData = currentCmdData.get();
        if (curCmdData != null) {
            Logger2.info(TAG, "---internalDisconnect---, Currently callback cmd，"
                    + " curCmdData.Action = " + curCmdData.getName());
            currentCmdData.set(null);
            //Password verification commands get no onError
            if (!verifyPwdFirstAction.equals(curCmdData.getName())
                    && !verifyPwdSecondAction.equals(curCmdData.getName())
                    && curCmdData.getCallback() != null) {
                exception = new NiuBleException("Blue tooth disconnect", "1007");
                try {
                    curCmdData.getCallback().onError(exception);
                } catch (Exception e) {
                    Logger2.warn(TAG, "Currently callback cmd，" + curCmdData.getName() + "---" + e);
                }
            }
        }
        //There is cmd not processed in the queue
        List<BleCommand> cmdDataList = cmdDataPool.snapshot();
        // The queue is cleared before the queued callbacks are called. A callback that enqueues
        // again therefore adds to an empty pool.
        if (cmdDataList != null && cmdDataList.size() > 0) {
            cmdDataPool.clear();
            if (Logger2.isLoggable()) {
                Logger2.info(TAG, "---internalDisconnect---, Callback cmds in buffer queue, cmdDataList=" + cmdDataList);
            }
            if (exception == null) {
                exception = new NiuBleException("Blue tooth disconnect", "1007");
            }
            for (BleCommand cmdData : cmdDataList) {
                if (verifyPwdFirstAction.equals(cmdData.getName()) || verifyPwdSecondAction.equals(cmdData.getName())) {
                    continue;
                }
                if (cmdData.getCallback() != null) {
                    try {
                        cmdData.getCallback().onError(exception);
                    } catch (Exception e) {
                        Logger2.printError(e);
                        Logger2.warn(TAG, "Callback cmds in buffer queue，" + cmdData.getName() + "---" + e);
                    }
                }
            }
            cmdDataList.clear();
        }
        clearReceivedFrames();
    }

    /**
     * A set that grew past 10 frames is replaced, because LinkedHashSet.clear keeps its enlarged
     * table. Smaller sets are emptied in place.
     */
    private void clearReceivedFrames() {
        if (receivedFrames.size() > 10) {
            receivedFrames = new LinkedHashSet<>();
        } else {
            receivedFrames.clear();
        }
    }

    /**
     * Answers a device-initiated frame by wrapping the received hex in a protocol frame with its
     * header and the current password. It is written through directWrite, labelled "Reply" plus
     * the header, without going through cmdDataPool or currentCmdData.
     */
    private void replyActivelySentData(String header, String dataHexStr) {
        dataHexStr = NiuProtocolUtil.buildProtocolFrame(dataHexStr, header, password);
        if (Logger2.isLoggable()) {
            Logger2.debug(TAG, "replyActivelySentData: " + dataHexStr);
        }
        byte[] bytes = HexUtil.formatStringToBytes(dataHexStr);
        gattManager.directWrite("Reply" + header, bytes);
    }

    /**
     * Reset the state (close the transmission flag bit), continue processing waiting command
     */
    private void toHandleNextCmd() {
        Logger2.info(TAG, "---toHandleNextCmd----");
        currentCmdData.set(null);
        onCommandAdded(null);
    }

    /**
     * A repeated state is ignored, so listeners see each change once. Entering DISCONNECTED
     * cancels every handler message, including response and frame timeouts.
     */
    private void changeConnectState(short connectState, short disconnectBy) {
        if (this.connectState == connectState) {
            return;
        }
        short preState = this.connectState;
        this.connectState = connectState;
        if (this.connectState == BleDeviceStateCode.STATE_DISCONNECTED) {
            handler.removeCallbacksAndMessages(null);
        }

        if (this.connectCallback != null) {
            this.connectCallback.onConnectStateChanged(
                    bleDevice.getMac(), connectState, preState, disconnectBy);
        }
    }

    /**
     * Error code "03" gives disconnect reason 2, and any other code, or a null exception, gives 4.
     * Every path reports ERROR_VERIFY_PWD_FAIL to connectCallback before the link is released.
     */
    private void onConnectError(NiuBleException e) {
        int disconnectBy = 4;
        if (e != null && ("03".equals(e.getCode()))) {
            disconnectBy = 2;
        }
        if (this.connectCallback != null) {
            this.connectCallback.onConnectErrorStateCallback(bleDevice.getMac(), BleDeviceStateCode.ERROR_VERIFY_PWD_FAIL, e);
        }
        disconnectWithReason((short) disconnectBy);
    }

    private void verifyPwdFirst() {
        // Entering VERIFY_PWD makes onCommandAdded return early, so queued commands wait until
        // verification reaches READY.
        setConnectState(BleDeviceStateCode.STATE_VERIFY_PWD);

        if (Logger2.isLoggable()) {
            Logger2.verbose(TAG, "verifyPwdFirst, mBleVersion = " + bleVersion);
        }

        BleCommand cmdData = new BleCommand();
        cmdData.setName(verifyPwdFirstAction).activate();
        final String firstKey;
        // For V2 a random firstKey is generated and the request frame is built from loginKey
        // alone. For V1 the request combines a random firstKey with loginKey. In both cases
        // firstKey is kept to check or build the second step.
        if (bleVersion >= 20) {
            if (loginKey.length() != 32) {
                Logger2.verbose(TAG, "verifyPwdFirst, first key length != 32");
                onConnectError(new NiuBleException("Incorrect password encryption format", "1003"));
                return;
            }
            firstKey = NiuProtocolUtil.randomHex(4);
            String verifyPwdFirstKey = NiuProtocolUtil.formatRawFrame(loginKey);
            cmdData.setDescription(verifyPwdFirstKey);
        } else {
            if (loginKey.length() != 16) {
                onConnectError(new NiuBleException("verify first frame pwd fail, pwd length != 16",
                        "1018"));
                return;
            }
            firstKey = NiuProtocolUtil.randomHex(16);
            try {
                String verifyPwdFirstKey = NiuProtocolUtil.formatSetPwdCmd(firstKey, loginKey);
                cmdData.setDescription(verifyPwdFirstKey);
            } catch (NiuBleException e) {
                Logger2.warn(TAG, "verify first frame pwd fail:" + e);
                onConnectError(e);
                return;
            }
        }

        // A successful first response is handed, together with firstKey, to verifyPwdSecond. Any
        // failure goes to onConnectError, which releases the link.
        cmdData.setCallback(new BleCommand.ResultCallback() {
            @Override
            public void onError(@NonNull NiuBleException exception) {
                Logger2.warn(TAG, "verify first frame pwd fail!");
                Logger2.printError(exception);
                onConnectError(exception);
            }

            @Override
            public void onSuccess(@NonNull String data) {
                if (Logger2.isLoggable()) {
                    Logger2.verbose(TAG, "verify first frame pwd success");
                }
                //continue second verify
                verifyPwdSecond(data, firstKey);
            }
        });
        // The command is placed straight into currentCmdData, bypassing the queue. It is written
        // after at least 80 ms: writeDelay 50 gives 80 ms, and writeDelay 120 gives 120 ms.
        currentCmdData.set(cmdData);
        if (writeDelay >= 80) {
            scheduleWriteCmdData();
        } else {
            handler.removeMessages(MSG_HAS_NEW_CMD_DATA);
            handler.removeMessages(CONNECT_TIMEOUT_CODE_WRITE_DELAY);
            handler.sendEmptyMessageDelayed(CONNECT_TIMEOUT_CODE_WRITE_DELAY, 80);
        }
    }

    /**
     * Called from the first step's onSuccess with that step's response. It builds the second
     * command and its success rule for the active protocol version, puts it into currentCmdData
     * and schedules its write.
     */
    private void verifyPwdSecond(String dataHexStr, final String firstKey) {
        if (Logger2.isLoggable()) {
            Logger2.verbose(TAG, "verifyPwdSecond, mBleVersion = " + bleVersion);
        }
        final BleCommand cmdData = new BleCommand();
        cmdData.setName(verifyPwdSecondAction).activate();
        if (bleVersion >= 20) {
            String currentToken = dataHexStr;
            // password is replaced before formatV2VerifyPwdKey runs. The second key is therefore
            // built with the token just received, and parseLockResponse later checks the reply
            // with it.
            this.password = currentToken;
            this.bleProtocol.setName(currentToken);
            cmdData.setCallback(new BleCommand.ResultCallback() {
                @Override
                public void onError(@NonNull NiuBleException exception) {
                    Logger2.warn(TAG, "onCmdDataExecuteFail, fail");
                    Logger2.printError(exception);
                    onConnectError(exception);
                }

                @Override
                public void onSuccess(@NonNull String data) {
                    if (Logger2.isLoggable()) {
                        Logger2.verbose(TAG, "verify second frame pwd success: " + data);
                    }
                    currentCmdData.set(null);
                    // V2 succeeds when the first 8 characters of the parsed reply equal firstKey,
                    // ignoring case. Otherwise the step routes error 1002 through its own onError,
                    // which leads to onConnectError and a release.
                    if (firstKey.equalsIgnoreCase(data.substring(0, 8))) {
                        setConnectState(BleDeviceStateCode.STATE_READY);
                        onCommandAdded(null);
                    } else {
                        cmdData.getCallback().onError(new NiuBleException("1002"));
                    }
                }
            });
            try {
                String verifyPwdSecondKey = NiuProtocolUtil.formatV2VerifyPwdKey(
                        dataHexStr, firstKey, password);
                cmdData.setDescription(verifyPwdSecondKey);
            } catch (NiuBleException e) {
                Logger2.warn(TAG, "verify second frame pwd fail:" + e);
                onConnectError(e);
                return;
            }
        } else {
            // V1 needs a 16-character defaultPassword for the second key. A different length ends
            // the connection through onConnectError before any second command is written.
            if (defaultPassword.length() != 16) {
                onConnectError(new NiuBleException("verify second frame pwd fail, pwd length != 16",
                        "1018"));
                return;
            }
            cmdData.setCallback(new BleCommand.ResultCallback() {
                @Override
                public void onError(@NonNull NiuBleException exception) {
                    Logger2.warn(TAG, "verify second frame pwd fail!!");
                    exception.printStackTrace();
                    Logger2.warn(TAG, "onCmdDataExecuteFail, fail: " + exception.getCode());
                    onConnectError(exception);
                }

                @Override
                public void onSuccess(@NonNull String data) {
                    if (Logger2.isLoggable()) {
                        Logger2.verbose(TAG, "verify second frame pwd success: " + data);
                    }
                    currentCmdData.set(null);
                    // V1 counts a parsed reply starting with "00" as success. The link then
                    // becomes READY and the waiting queue is started.
                    if (data.startsWith("00")) {
                        //Verify success, connection can be used
                        setConnectState(BleDeviceStateCode.STATE_READY);
                        onCommandAdded(null);
                    } else {
                        cmdData.getCallback().onError(new NiuBleException("1002"));
                    }
                }
            });
            try {
                String verifyPwdSecondKey = NiuProtocolUtil.formatVerifyPwdKey(
                        firstKey, dataHexStr, defaultPassword, loginKey);
                cmdData.setDescription(verifyPwdSecondKey);
            } catch (NiuBleException e) {
                Logger2.warn(TAG, "verify second frame pwd fail:" + e);
                onConnectError(e);
                return;
            }
        }
        currentCmdData.set(cmdData);
        //Only use writeDelay this time
        scheduleWriteCmdData();
    }

    /**
     * Sends the command held in currentCmdData. It clears the frames and timers left from the
     * previous command, marks writing, and schedules the end of writing based on the data length.
     * With no command in the slot it moves on to the queue instead.
     */
    private void writeCmdData() {
        Logger2.info(TAG, "---writeCmdData---mConnectState = " + connectState);
        if (writeUuid == null || writeUuid.length() == 0) {
            Logger2.warn(TAG, "---writeCmdData---mCharacteristicWriteUuid is null!");
            return;
        }
        if (bleDevice == null) {
            Logger2.warn(TAG, "---writeCmdData---mBleDevice is null!");
            return;
        }
        BleCommand cmdData = currentCmdData.get();
        if (cmdData == null) {
            Logger2.warn(TAG, "---writeCmdData---mCurrentCmdData is null!");
            toHandleNextCmd();
            return;
        }
        if (Logger2.isLoggable()) {
            StringBuilder logSb = new StringBuilder(180);
            logSb.append("-->\n").append("---------writeCmdData------")
                    .append("\ncmdAction=").append(cmdData.getName())
                    .append("").append(cmdData.isActive())
                    .append("\nhexDataValue=").append(cmdData.getDescription());
            Logger2.info(TAG, logSb.toString());
        }
        //Clear the previous response frames first
        clearReceivedFrames();
        handler.removeMessages(MSG_RECV_RESPONSE_SUCCESS);
        handler.removeMessages(MSG_RECV_NEXT_FRAME_TIMEOUT);
        handler.removeMessages(MSG_WRITE_RESPONSE_TIMEOUT);
        cancelWriteResponseTimeout = false;
        byte[] sendData = HexUtil.formatStringToBytes(cmdData.getDescription());
        writing = true;
        handler.removeMessages(MSG_RESET_WRITE_DATA_STATE);
        Message msg = handler.obtainMessage(MSG_RESET_WRITE_DATA_STATE, cmdData.getName());
        // The estimate is one writeInterval per started 20 bytes plus 500 ms. For 45 bytes at 50
        // ms: 45 / 20 = 2, plus 1 gives 3, and 3 * 50 + 500 = 650 ms.
        long timeout = (sendData.length / 20 + 1) * writeInterval + 500;
        handler.sendMessageDelayed(msg, timeout);
        gattManager.writeData(sendData, writeInterval, cmdData.isEncrypted(), cmdData.isCacheable());
    }

    @Override
    public void onDeviceDisconnected2(@NonNull BluetoothDevice device, int reason) {
        short finalReason;
        if (supports(reason)) {
            finalReason = 2;
        } else {
            finalReason = disconnectBy;
        }
        short oldState = connectState;
        changeConnectState(BleDeviceStateCode.STATE_DISCONNECTED, finalReason);
        if (Logger2.isLoggable()) {
            Logger2.verbose(TAG, "onDisConnected, disconnectBy = " + finalReason
                    + ", mConnectState = " + connectState
                    + ", mAutoConnect = " + autoConnect
                    + " status = " + reason);
        }
        internalDisconnect(oldState);
        handler.removeMessages(MSG_RECONNECT);
        if (autoConnect && finalReason == 0 && !released && BleSdkUtils.isBlueEnable()) {
            //Disconnected passively, you need to reconnect
            handler.sendEmptyMessageDelayed(MSG_RECONNECT, 2000);
        }
        // After release, the final disconnect also detaches the queue and both callbacks.
        if (released) {
            resetConnectionState();
        }
    }

    @Override
    public void resetState() {
        Logger2.trace(TAG, "clearAllCmdData : " + currentCmdData.get());
        Logger2.trace(TAG, "clearAllCmdData : " + cmdDataPool.isEmpty());
        currentCmdData.set(null);
        cmdDataPool.clear();
    }

    @Override
    public BleDeviceConnection setAutoConnect(boolean autoConnect) {
        Logger2.debug(TAG, "setAutoConnect " + autoConnect);
        this.autoConnect = autoConnect;
        if (!autoConnect) {
            handler.removeMessages(MSG_RECONNECT);
        }
        return this;
    }

    @Override
    public void connect() {
        Logger2.info(TAG, "connect, mConnectState = " + connectState + ", mac=" + bleDevice.getMac());
        if (isReady()) {
            return;
        }
        if (connectState == BleDeviceStateCode.STATE_READY) {
            return;
        }
        if (connectState == BleDeviceStateCode.STATE_CONNECTING || gattManager.isConnected()) {
            return;
        }

        this.internalConnect();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WRITE_RESPONSE_TIMEOUT:
                Logger2.warn(TAG, "===========handleMessage===========, WRITE_RESPONSE_TIMEOUT");
                // A response timeout during password verification drops the link with reason 4
                // instead of failing the verify command.
                if (connectState == BleDeviceStateCode.STATE_VERIFY_PWD) {
                    disconnectWithReason((short) 4);
                    return;
                }
                CmdResult timeoutResult = (CmdResult) msg.obj;
                BleCommand cmdData = timeoutResult.command;
                if (cmdData != null && cmdData.getCallback() != null) {
                    cmdData.getCallback().onError(timeoutResult.exception);
                }
                toHandleNextCmd();
                break;

            case MSG_RECV_NEXT_FRAME_TIMEOUT:
                Logger2.warn(TAG, "===========handleMessage===========, RECV_NEXT_FRAME_TIMEOUT");
                // Routed through handleReceiveNotifyResult, so the slot is freed and the callback
                // cleared exactly as for a normal result, with code 1010.
                handleReceiveNotifyResult(
                        CmdResult.failure((BleCommand) msg.obj,
                                new NiuBleException("Receiving follow-up frame timeouts", "1010")));
                break;

            case MSG_RESET_WRITE_DATA_STATE:
                Logger2.debug(TAG, "===========handleMessage===========, RESET_WRITE_DATA_STATE");
                writing = false;
                if (msg.obj != null) {
                    String action = msg.obj.toString();
                    // Commands named "0127" or "0107" free the slot once the estimated write time
                    // passes, without waiting for a response frame.
                    if ("0127".equalsIgnoreCase(action) || "0107".equalsIgnoreCase(action)) {
                        toHandleNextCmd();
                    }
                }
                break;

            case MSG_RECV_RESPONSE_SUCCESS:
                Logger2.debug(TAG, "===========handleMessage===========, RECV_RESPONSE_SUCCESS");
                handleReceiveNotifyResult((CmdResult) msg.obj);
                break;

            case MSG_WRITE_FAILED:
                Logger2.warn(TAG, "===========handleMessage===========, WRITE_FAILED");
                handleWriteCmdFail((CmdResult) msg.obj);
                break;

            case MSG_HAS_NEW_CMD_DATA:
                Logger2.debug(TAG, "===========handleMessage===========, HAS_NEW_CMD_DATA");
                prepareNewCmdData();
                break;

            case CONNECT_TIMEOUT_CODE_WRITE_DELAY:
                Logger2.debug(TAG, "===========handleMessage===========, WRITE_CMD_DATA");
                writeCmdData();
                break;
            case MSG_RECONNECT:
                Logger2.debug(TAG, "===========handleMessage===========, RECONNECT");
                this.internalConnect();
                break;
            case MSG_CONNECT_TIMEOUT:
                Logger2.warn(TAG, "===========handleMessage===========, CONNECT_TIMEOUT");
                if (connectCallback != null) {
                    connectCallback.onConnectErrorStateCallback(bleDevice.getMac(), BleDeviceStateCode.ERROR_CONNECT_TIMEOUT, null);
                }
                disconnectWithReason((short) 3);
                break;
        }
    }

    @Override
    public boolean isServiceSupported(@NonNull BluetoothGatt gatt) {
        Logger2.info(TAG, "-----requiredServiceSupport--------");
        if (customConnector != null && customConnector.isEnabled()) {
            return customConnector.acceptGatt(this, gatt);
        }
        if (serviceUuid == null || serviceUuid.length() == 0) {
            Logger2.warn(TAG, "mServiceUuid is empty!!!");
            return false;
        }
        //The Gatt service exists
        BluetoothGattService gattService = gatt.getService(UUID.fromString(serviceUuid));
        if (gattService == null) {
            Logger2.warn(TAG, "gattService is null!!!");
            return false;
        }
        //Checking the presence of two characteristics
        if (notifyUuid != null && notifyUuid.length() > 0) {
            //Check if the notification feature exists
            BluetoothGattCharacteristic notifyCharacteristic =
                    gattService.getCharacteristic(UUID.fromString(notifyUuid));
            if (notifyCharacteristic == null) {
                Logger2.warn(TAG, "---requiredServiceSupport---notifyCharacteristic is null!");
                return false;
            }
            gattManager.setNotificationCharacteristic(notifyCharacteristic);
        }
        if (writeUuid != null && writeUuid.length() > 0) {
            //Check if the write feature exists
            BluetoothGattCharacteristic writeCharacteristic = gattService.getCharacteristic(UUID.fromString(writeUuid));
            if (writeCharacteristic == null) {
                Logger2.warn(TAG, "---requiredServiceSupport---writeCharacteristic is null!");
                return false;
            }
            final int rxProperties = writeCharacteristic.getProperties();
            boolean writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            if (!writeRequest) {
                Logger2.warn(TAG, "---requiredServiceSupport---writeCharacteristic, writeRequest=false!");
                return false;
            }
            gattManager.setWriteCharacteristic(writeCharacteristic);
        }
        return true;
    }

    @Override
    public void writeCharacteristic2(@NonNull BluetoothGattCharacteristic rx, @NonNull String writeUuid) {
        this.writeUuid = writeUuid;
        gattManager.setWriteCharacteristic(rx);
    }

    @Override
    public void onCommandAdded(BleCommand cmdData) {
        Logger2.info(TAG, "---onNewCmdDataAdded---mConnectState = " + connectState);
        //Password verification is in process, does not perform other operations
        if (connectState == BleDeviceStateCode.STATE_VERIFY_PWD) {
            return;
        }
        if (connectState != BleDeviceStateCode.STATE_READY) {
            // callback onError
            if (cmdData != null && connectState == BleDeviceStateCode.STATE_DISCONNECTED) {
                cmdDataPool.remove(cmdData);
                if (cmdData.getCallback() != null) {
                    cmdData.getCallback().onError(new NiuBleException("Blue tooth disconnect", "1007"));
                }
            }
            return;
        }
        if (bleDevice == null) {
            return;
        }
        if (cmdDataPool.isEmpty()) {
            Logger2.warn(TAG, "---onNewCmdDataAdded--- pool is empty");
            return;
        }
        if (handler.hasMessages(MSG_HAS_NEW_CMD_DATA)) {
            //Previous task execution information has not been processed
            Logger2.warn(TAG, "---onNewCmdDataAdded--- well prepare next, wait!!!");
            return;
        }
        BleCommand curCmdData = currentCmdData.get();
        if (curCmdData != null) {
            Logger2.warn(TAG, "---onNewCmdDataAdded---" + currentCmdData.get().getName() + " is not finished, wait!!!");
        } else {
            handler.removeMessages(CONNECT_TIMEOUT_CODE_WRITE_DELAY);
            handler.removeMessages(MSG_HAS_NEW_CMD_DATA);
            if (writeDelay > 0) {
                handler.sendEmptyMessageDelayed(MSG_HAS_NEW_CMD_DATA, writeDelay);
            } else {
                Logger2.debug(TAG, "===========onNewCmdDataAdded=========== Direct processing next");
                prepareNewCmdData();//Prepare Next Command
            }
        }
    }

    @Override
    public void onSentFailure(@NonNull final BluetoothDevice device, final int error) {
        Logger2.warn(TAG, "---------onSentFailure, status=" + error);
        final BleCommand cmdData = currentCmdData.get();
        if (Logger2.isLoggable()) {
            if (cmdData != null) {
                String sb = "-->\n" + "---------onSentFailure------" + "\n" +
                        "cmdAction=" + cmdData.getName() +
                        "\n" +
                        "status=" + error;
                Logger2.warn(TAG, sb);
            } else {
                Logger2.warn(TAG, "-->\n" + "---------onSentFailure------" + "\n" +
                        "status=" + error);
            }
        }
        if (cmdData != null) {
            Message msg = handler.obtainMessage(MSG_WRITE_FAILED);
            msg.obj = CmdResult.failure(cmdData, new NiuBleException("status=" + error, "1011"));
            handler.sendMessage(msg);
        }
    }

    @Override
    public void enableNotify(@NonNull BluetoothGattCharacteristic incoming, @NonNull String notifyUuid) {
        this.notifyUuid = notifyUuid;
        gattManager.setNotificationCharacteristic(incoming);
    }

    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
        if (dataHandler != null && dataHandler.verifyChecksum(data.getValue())) {
            return;
        }
        final String receiveHexStr = HexUtil.formatBytesToString(data.getValue());
        final String currentFrameHeader = NiuProtocolUtil.getFrameHeader(receiveHexStr);
        // Frames with these headers are treated as sent by the device on its own. They are never
        // matched to the command in flight. The first group is always answered, and the others are
        // answered only when bleVersion is below 20.
        final boolean isConnectedActiveFrame =
                "0127".equalsIgnoreCase(currentFrameHeader) || "0107".equalsIgnoreCase(currentFrameHeader) ||
                        "0125".equalsIgnoreCase(currentFrameHeader);
        final boolean isInitFrame = isConnectedActiveFrame
                || "0122".equalsIgnoreCase(currentFrameHeader) || "0102".equalsIgnoreCase(currentFrameHeader)
                || "0130".equalsIgnoreCase(currentFrameHeader) || "0110".equalsIgnoreCase(currentFrameHeader);

        if (isInitFrame) {
            //Data actively sent by the device
            Logger2.warn(TAG, "---------onDataReceived, \u84dd\u7259\u8bbe\u5907\u4e3b\u52a8\u53d1\u9001\u7684\u6570\u636e:" + receiveHexStr);
            if (isConnectedActiveFrame || bleVersion < 20) {
                replyActivelySentData(currentFrameHeader, receiveHexStr);
            }
            if (dataHandler != null) {
                handler.post(() -> notifyReceiveDataSuccess(receiveHexStr, data, currentFrameHeader));
            }
            return;
        }

        if ("".equalsIgnoreCase(currentFrameHeader)) {
            // Frames with command byte 02, 04, 06 or 13 are forwarded to dataHandler and not
            // matched to the command in flight.
            String deviceCmdCode = FrameParser.extractCmdByte(receiveHexStr);
            if ("02".equalsIgnoreCase(deviceCmdCode)
                    || "04".equalsIgnoreCase(deviceCmdCode)
                    || "06".equalsIgnoreCase(deviceCmdCode)
                    || "13".equalsIgnoreCase(deviceCmdCode)) {
                if (dataHandler != null) {
                    handler.post(() -> notifyReceiveDataSuccessFrame(receiveHexStr, data, currentFrameHeader));
                }
                return;
            }
        }
        BleCommand cmdData = currentCmdData.get();
        // With no command waiting, both response timers are cancelled and the frame is forwarded
        // with a false flag.
        if (cmdData == null) {
            handler.removeMessages(MSG_WRITE_RESPONSE_TIMEOUT);
            handler.removeMessages(MSG_RECV_NEXT_FRAME_TIMEOUT);
            Logger2.warn(TAG, "---------onDataReceived, cmdData is null!, receiveHexStr:" + receiveHexStr);
            if (dataHandler != null) {
                handler.post(() -> notifyReceiveDataFailure(receiveHexStr, data, currentFrameHeader));
            }
            return;
        }
        String cmdAction = cmdData.getName();
        if (Logger2.isLoggable()) {
            Logger2.trace(TAG, "onDataReceived, cmdAction:" + cmdAction + ", receiveHexStr:" + receiveHexStr);
        }

        if (verifyPwdFirstAction.equals(cmdAction)) {
            if (bleVersion >= 20) {
                if (!"".equalsIgnoreCase(currentFrameHeader) && !"".equalsIgnoreCase(currentFrameHeader)) {
                    Logger2.warn(TAG, "onDataReceived, V2\u4e00\u6b21\u5bc6\u7801\u6821\u9a8c\uff0c\u6536\u5230\u975e\u5173\u6ce8\u5e27\u5934");
                    return;
                }
            } else {
                if (!"".equalsIgnoreCase(currentFrameHeader) && !"".equalsIgnoreCase(currentFrameHeader)) {
                    Logger2.warn(TAG, "onDataReceived, V1\u4e00\u6b21\u5bc6\u7801\u6821\u9a8c\uff0c\u6536\u5230\u975e\u5173\u6ce8\u5e27\u5934");
                    return;
                }
            }
        } else if (verifyPwdSecondAction.equals(cmdAction)) {
            // A frame rejected here returns before the response timeout is cancelled, so the
            // verify step can still time out while waiting for a matching frame.
            if (bleVersion >= 20) {
                if (!"0194".equalsIgnoreCase(currentFrameHeader)
                        && !"".equalsIgnoreCase(currentFrameHeader)) {
                    Logger2.warn(TAG, "onDataReceived, V2\u4e8c\u6b21\u5bc6\u7801\u6821\u9a8c\uff0c\u6536\u5230\u975e\u5173\u6ce8\u5e27\u5934");
                    return;
                }
            } else {
                if (!"0183".equalsIgnoreCase(currentFrameHeader)
                        && !"".equalsIgnoreCase(currentFrameHeader)) {
                    Logger2.warn(TAG, "onDataReceived, V1\u4e8c\u6b21\u5bc6\u7801\u6821\u9a8c\uff0c\u6536\u5230\u975e\u5173\u6ce8\u5e27\u5934");
                    return;
                }
            }
        }

        if (cmdData.isEncrypted() || handler.hasMessages(MSG_WRITE_RESPONSE_TIMEOUT)) {
        } else {
            cancelWriteResponseTimeout = true;
        }
        // Every accepted frame cancels the pending next-frame timer. A multi-frame response
        // therefore gets a fresh 3000 ms after each frame instead of 3000 ms in total.
        handler.removeMessages(MSG_WRITE_RESPONSE_TIMEOUT);
        handler.removeMessages(MSG_RECV_NEXT_FRAME_TIMEOUT);

        // The password steps call their callbacks directly instead of posting a result. The first
        // step's onSuccess thus builds and schedules the second step within this call. A parse
        // error goes to onError and ends the connection.
        if (verifyPwdFirstAction.equals(cmdAction)) {
            try {
                String lastData;
                if (bleVersion >= 20) {
                    lastData = NiuProtocolUtil.parseUnlockResponse(
                            receiveHexStr, loginKey);
                } else {
                    lastData = NiuProtocolUtil.parseSetPwdResponse(
                            receiveHexStr, loginKey);
                }
                cmdData.getCallback().onSuccess(lastData);
            } catch (NiuBleException exception) {
                cmdData.getCallback().onError(exception);
            }
            return;
        }

        if (verifyPwdSecondAction.equals(cmdAction)) {
            try {
                String lastData;
                if (bleVersion >= 20) {
                    // V2 parses the second reply with password, which now holds the token. V1
                    // parses it with loginKey.
                    lastData = NiuProtocolUtil.parseLockResponse(receiveHexStr, password);
                } else {
                    lastData = NiuProtocolUtil.parseVerifyPwdResponse(
                            receiveHexStr, loginKey);
                }
                cmdData.getCallback().onSuccess(lastData);
            } catch (NiuBleException exception) {
                cmdData.getCallback().onError(exception);
            }
            return;
        }
        // When dataHandler claims the command, it decides completeness. verifyPacket true parses
        // all collected frames in arrival order; false waits up to 3000 ms for the next frame.
        if (dataHandler != null && dataHandler.needsAck(cmdData)) {
            receivedFrames.add(receiveHexStr);
            if (dataHandler.verifyPacket(cmdData, receiveHexStr, data.getValue())) {
                Message msg = handler.obtainMessage(MSG_RECV_RESPONSE_SUCCESS);
                List<String> allFrameData = new ArrayList<>(receivedFrames);
                try {
                    String parseData = dataHandler.parseResponse(cmdData, allFrameData);
                    msg.obj = CmdResult.success(cmdData, parseData);
                } catch (NiuBleException e) {
                    msg.obj = CmdResult.failure(cmdData, e);
                }finally {
                    allFrameData.clear();
                }
                handler.sendMessage(msg);
            } else {
                //Receiving subsequent frames data timeouts
                Message msg = handler.obtainMessage(MSG_RECV_NEXT_FRAME_TIMEOUT);
                msg.obj = cmdData;
                handler.sendMessageDelayed(msg, 3000);
            }
            return;
        }
        receivedFrames.add(receiveHexStr);
        CmdData cmdInnerData = cmdData.getCmdData();
        // A CmdCodeChecker-valid version completes on the first frame. Otherwise completion needs
        // a success frame, and isActive picks the read or the write parser. isNeedResponse returns
        // the joined raw frames instead of parsed data.
        if (cmdInnerData instanceof FieldCmdData) {
            FieldCmdData var8Bdata = (FieldCmdData) cmdInnerData;
            if (CmdCodeChecker.isValidCmd(var8Bdata.getVersion())) {
                Message msg = handler.obtainMessage(MSG_RECV_RESPONSE_SUCCESS);
                List<String> allFrameData = new ArrayList<>(receivedFrames);
                try {
                    if (cmdData.isNeedResponse()) {
                        msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.joinFrames(allFrameData));
                    } else {
                        msg.obj = CmdResult.success(cmdData,
                                NiuProtocolUtil.parseVarLengthCmdResponse(var8Bdata, cmdData.isActive(), allFrameData));
                    }
                } catch (NiuBleException e) {
                    msg.obj = CmdResult.failure(cmdData, e);
                } finally {
                    allFrameData.clear();
                }
                handler.sendMessage(msg);
                return;
            }
            if (NiuProtocolUtil.isSuccessFrame(receiveHexStr)) {
                Message msg = handler.obtainMessage(MSG_RECV_RESPONSE_SUCCESS);
                List<String> allFrameData = new ArrayList<>(receivedFrames);
                try {
                    if (cmdData.isNeedResponse()) {
                        msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.joinFrames(allFrameData));
                    } else if (cmdData.isActive()) {
                        msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.parseReadBleResponse(
                                var8Bdata, allFrameData, password));

                    } else {
                        msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.parseWriteBleResponse(
                                var8Bdata, allFrameData, password));
                    }
                } catch (NiuBleException e) {
                    msg.obj = CmdResult.failure(cmdData, e);
                }finally {
                    allFrameData.clear();
                }
                handler.sendMessage(msg);
            } else {
                //Receiving subsequent frames data timeouts
                Message msg = handler.obtainMessage(MSG_RECV_NEXT_FRAME_TIMEOUT);
                msg.obj = cmdData;
                handler.sendMessageDelayed(msg, 3000);
            }
            return;
        }

        // ECU payloads complete on the first accepted frame, with no success-frame check.
        if (cmdInnerData instanceof EcuCmdDataValue) {
            Message msg = handler.obtainMessage(MSG_RECV_RESPONSE_SUCCESS);
            List<String> allFrameData = new ArrayList<>(receivedFrames);
            try {
                if (cmdData.isNeedResponse()) {
                    msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.joinFrames(allFrameData));
                } else {
                    msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.parseEcuCmdResponse(
                            (EcuCmdDataValue) cmdInnerData, allFrameData, password));
                }
            } catch (NiuBleException e) {
                msg.obj = CmdResult.failure(cmdData, e);
            }finally {
                allFrameData.clear();
            }
            handler.sendMessage(msg);
            return;
        }

        // Custom payloads complete only on a success frame. Any other frame arms the 3000 ms wait
        // for a further frame.
        if (cmdInnerData instanceof CustomBleValue) {
            if (NiuProtocolUtil.isSuccessFrame(receiveHexStr)) {
                Message msg = handler.obtainMessage(MSG_RECV_RESPONSE_SUCCESS);
                List<String> allFrameData = new ArrayList<>(receivedFrames);
                try {
                    if (cmdData.isNeedResponse()) {
                        msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.joinFrames(allFrameData));
                    } else {
                        msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.parseCustomResponse(
                                (CustomBleValue) cmdInnerData, allFrameData, password));
                    }
                } catch (NiuBleException e) {
                    msg.obj = CmdResult.failure(cmdData, e);
                }finally {
                    allFrameData.clear();
                }
                handler.sendMessage(msg);
            } else {
                //Receiving subsequent frames data timeouts
                Message msg = handler.obtainMessage(MSG_RECV_NEXT_FRAME_TIMEOUT);
                msg.obj = cmdData;
                handler.sendMessageDelayed(msg, 3000);
            }
            return;
        }

        // Any other payload completes on a success frame with the joined raw frames. Results go
        // out as handler messages, so callbacks run after this method returns.
        if (NiuProtocolUtil.isSuccessFrame(receiveHexStr)) {
            Message msg = handler.obtainMessage(MSG_RECV_RESPONSE_SUCCESS);
            List<String> allFrameData = new ArrayList<>(receivedFrames);
            msg.obj = CmdResult.success(cmdData, NiuProtocolUtil.joinFrames(allFrameData));
            allFrameData.clear();
            handler.sendMessage(msg);
        } else {
            //Receiving subsequent frames data timeouts
            Message msg = handler.obtainMessage(MSG_RECV_NEXT_FRAME_TIMEOUT);
            msg.obj = cmdData;
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    @Override
    public void onDataSent(@NonNull final BluetoothDevice device, @NonNull Data data) {
        BleCommand cmdData = currentCmdData.get();
        if (Logger2.isLoggable()) {
            String sendHexString = HexUtil.formatBytesToString(data.getValue());
            StringBuilder logSb = new StringBuilder(sendHexString.length() + 85);
            logSb.append("-->\n")
                    .append("---------onDataSent------").append("\n")
                    .append("cmdAction=").append(cmdData != null ? cmdData.getName() : "null cmdData").append("\n")
                    .append("writeData=").append(sendHexString);
            Logger2.info(TAG, logSb.toString());
        }
        if (cmdData != null) {
            if (cmdData.isEncrypted()) {
                Message msg = handler.obtainMessage(MSG_RECV_RESPONSE_SUCCESS);
                CmdResult result = CmdResult.success(cmdData, "");
                msg.obj = result;
                handleReceiveNotifyResult(result);
            } else {
                if (Logger2.isLoggable()) {
                    Logger2.debug(TAG, "onDataSent, mCancelWriteResponseTimeout = " + cancelWriteResponseTimeout);
                }
                if (cancelWriteResponseTimeout) {
                    return;
                }

                Message msg = handler.obtainMessage(MSG_WRITE_RESPONSE_TIMEOUT);
                msg.obj = CmdResult.failure(cmdData, new NiuBleException("Timeout of receiving response data", "1010"));
                handler.sendMessageDelayed(msg, cmdData.getTimeout() > 0 ? cmdData.getTimeout() : responseTimeout);
            }
        }
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Logger2.info(TAG, "onDeviceConnected");
        if (connectState == BleDeviceStateCode.STATE_DISCONNECTED) {
            disconnectWithReason((short) 1);
            return;
        }
        setConnectState(BleDeviceStateCode.STATE_CONNECTED);
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        Logger2.info(TAG, "onDeviceConnecting");
        handler.removeMessages(MSG_RECONNECT);
        setConnectState(BleDeviceStateCode.STATE_CONNECTING);
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        Logger2.info(TAG, "onDeviceReady");
        if (connectState == BleDeviceStateCode.STATE_READY) {
            Logger2.warn(TAG, "Ready!!!");
            return;
        }
        if (!TextUtils.isEmpty(defaultPassword)
                || (bleVersion >= 20 && !TextUtils.isEmpty(loginKey))) {
            verifyPwdFirst();
        }else {
            currentCmdData.set(null);
            setConnectState(BleDeviceStateCode.STATE_READY);
            onCommandAdded(null);
        }
    }

    private void setConnectState(short stateBleSessionInited) {
        changeConnectState(stateBleSessionInited, (short) 0);
    }

    @Override
    public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean optionalServicesFound) {
        Logger2.trace(TAG, "------onServicesDiscovered, success=" + optionalServicesFound);
        if (connectState == BleDeviceStateCode.STATE_DISCONNECTED) {
            disconnectWithReason((short) 1);
            return;
        }

        if (!optionalServicesFound && connectCallback != null) {
            connectCallback.onConnectErrorStateCallback(
                    device.getAddress(), (short) 12, null);
        }
    }

    @Override
    public void onRequestFailed(@NonNull BluetoothDevice device, int status) {
        Logger2.warn(TAG, "onConnectFail, status=" + status);
        int errorState = 14;
        String errorCode = "1004";
        String errMsg;
        if (status == -5) {
            errorState = 15;
            errMsg = "Connect timeout. status=" + status;
        } else if (supports(status)) {
            errorState = 18;
            errMsg = "Connect need active ble. status=" + status;
        } else {
            errMsg = "Connect fail. status=" + status;
        }
        if (connectCallback != null) {
            connectCallback.onConnectErrorStateCallback(
                    device.getAddress(), (short) errorState, new NiuBleException(errMsg, errorCode));
        }
        disconnectWithReason((short) 3);
    }

    /**
     * Set the current bluetooth protocol version, with the data length, applicable to receiving pairing results.
     */
    @Override
    public void sendMessage(short bluetoothVersion, String pwd) {
        if (Logger2.isLoggable()) {
            Logger2.verbose(TAG, "setNiuBleVersion: version = " + bluetoothVersion);
        }
        this.bleVersion = bluetoothVersion;
        if (bleVersion >= 20) {
            this.loginKey = pwd;
        }
    }

    @Override
    public void release() {
        Logger2.info(TAG, "---release---, connectState = " + connectState + " , " + bleDevice.getMac());
        released = true;
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void setCredentials(@NonNull final String dataHexStr, @NonNull String hexStr) {
        if (Logger2.isLoggable()) {
            Logger2.debug(TAG, "directSend: " + hexStr);
        }
        byte[] bytes = HexUtil.formatStringToBytes(hexStr);
        gattManager.directWrite(dataHexStr, bytes);
    }

    @Override
    public void sendProtocol(@NonNull BleCommand cmdData, boolean first, @NonNull CommandEncoder parser) {
        try {
            if (first) {
                cmdDataPool.enqueueFirst(cmdData, parser);
            } else {
                cmdDataPool.enqueueLast(cmdData, parser);
            }
        } catch (NiuBleException e) {
            Logger2.warn(TAG, "Add to cmdDataPool fail: " + e);
            if (cmdData.getCallback() != null) {
                cmdData.getCallback().onError(e);
            }
        }
    }

    @Override
    public void requestMtu(int mtu, @Nullable callback.Callback2<Integer> callback) {
        if (!hasFlag(mtu)) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        gattManager.setMtu(mtu, callback);
    }

    @Override
    public boolean isConnecting() {
        return connectState == BleDeviceStateCode.STATE_READY;
    }

    @Override
    public int getConnectState() {
        return gattManager.currentMtu();
    }

    @Override
    public void sendCommand(@NonNull String identifier, boolean refIdentity) {
        //Remove cmdData from pool
        cmdDataPool.removeByAddress(identifier, refIdentity);
    }

    @Override
    public BleDeviceConnection setListener(@Nullable BleMessageHandler callback) {
        this.dataHandler = callback;
        return this;
    }

    @Override
    public void setTimeout(long retryInterval) {
        writeDelay = retryInterval < 0 ? 0 : retryInterval;
    }

    @Override
    @NonNull
    public BluetoothDevice getDevice() {
        return bleDevice.getBluetoothDevice();
    }

    @Override
    public void disconnect() {
        disconnectWithReason((short) 1);
    }

    @Override
    public boolean hasFlag(int flag) {
        return BleValidator.isMtuValid(this, flag);
    }

    @Override
    public void enqueue2(@NonNull BleCommand cmdData, boolean sendFirst) {
        sendProtocol(cmdData, sendFirst, bleProtocol);
    }

    @Override
    public void setNotifyEnabled(boolean isQuickConnection) {
        gattManager.setHighConnectionPriority(isQuickConnection);
    }

    @Override
    public boolean supports(int status) {
        return BleValidator.isRetryableCode(this, status);
    }

    @Override
    public boolean isOnline() {
        return writing;
    }

    @Override
    public String getMacAddress() {
        return password;
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        Logger2.info(TAG, "onDeviceDisconnecting");
    }

    @Override
    public boolean isReady() {
        return (connectState == BleDeviceStateCode.STATE_CONNECTING
                || connectState == BleDeviceStateCode.STATE_CONNECTED
                || connectState == BleDeviceStateCode.STATE_VERIFY_PWD);
    }

    @Override
    public void setKey(@NonNull String uuid) {
        this.serviceUuid = uuid;
    }

    @Override
    public short getMtu2() {
        return this.bleVersion;
    }

    @Override
    @NonNull
    public BleDevice getBleDevice() {
        return bleDevice;
    }

    @Override
    @NonNull
    public String getDeviceName() {
        return bleDevice.getMac();
    }

    /**
     * Result of a command, passed to the handler thread
     */
    private static final class CmdResult {
        NiuBleException exception;
        BleCommand command;
        String responseData;
        boolean success;

        public static CmdResult failure(BleCommand cmdData, NiuBleException exception) {
            CmdResult result = new CmdResult();
            result.success = false;
            result.command = cmdData;
            result.exception = exception;
            return result;
        }

        public static CmdResult success(BleCommand cmdData, String data) {
            CmdResult result = new CmdResult();
            result.success = true;
            result.command = cmdData;
            result.responseData = data;
            return result;
        }
    }
}
