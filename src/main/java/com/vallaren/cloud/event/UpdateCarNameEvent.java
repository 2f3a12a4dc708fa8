package com.vallaren.cloud.event;

/**
 * 修改车辆名称
 */
public class UpdateCarNameEvent {
}
