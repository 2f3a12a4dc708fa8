package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * One entry of a battery's power table (BatteryDescBean.items, BatteryInfoBean's items); the screens only
 * hand the list on.
 */
public class BatteryPointValue implements Serializable {
}
