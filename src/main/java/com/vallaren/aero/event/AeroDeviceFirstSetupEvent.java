package com.vallaren.aero.event;

/**
 * 设备首次设置事件
 */
public final class AeroDeviceFirstSetupEvent {
}
