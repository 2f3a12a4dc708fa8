/*
 * Empty abstract base; formatters pick their handling from its concrete subclass type.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 指令数据值，用以存储指令动作的数据值
 */
public abstract class CmdDataValue {

    public CmdDataValue(){

    }

}
