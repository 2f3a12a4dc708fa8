/*
 * Receives messages from the car link service on a dedicated handler thread and turns them into
 * callbacks on the app's CarLinkListener, the global connection listener and every registered
 * BleScanListener. Replies to requests made through MessengerSender are handed to the waiting
 * thread. Notifications are parsed into CarLinkBluetoothKey objects and delivered on a
 * single-thread executor, so callbacks run in arrival order and off the handler thread.
 * MSG_SDK_CONNECT supplies the reply Messenger stored in the shared CarLinkInnerManager, so no
 * request can be sent before it arrives. disconnect stops the handler thread, clears that shared
 * state and queues one last disconnected callback.
 */
package com.oplus.ocs.carlink.inner;

import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.ble.scan.BleScanListener;
import com.oplus.ocs.carlink.CarConnectionListener;
import com.oplus.ocs.carlink.CarLink;
import com.oplus.ocs.carlink.CarLinkBluetoothKey;
import com.oplus.ocs.carlink.CarLinkListener;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.MessageHandler;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 业务处理
 */
class CarServiceProcessor {


    private CarKeyStateSender keyStateSender;

    /**
     * Copied from CarLinkInnerManager once at construction; a listener set on the manager
     * afterwards is not seen by this processor.
     */
    private CarLinkListener listener;
    private final List<BleScanListener> listeners;
    private final ExecutorService executor;

    private CarLinkInnerManager innerManager;

    /**
     * 处理消息
     */
    private Handler handler;

    Messenger messenger;


    public CarServiceProcessor() {
        executor = Executors.newSingleThreadExecutor();
        innerManager = CarLinkInnerManager.getInstance();
        listener = innerManager.listener;
        listeners = innerManager.getListeners();

        HandlerThread handlerThread = new HandlerThread(CarServiceProcessor.class.getSimpleName());
        handlerThread.start();

        Looper looper = handlerThread.getLooper();
        // getLooper returns null when the thread is not alive; the main looper is then used so the
        // handler still works.
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        handler = new CarServiceHandler(this, looper);
        // This Messenger is what CarLinkServiceConnector passes to IConnector.connect, so the
        // service's messages land in handleMessage.
        messenger = new Messenger(handler);
    }

    /**
     * Message handler for the service handler thread.
     */
    static final class CarServiceHandler extends MessageHandler {

        /**
         * Constructor of the service message handler.
         *
         * @param scope 业务处理类
         * @param looper 消息循环
         */
        public CarServiceHandler(CarServiceProcessor scope, Looper looper) {
            super(scope, looper);
        }

        @Override
        public final void handleMessage(Message msg, Object target) {
            CarServiceProcessor scope = (CarServiceProcessor) target;
            CarLinkLogger.info(CarLinkConstants.LOG_TAG_PREFIX + "CarServiceProcessor", "msg.what = " + CarLinkConstants.MESSAGE_NAMES.get(msg.what, "undefined"));
            final CarServiceProcessor processor = scope;
            switch (msg.what) {

                case CarLinkConstants.MSG_BIND_BLUETOOTH_KEY_RESULT_REPLY:
                case CarLinkConstants.MSG_BLUETOOTH_KEY_REQUEST_STATE_REPLY:
                case CarLinkConstants.MSG_IS_BLUETOOTH_KEY_EXIST_REPLY: {
                    // 请求 - 应答消息处理
                    if (scope.keyStateSender != null) {
                        MessengerSender sender = scope.keyStateSender.sender;
                        // A waiter exists only while a sendAndAwait for this code is in progress;
                        // a reply that comes after its timeout finds none and is dropped.
                        Object latch = sender.takeWaiter(msg.what);
                        if (latch != null) {
                            // 保存应答
                            synchronized (sender.responses) {
                                // The response is stored before notifying so the woken sender can
                                // take it at once.
                                sender.responses.put(msg.what, msg.obj);
                            }
                            // The sender holds this lock until it enters wait, so notifyAll cannot
                            // run before the sender is waiting.
                            synchronized (latch) {
                                latch.notifyAll();
                            }
                        }
                    }
                }
                break;

                case CarLinkConstants.MSG_BLUETOOTH_KEY_NOTIFY_CAR_FOUND: {
                    // 车扫描到蓝牙钥匙
                    Bundle msgData = (Bundle) msg.obj;
                    // msg.obj must be a Bundle carrying the key under bluetooth_key; if the scan
                    // result is absent, getParcelable yields null and that is passed on.
                    Bundle keyBundle = msgData.getBundle(CarLinkConstants.BLUETOOTH_KEY_KEY);
                    if (keyBundle == null) {
                        CarLinkLogger.info(CarLinkConstants.LOG_TAG_PREFIX + "CarServiceProcessor", "Bluetooth key is null when on car found.");
                        // Returns from handleMessage directly; no callback is queued for a message
                        // without a key.
                        return;
                    }

                    CarLinkBluetoothKey key = new CarLinkBluetoothKey.BluetoothKeyBuilder(keyBundle).build();
                    ScanResult scanResult = msgData.getParcelable(CarLinkConstants.SCAN_RESULT_KEY);

                    // Values are extracted before queuing so the task does not read msg, which the
                    // Looper may reuse after handleMessage returns.
                    Runnable task = () -> processor.notifyCarFound(scanResult, key);
                    processor.executor.execute(task);
                }
                break;

                case CarLinkConstants.MSG_USER_CONFIRM_UNLOCK_BLUETOOTH_KEY: {
                    // 用户请求解锁
                    Bundle msgData = (Bundle) msg.obj;
                    Bundle keyBundle = msgData.getBundle(CarLinkConstants.BLUETOOTH_KEY_KEY);
                    if (keyBundle == null) {
                        CarLinkLogger.info(CarLinkConstants.LOG_TAG_PREFIX + "CarServiceProcessor", "Bluetooth key is null when user confirm unlock.");
                        return;
                    }

                    CarLinkBluetoothKey key = new CarLinkBluetoothKey.BluetoothKeyBuilder(keyBundle).build();
                    Runnable task = () -> processor.notifyUnlockConfirmed(key);
                    processor.executor.execute(task);
                }
                break;

                case CarLinkConstants.MSG_SDK_CONNECT: {
                    // 初始化结果
                    scope.keyStateSender = new CarKeyStateSender(msg.replyTo);
                    // msg.replyTo is the service's Messenger; every later request and state
                    // notification goes through the sender built from it.
                    scope.innerManager.keyStateSender = scope.keyStateSender;
                    // connected is set before the init task is queued, so code reacting to
                    // onInitComplete already sees it true.
                    scope.innerManager.connected = true;

                    CarLinkLogger.debug(CarLinkConstants.LOG_TAG_PREFIX + "CarServiceProcessor", "Bluetooth key init complete.");

                    // 发消息通知初始化完成
                    Runnable task = () -> processor.notifyInitComplete();
                    processor.executor.execute(task);
                }
                break;

                // Accepted without action, so it is not logged as unsupported.
                case CarLinkConstants.MSG_BIND_BLUETOOTH_KEY_REQUEST: {
                    // 绑定蓝牙钥匙请求
                    break;
                }

                default:
                    CarLinkLogger.error(CarLinkConstants.LOG_TAG_PREFIX + "CarServiceProcessor", "Can't support command " + msg.what);
                    break;
            }
        }
    }

    /**
     * 通知发现车机
     *
     * @param result 扫描结果
     */
    private void notifyCarFound(ScanResult result, CarLinkBluetoothKey key) {
        CarLinkListener listener = this.listener;
        if (listener != null) {
            listener.onCarFound(result, key);
        }

        // 向注册监听的客户端发送通知
        synchronized (listeners) {
            // The app listener is called first, then each scan listener while holding the list's
            // lock, which keeps other threads from changing the list during iteration.
            for (BleScanListener l : listeners) {
                l.onScanResultFound(result, key);
            }
        }
    }

    /**
     * 用户确认解锁,通知App
     *
     * @param key 蓝牙key
     */
    private void notifyUnlockConfirmed(CarLinkBluetoothKey key) {
        CarLinkListener listener = this.listener;
        if (listener != null) {
            listener.onUserConfirmUnlock(key);
        }

        // 向注册监听的客户端发送通知
        synchronized (listeners) {
            for (BleScanListener l : listeners) {
                // Unlock confirmation is reported to scan listeners as onDeviceConnected.
                l.onDeviceConnected(key);
            }
        }
    }

    /**
     * 通知初始化完成
     */
    private void notifyInitComplete() {
        CarLinkListener listener = this.listener;
        if (listener != null) {
            listener.onInitComplete();
        }

        // Init completion also reaches the global listener from CarLink, and it is reported to
        // scan listeners as onScanStarted.
        CarConnectionListener globalListener = CarLink.getConnectionListener();
        if (globalListener != null) {
            globalListener.onInitComplete();
        }

        // 向注册监听的客户端发送通知
        synchronized (listeners) {
            for (BleScanListener l : listeners) {
                l.onScanStarted();
            }
        }
    }

    /**
     * 通知连接断开
     */
    private void notifyDisconnected() {
        CarLinkListener listener = this.listener;
        if (listener != null) {
            listener.onDisconnected();
        }

        // 向注册监听的客户端发送通知
        synchronized (listeners) {
            for (BleScanListener l : listeners) {
                l.onDisconnected();
            }
        }
    }

    public final void disconnect() {
        // Pending messages are dropped first, so quitSafely has nothing left to deliver and the
        // thread ends.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quitSafely();

        innerManager.keyStateSender = null;
        innerManager.connected = false;
        synchronized (CarLinkInnerManager.instanceLock) {
            innerManager.serviceConnector = null;
        }

        Runnable task = () -> {
            notifyDisconnected();
        };
        executor.execute(task);
        // shutdown still runs the queued disconnected task and any earlier ones, but rejects new
        // tasks; the worker thread ends after them.
        executor.shutdown();
    }

}
