/*
 * Holds the full detail record of one scooter as fastjson parses it. Most fields bind to
 * snake_case JSON keys through @JSONField, and the nested Nct object, themes, features,
 * sub-devices and permission come from their own JSON objects. Identity rests on the serial number
 * alone, because equals and hashCode both go through getSn, which turns a null or empty sn into
 * "". Defaults set on the fields apply whenever the JSON omits a key, and several are not zero or
 * empty. toString serializes the whole bean through JsonUtils2.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;
import java.util.List;

/**
 * 设备详细信息
 */
public class ScooterDeviceDetailsBean implements Serializable {
    private List<ScooterDeviceFeatures> features;
    /**
     * Parsed from dark_theme; like lightTheme below, it is null when its key is missing.
     */
    @JSONField(name = "dark_theme")
    private ScooterDeviceTheme darkTheme;
    @JSONField(name = "light_theme")
    private ScooterDeviceTheme lightTheme;

    /**
     * Stored as received from sn_id or setSn, so it may be null. getSn is the accessor that
     * normalizes it to "".
     */
    @JSONField(name = "sn_id")
    private String sn = "";
    @JSONField(name = "scooter_name")
    private String name = "";
    @JSONField(name = "carframe_id")
    private String frameNo = "";
    @JSONField(name = "product_type")
    private String productType = "";
    /**
     * Bound to index_scooter_img, and indexScooterImgDark below binds the matching _dark key. Both
     * start as "".
     */
    @JSONField(name = "index_scooter_img")
    private String indexScooterImg = "";  // 首页大图
    @JSONField(name = "index_scooter_img_dark")
    private String indexScooterImgDark = "";  // 首页大图夜间模式
    @JSONField(name = "mileage")
    private String mileage = "";
    /**
     * The JSON key is battery, which is different from battery_level; batteryLevel below binds
     * that key.
     */
    @JSONField(name = "battery")
    private String batteryChargeValue = "";
    /**
     * Primitive long, so it reads 0 when track_last_update is absent or null.
     */
    @JSONField(name = "track_last_update")
    private long trackLastUpdate;    //最后更新定位时间戳
    /**
     * The field names here differ from their keys, list_scooter_img and list_scooter_img_dark, so
     * search by key when tracing server data.
     */
    @JSONField(name = "list_scooter_img")
    private String garageDeviceImg = "";
    @JSONField(name = "list_scooter_img_dark")
    private String garageDeviceImgDark = "";
    /**
     * Bound to transitation_imgs, spelled as the key is. It has no initializer, so it stays null
     * when the key is missing.
     */
    @JSONField(name = "transitation_imgs")
    private List<String> transitationImgs;
    @JSONField(name = "last_update")
    private long lastUpdateTime;    // 最后更新时间戳
    /**
     * Unlike most String fields here, batteryLevel, estimatedMileage and speedUnit have no
     * initializer, so they are null when their keys are absent.
     */
    @JSONField(name = "battery_level")
    private String batteryLevel; //电池电量
    @JSONField(name = "estimated_mileage")
    private String estimatedMileage; //剩余续航里程
    @JSONField(name = "is_battery_li")
    private boolean isBatteryLi; //是否锂电池
    @JSONField(name = "bind_count")
    private int bindNum;    //绑定用户数量
    /**
     * The annotation fixes the JSON key to isMaster itself.
     */
    @JSONField(name = "isMaster")
    private boolean isMaster;
    /**
     * Bound to smart_key_range as a plain int, so it is 0 when the key is absent.
     */
    @JSONField(name = "smart_key_range")
    private int bleKyeSensingSignalThreshold;
    /**
     * Bound to expire_time, and guestFirstAccess below binds is_first_access. Both are primitives
     * that default to 0 and false.
     */
    @JSONField(name = "expire_time")
    private long guestExpireTime;
    @JSONField(name = "is_first_access")
    private boolean guestFirstAccess;
    @JSONField(name = "speed_unit")
    private String speedUnit;    //速度单位
    /**
     * Read from devices_array. It stays null, not empty, when the key is missing.
     */
    @JSONField(name = "devices_array")
    private List<ScooterDeviceSubDevice> subDeviceList;
    @JSONField(name = "is_korea_scooter")
    private boolean isKoreaScooter;//是否为韩国车辆

    /**
     * Declared as short, so getCarLaunchMode and setCarLaunchMode take and return short, and a
     * caller holding an int must cast.
     */
    @JSONField(name = "start_mode")
    private short carLaunchMode;//车辆启动模式

    @JSONField(name = "is_double_battery")
    private boolean isDoubleBattery;//是否是双电池车辆

    private long gpsTimestamp;//当前时间戳
    private long infoTimestamp;//车辆信息刷新时间
    private String soft_version = "";//软件版本号
    private String device_version = "";//物联网模块版本号
    /**
     * The annotation pins the key to the field's own spelling, so the getter name
     * getBMS_firmware_ver does not decide it.
     */
    @JSONField(name = "BMS_firmware_ver")
    private String BMS_firmware_ver = "";//电池版本号
    /**
     * nct has no initializer and stays null until the JSON or setNct supplies one, and the same
     * holds for permission below.
     */
    private Nct nct;
    private CarPermissionBean permission; //查看车辆详情的权限

    @JSONField(name = "is_lite")
    private boolean isLite = false;
    @JSONField(name = "sku_name")
    private String skuName = "";
    @JSONField(name = "scooter_type")
    private String scooterType = "";
    @JSONField(name = "scooter_version")
    private String scooterVersion = "";
    @JSONField(name = "scooter_color")
    private String scooterColor = "";
    @JSONField(name = "engine_num")
    private String engineNo = "";
    /**
     * Defaults to true, so an absent is_show_ecu_battery key leaves the ECU cell display on. An
     * explicit false from JSON or setShowEcuBattery turns it off.
     */
    @JSONField(name = "is_show_ecu_battery")
    private boolean isShowEcuBattery = true;//车辆电池是否显示ecu电池格数  默认显示
    @JSONField(name = "battery_info")
    private String batteryInfo = "";
    @JSONField(name = "smart_phone_holder_id")
    private String phoneHolderId = "";
    @JSONField(name = "car_type_code")
    private String carTypeCode = "";//车辆类型编码
    @JSONField(name = "battery_range")
    private String batteryRangeRule="";   //电池显示规则
    /**
     * Read from bus_protocol_type, and it stays 0 when the key is missing.
     */
    @JSONField(name = "bus_protocol_type")
    private int busProtocolType=0;//车辆的bus消息协议

    /**
     * Has no annotation, so it binds by its own property name. It starts as "".
     */
    private String eid="";
    /**
     * The field name and its key differ: this binds g_sensor_status.
     */
    @JSONField(name = "g_sensor_status")
    private String nctSensorStatus = "";
    /**
     * Defaults to 1 when energy_recovery is absent, unlike cruiseControl, noZeroStart and
     * customMode below, which default to 0.
     */
    @JSONField(name = "energy_recovery")
    private int energyRecovery = 1;//能量回收强度
    @JSONField(name = "cruise_control")
    private int cruiseControl = 0;//巡航状态
    @JSONField(name = "no_zero_start")
    private int noZeroStart = 0;
    @JSONField(name = "custom_mode")
    private int customMode = 0;//定制模式

    /**
     * batteryNumber and batterySpecification start as "", and batteryCycle starts at 0, so a
     * record without battery data reads as empty values, not null.
     */
    @JSONField(name = "battery_number")
    private String batteryNumber = "";//电池ID
    @JSONField(name = "battery_specification")
    private String batterySpecification = "";//电池规格
    @JSONField(name = "battery_cycle")
    private int batteryCycle = 0;//电池充放电循环数


    /**
     * Pairs with hashCode, which also hashes getSn, so beans that are equal here share a hash.
     * Every other field is ignored: two beans with sn "A" but different names are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScooterDeviceDetailsBean)) return false;
        // Compares through getSn, so a null sn on either bean is treated as "".
        return getSn().equals(((ScooterDeviceDetailsBean) o).getSn());
    }

    /**
     * TextUtils.isEmpty covers both null and "", so this method never returns null. A bean with sn
     * null returns "", and one with sn "X1" returns "X1".
     */
    public String getSn() {
        if (TextUtils.isEmpty(sn)) {
            return "";
        }
        return sn;
    }

    public String getBMS_firmware_ver() {
        return BMS_firmware_ver;
    }

    public String getBatteryChargeValue() {
        return batteryChargeValue;
    }

    public int getBatteryCycle() {
        return batteryCycle;
    }

    public String getBatteryInfo() {
        return batteryInfo;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public String getBatteryNumber() {
        return batteryNumber;
    }

    public String getBatteryRangeRule() {
        return batteryRangeRule;
    }

    public String getBatterySpecification() {
        return batterySpecification;
    }

    public int getBindNum() {
        return bindNum;
    }

    public int getBleKyeSensingSignalThreshold() {
        return bleKyeSensingSignalThreshold;
    }

    public int getBusProtocolType() {
        return busProtocolType;
    }

    public short getCarLaunchMode() {
        return carLaunchMode;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public int getCruiseControl() {
        return cruiseControl;
    }

    public int getCustomMode() {
        return customMode;
    }

    public ScooterDeviceTheme getDarkTheme() {
        return darkTheme;
    }

    public String getDevice_version() {
        return device_version;
    }

    public String getEid() {
        return eid;
    }

    public int getEnergyRecovery() {
        return energyRecovery;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getEstimatedMileage() {
        return estimatedMileage;
    }

    /**
     * Returns the stored list itself, which can be null. getNct and getPermission behave the same
     * way.
     */
    public List<ScooterDeviceFeatures> getFeatures() {
        return features;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public String getGarageDeviceImg() {
        return garageDeviceImg;
    }

    public String getGarageDeviceImgDark() {
        return garageDeviceImgDark;
    }

    public long getGpsTimestamp() {
        return gpsTimestamp;
    }

    public long getGuestExpireTime() {
        return guestExpireTime;
    }

    public String getIndexScooterImg() {
        return indexScooterImg;
    }

    public String getIndexScooterImgDark() {
        return indexScooterImgDark;
    }

    public long getInfoTimestamp() {
        return infoTimestamp;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public ScooterDeviceTheme getLightTheme() {
        return lightTheme;
    }

    public String getMileage() {
        return mileage;
    }

    public String getName() {
        return name;
    }

    public Nct getNct() {
        return nct;
    }

    public String getNctSensorStatus() {
        return nctSensorStatus;
    }

    public int getNoZeroStart() {
        return noZeroStart;
    }

    public CarPermissionBean getPermission() {
        return permission;
    }

    public String getPhoneHolderId() {
        return phoneHolderId;
    }

    public String getProductType() {
        return productType;
    }

    public String getScooterColor() {
        return scooterColor;
    }

    public String getScooterType() {
        return scooterType;
    }

    public String getScooterVersion() {
        return scooterVersion;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSoft_version() {
        return soft_version;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public List<ScooterDeviceSubDevice> getSubDeviceList() {
        return subDeviceList;
    }

    public long getTrackLastUpdate() {
        return trackLastUpdate;
    }

    public List<String> getTransitationImgs() {
        return transitationImgs;
    }

    /**
     * Reads sn through getSn, so a null sn hashes the same as "".
     */
    @Override
    public int hashCode() {
        return getSn().hashCode();
    }

    public boolean isBatteryLi() {
        return isBatteryLi;
    }

    public boolean isDoubleBattery() {
        return isDoubleBattery;
    }

    public boolean isGuestFirstAccess() {
        return guestFirstAccess;
    }

    public boolean isKoreaScooter() {
        return isKoreaScooter;
    }

    public boolean isLite() {
        return isLite;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public boolean isShowEcuBattery() {
        return isShowEcuBattery;
    }

    public void setBMS_firmware_ver(String BMS_firmware_ver) {
        this.BMS_firmware_ver = BMS_firmware_ver;
    }

    public void setBatteryChargeValue(String batteryChargeValue) {
        this.batteryChargeValue = batteryChargeValue;
    }

    public void setBatteryCycle(int batteryCycle) {
        this.batteryCycle = batteryCycle;
    }

    public void setBatteryInfo(String batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryLi(boolean batteryLi) {
        isBatteryLi = batteryLi;
    }

    public void setBatteryNumber(String batteryNumber) {
        this.batteryNumber = batteryNumber;
    }

    public void setBatteryRangeRule(String batteryRangeRule) {
        this.batteryRangeRule = batteryRangeRule;
    }

    public void setBatterySpecification(String batterySpecification) {
        this.batterySpecification = batterySpecification;
    }

    public void setBindNum(int bindNum) {
        this.bindNum = bindNum;
    }

    public void setBleKyeSensingSignalThreshold(int bleKyeSensingSignalThreshold) {
        this.bleKyeSensingSignalThreshold = bleKyeSensingSignalThreshold;
    }

    public void setBusProtocolType(int busProtocolType) {
        this.busProtocolType = busProtocolType;
    }

    public void setCarLaunchMode(short carLaunchMode) {
        this.carLaunchMode = carLaunchMode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public void setCruiseControl(int cruiseControl) {
        this.cruiseControl = cruiseControl;
    }

    public void setCustomMode(int customMode) {
        this.customMode = customMode;
    }

    public void setDarkTheme(ScooterDeviceTheme darkTheme) {
        this.darkTheme = darkTheme;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public void setDoubleBattery(boolean doubleBattery) {
        isDoubleBattery = doubleBattery;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEnergyRecovery(int energyRecovery) {
        this.energyRecovery = energyRecovery;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setEstimatedMileage(String estimatedMileage) {
        this.estimatedMileage = estimatedMileage;
    }

    public void setFeatures(List<ScooterDeviceFeatures> features) {
        this.features = features;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public void setGarageDeviceImg(String garageDeviceImg) {
        this.garageDeviceImg = garageDeviceImg;
    }

    public void setGarageDeviceImgDark(String garageDeviceImgDark) {
        this.garageDeviceImgDark = garageDeviceImgDark;
    }

    public void setGpsTimestamp(long gpsTimestamp) {
        this.gpsTimestamp = gpsTimestamp;
    }

    public void setGuestExpireTime(long guestExpireTime) {
        this.guestExpireTime = guestExpireTime;
    }

    public void setGuestFirstAccess(boolean guestFirstAccess) {
        this.guestFirstAccess = guestFirstAccess;
    }

    public void setIndexScooterImg(String indexScooterImg) {
        this.indexScooterImg = indexScooterImg;
    }

    public void setIndexScooterImgDark(String indexScooterImgDark) {
        this.indexScooterImgDark = indexScooterImgDark;
    }

    public void setInfoTimestamp(long infoTimestamp) {
        this.infoTimestamp = infoTimestamp;
    }

    public void setKoreaScooter(boolean koreaScooter) {
        isKoreaScooter = koreaScooter;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLightTheme(ScooterDeviceTheme lightTheme) {
        this.lightTheme = lightTheme;
    }

    public void setLite(boolean lite) {
        isLite = lite;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNct(Nct nct) {
        this.nct = nct;
    }

    public void setNctSensorStatus(String nctSensorStatus) {
        this.nctSensorStatus = nctSensorStatus;
    }

    public void setNoZeroStart(int noZeroStart) {
        this.noZeroStart = noZeroStart;
    }

    public void setPermission(CarPermissionBean permission) {
        this.permission = permission;
    }

    public void setPhoneHolderId(String phoneHolderId) {
        this.phoneHolderId = phoneHolderId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setScooterColor(String scooterColor) {
        this.scooterColor = scooterColor;
    }

    public void setScooterType(String scooterType) {
        this.scooterType = scooterType;
    }

    public void setScooterVersion(String scooterVersion) {
        this.scooterVersion = scooterVersion;
    }

    public void setShowEcuBattery(boolean showEcuBattery) {
        isShowEcuBattery = showEcuBattery;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSoft_version(String soft_version) {
        this.soft_version = soft_version;
    }

    public void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

    public void setSubDeviceList(List<ScooterDeviceSubDevice> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }

    public void setTrackLastUpdate(long trackLastUpdate) {
        this.trackLastUpdate = trackLastUpdate;
    }

    public void setTransitationImgs(List<String> transitationImgs) {
        this.transitationImgs = transitationImgs;
    }

    /**
     * Serializes the bean, including nested objects, through JsonUtils2 on every call.
     */
    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }

    /**
     * Holds the NCT details that sit in their own JSON object under nct, so keys such as
     * product_type and sku_name here are read from that inner object. They do not clash with the
     * outer bean's keys of the same name.
     */
    public static class Nct implements Serializable {
        @JSONField(name ="product_type")
        private String nctProductType="";//当前车辆的product_type
        @JSONField(name ="sku_name")
        private String nctSkuName="";//当前车辆的sku_name
        /**
         * Bound to nct_name. Like the other two fields, it starts as "".
         */
        @JSONField(name = "nct_name")
        private String nctNickName="";//车辆配置的昵称

        public String getNctNickName() {
            return nctNickName;
        }

        public String getNctProductType() {
            return nctProductType;
        }

        public String getNctSkuName() {
            return nctSkuName;
        }

        public void setNctNickName(String nctNickName) {
            this.nctNickName = nctNickName;
        }

        public void setNctProductType(String nctProductType) {
            this.nctProductType = nctProductType;
        }

        public void setNctSkuName(String nctSkuName) {
            this.nctSkuName = nctSkuName;
        }
    }
}
