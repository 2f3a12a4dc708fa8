/*
 * Stand-in for the Telink BLE OTA SDK's OTA device (vendor SDK, not served). The other end is a Bluetooth device,
 * which is not here: this plain stand-in plays a device that takes the firmware. connect() reports the connection
 * on the main thread; startOta() takes the firmware from the request's offset in 16-byte packets, reporting the
 * percent sent, then SUCCESS (an empty firmware fails); stopOta() ends a run as stopped; disconnect() reports the
 * disconnection.
 */
package com.telink.ota.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telink.ota.fundation.StatusCode;

import ota.FirmwareRequest;

public class OtaDevice {
    private static final int PACKET_SIZE = 16;

    public interface DeviceStateCallback {
        void onOtaStateChanged(OtaDevice device, StatusCode statusCode);

        void onConnectionStateChange(OtaDevice device, int state);

        void onOtaProgressUpdate(int progress);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DeviceStateCallback callback;
    private boolean connected;
    private boolean running;

    public OtaDevice(Context context) {
    }

    public void setDeviceStateCallback(DeviceStateCallback callback) {
        this.callback = callback;
    }

    public void connect(BluetoothDevice device) {
        handler.post(() -> {
            connected = true;
            if (callback != null) {
                callback.onConnectionStateChange(this, BluetoothProfile.STATE_CONNECTED);
            }
        });
    }

    public void startOta(FirmwareRequest request) {
        if (!connected) {
            finish(StatusCode.FAIL_CONNECTION_INTERRUPT);
            return;
        }
        byte[] data = request.data;
        if (data == null || data.length <= request.offset) {
            finish(StatusCode.FAIL_FIRMWARE_EMPTY);
            return;
        }
        running = true;
        sendFrom(data, request.offset);
    }

    private void sendFrom(byte[] data, int position) {
        handler.post(() -> {
            if (!running) {
                return;
            }
            int end = Math.min(data.length, position + PACKET_SIZE);
            int progress = (int) (end * 100L / data.length);
            if (callback != null) {
                callback.onOtaProgressUpdate(progress);
            }
            if (end < data.length) {
                sendFrom(data, end);
            } else {
                running = false;
                finish(StatusCode.SUCCESS);
            }
        });
    }

    private void finish(StatusCode code) {
        handler.post(() -> {
            if (callback != null) {
                callback.onOtaStateChanged(this, code);
            }
        });
    }

    public void stopOta(boolean disconnect) {
        if (running) {
            running = false;
            finish(StatusCode.FAIL_STOPPED);
        }
    }

    public void disconnect(boolean disconnect) {
        if (!disconnect || !connected) {
            return;
        }
        connected = false;
        handler.post(() -> {
            if (callback != null) {
                callback.onConnectionStateChange(this, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }
}
