/*
 * Holds the details of one theft report: top-level case fields plus nested records for a stolen
 * scooter, a stolen battery, the theft location, a list of receipts and tracking data. It is a
 * plain mutable bean, filled and read through its getters and setters, mostly by fastjson, which
 * maps JSON keys to properties by accessor names. The only derived value is getFirstReceipt, which
 * is kept out of serialization. @Keep stays on every class so shrinking does not rename or strip
 * the members that reflective binding looks up by name.
 */
package com.vallaren.cloud.modules.losereport.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 失窃报案详情
 */
@Keep
public class TheftReportDetailBean {

	/**
	 * Identifiers of a stolen scooter. Accessors such as getSn_id keep the underscore, so the bean
	 * property is sn_id, not snId.
	 */
	@Keep
	public static class ScootorTheft {
		private String sn_id;
		private String sku;
		private String carframe_id;
		private String dynamo_id;
		private List<String> batteries;

		/**
		 * Returns the stored list itself, so changes by a caller show up in this bean; null when
		 * no value was set.
		 */
		public List<String> getBatteries() {
			return batteries;
		}

		public String getCarframe_id() {
			return carframe_id;
		}

		public String getDynamo_id() {
			return dynamo_id;
		}

		public String getSku() {
			return sku;
		}

		public String getSn_id() {
			return sn_id;
		}

		public void setBatteries(List<String> batteries) {
			this.batteries = batteries;
		}

		public void setCarframe_id(String carframe_id) {
			this.carframe_id = carframe_id;
		}

		public void setDynamo_id(String dynamo_id) {
			this.dynamo_id = dynamo_id;
		}

		public void setSku(String sku) {
			this.sku = sku;
		}

		public void setSn_id(String sn_id) {
			this.sn_id = sn_id;
		}

		@Override
		public String toString() {
			return "ScootorTheft{" +
					"sn_id='" + sn_id + '\'' +
					", sku='" + sku + '\'' +
					", carframe_id='" + carframe_id + '\'' +
					", dynamo_id='" + dynamo_id + '\'' +
					", batteries=" + batteries +
					'}';
		}
	}


	/**
	 * Coordinates are primitive doubles, so a missing value reads as 0.0 rather than null, and 0.0
	 * cannot be told apart from a real zero.
	 */
	@Keep
	public static class TheftLocation {
		private double lng;
		private double lat;

		public double getLat() {
			return lat;
		}

		public double getLng() {
			return lng;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}

		@Override
		public String toString() {
			return "TheftLocation{" +
					"lng=" + lng +
					", lat=" + lat +
					'}';
		}
	}

	/**
	 * One receipt entry of a report, holding times, an optional rejection reason and a list of
	 * file strings.
	 */
	@Keep
	public static class Receipt {
		/**
		 * Primitive longs default to 0 when absent from the input.
		 */
		private long reportTime;
		private long verifyTime;
		/**
		 * Binds the snake_case key reject_reason to this camelCase field; without the annotation
		 * fastjson would look for the key rejectReason.
		 */
		@JSONField(name = "reject_reason")
		private String rejectReason;
		private List<String> files;

		public List<String> getFiles() {
			return files;
		}

		public String getRejectReason() {
			return rejectReason;
		}

		public long getReportTime() {
			return reportTime;
		}

		public long getVerifyTime() {
			return verifyTime;
		}

		public void setFiles(List<String> files) {
			this.files = files;
		}

		public void setRejectReason(String rejectReason) {
			this.rejectReason = rejectReason;
		}

		public void setReportTime(long reportTime) {
			this.reportTime = reportTime;
		}

		public void setVerifyTime(long verifyTime) {
			this.verifyTime = verifyTime;
		}

		@Override
		public String toString() {
			return "Receipt{" +
					"reportTime=" + reportTime +
					", verifyTime=" + verifyTime +
					", files=" + files +
					'}';
		}
	}

	/**
	 * Tracking data for a device, with contact fields, a place string, coordinates and two
	 * timestamps.
	 */
	@Keep
	public static class TrackInfo {

		private String sku;
		private String countryCode;
		private String phone;
		private String email;
		private String location;
		private double lng;//经度
		private double lat;//纬度
		private String name;
		/**
		 * Boxed Long starting at 0L, so a bean whose setter is never called returns 0 here, not
		 * null.
		 */
		private Long firstUseDate = 0L;//创建时间
		private Long lastLocationTime = 0L;//定位时间


		public String getCountryCode() {
			return countryCode;
		}

		public String getEmail() {
			return email;
		}

		public Long getFirstUseDate() {
			return firstUseDate;
		}

		public Long getLastLocationTime() {
			return lastLocationTime;
		}

		public double getLat() {
			return lat;
		}

		public double getLng() {
			return lng;
		}

		public String getLocation() {
			return location;
		}

		public String getName() {
			return name;
		}

		public String getPhone() {
			return phone;
		}

		public String getSku() {
			return sku;
		}

		public void setCountryCode(String countryCode) {
			this.countryCode = countryCode;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setFirstUseDate(Long firstUseDate) {
			// Null is turned into 0L so the getter keeps returning a value safe to unbox; for
			// example, setFirstUseDate(null) then getFirstUseDate() gives 0.
			this.firstUseDate = firstUseDate == null ? 0L : firstUseDate;
		}

		public void setLastLocationTime(Long lastLocationTime) {
			// Same null-to-zero rule as setFirstUseDate, applied to the location timestamp.
			this.lastLocationTime = lastLocationTime == null ? 0L : lastLocationTime;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setSku(String sku) {
			this.sku = sku;
		}

		@Override
		public String toString() {
			return "TrackInfo{" +
					"sku='" + sku + '\'' +
					", countryCode='" + countryCode + '\'' +
					", phone='" + phone + '\'' +
					", email='" + email + '\'' +
					", location='" + location + '\'' +
					", lng=" + lng +
					", lat=" + lat +
					", name='" + name + '\'' +
					", firstUseDate=" + firstUseDate +
					", lastLocationTime=" + lastLocationTime +
					'}';
		}
	}

	/**
	 * Data of a stolen battery, including the sku of the scooter it belongs to.
	 */
	@Keep
	public static class BatteryTheft {
		private String bmsId;
		private String sn_id;
		/**
		 * Both date fields start at 0L and their setters turn null into 0L, so values set through
		 * the setters never read back as null.
		 */
		private Long firstUseDate = 0L;
		private Long lastUseDate = 0L;
		private String sku;
		private String belongScootorSku;

		public String getBelongScootorSku() {
			return belongScootorSku;
		}

		public String getBmsId() {
			return bmsId;
		}

		public Long getFirstUseDate() {
			return firstUseDate;
		}

		public Long getLastUseDate() {
			return lastUseDate;
		}

		public String getSku() {
			return sku;
		}

		public String getSn_id() {
			return sn_id;
		}

		public void setBelongScootorSku(String belongScootorSku) {
			this.belongScootorSku = belongScootorSku;
		}

		public void setBmsId(String bmsId) {
			this.bmsId = bmsId;
		}

		public void setFirstUseDate(Long firstUseDate) {
			// setFirstUseDate(null) stores 0L; a real value is stored unchanged.
			this.firstUseDate = firstUseDate == null ? 0L : firstUseDate;
		}

		public void setLastUseDate(Long lastUseDate) {
			this.lastUseDate = lastUseDate == null ? 0L : lastUseDate;
		}

		public void setSku(String sku) {
			this.sku = sku;
		}

		public void setSn_id(String sn_id) {
			this.sn_id = sn_id;
		}

		@Override
		public String toString() {
			return "BatteryTheft{" +
					"bmsId='" + bmsId + '\'' +
					", sn_id='" + sn_id + '\'' +
					", firstUseDate=" + firstUseDate +
					", lastUseDate=" + lastUseDate +
					", sku='" + sku + '\'' +
					", belongScootorSku='" + belongScootorSku + '\'' +
					'}';
		}
	}

	/**
	 * Top-level report fields. Times are longs that default to 0, while theftDate and
	 * purchasingDate stay strings as received.
	 */
	private String serviceNo;
	/**
	 * The accessors are isOld() and setOld(), so JavaBean-style introspection names this property
	 * old, not isOld.
	 */
	private boolean isOld;
	private String type;
	private long reportTime;
	private long cancelTime;
	private String cancelReason;
	/**
	 * Primitive int, so an absent value reads as 0.
	 */
	private int process;
	private BatteryTheft batteryTheft;
	private ScootorTheft scootorTheft;
	private String theftDate;//失窃时间
	private TheftLocation theftLocation;
	private String masterName;
	private String phone;
	private String countryCode;
	private String mail;
	private long bindTime;
	private String bindFrom;
	private String purchasingDate;
	private String purchasingFrom;
	/**
	 * May be null or empty; getFirstReceipt covers both cases.
	 */
	private List<Receipt> receipt;
	private TrackInfo trackInfo;

	/**
	 * serialize = false stops this derived getter from being written out as an extra firstReceipt
	 * property. It returns null for a null or empty list and otherwise returns element 0, so a
	 * list of two receipts gives the first one.
	 */
	@JSONField(serialize = false)
	@Nullable
	public Receipt getFirstReceipt() {
		return (receipt == null || receipt.isEmpty()) ? null : receipt.get(0);
	}

	public BatteryTheft getBatteryTheft() {
		return batteryTheft;
	}

	public String getBindFrom() {
		return bindFrom;
	}

	public long getBindTime() {
		return bindTime;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public long getCancelTime() {
		return cancelTime;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getMail() {
		return mail;
	}

	public String getMasterName() {
		return masterName;
	}

	public String getPhone() {
		return phone;
	}

	public int getProcess() {
		return process;
	}

	public String getPurchasingDate() {
		return purchasingDate;
	}

	public String getPurchasingFrom() {
		return purchasingFrom;
	}

	/**
	 * Returns the raw list, which may be null; callers that only need one entry should use
	 * getFirstReceipt.
	 */
	public List<Receipt> getReceipt() {
		return receipt;
	}

	public long getReportTime() {
		return reportTime;
	}

	public ScootorTheft getScootorTheft() {
		return scootorTheft;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public String getTheftDate() {
		return theftDate;
	}

	public TheftLocation getTheftLocation() {
		return theftLocation;
	}

	public TrackInfo getTrackInfo() {
		return trackInfo;
	}

	public String getType() {
		return type;
	}

	public boolean isOld() {
		return isOld;
	}

	public void setBatteryTheft(BatteryTheft batteryTheft) {
		this.batteryTheft = batteryTheft;
	}

	public void setBindFrom(String bindFrom) {
		this.bindFrom = bindFrom;
	}

	public void setBindTime(long bindTime) {
		this.bindTime = bindTime;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public void setCancelTime(long cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	/**
	 * The setter is named setOld to pair with isOld(), so both map to the same property.
	 */
	public void setOld(boolean old) {
		isOld = old;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public void setPurchasingDate(String purchasingDate) {
		this.purchasingDate = purchasingDate;
	}

	public void setPurchasingFrom(String purchasingFrom) {
		this.purchasingFrom = purchasingFrom;
	}

	public void setReceipt(List<Receipt> receipt) {
		this.receipt = receipt;
	}

	public void setReportTime(long reportTime) {
		this.reportTime = reportTime;
	}

	public void setScootorTheft(ScootorTheft scootorTheft) {
		this.scootorTheft = scootorTheft;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public void setTheftDate(String theftDate) {
		this.theftDate = theftDate;
	}

	public void setTheftLocation(TheftLocation theftLocation) {
		this.theftLocation = theftLocation;
	}

	public void setTrackInfo(TrackInfo trackInfo) {
		this.trackInfo = trackInfo;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Nested beans and lists are printed through their own toString, and a null child prints as
	 * null.
	 */
	@Override
	public String toString(){
		return "TheftReportDetailBean{" +
				"serviceNo='" + serviceNo + '\'' +
				", isOld=" + isOld +
				", type='" + type + '\'' +
				", reportTime=" + reportTime +
				", cancelTime=" + cancelTime +
				", cancelReason='" + cancelReason + '\'' +
				", process=" + process +
				", batteryTheft=" + batteryTheft +
				", scootorTheft=" + scootorTheft +
				", theftDate='" + theftDate + '\'' +
				", theftLocation=" + theftLocation +
				", masterName='" + masterName + '\'' +
				", phone='" + phone + '\'' +
				", countryCode='" + countryCode + '\'' +
				", mail='" + mail + '\'' +
				", bindTime=" + bindTime +
				", bindFrom='" + bindFrom + '\'' +
				", purchasingDate='" + purchasingDate + '\'' +
				", purchasingFrom='" + purchasingFrom + '\'' +
				", receipt=" + receipt +
				", trackInfo=" + trackInfo +
				'}';
	}

}
