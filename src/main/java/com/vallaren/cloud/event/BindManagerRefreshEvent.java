/*
 * Flags, all false by default, pick which binding views to refresh.
 */
package com.vallaren.cloud.event;

/**
 * 车辆绑定管理相关界面的刷新请求
 *
 */
public class BindManagerRefreshEvent {
    public boolean bindVerification = false;
    public boolean bindRequestCount = false;
    public boolean bindUserList = false;
}
