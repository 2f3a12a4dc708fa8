/*
 * Returns the command's description unchanged for both requests and replies, ignoring cmdData and
 * the encoder name.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 不需要编码的实现类
 */
public class RawEncoder extends CommandEncoder {

    @Override
    public String encodeRequest(BleCommand command) {
        return command.getDescription();
    }

    @Override
    public String encodeReply(BleCommand command) {
        return command.getDescription();
    }
}
