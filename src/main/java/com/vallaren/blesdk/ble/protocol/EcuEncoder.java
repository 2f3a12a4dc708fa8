/*
 * Encodes a command according to the runtime type of its cmdData, checked in the order ECU value,
 * custom value, field data. Requests and replies differ only for field data. Versions 3 to 6 use
 * the variable-length format with a request flag and mark the command non-cacheable, while other
 * versions use separate read and write formatters with the encoder name.
 */
package com.vallaren.blesdk.ble.protocol;

import com.vallaren.blesdk.ble.NiuProtocolUtil;
import com.vallaren.blesdk.exception.NiuBleException;

public class EcuEncoder extends CommandEncoder {

    @Override
    public String encodeRequest(BleCommand command) throws NiuBleException {
        CmdData cmdData = command.getCmdData();
        if (cmdData instanceof EcuCmdDataValue) {
            return NiuProtocolUtil.formatEcuCmd((EcuCmdDataValue) cmdData, name);
        } else if (cmdData instanceof CustomBleValue) {
            return NiuProtocolUtil.formatCustomCmd((CustomBleValue) cmdData, name);
        } else if (cmdData instanceof FieldCmdData) {
            FieldCmdData customCmdValue = (FieldCmdData) command.getCmdData();
            // This changes the caller's command: encoding a version 3 to 6 field payload turns
            // caching off before the string is returned.
            if (CmdCodeChecker.isValidCmd(customCmdValue.getVersion())) {
                command.setCacheable(false);
                return NiuProtocolUtil.formatVarLengthCmd(customCmdValue, true);
            } else {
                return NiuProtocolUtil.formatReadBleCmd(customCmdValue, name);
            }
        } else {
            // Also reached when cmdData is null, since instanceof is false for null; the error
            // carries code 1017.
            throw new NiuBleException(command.getName() + " ,Unknown cmd data value!!", "1017");
        }
    }

    @Override
    public String encodeReply(BleCommand command) throws NiuBleException {
        CmdData cmdData = command.getCmdData();
        if (cmdData instanceof EcuCmdDataValue) {
            return NiuProtocolUtil.formatEcuCmd((EcuCmdDataValue) cmdData, name);
        } else if (cmdData instanceof CustomBleValue) {
            return NiuProtocolUtil.formatCustomCmd((CustomBleValue) cmdData, name);
        } else if (cmdData instanceof FieldCmdData) {
            FieldCmdData customCmdValue = (FieldCmdData) command.getCmdData();
            if (CmdCodeChecker.isValidCmd(customCmdValue.getVersion())) {
                command.setCacheable(false);
                return NiuProtocolUtil.formatVarLengthCmd(customCmdValue, false);
            } else {
                return NiuProtocolUtil.formatWriteBleCmd(customCmdValue, name);
            }
        } else {
            throw new NiuBleException(command.getName() + " ,Unknow cmd data value!!", "1017");
        }
    }
}
