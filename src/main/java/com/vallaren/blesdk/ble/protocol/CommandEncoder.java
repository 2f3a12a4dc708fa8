/*
 * Base for encoders that turn a BleCommand into a hex string, with one method for outgoing
 * requests and one for replies; name stays null until setName is called.
 */
package com.vallaren.blesdk.ble.protocol;

import com.vallaren.blesdk.exception.NiuBleException;

public abstract class CommandEncoder {
    protected String name;

    /**
     * 返回拼接好的16进制字符串
     * 这个用于处理发送的指令
     */
    public abstract String encodeRequest(BleCommand command) throws NiuBleException;

    /**
     * 返回拼接好的16进制字符串
     * 这个用于处理相应数据的指令
     */
    public abstract String encodeReply(BleCommand command) throws NiuBleException;

    public void setName(String name) {
        this.name = name;
    }

}
