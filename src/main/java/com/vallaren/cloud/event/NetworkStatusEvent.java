/*
 * Holds connection state and a network type, package-private with no accessors.
 */
package com.vallaren.cloud.event;

public class NetworkStatusEvent {
    /**
     * 网络连接状态
     */
    boolean isConnect;
    int networkType;
}
