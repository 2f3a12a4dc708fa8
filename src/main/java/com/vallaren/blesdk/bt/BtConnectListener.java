package com.vallaren.blesdk.bt;

/**
 * 经典蓝牙连接状态监听（BtConnectManager 的回调）。
 */
public interface BtConnectListener {

    /**
     * @param state    新状态：1 连接中，2 已连接，3 未连接
     * @param oldState 之前的状态
     */
    void onStateChanged(String mac, short state, short oldState);

    void onConnectError(String mac, short errorCode, Exception e);
}
