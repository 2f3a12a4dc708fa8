/*
 * Manages one Bluetooth LE device connection through the Nordic BleManager and forwards its
 * lifecycle events to a BleConnectCallback. Incoming notifications and write results go to a
 * DataTransferCallback. Callers must set the write and notify characteristics, both callbacks and
 * a service check before calling connect, because initialize reads them during setup. A disconnect
 * nulls both characteristics, so they must be set again before reconnecting. A payload longer than
 * 20 bytes is split into 20-byte frames that are written one at a time. After each frame, a
 * main-looper handler message written with the given delay starts the next frame, until the queue
 * is empty.
 */
package com.vallaren.blesdk.ble.lib;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.util.CustomizeHandler;
import com.vallaren.cloud.utils.Log;

import java.util.LinkedList;
import java.util.Queue;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleDeviceCommunication extends BleManager<BleDeviceCommunication> implements
        CustomizeHandler.HandlerCallback, BleManagerCallbacks {

    private static final String TAG = "BleDeviceCommunication";

    /**
     * Handler message code that starts the next frame of a split write.
     */
    private final static int SPLIT_WRITE_NEXT = 1;

    private BleConnectCallback mBleConnectCallback;
    private BluetoothDevice mDevice;
    private DataTransferCallback mDataTransferCallback;
    private ServiceSupportedRequirer mServiceSupportedRequirer;

    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BluetoothGattCharacteristic mNotifyCharacteristic;

    /**
     * Frames of the split write in progress, together with mTotalFrame. A new split write replaces
     * both fields.
     */
    private Queue<byte[]> mDataQueue;
    /**
     * Created lazily by getHandler and cancelled on disconnect so that no leftover frame is
     * written.
     */
    private CustomizeHandler mHandler;
    private int mTotalFrame;


    public BleDeviceCommunication(Context context, BluetoothDevice device, ServiceSupportedRequirer serviceSupportedRequirer) {
        super(context);
        mDevice = device;
        mServiceSupportedRequirer = serviceSupportedRequirer;
        // Routes the BleManagerCallbacks events to this object's overrides below.
        setGattCallbacks(this);
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        this.mWriteCharacteristic = writeCharacteristic;
    }

    public void setNotifyCharacteristic(BluetoothGattCharacteristic notifyCharacteristic) {
        this.mNotifyCharacteristic = notifyCharacteristic;
    }

    public void setBleConnectCallback(BleConnectCallback bleConnectCallback) {
        this.mBleConnectCallback = bleConnectCallback;
    }

    public void setDataTransferCallback(DataTransferCallback dataTransferCallback) {
        this.mDataTransferCallback = dataTransferCallback;
    }


    @Override
    protected BleManager<BleDeviceCommunication>.BleManagerGattCallback getGattCallback() {
        return mGattCallback;
    }


    private final BleManagerGattCallback mGattCallback = new BleManagerGattCallback() {

        @Override
        protected void initialize() {
            // Every notification on the notify characteristic is delivered to
            // mDataTransferCallback, so both must be set before the connection reaches this point.
            setNotificationCallback(mNotifyCharacteristic)
                    .with(mDataTransferCallback);
            enableNotifications(mNotifyCharacteristic).enqueue();
        }

        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            return mServiceSupportedRequirer.isRequiredServiceSupported(gatt);
        }

        @Override
        protected void onDeviceDisconnected() {
            // Cleared so a later connection can't use stale characteristics from the old GATT
            // session.
            mNotifyCharacteristic = null;
            mWriteCharacteristic = null;
        }
    };

    /**
     * Supplied by the caller. A false result makes the library treat the device as unsupported,
     * which reaches onDeviceNotSupported.
     */
    public interface ServiceSupportedRequirer {
        boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt);
    }


    /**
     * Does nothing if already connected. It makes a direct connection with up to 3 retries 100 ms
     * apart and gives up after timeoutInMs. A final failure is forwarded as onConnectFail.
     */
    public void connect(long timeoutInMs) {
        if (isConnected()) return;
        connect(mDevice)
                .retry(3, 100)
                .useAutoConnect(false)
                .fail((device, status) -> {
                    Log.w(TAG, "----connect request fail----status=" + status);
                    if (mBleConnectCallback != null)
                        mBleConnectCallback.onConnectFail(device, status);
                })
                .timeout(timeoutInMs)
                .enqueue();
    }

    @Override
    public void onBondingRequired(@NonNull BluetoothDevice device) {
        Log.i(TAG, "----onBondingRequired----");
    }

    @Override
    public void onBonded(@NonNull BluetoothDevice device) {
        Log.i(TAG, "----onBonded----");
    }

    @Override
    public void onBondingFailed(@NonNull BluetoothDevice device) {
        Log.w(TAG, "----onBondingFailed----");
    }

    @Override
    public void onError(@NonNull BluetoothDevice device, @NonNull String message, int errorCode) {
        Log.e(TAG, "----onError----message=" + message + " ,errorCode=" + errorCode);
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Log.i(TAG, "----onDeviceConnected----");
        if (mBleConnectCallback != null)
            mBleConnectCallback.onDeviceConnected(device);
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        Log.i(TAG, "----onDeviceConnecting----");
        if (mBleConnectCallback != null)
            mBleConnectCallback.onDeviceConnecting(device);
    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
        Log.w(TAG, "----onDeviceDisconnected----");
        // Pending frame messages are dropped first, so a split write stops instead of writing to a
        // lost link.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBleConnectCallback != null) {
            mBleConnectCallback.onDisConnected(device);
        }
        clearQueue();
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        Log.i(TAG, "----onDeviceDisconnecting----");
        if (mBleConnectCallback != null) {
            mBleConnectCallback.onDeviceDisconnecting(device);
        }
    }

    /**
     * An unsupported device is reported as services discovered with false.
     */
    @Override
    public void onDeviceNotSupported(@NonNull BluetoothDevice device) {
        Log.w(TAG, "----onDeviceNotSupported----");
        if (mBleConnectCallback != null) {
            mBleConnectCallback.onServicesDiscovered(device, false);
        }
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        Log.i(TAG, "----onDeviceReady----");
        if (mBleConnectCallback != null) {
            mBleConnectCallback.onDeviceReady(device);
        }
    }

    /**
     * A link loss is reported to the listener as an ordinary disconnect.
     */
    @Override
    public void onLinkLossOccurred(@NonNull BluetoothDevice device) {
        Log.w(TAG, "----onLinkLossOccurred----");
        if (mBleConnectCallback != null)
            mBleConnectCallback.onDisConnected(device);
    }

    @Override
    public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean optionalServicesFound) {
        Log.i(TAG, "----onServicesDiscovered----optionalServicesFound=" + optionalServicesFound);
        // Always reports true here, whatever optionalServicesFound says, because false is used
        // only for an unsupported device.
        if (mBleConnectCallback != null)
            mBleConnectCallback.onServicesDiscovered(device, true);
    }


    /**
     * Cancels any split write first. If a link is still up or coming up, the listener is notified
     * later through onDeviceDisconnected. Otherwise it closes the manager and notifies the
     * listener directly, so the caller always receives onDisConnected.
     */
    public void callDisconnect() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        clearQueue();
        int connectState = getConnectionState();
        if (connectState != BluetoothProfile.STATE_DISCONNECTED && connectState != BluetoothProfile.STATE_DISCONNECTING) {
            disconnect().enqueue();
        } else {
            //already disconnected
            close();
            if (mBleConnectCallback != null)
                mBleConnectCallback.onDisConnected(mDevice);
        }
    }

    /**
     * Does nothing without a DataTransferCallback. A payload of 20 bytes or less is one write, and
     * 20 bytes is the payload limit of the default 23-byte ATT MTU. A longer payload goes through
     * writeMultipleFrame with delayMsBetweenTwoFrame between frames.
     */
    public void write(byte[] bytesData, long delayMsBetweenTwoFrame) {
        if (mDataTransferCallback == null) {
            Log.w(TAG, "write, mDataTransferCallback is null!");
            return;
        }
        Log.d(TAG, "write, data.length=" + bytesData.length);
        if (bytesData.length > 20) {
            //need split
            writeMultipleFrame(bytesData, delayMsBetweenTwoFrame);
        } else {
            //fits in a single frame
            writeCharacteristic(mWriteCharacteristic, new Data(bytesData))
                    .with(mDataTransferCallback)
                    .fail((device, status) -> {
                        Log.w(TAG, "----write.fail----status=" + status);
                        if (mDataTransferCallback != null) {
                            mDataTransferCallback.onSentFailure(device, status);
                        }
                    })
                    .enqueue();
        }
    }


    /**
     * The frame position is the number of frames already taken from the queue. Example: 45 bytes
     * gives 3 frames. After the first is sent, 2 remain, so the position is 1 < 3 and the next
     * frame is scheduled after the delay. After the third, the position is 3, so onDataSent
     * reports the whole original payload once.
     */
    private void writeMultipleFrame(final byte[] bytesData, long delay) {
        DataSentCallback multipleWriteCallback = new DataSentCallback() {
            @Override
            public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
                int postion = mTotalFrame - mDataQueue.size();
                Log.i(TAG, "----onDataSent.split----index=" + postion);
                if (postion < mTotalFrame) {
                    //delay for write next frame data
                    CustomizeHandler handler = getHandler();
                    Message msg = handler.obtainMessage(SPLIT_WRITE_NEXT);
                    // The same callback instance is passed through the message, so every frame
                    // updates one counter.
                    msg.obj = this;//reused as the callback of the next frame
                    handler.sendMessageDelayed(msg, delay);
                } else {
                    //split command done
                    mDataTransferCallback.onDataSent(device, new Data(bytesData));
                }
            }
        };

        mDataQueue = splitByte(bytesData, 20);
        mTotalFrame = mDataQueue.size();
        Log.i(TAG, "----writeMultipleFrame----mTotalFrame=" + mTotalFrame);
        doMultipleWrite(multipleWriteCallback);
    }


    /**
     * An empty queue means the split write is finished or was cleared, so any pending next-frame
     * message is removed. A frame failure also cancels the next frame and reports onSentFailure,
     * so the remaining frames are never written.
     */
    private void doMultipleWrite(DataSentCallback multipleWriteCallback) {
        if (mDataQueue.peek() == null) {
            if (mHandler != null) {
                mHandler.removeMessages(SPLIT_WRITE_NEXT);
            }
            return;
        }
        Log.i(TAG, "----doMultipleWrite---" + mDataQueue.size());
        byte[] splitData = mDataQueue.poll();
        writeCharacteristic(mWriteCharacteristic, new Data(splitData))
                .with(multipleWriteCallback)
                .fail((device, status) -> {
                    Log.w(TAG, "----split write.fail----status=" + status);
                    if (mHandler != null) {
                        mHandler.removeMessages(SPLIT_WRITE_NEXT);
                    }
                    if (mDataTransferCallback != null) {
                        mDataTransferCallback.onSentFailure(device, status);
                    }
                })
                .enqueue();
    }

    /**
     * The frame count is the length divided by splitCount, rounded up, and only the last frame is
     * shorter. Example: 45 bytes with 20 gives 45/20 = 2 plus 1 = 3 frames of 20, 20 and 5 bytes.
     * 40 bytes gives 2 full frames. An empty array gives an empty queue.
     */
    private static Queue<byte[]> splitByte(byte[] bytesData, int splitCount) {
        // Frames longer than 20 bytes only fit if the negotiated MTU is above 23.
        if (splitCount > 20) {
            Log.w("Be careful: split count beyond 20! Ensure MTU higher than 23!");
        }
        Queue<byte[]> queue = new LinkedList<>();
        int dataCount = (bytesData.length % splitCount == 0) ? (bytesData.length / splitCount) : (Math.round((bytesData.length / splitCount) + 1));
        if (dataCount > 0) {
            for (int i = 0; i < dataCount; i++) {
                int length = (dataCount == 1 || i == dataCount - 1) ? (bytesData.length % splitCount == 0 ? splitCount : bytesData.length % splitCount) : splitCount;
                byte[] itemBuff = new byte[length];
                System.arraycopy(bytesData, i * splitCount, itemBuff, 0, itemBuff.length);
                queue.offer(itemBuff);
            }
        }
        return queue;
    }


    /**
     * Bound to the main looper, so the frame delays and handleMessage run on the main thread.
     */
    private CustomizeHandler getHandler() {
        if (mHandler == null) {
            mHandler = new CustomizeHandler(this, Looper.getMainLooper());
        }
        return mHandler;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SPLIT_WRITE_NEXT) {
            doMultipleWrite((DataSentCallback) msg.obj);
        }
    }

}
