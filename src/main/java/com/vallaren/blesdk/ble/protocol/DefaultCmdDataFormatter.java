/*
 * Chooses formatting from the runtime subclass of the command's value, either EcuCmdDataValue or
 * NormalCmdDataValue, and hands the work to NiuBleProtocolUtil together with the stored encryption
 * key. Any other value, including null, fails both instanceof checks and raises NiuBleException
 * with code 1014.
 */
package com.vallaren.blesdk.ble.protocol;

import com.vallaren.blesdk.ble.NiuBleProtocolUtil;
import com.vallaren.blesdk.exception.NiuBleException;

/**
 * 数据格式化器
 */
public class DefaultCmdDataFormatter extends CmdDataFormatter {

    public DefaultCmdDataFormatter(){

    }

    @Override
    public String formatWriteCmd(CmdData cmdData) throws NiuBleException {
        CmdDataValue cmdDataValue = cmdData.getCmdDataValue();
        String result;
        if (cmdDataValue instanceof EcuCmdDataValue) {
            // An ECU value is not re-encoded on the write path: the command's hex data is returned
            // as is, and the key is not used.
            result = cmdData.getHexDataValue();
        } else if (cmdDataValue instanceof NormalCmdDataValue) {
            result = NiuBleProtocolUtil.formatWriteCmd((NormalCmdDataValue) cmdData.getCmdDataValue(), mEncryptKey);
        } else {
            throw new NiuBleException(cmdData.getCmdAction() + " ,Unknow cmd data value!!", "1014");
        }
        return result;
    }

    @Override
    public String formatReadCmd(CmdData cmdData) throws NiuBleException {
        CmdDataValue cmdDataValue = cmdData.getCmdDataValue();
        String result;
        if (cmdDataValue instanceof EcuCmdDataValue) {
            // On the read path an ECU value goes through formatEcuCmd with the key, which differs
            // from the write path above.
            result = NiuBleProtocolUtil.formatEcuCmd((EcuCmdDataValue) cmdDataValue, mEncryptKey);
        } else if (cmdDataValue instanceof NormalCmdDataValue) {
            result = NiuBleProtocolUtil.formatReadCmd((NormalCmdDataValue) cmdData.getCmdDataValue(), mEncryptKey);
        } else {
            throw new NiuBleException(cmdData.getCmdAction() + " ,Unknown cmd data value!!", "1014");
        }
        return result;
    }
}
