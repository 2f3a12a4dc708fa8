package com.vallaren.blesdk.ble.protocol;

/**
 * 蓝牙指令数据实体类
 * 作为指令处理过程中的传参和传返回结果
 */
public abstract class CmdData {
}
