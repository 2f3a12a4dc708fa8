package com.vallaren.blesdk.ble;

import com.vallaren.blesdk.ble.protocol.CmdData;
import com.vallaren.blesdk.exception.NiuBleException;

import java.util.List;

/**
 * Lets the caller take over handling of notification data for the commands it chooses.
 */
public interface CharacteristicNotificationInterceptor {

    /**
     * 用于解析非CMD命令相关的数据
     */
    void parseNoCmdCharacteristicResponseData(String rspValue, byte[] rawRspValue);

    /**
     * 是否拦截当前的notification
     *
     * @param cmdData 命令
     * @return 是否拦截当前notification
     */
    boolean isInterceptCharacteristicNotification(CmdData cmdData);

    /**
     * 解析特征通知返回数据
     *
     * @param cmdData      命令行
     * @param rspValueList 特征通知返回的数据经过处理
     * @return 解析后的数据
     */
    String parseCharacteristicResponseData(CmdData cmdData,
                                           List<String> rspValueList) throws NiuBleException;


    /**
     * @param cmdData      命令行
     * @param rspValue     特征通知返回的数据
     * @param characByteDT 特征通知返回的数据， byte[]
     * @return true: 设备响应数据结束
     */
    boolean isCharacteristicResponseFinish(CmdData cmdData,
                                           String rspValue,
                                           byte[] characByteDT);

    /**
     * 拦截所有数据
     *
     * @return true: 则直接拦截，不处理后续数据
     */
    boolean interceptAll(byte[] buffer);
}
