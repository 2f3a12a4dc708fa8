/*
 * Holds the holder-device details read from JSON. The JSONField names map the snake_case keys to
 * the camel-case fields. The string fields default to empty rather than null, so a key missing
 * from the JSON leaves an empty string.
 */
package com.vallaren.cloud.modules.riding.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 手机支架详细信息
 */

public class SmartPhoneHolderDetail implements Serializable {

	/**
	 * The JSON key can_bind fills this flag. It is false when the key is absent.
	 */
	@JSONField(name = "can_bind")
	boolean  canBind;
	
	@JSONField(name = "support_bluetooth")
	boolean supportBlueTooth;
	
    @JSONField(name = "device_sku_name")
    String  deviceSkuName = ""; //设备型号

    @JSONField(name = "binded_sn")
    String  bindedSn = ""; //绑定的整车SN

    @JSONField(name = "sn_sku_name")
    String snSkuName = ""; //所绑定车辆SN的型号
    

	public String getBindedSn() {
		return bindedSn;
	}
	
	public String getDeviceSkuName() {
		return deviceSkuName;
	}
	
	public String getSnSkuName() {
		return snSkuName;
	}

	public boolean isCanBind() {
		return canBind;
	}
	
	public boolean isSupportBlueTooth() {
		return supportBlueTooth;
	}

	public void setBindedSn(String bindedSn) {
		this.bindedSn = bindedSn;
	}

	public void setCanBind(boolean canBind) {
		this.canBind = canBind;
	}

	public void setDeviceSkuName(String deviceSkuName) {
		this.deviceSkuName = deviceSkuName;
	}

	public void setSnSkuName(String snSkuName) {
		this.snSkuName = snSkuName;
	}

	public void setSupportBlueTooth(boolean supportBlueTooth) {
		this.supportBlueTooth = supportBlueTooth;
	}
	
}
