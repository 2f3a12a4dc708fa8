/*
 * Returns the command's hex data unchanged for both reads and writes, ignoring the value type and
 * the encryption key.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 十六进制数据格式化器，直接返回指令的16进制数据
 */

public class HexDataCmdDataFormatter extends CmdDataFormatter {

    public HexDataCmdDataFormatter(){

    }

    @Override
    public String formatWriteCmd(CmdData cmdData) {
        return cmdData.getHexDataValue();
    }

    @Override
    public String formatReadCmd(CmdData cmdData) {
        return cmdData.getHexDataValue();
    }
}
