/*
 * Base for turning a CmdData into a transmittable string, with separate read and write methods;
 * subclasses may use the key stored by setEncryptKey.
 */
package com.vallaren.blesdk.ble.protocol;

import com.vallaren.blesdk.exception.NiuBleException;

/**
 * 指令格式化器： 将CmdData格式化成利于传输的字符串。
 */
public abstract class CmdDataFormatter{

    /**
     * Null until setEncryptKey is called, so set it before formatting with a subclass that reads
     * it.
     */
    protected String mEncryptKey;

    public void setEncryptKey(final String pairedEncryptKey){
        mEncryptKey = pairedEncryptKey;
    }

    /**
     * 格式化写的指令数据
     * @return ,用于将发向ECU进行解析执行运算，返回结果的字符串
     */
    public abstract String formatWriteCmd(CmdData cmdData) throws NiuBleException;

    /**
     * 格式化读的指令数据
     * @return ,用于将发向ECU进行解析执行运算，返回结果的字符串
     */
    public abstract String formatReadCmd(CmdData cmdData) throws NiuBleException;

}
