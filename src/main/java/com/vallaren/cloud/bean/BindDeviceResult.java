/*
 * Carries the result of binding a vehicle as decoded by fastjson: sn, type, name, bmsId, a
 * connectable device mac, bind flags, image addresses, engine and frame numbers, and master-user
 * details. JSONField annotations fix the JSON keys wherever they differ from the Java names.
 * createCarManageBean copies part of the result into a new CarManageBean.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 功能：绑车型号结果
 */
public class BindDeviceResult implements Serializable {

	/**
	 * sn, type, name and bmsId start as empty strings, while the other string fields start as
	 * null, so callers must handle null for those.
	 */
	private String sn = "";
	private String type = "";
	private String name = "";
	private String bmsId = "";
	private String mac;//可以连接的设备
	//判断是否第一次绑定
	private boolean isFirstBind;
	private boolean isMaster;
	// 判断当前的SN是否第一次添加
	private boolean isFirstBindThisSn;

	/**
	 * The JSON key is matched exactly as written in the annotation, so changing that text stops
	 * this field from being filled.
	 */
	@JSONField(name = "smart_servcie_oobe")
	private String smartServiceOobe;/***智能服务*/

	/**
	 * 车相关
	 */
	private String productType;



	/***产品颜色图**/
	private String vehicleColorImg;
	/***列表显示用的车辆图(车图)*/
	private String listScooterImg;
	/***车logo*/
	private String vehicleLogoImg;
	/*********车的大图;type大图*/
	private String scootorImg;
	/***车大图 niu_cover_oobe**/
	@JSONField(name = "niu_cover_oobe")
	private String niuCoverOobe;


	/***车型id*/
	private String vehicleTypeId;
	/**
	 * Boolean fields named with an is prefix depend on the annotated accessors below to keep that
	 * prefix in the JSON key. Without the annotation, a getter such as isSelect would map to the
	 * key select.
	 */
	private boolean isSelect;/**选中该车*/
	/***是否特别版本***/
	private String specialEdition;
	/**
	 * Read from the snake_case key is_support_smart_key. Its accessors are isSupportSmartKey and
	 * setSupportSmartKey.
	 */
	@JSONField(name = "is_support_smart_key")
	private boolean isSupportSmartKey;
	/**
	 * The accessors for this flag are getIsSupportDashBoardBle and setIsSupportDashBoardBle rather
	 * than is-style names.
	 */
	@JSONField(name = "is_support_dashboard_ble")
	private boolean isSupportDashBoardBle;

	private String myPageHeaderBg ;

	private String engineNo;
	private String frameNo;
	private boolean renovated;

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public boolean isRenovated() {
		return renovated;
	}

	public void setRenovated(boolean renovated) {
		this.renovated = renovated;
	}

	/**
	 * These snake_case fields have snake_case accessors of the same form, so their JSON keys are
	 * the names exactly as written.
	 */
	private String master_user_profile_photo;
	private String master_user_nickname;


	/**
	 * Copies only sn, type (as the SKU name), engineNo, frameNo, name, the selected and master
	 * flags, and productType. Images, mac, bmsId, the support flags and the master-user details
	 * are not carried over.
	 */
	public CarManageBean createCarManageBean(){
		CarManageBean newBindedCar = new CarManageBean();
		newBindedCar.setSn(sn);
		newBindedCar.setSkuName(type);
		newBindedCar.setEngineNo(engineNo);
		newBindedCar.setFrameNo(frameNo);
		newBindedCar.setName(name);

		newBindedCar.setSelected(isSelect);
		newBindedCar.setMaster(isMaster);
		newBindedCar.setProductType(productType);


		return newBindedCar;
	}


	public String getBmsId() {
		return bmsId;
	}

	public void setBmsId(String bmsId) {
		this.bmsId = bmsId;
	}

	public String getVehicleTypeId() {
		return vehicleTypeId;
	}

	public void setVehicleTypeId(String vehicleTypeId) {
		this.vehicleTypeId = vehicleTypeId;
	}

	public String getSmartServiceOobe() {
		return smartServiceOobe;
	}

	public void setSmartServiceOobe(String smartServiceOobe) {
		this.smartServiceOobe = smartServiceOobe;
	}

	public boolean getIsSupportDashBoardBle() {
		return isSupportDashBoardBle;
	}

	public void setIsSupportDashBoardBle(boolean isSupportDashBoardBle) {
		this.isSupportDashBoardBle = isSupportDashBoardBle;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * This pair and getProductType/setProductType read and write the same productType field. The
	 * annotation fixes the JSON key to productType rather than the product_type implied by the
	 * method name.
	 */
	@JSONField(name = "productType")
	public String getProduct_type() {
		return productType;
	}

	@JSONField(name = "productType")
	public void setProduct_type(String product_type) {
		this.productType = product_type;
	}

	public String getVehicleColorImg() {
		return vehicleColorImg;
	}

	public void setVehicleColorImg(String vehicleColorImg) {
		this.vehicleColorImg = vehicleColorImg;
	}

	public String getListScooterImg() {
		return listScooterImg;
	}

	public void setListScooterImg(String listScooterImg) {
		this.listScooterImg = listScooterImg;
	}

	public String getVehicleLogoImg() {
		return vehicleLogoImg;
	}

	public void setVehicleLogoImg(String vehicleLogoImg) {
		this.vehicleLogoImg = vehicleLogoImg;
	}

	public String getScootorImg() {
		return scootorImg;
	}

	public void setScootorImg(String scootorImg) {
		this.scootorImg = scootorImg;
	}

	public void setSupportSmartKey(boolean supportSmartKey) {
		isSupportSmartKey = supportSmartKey;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getNiuCoverOobe() {
		return niuCoverOobe;
	}

	public void setNiuCoverOobe(String niuCoverOobe) {
		this.niuCoverOobe = niuCoverOobe;
	}

	public String getMyPageHeaderBg() {
		return myPageHeaderBg;
	}

	public void setMyPageHeaderBg(String myPageHeaderBg) {
		this.myPageHeaderBg = myPageHeaderBg;
	}

	/**
	 * The annotation keeps the JSON key as isSelect instead of the select that the getter name
	 * alone would produce.
	 */
	@JSONField(name = "isSelect")
	public boolean isSelect() {
		return isSelect;
	}

	@JSONField(name = "isSelect")
	public void setSelect(boolean select) {
		isSelect = select;
	}

	public boolean isSupportSmartKey() {
		return isSupportSmartKey;
	}

	public String getSpecialEdition() {
		return specialEdition;
	}

	public void setSpecialEdition(String specialEdition) {
		this.specialEdition = specialEdition;
	}

	public String getMaster_user_profile_photo() {
		return master_user_profile_photo;
	}

	public void setMaster_user_profile_photo(String master_user_profile_photo) {
		this.master_user_profile_photo = master_user_profile_photo;
	}

	public String getMaster_user_nickname() {
		return master_user_nickname;
	}

	public void setMaster_user_nickname(String master_user_nickname) {
		this.master_user_nickname = master_user_nickname;
	}

	/**
	 * isMaster and isFirstBindThisSn below pin their keys in the same way.
	 */
	@JSONField(name = "isFirstBind")
	public boolean isFirstBind() {
		return isFirstBind;
	}

	@JSONField(name = "isFirstBind")
	public void setFirstBind(boolean firstBind) {
		isFirstBind = firstBind;
	}


	@JSONField(name = "isMaster")
	public boolean isMaster() {
		return isMaster;
	}


	@JSONField(name = "isMaster")
	public void setMaster(boolean master) {
		isMaster = master;
	}


	@JSONField(name = "isFirstBindThisSn")
	public boolean isFirstBindThisSn() {
		return isFirstBindThisSn;
	}

	@JSONField(name = "isFirstBindThisSn")
	public void setFirstBindThisSn(boolean firstBindThisSn) {
		isFirstBindThisSn = firstBindThisSn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
}
