/*
 * Builds BleCommand objects and queues them on the BleConnectionManager singleton, keyed by MAC
 * address. The field-list senders wrap DataFields in a FieldCmdData that stores frameType as its
 * version. The Raw variants differ from the others only in calling deactivate() instead of
 * activate(). The single-field senders wrap their field in a one-element list and delegate. The
 * MTU and execute commands pass true as the last sendRequest argument, while the other sendRequest
 * calls pass false.
 */
package com.vallaren.blesdk.ble

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.CommandEncoder
import com.vallaren.blesdk.ble.protocol.CustomBleValue
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.ble.protocol.EcuCmdDataValue
import com.vallaren.blesdk.ble.protocol.FieldCmdData
import com.vallaren.blesdk.util.HexUtil
import java.util.Collections

object BleCommandSender {

    fun sendCustomMtu(
        mac: String,
        deviceAddress: String,
        cmdDataExecuteListener: BleCommand.ResultCallback,
    ) {
        val value = CustomBleValue(deviceAddress, "01", "U32", 4)
        val command = BleCommand().setName("CustomMTU").setCmdData(value).activate()
            .setCallback(cmdDataExecuteListener)
        BleConnectionManager.getInstance().sendRequest(mac, command, true)
    }

    /**
     * @param cmdData 命令数据
     * @param formatter 指令处理规则
     */
    fun sendCommand(
        mac: String,
        cmdData: BleCommand,
        first: Boolean = false,
        formatter: CommandEncoder? = null,
    ) {
        // With a formatter, the command goes through sendRequestWithCallback and first is
        // forwarded. Without one, first is ignored and false is passed.
        if (formatter != null) {
            BleConnectionManager.getInstance().sendRequestWithCallback(mac, cmdData, first, formatter)
        } else {
            BleConnectionManager.getInstance().sendRequest(mac, cmdData, false)
        }
    }

    fun sendFieldList(
        mac: String,
        cmdAction: String,
        dataFieldList: List<DataField>,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null,
        frameType: Int = 0x01,
    ) {
        val cmdData = FieldCmdData()
        cmdData.setFields(dataFieldList)
        // frameType, 0x01 by default, is stored as the frame's version.
        cmdData.setVersion(frameType)
        val command =
            BleCommand().setName(cmdAction).setCmdData(cmdData).activate()
                .setCallback(cmdDataExecuteListener)
        BleConnectionManager.getInstance().sendRequest(mac, command, false)
    }

    fun sendFieldListRaw(
        mac: String,
        cmdAction: String,
        dataFieldList: List<DataField>,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null,
        frameType: Int = 0x01,
    ) {
        val cmdData = FieldCmdData()
        cmdData.setFields(dataFieldList)
        cmdData.setVersion(frameType)
        val command =
            BleCommand().setName(cmdAction).setCmdData(cmdData).deactivate().setCallback(
                cmdDataExecuteListener
            )
        BleConnectionManager.getInstance().sendRequest(mac, command, false)
    }

    fun sendExecuteCmd(
        mac: String,
        cmd: Int,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null
    ) {
        // The start time is epoch seconds truncated to Int, and it is also the base of the end
        // value on the next line.
        val startTime = (System.currentTimeMillis() / 1000).toInt()
        val value = EcuCmdDataValue(cmd.toString(), startTime, startTime + 60000, cmd)
        // The command name embeds cmd formatted by HexUtil, so each execute command gets a
        // distinct name.
        val command = BleCommand().setName("executeCmd-${HexUtil.formatIntToHexStr(cmd)}").setCmdData(value).activate()
            .setCallback(cmdDataExecuteListener)
        BleConnectionManager.getInstance().sendRequest(mac, command, true)
    }

    fun isValidMtu(mtu: Int): Boolean {
        // Both bounds are inclusive: 23 and 517 pass, while 22 and 518 are rejected.
        return mtu in 23..517
    }

    fun sendCmdData(mac: String, cmdData: BleCommand) {
        // The command is queued exactly as given, with no activate, deactivate or callback set
        // here.
        BleConnectionManager.getInstance().sendRequest(mac, cmdData, false)
    }

    fun sendSingleField(
        mac: String,
        cmdAction: String,
        dataField: DataField,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null, frameType: Int = 0x01,
    ) {
        sendFieldList(
            mac,
            cmdAction,
            Collections.singletonList(dataField),
            cmdDataExecuteListener,
            frameType
        )
    }

    fun sendSingleFieldRaw(
        mac: String,
        cmdAction: String,
        dataField: DataField,
        cmdDataExecuteListener: BleCommand.ResultCallback? = null, frameType: Int = 0x01,
    ) {
        sendFieldListRaw(
            mac,
            cmdAction,
            Collections.singletonList(dataField),
            cmdDataExecuteListener,
            frameType
        )
    }

    fun sendRead(mac: String, cmdAction: String, isRead: Boolean) {
        // No BleCommand is built here. cmdAction and isRead go straight to the manager's
        // setAuthCode.
        BleConnectionManager.getInstance().setAuthCode(mac, cmdAction, isRead)
    }
}
