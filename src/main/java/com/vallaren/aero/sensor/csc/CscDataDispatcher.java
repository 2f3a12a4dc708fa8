/*
 * Singleton BLE message handler that CscDeviceSupportChecker installs as the listener of a CSC
 * connection. Incoming buffers arrive through verifyChecksum, which posts dispatchData to an
 * Android Handler so that parsing runs on that handler's thread. The other callbacks delegate to
 * BleHandlerDefaults. Until setHandlerAndCallback supplies both a handler and a parser, incoming
 * buffers are silently dropped.
 */
package com.vallaren.aero.sensor.csc;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.BleHandlerDefaults;
import com.vallaren.blesdk.ble.BleMessageHandler;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.exception.NiuBleException;

import java.util.List;

public class CscDataDispatcher implements BleMessageHandler {

    private static CscDataDispatcher instance;

    private Handler handler;

    private CscDataParser callback;

    public static CscDataDispatcher getInstance() {
        if (instance == null) {
            instance = new CscDataDispatcher();
        }
        return instance;
    }

    private CscDataDispatcher() {
    }

    @Override
    public String parseResponse(BleCommand command, List bytes) throws NiuBleException {
        return BleHandlerDefaults.buildDefaultResponse(this, command, bytes);
    }

    @Override
    public boolean verifyChecksum(@Nullable byte[] buffer) {
        Handler currentHandler = handler;
        // Returns true in both branches, so no buffer is ever rejected here; a missing handler or
        // callback only means the buffer is not forwarded.
        if (currentHandler == null || callback == null) {
            return true;
        }
        // Post the dispatch to the handler with a 10 ms delay.
        currentHandler.postDelayed(() -> dispatchData(buffer), 10);
        return true;
    }

    @Override
    public boolean verifyPacket(BleCommand bleCommand, String responseMessage, byte[] responseBytes) {
        return BleHandlerDefaults.isPacketHandled(this, bleCommand, responseMessage, responseBytes);
    }

    @Override
    public void onSend(String bleMac, byte[] sendBuffer, String eventKey, boolean inQueue) {
        BleHandlerDefaults.onSendResult(this, bleMac, sendBuffer, eventKey, inQueue);
    }

    @Override
    public boolean needsAck(BleCommand bleCommand) {
        return BleHandlerDefaults.shouldRetry(this, bleCommand);
    }

    private void dispatchData(byte[] buffer) {
        // The callback is read again when the posted task runs, so a callback that is replaced or
        // cleared during the 10 ms delay takes effect for buffers already queued.
        if (callback != null) {
            callback.parseMeasurement(buffer);
        }
    }

    /**
     * Both fields are replaced together, and passing null for either one stops further forwarding.
     */
    public void setHandlerAndCallback(Handler handler, CscDataParser callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
