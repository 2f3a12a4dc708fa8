/*
 * Supplies one shared BLE message handler. Response parsing, packet checks, send callbacks and
 * retry decisions all go to BleHandlerDefaults, with this handler passed along. Only the checksum
 * check is decided here, and it accepts every packet.
 */
package app.ble.protocol;

import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.BleHandlerDefaults;
import com.vallaren.blesdk.ble.BleMessageHandler;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.exception.NiuBleException;

import java.util.List;

/**
 * 蓝牙消息处理
 */
public class DefaultBleProtocol implements BleMessageHandler {

    private static DefaultBleProtocol instance;

    private DefaultBleProtocol() {
    }

    public static DefaultBleProtocol getInstance() {
        // The object is created on the first call, and later calls return that same object, so
        // every connection given this listener shares it.
        if (instance == null) {
            instance = new DefaultBleProtocol();
        }
        return instance;
    }

    /**
     * 解析蓝牙返回消息
     */
    @Override
    public String parseResponse(BleCommand command, List packets) throws NiuBleException {
        return BleHandlerDefaults.buildDefaultResponse(this, command, packets);
    }

    /**
     * 校验蓝牙返回数据的校验码
     */
    @Override
    public boolean verifyChecksum(@Nullable byte[] bytes) {
        // Returns true without reading the bytes, so packets with any content, including a null
        // array, pass the checksum step.
        return true;
    }

    /**
     * 校验蓝牙返回指令码
     */
    @Override
    public boolean verifyPacket(BleCommand command, String resp, byte[] packet) {
        return BleHandlerDefaults.isPacketHandled(this, command, resp, packet);
    }

    /**
     * 蓝牙发送数据的回调
     *
     * @param mac    蓝牙的mac地址
     * @param packet 蓝牙指令
     * @param resp   返回的数据
     * @param ok     是否成功
     */
    @Override
    public void onSend(String mac, byte[] packet, String resp, boolean ok) {
        BleHandlerDefaults.onSendResult(this, mac, packet, resp, ok);
    }

    /**
     * 是否需要重新确认
     *
     * @param command 蓝牙指令
     */
    @Override
    public boolean needsAck(BleCommand command) {
        return BleHandlerDefaults.shouldRetry(this, command);
    }
}
