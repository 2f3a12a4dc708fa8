/*
 * Wraps Nordic's BleManager to run the connection and data traffic of one BluetoothDevice, and
 * forwards each lifecycle event to a ConnectionCallback. The caller supplies the write and
 * notification characteristics through setters, plus a GattServiceFilter that decides whether the
 * device is supported. Once the link is initialized, notifications on the notification
 * characteristic go to the DataTransferCallback. writeData sends a payload in one write when it
 * fits one frame. Otherwise it splits the payload into a queue of frames and sends them one at a
 * time, posting each next frame through a main-looper Handler after the previous write completes
 * plus a delay. The frame queue and its total are shared state that a newer transfer replaces, and
 * disconnect or release stops pending frames.
 */
package com.vallaren.blesdk.ble.lib;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import com.vallaren.blesdk.util.CustomizeHandler;

import java.util.LinkedList;
import java.util.Queue;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.PhyRequest;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.WriteProgressCallback;
import no.nordicsemi.android.ble.data.Data;

import callback.Callback2;

/**
 * Acts as its own BleManagerCallbacks (registered in the constructor) and as the Handler's
 * callback, so library events and delayed frame messages both arrive in this one object.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleDeviceManager extends BleManager implements CustomizeHandler.HandlerCallback, BleManagerCallbacks {

    private static final String TAG = "m";

    /**
     * Handler message code for the next frame; obj carries the transfer's DataSentCallback and
     * arg1 its write type.
     */
    private static final int MSG_WRITE_NEXT = 1;

    private BleManagerGattCallback gattCallback;

    private final BluetoothDevice device;
    /**
     * Created on first need by getHandler; the other methods check for null because no frame may
     * have been scheduled yet.
     */
    private CustomizeHandler handler;
    private ConnectionCallback connectionCallback;
    /**
     * Package-private so GattCallback.initialize can route notifications to it; writeData sends
     * nothing while it is null.
     */
    DataTransferCallback dataTransferCallback;
    /**
     * True by default, so onBondingRequired starts bonding itself unless this is turned off.
     */
    private boolean enableHandleBond = true;

    final GattServiceFilter serviceFilter;

    /**
     * Both characteristics come only from the setters, and onServicesInvalidated sets them back to
     * null, so they stay null after a disconnect until set again.
     */
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notificationCharacteristic;

    /**
     * Frame buffer
     */
    private Queue<byte[]> frameQueue;

    /**
     * Total sub packages
     */
    private int totalFrames;


    /**
     * Registers this object as the library's callbacks, so every connection event lands in the
     * overrides below.
     */
    public BleDeviceManager(Context context, @NonNull BluetoothDevice device, GattServiceFilter filter) {
        super(context);
        this.device = device;
        this.serviceFilter = filter;
        this.setGattCallbacks(this);
    }

    /**
     * The library's GATT hooks: the filter decides whether the device is supported, and initialize
     * wires up the notification path.
     */
    class GattCallback extends BleManagerGattCallback {

        final BleDeviceManager deviceManager;

        GattCallback(BleDeviceManager manager) {
            deviceManager = manager;
        }

        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            return deviceManager.serviceFilter.isServiceSupported(gatt);
        }

        @Override
        protected void initialize() {
            // The DataTransferCallback reference is taken at this moment, so a callback set later
            // is not used for notifications on this link.
            deviceManager.setNotificationCallback(notificationCharacteristic)
                    .with(dataTransferCallback);

            deviceManager.enableNotifications(notificationCharacteristic).enqueue();
        }

        @Override
        protected void onServicesInvalidated() {
            // Device disconnected. Release the references.
            notificationCharacteristic = null;
            writeCharacteristic = null;
        }
    }

    /**
     * Creates the Handler on the main looper once, so scheduled frame writes run on the main
     * thread through handleMessage.
     */
    private CustomizeHandler getHandler(){
        if(handler == null) {
            handler = new CustomizeHandler(this, Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Drops scheduled frames and the library's queued requests first, so nothing more is written.
     * A connected or connecting link is disconnected, and the callback hears of it later through
     * onDeviceDisconnected. A link that is already disconnected or disconnecting is closed at once
     * and reports reason -1 here.
     */
    public void release() {
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        cancelQueue();

        final int state = getConnectionState();
        if (state != BluetoothGatt.STATE_DISCONNECTED && state != BluetoothGatt.STATE_DISCONNECTING) {
            disconnect().enqueue();
        } else {
            close();
            if (connectionCallback != null) {
                connectionCallback.onDeviceDisconnected2(device, -1);
            }
        }
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Logger2.i(TAG, "----onDeviceConnected----");
        // Resets the library's recorded MTU to the 23-byte default, so writeData uses 20-byte
        // frames until setMtu raises it.
        overrideMtu(23);

        if(connectionCallback != null) {
            connectionCallback.onDeviceConnected(device);
        }
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        Logger2.i(TAG, "----onDeviceConnecting----");

        if(connectionCallback != null) {
            connectionCallback.onDeviceConnecting(device);
        }
    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
        Logger2.w(TAG, "----onDeviceDisconnected----");
        // Same reset, so a later connection does not inherit the old MTU.
        overrideMtu(23);

        // Stops the next scheduled frame, since the link it was meant for is gone.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if(connectionCallback != null) {
            // Reason 0 marks a disconnect reported by the library; link loss and release of a
            // disconnected manager use -1.
            connectionCallback.onDeviceDisconnected2(device, 0);
        }
        cancelQueue();

    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        Logger2.i(TAG, "----onDeviceDisconnecting----");

        if(connectionCallback != null) {
            connectionCallback.onDeviceDisconnecting(device);
        }
    }

    @Override
    public void onDeviceNotSupported(@NonNull BluetoothDevice device) {
        Logger2.w(TAG, "----onDeviceNotSupported----");

        if(connectionCallback != null) {
            // Reported as discovery with false, because the filter rejected the device.
            connectionCallback.onServicesDiscovered(device, false);
        }
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        Logger2.i(TAG, "----onDeviceReady----");

        if(connectionCallback != null) {
            connectionCallback.onDeviceReady(device);
        }
    }

    @Override
    public void onLinkLossOccurred(@NonNull BluetoothDevice device) {
        Logger2.w(TAG, "----onLinkLossOccurred----");
        if(connectionCallback != null) {
            connectionCallback.onDeviceDisconnected2(device, -1);
        }
    }

    @Override
    public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean optionalServicesFound) {
        Logger2.i(TAG, "----onServicesDiscovered----optionalServicesFound=" + optionalServicesFound);

        if (connectionCallback != null) {
            // Passes true whatever optionalServicesFound is; false comes only from
            // onDeviceNotSupported.
            connectionCallback.onServicesDiscovered(device, true);
        }
    }

    @Override
    public void onBondingFailed(@NonNull BluetoothDevice device) {
        Logger2.w(TAG, "----onBondingFailed----");
    }

    @Override
    public void onBondingRequired(@NonNull BluetoothDevice device) {
        Logger2.i(TAG, "----onBondingRequired----");
        // When disabled, no bond is started here.
        if (enableHandleBond) {
            device.createBond();
        }
    }

    @Override
    public void onBonded(@NonNull BluetoothDevice device) {
        Logger2.i(TAG, "----onBonded----");
    }

    @Override
    public void onError(@NonNull BluetoothDevice device, @NonNull String message, int errorCode) {
        Logger2.d(TAG, "----onError----message=" + message + " ,errorCode=" + errorCode);
    }

    @Override
    public void onBatteryValueReceived(BluetoothDevice device, int value) {
        BleManagerCallbacks.super.onBatteryValueReceived(device, value);
    }

    @Override
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        return BleManagerCallbacks.super.shouldEnableBatteryLevelNotifications(device);
    }

    /**
     * Does nothing while already connected. Otherwise it queues a direct connection (no
     * auto-connect), retried up to 3 times with 100 ms between tries and bounded by timeout; a
     * final failure goes to onRequestFailed.
     */
    public void connectDevice(long timeout) {
        if (isConnected()) {
            return;
        }

        // Prefers the 2M PHY on Android 10 and later, and 1M on older versions.
        connect(device)
                .usePreferredPhy(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? BluetoothDevice.PHY_LE_2M_MASK : PhyRequest.PHY_LE_1M_MASK)
                .retry(3, 100)
                .useAutoConnect(false)
                .fail((device, status) ->{
                    notifyConnectFailed(device, status);
                })
                .timeout(timeout)
                .enqueue();
    }

    private void notifyConnectFailed(BluetoothDevice device, int status){
        Logger2.w(TAG, "----connect request fail----status=" + status);
        if(connectionCallback != null) {
            connectionCallback.onRequestFailed(device, status);
        }
    }

    /**
     * 直接写数据
     */
    public void directWrite(String tag, @NonNull byte[] data) {
        if (Logger2.isEnabled()) {
            Logger2.d(TAG, "directWrite " + tag);
        }
        // Writes without response and lets the library split the data by the current MTU. The
        // three handlers below only log under tag, so DataTransferCallback hears of neither
        // success nor failure.
        writeCharacteristic(writeCharacteristic, new Data(data), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                .with((device, d) -> onDirectDataSent(tag, device, d))
                .split((WriteProgressCallback) (device, d, i) -> onDirectSplit(tag, device, d, i))
                .fail((device, status) -> onDirectWriteFail(tag, device, status))
                .enqueue();
    }

    private static void onDirectDataSent(String tag, BluetoothDevice device, Data data) {
        if (Logger2.isEnabled()) {
            Logger2.d(TAG, "directWrite----onDataSent " + tag);
        }
    }

    private static void onDirectSplit(String tag, BluetoothDevice device, byte[] data, int index) {
        if (Logger2.isEnabled()) {
            Logger2.d(TAG, "directWrite---" + tag + "-write.split----index=" + index);
        }
    }

    private static void onDirectWriteFail(String tag, BluetoothDevice device, int status) {
        if (Logger2.isEnabled()) {
            Logger2.d(TAG, "directWrite----" + tag + "write.fail----status=" + status);
        }
    }

    /**
     * 设置连接优先级
     *
     * @param isSet true高优先级，false均衡优先级
     */
    public void setHighConnectionPriority(boolean isSet){
        Logger2.i(TAG, "----requestConnectionPriority high = " + isSet);
        // Success and invalid only log; a failure also goes to onRequestFailed, the same method
        // connect failures use, so the callback cannot tell the two apart.
        requestConnectionPriority(isSet ? BluetoothGatt.CONNECTION_PRIORITY_HIGH : BluetoothGatt.CONNECTION_PRIORITY_BALANCED)
                .done(device -> onPriorityRequestSuccess(device))
                .invalid(() -> onPriorityRequestInvalid())
                .fail((device, status) ->{ onPriorityFail(device, status);})
                .enqueue();
    }

    private static void onPriorityRequestSuccess(BluetoothDevice device) {
        Logger2.i(TAG, "----requestConnectionPriority request success");
    }

    private static void onPriorityRequestInvalid() {
        Logger2.w(TAG, "----requestConnectionPriority request invalid");
    }

    private void onPriorityFail(BluetoothDevice device, int status){
        Logger2.w(TAG, "----requestConnectionPriority request fail----status=" + status);
        if(connectionCallback != null) {
            connectionCallback.onRequestFailed(device, status);
        }
    }

    public int  currentMtu(){
        return getMtu();
    }

    /**
     * 设置MTU值
     */
    public void setMtu(@IntRange(from = 23, to = 517) int mtu, @Nullable Callback2<Integer> callback){
        // The callback gets 0 on success and the library's status on failure; the MTU agreed is
        // only logged, and the caller reads it through currentMtu.
        Logger2.v(TAG, "----requestSetMtu----mtu=" + mtu);
        requestMtu(mtu)
                .done(device -> onMtuRequestCallback(callback, device))
                .fail((device, status) -> onMtuRequestFail(callback, device, status))
                .enqueue();
    }

    private static void onMtuRequestFail(Callback2<Integer> callback, BluetoothDevice device, int status) {
        if (callback != null) {
            callback.onResult(status);
        }
    }

    private void onMtuRequestCallback(Callback2<Integer> callback, BluetoothDevice device) {
        int mtu = getMtu();
        Logger2.v(TAG, "----requestSetMtu--call back--getMtu=" + mtu);
        if (callback != null) {
            callback.onResult(0);
        }
    }

    /**
     * @param data              the data to send
     * @param maxFrameDelay     time interval of splitting frame ;make it time to push next data frame to the buffer of remote device from GATT.
     * @param withoutResponse   true: write type NoResponse, false: write type Default.
     * @param useDefaultFrame   use 20 Byte split data frames.
     */
    public void writeData(@NonNull byte[] data, long maxFrameDelay, boolean withoutResponse, boolean useDefaultFrame) {
        // With no callback to report completion to, nothing is sent.
        if (dataTransferCallback == null) {
            Logger2.w(TAG, "write, mDataTransferCallback is null!");
            return;
        }

        int writeType = withoutResponse ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        int mtu = getMtu();
        // 20 is the payload of a 23-byte default MTU after the 3-byte ATT header. With a larger
        // MTU the frame size is the MTU minus the header, for example 244 for an MTU of 247.
        int frameSize = (useDefaultFrame || mtu <= 23) ? 20 : mtu - 3;
        if (Logger2.isEnabled()) {
            Logger2.v(TAG, "write, data.length=" + data.length + ", writeType = " + writeType + ", mtu = " + mtu + ", frameSize = " + frameSize);
        }
        int len = data.length;
        // Example: with an MTU of 247, a 600-byte payload gives frameSize 244, so it goes as three
        // frames of 244, 244 and 112 bytes; 200 bytes would go in one write.
        if(len > frameSize){
            writeMultipleFrames(data, maxFrameDelay, writeType, frameSize);
        } else {
            // A single write reports success straight to dataTransferCallback and failure through
            // onWriteFail.
            writeCharacteristic(writeCharacteristic, new Data(data), writeType)
                    .with(dataTransferCallback)
                    .fail((device, status) -> onWriteFail(device, status))
                    .enqueue();
        }

    }

    private void onWriteFail(BluetoothDevice device, int status) {
        Logger2.w(TAG, "----write.fail----status=" + status);
        if (dataTransferCallback != null) {
            dataTransferCallback.onSentFailure(device, status);
        }
    }

    /**
     * Cancels any scheduled next frame, so the transfer stops at the failed frame, then reports
     * the failure.
     */
    private void onSplitWriteFail(BluetoothDevice device, int status) {
        if (Logger2.isEnabled()) {
            Logger2.w(TAG, "----split write.fail----status=" + status);
        }

        if(handler != null) {
            handler.removeMessages(MSG_WRITE_NEXT);
        }
        if (dataTransferCallback != null) {
            dataTransferCallback.onSentFailure(device, status);
        }
    }

    /**
     * Whether a bond the device asks for is created here.
     */
    public void setEnableHandleBond(boolean enableHandleBond) {
        this.enableHandleBond = enableHandleBond;
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void setDataTransferCallback(DataTransferCallback dataTransferCallback){
        this.dataTransferCallback = dataTransferCallback;
    }

    /**
     * Read by GattCallback.initialize, so it has to be set before the link is initialized to
     * receive notifications.
     */
    public void setNotificationCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.notificationCharacteristic = characteristic;
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.writeCharacteristic = characteristic;
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        // Nordic's BleManager asks for it from its own constructor, before this class's fields are set.
        if (gattCallback == null) {
            gattCallback = new GattCallback(this);
        }
        return gattCallback;
    }

    public interface GattServiceFilter {
        boolean isServiceSupported(@NonNull BluetoothGatt gatt);
    }

    //------------ Write data with frames sending callback ------------
    private void writeMultipleFrames(byte[] data, long delayMillis, int writeType, int frameSize) {
        // Each transfer gets its own queue object, and the callback keeps a reference to it to
        // tell whether it is still the current transfer.
        final Queue<byte[]> queue = splitFrames(frameSize, data);
        DataSentCallback callback = new DataSentCallback() {
            @Override
            public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data sent) {
                // A newer transfer has replaced this one, so this chain stops here.
                if (queue != frameQueue) {
                    return;
                }
                // Frames are polled before they are written, so this counts frames already sent.
                // Example with 3 frames: after the first write the queue holds 2, progress is 1
                // and the next frame is scheduled; after the third, progress is 3 and the whole
                // payload is reported once.
                final int progress = totalFrames - frameQueue.size();
                Logger2.i(TAG, "----onDataSent.split----index=" + progress);
                if (progress < totalFrames) {
                    Handler h = getHandler();
                    Message m = h.obtainMessage(MSG_WRITE_NEXT);
                    // The message carries this same callback and the write type, so handleMessage
                    // continues this chain after delayMillis.
                    m.obj = this;
                    m.arg1 = writeType;
                    h.sendMessageDelayed(m, delayMillis);

                } else {
                    // Success is reported once with the full original data, not once per frame.
                    dataTransferCallback.onDataSent(device, new Data(data));
                }
            }
        };
        // Cancels a frame still scheduled by an older transfer before its queue is replaced.
        if(handler != null) {
            handler.removeMessages(MSG_WRITE_NEXT);
        }
        frameQueue = queue;
        totalFrames = frameQueue.size();
        Logger2.i(TAG, "----writeMultipleFrame----mTotalFrame=" + totalFrames);
        doMultipleWrite(callback, writeType);
    }

    private void doMultipleWrite(DataSentCallback callback, int writeType) {
        // An empty queue means nothing is left to send, so leftover scheduled messages are
        // dropped.
        byte[] data = frameQueue.peek();
        if (data == null) {
            if(handler != null) {
                handler.removeMessages(MSG_WRITE_NEXT);
            }
            return;
        }

        if (Logger2.isEnabled()) {
            Logger2.i(TAG, "----doMultipleWrite---" + frameQueue.size() + " , writeType = " + writeType);
        }
        // Removed before the write; the progress count in onDataSent depends on this.
        data = frameQueue.poll();
        writeCharacteristic(writeCharacteristic, new Data(data), writeType)
                .with(callback)
                .fail((device, status) -> onSplitWriteFail(device, status))
                .enqueue();
    }


    // Splits data into frames of frameSize bytes; the last frame holds the remainder.
    private static Queue<byte[]> splitFrames(int frameSize, byte[] data) {
        Queue<byte[]> intLinkedList = new LinkedList<>();
        int totalPart;
        // totalPart is the ceiling of length over frameSize: 600 over 244 gives 2 remainder 112,
        // so 3 parts. frameSize must be positive or the modulo throws, and empty data gives an
        // empty queue.
        if (data.length % frameSize == 0) {
            totalPart = data.length / frameSize;
        } else {
            // The division is on ints, so this is just the quotient plus one.
            totalPart = Math.round(data.length / frameSize + 1);
        }
        if (totalPart > 0) {
            for (int i = 0; i < totalPart; i++) {
                int remains = data.length % frameSize;
                // Every part but the last is full; the last holds the remainder, or a full frame
                // when the length divides evenly.
                byte[] subPackage = (totalPart == 1 || i == totalPart - 1) ?
                        new byte[remains == 0 ? frameSize : remains] : new byte[frameSize];
                System.arraycopy(data, i * frameSize, subPackage, 0, subPackage.length);
                intLinkedList.offer(subPackage);
            }
        }
        return intLinkedList;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only next-frame messages are handled; each resumes the chain that posted it.
        if (msg.what == MSG_WRITE_NEXT) {
            doMultipleWrite((DataSentCallback) msg.obj, msg.arg1);
        }
    }
}
