package com.vallaren.cloud.event;

/**
 * 车辆切换
 */
public class CarSwitchEvent {
}
