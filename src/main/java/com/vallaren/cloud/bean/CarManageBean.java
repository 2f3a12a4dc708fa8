/*
 * Holds one vehicle's record as exchanged in JSON: fastjson JSONField annotations map server keys
 * onto fields, and serialize=false keeps local-only values and derived getters out of written
 * output. Most capability queries look up the features list by name through getFeatureByName or
 * isSupportFeature. CarType checks on productType, owner status (isMaster) or AppConfig region
 * flags can decide first and skip that lookup. Battery charge and mileage each live in two
 * alternative fields, and the compatible getters, setters and syncStatus choose one by
 * productType, so productType must be set before they run. Equality and hashing rest on sn alone.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.utils.JsonUtils2;

import app.config.AppConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆管理对象
 */
public class CarManageBean implements Serializable {

    /**
     * Sole input to equals and hashCode, so two beans with the same sn are equal whatever else
     * differs, and changing sn on a bean already stored in a hash-based collection leaves it under
     * its old hash.
     */
    @JSONField(name = "sn_id")
    private String sn = "";//车辆sn，唯一标示
    @JSONField(name = "scooter_name")
    private String name = "";
    @JSONField(name = "product_type")
    private String productType = "";//产品类型
    @JSONField(name = "carframe_id")
    private String frameNo = "";//车辆车架号
    @JSONField(name = "sku_name")
    private String skuName = "";//车辆sku
    private String specialEdition = "";// not empty for a special edition, as in CarManageBeanV3
    /** Name of the over-speed warning sound the vehicle plays. */
    private String overspeedRingName = "";
    @JSONField(name = "index_scooter_img")
    private String indexScooterImg = "";//首页车辆图片
    @JSONField(name = "index_scooter_img_dark")
    private String indexScooterImgDark = "";//首页车辆深色图片
    @JSONField(name = "index_header_bg")
    private String indexHeaderBg = "";// background of the older home tab's header
    @JSONField(name = "battery_info_bg")
    private String batteryInfoBg = "";// strip image of the older home tab's battery layout
    @JSONField(name = "mileage")
    private String mileage = "";//续航
    @JSONField(name = "battery")
    private String batteryChargeValue = "";//电量
    @JSONField(name = "list_scooter_img")
    private String garageDeviceImg = "";//车库列表车辆图片
    @JSONField(name = "list_scooter_img_dark")
    private String garageDeviceImgDark = "";//车库列表车辆深色图片
    @JSONField(name = "isMaster")
    private boolean isMaster;
    @JSONField(name = "isFirstBind")
    private boolean isFirstBind;//是否首次绑定
    /**
     * Bound to the server key isDefault, so after parsing the selected flag mirrors whatever the
     * server marks as the default car.
     */
    @JSONField(name = "isDefault")
    private boolean isSelected;//是否选中
    /**
     * Read only by isSupportCarLinkSetting, where a non-owner with a null permission is treated as
     * lacking remote start.
     */
    private CarPermissionBean permission;
    @JSONField(name = "isDoubleBattery")
    private boolean isDoubleBattery;//是否双电池车
    private int bindNum;//绑定数量
    @JSONField(name = "nct_name")
    private String nctNickName;//雷达昵称
    @JSONField(name = "nct_product_type")
    private String nctProductType;//雷达产品类型
    @JSONField(name = "nct_sku_name")
    private String nctSkuName;//雷达车型
    private String soft_version = "";//车辆版本号
    private String device_version = "";//车辆设备版本号
    @JSONField(name = "BMS_firmware_ver")
    private String BMS_firmware_ver = "";//BMS 固件版本
    private String scooterType = "";//车辆智能硬件型号
    private String scooterVersion = "";//车辆型号
    private String scooterColor = "";//车辆颜色
    private String engineNo = "";//电机序列号
    @JSONField(name = "isShow")
    private boolean isShowEcuBattery = true;//是否展示ECU电池，默认展示
    @JSONField(name = "isLite")
    private boolean isLite = false;//是否是Lite车型,默认不是
    @JSONField(name = "battery_level")
    private String batteryLevel;// 电池电量
    @JSONField(name = "estimated_mileage")
    private String estimatedMileage;//剩余里程
    @JSONField(name = "battery_info")
    private String batteryInfo = "";//电池描述
    @JSONField(name = "car_type_code")
    private String carTypeCode = "";//车型代号
    @JSONField(name = "battery_range")
    private String batteryRangeRule = "";//电池续航算法
    /**
     * Only the value 1 counts as CAN in useCanProtocol. Any other value, including the default 0,
     * leaves isSupportBleKeyOta free to consult its feature.
     */
    @JSONField(name = "bus_protocol_type")
    private int busProtocolType = 0; // 1 代表使用can协议
    private String eid = "";//车辆固件eid
    @JSONField(name = "is_battery_li")
    private boolean isBatteryLi;// 是否为锂电池
    /**
     * nctSensorCalibrated treats only the exact string "1" as calibrated. Null, empty or any other
     * value reads as not calibrated.
     */
    @JSONField(name = "g_sensor_status")
    private String nctSensorStatus = ""; // 雷达调平状态
    @JSONField(name = "is_korea_scooter")
    private boolean isKoreaScooter;// 是否为韩国车
    @JSONField(name = "light_theme")
    private ScooterDeviceTheme lightTheme;// 通用主题信息
    @JSONField(name = "dark_theme")
    private ScooterDeviceTheme darkTheme;// 通用深色主题信息
    @JSONField(name = "energy_recovery")
    private int energyRecovery = 1;// 能量回收
    @JSONField(name = "cruise_control")
    private int cruiseControl = 0;// 定速巡航
    @JSONField(name = "no_zero_start")
    private int noZeroStart = 0;// 非零启动
    @JSONField(name = "custom_mode")
    private int customMode = 0;// 自定义模式
    @JSONField(name = "speed_unit")
    private String speedUnit = "";// 速度单位

    // --------------------------- 访客 ---------------------------//
    @JSONField(name = "is_first_access")
    private boolean guestFirstAccess;// 是否第一次访问车辆
    @JSONField(name = "expire_time")
    private long guestExpireTime;// 过期时间

    /**
     * Backing list for nearly every isSupport* query, matched by featureName. A null or empty list
     * makes every lookup report unsupported or return null. If two entries share a name, the first
     * one in list order wins.
     */
    private List<ScooterDeviceFeatures> features;// 车辆的一些功能开关信息
    @JSONField(name = "smart_key_range")
    private int bleKyeSensingSignalThreshold;// 蓝牙钥匙感应信号阈值
    private long gpsTimestamp;// gps时间戳
    private long infoTimestamp;// 信息时间戳
    @JSONField(name = "smart_phone_holder_id")
    private String phoneHolderId;// 手机架id
    @JSONField(name = "track_last_update")
    private long trackLastUpdate;
    @JSONField(name = "devices_array")
    private List<ScooterDeviceSubDevice> subDeviceList;
    @JSONField(name = "last_update")
    private long lastUpdateTime;// 最后更新时间
    @JSONField(name = "battery_number")
    private String batteryNumber = "";//电池编号
    @JSONField(name = "battery_specification")
    private String batterySpecification = "";//电池规格
    @JSONField(name = "battery_cycle")
    private int batteryCycle = 0;//电池周期
    @JSONField(name = "start_mode")
    private short carLaunchMode;// 启动模式
    private String brand;// 加装车辆的品牌
    private int process;// 加装进度，传感器校准后至少为2

    // --------------------------- 本地内部解析字段 ---------------------------//
    @JSONField(serialize = false)
    private boolean hasDetails = false;// 是否存在详情信息，解析用
    @JSONField(serialize = false)
    private String smartServiceDeadline = "";//智能服务截止时间
    @JSONField(serialize = false)
    private int smartServiceRemainingTime;//智能服务剩余时间
    /**
     * Starts true and is cleared by every call to setSmartServiceDeadlineAndReamingTime, even one
     * that changes nothing; only setNeedRefreshSmartService sets it back.
     */
    @JSONField(serialize = false)
    private boolean needRefreshSmartService = true;// 是否需要刷新智能服务，默认刷新
    /**
     * Public and mutable, and defaults to true until a caller assigns it.
     */
    @JSONField(serialize = false)
    public boolean batteryConnect = true;//电池是否连接
    /** Marks the placeholder row of an empty car list; never sent or stored. */
    public transient boolean _invalidate;
    /**
     * Typed as Object, so anything may be stored here and callers must cast it to the type they
     * expect.
     */
    @JSONField(serialize = false)
    private Object bindedTirePressureBean = null;//绑定的胎压对象



    /************************************特征部分************************************/

    /**
     * 按特征名获取设备的特征配置
     * @param featureName 特征名
     * @return 对应的特征，不存在时返回null
     */
    @Nullable
    private ScooterDeviceFeatures getFeatureByName(String featureName) {
        // Linear scan that returns the first entry whose featureName equals the argument. The
        // argument must be non-null because equals is called on it, while entries with a null
        // featureName are simply skipped. Returns null on a null or empty list or when nothing
        // matches.
        if(this.features != null && this.features.size() > 0) {
            for(ScooterDeviceFeatures deviceFeatures: this.features) {
                if(featureName.equals(deviceFeatures.featureName)) {
                    return deviceFeatures;
                }
            }
        }
        return null;
    }

    /**
     * 判断设备是否支持具体的特征
     * @param featureName 特征名
     * @return 特征存在时返回其是否支持，否则返回false
     */
    private boolean isSupportFeature(String featureName) {
        // Same scan as getFeatureByName, but collapses "absent" and "present but unsupported" into
        // false. Callers that need to tell those cases apart use getFeatureByName instead.
        if(this.features != null && this.features.size() > 0) {
            for(ScooterDeviceFeatures deviceFeatures: this.features) {
                if(featureName.equals(deviceFeatures.featureName)) {
                    return deviceFeatures.isSupport;
                }
            }
        }
        return false;
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        // Compares sn only, matching hashCode. Instances of subclasses also pass the instanceof
        // check, and sn must be non-null on this object for the call to succeed.
        if(!(obj instanceof CarManageBean)) return false;
        return this.sn.equals(((CarManageBean)obj).sn);
    }

    /**
     * Returns null for product types matched by isBleOrEBikeV2, isGova or isNativeLite without
     * looking at the list. Otherwise it returns the "ota" entry, which is also null when absent.
     */
    @JSONField(serialize = false)
    public ScooterDeviceFeatures getAutoOtaUpdate() {
        // feature配置内获取
        if(!CarType.isBleOrEBikeV2(this.productType) && !CarType.isGova(this.productType) && !CarType.isNativeLite(this.productType)){
            return getFeatureByName("ota");
        }else{
            return null;
        }
    }

    /**
     * Example: with isDarkTheme true and indexScooterImgDark empty, the light image is used; if
     * indexScooterImg is also null, "" comes back, which upholds the NonNull contract.
     */
    @JSONField(serialize = false)
    @NonNull
    public String getCarImage(boolean isDarkTheme) {
        // 深色主题且深色图片不为空时返回深色图片，否则返回普通图片
        String carImage;
        if(isDarkTheme && !TextUtils.isEmpty(indexScooterImgDark)){
            carImage = indexScooterImgDark;
        } else {
            carImage = indexScooterImg == null ? "" : indexScooterImg;
        }
        return carImage;
    }

    /**
     * Products matched by isBleOrEBikeV2 report charge through battery_level, all others through
     * battery. The answer therefore follows the current productType and may be null, since
     * batteryLevel has no default.
     */
    @JSONField(serialize = false)
    public String getCompatibleBatteryCharge() {
        if(CarType.isBleOrEBikeV2(this.productType)){
            return this.batteryLevel;
        }else {
            return this.batteryChargeValue;
        }
    }

    /**
     * Mirrors getCompatibleBatteryCharge: estimated_mileage for isBleOrEBikeV2 products, mileage
     * for the rest. estimatedMileage has no default and can be null.
     */
    @JSONField(serialize = false)
    public String getCompatibleEstMileage() {
        if(CarType.isBleOrEBikeV2(this.productType)){
            return this.estimatedMileage;
        }else {
            return this.mileage;
        }
    }

    /**
     * Falls through name, then skuName, then sn. Example: skuName "A B C D" gives "A D", and "A B"
     * is returned whole. Splitting on single spaces means "A  B" splits into ["A","","B"], which
     * counts as three segments and gives "A B".
     */
    @JSONField(serialize = false)
    public String getDeviceVisibleName() {
        String deviceName;
        if(this.name != null && this.name.length() > 0) {
            // 有名称时显示名称
            deviceName = this.name;
        }else if(this.skuName != null && this.skuName.length() > 0) {
            // 否则显示sku_name
            String[] skuNames = this.skuName.split(" ");
            if(skuNames.length >= 3) {
                // 三段及以上时取首尾两段
                deviceName = skuNames[0] + " " + skuNames[skuNames.length - 1];
            }else {
                deviceName = this.skuName;
            }
        }else {
            // 否则只显示 SN 码值
            deviceName = this.sn;
        }
        return deviceName;
    }

    @NonNull
    public String getFrameNo() {
        if(TextUtils.isEmpty(this.frameNo)){
            return "";
        }
        return this.frameNo;
    }

    /**
     * Unlike getDeviceVisibleName, this ignores name and keeps the first two sku segments: "A B C"
     * gives "A B". Without a sku, scooterType "X" and scooterVersion "Y" give "X Y". An empty
     * scooterVersion yields "" even when scooterType is set, and an empty scooterType with "Y"
     * gives " Y", which trim turns into "Y".
     */
    @JSONField(serialize = false)
    public String getGovaVisibleName() {
        String deviceName = "";
        if(this.skuName != null && this.skuName.length() > 0) {
            // 显示sku_name的前两段
            String[] skuNames = this.skuName.split(" ");
            if(skuNames.length >= 2) {
                deviceName = skuNames[0] + " " + skuNames[1];
            }else {
                deviceName = this.skuName;
            }
        }else{
            String modelName = this.scooterType == null ?  "" : this.scooterType;
            String subModelName = this.scooterVersion == null ?  "" : this.scooterVersion;

            // 仅在有车辆型号时拼接硬件型号与车辆型号
            if(subModelName != null && subModelName.length() > 0) {
                deviceName = modelName + " " + subModelName;
            }
        }

        return deviceName.trim();
    }

    /**
     * The same three product families as getAutoOtaUpdate are excluded up front. The rest read the
     * "meet_permission" entry.
     */
    @JSONField(serialize = false)
    @Nullable
    public ScooterDeviceFeatures getMeetFeature() {
        // feature配置内获取
        if(CarType.isBleOrEBikeV2(this.productType) || CarType.isGova(this.productType) || CarType.isNativeLite(this.productType)){
            return null;
        }else{
            return getFeatureByName("meet_permission");
        }
    }

    @NonNull
    public String getProductType() {
        if(TextUtils.isEmpty(this.productType)){
            return "";
        }
        return this.productType;
    }

    /**
     * Non-owners always get null here. Because of this, isSupportBle, isSupportBleKey and
     * isSupportCarLinkSetting cannot count smart_key support for a non-owner.
     */
    @JSONField(serialize = false)
    @Nullable
    public ScooterDeviceFeatures getSmartKeyFeature() {
        // feature配置内获取
        if(!this.isMaster){
            return null;
        }
        return getFeatureByName("smart_key");
    }

    @NonNull
    public String getSn() {
        if(TextUtils.isEmpty(this.sn)){
            return "";
        }
        return this.sn;
    }

    /**
     * True only when the "gpsSwitch" entry exists, is supported and its isStatusOff reports true.
     * A missing entry reads as GPS not off.
     */
    @JSONField(serialize = false)
    public boolean isGpsOff() {
        ScooterDeviceFeatures feature = getGpsSwitchFeatures();
        return feature != null && feature.isSupport && feature.isStatusOff();
    }


    /**
     * Checks run in a fixed order. Types matched by isBleOrEBike are hidden first, whatever the
     * owner status. Non-owners are then decided purely by type. Only owners reach the "acc_show"
     * feature.
     */
    @JSONField(serialize = false)
    public boolean isShowAccSwitch() {
        if(CarType.isBleOrEBike(this.productType)){
            return false;
        }

        // 非车主由车型决定
        if(!this.isMaster){
            return !CarType.isBleKickScooterV2(this.productType);
        }
        return isSupportFeature("acc_show");
    }

    /**
     * The first entry named either "cushion_lock_switch" or "bt_cushion_lock_switch" decides, so
     * list order picks which of the two flags is returned. With no match, or for isBleOrEBikeV2
     * products, the result is false.
     */
    @JSONField(serialize = false)
    public boolean isShowCushionLock() {
        boolean showLock = false;

        // 按feature配置
        if(CarType.isBleOrEBikeV2(this.productType)) {
            showLock = false;
        }else{
            if(this.features != null && this.features.size() > 0) {
                for(ScooterDeviceFeatures deviceFeatures: this.features) {
                    if("cushion_lock_switch".equals(deviceFeatures.featureName)
                        || "bt_cushion_lock_switch".equals(deviceFeatures.featureName)) {
                        return deviceFeatures.isSupport;
                    }
                }
            }
        }

        return showLock;
    }

    /**
     * EBike types never show fortification. Non-owners are decided by type alone. An owner of an
     * isBleKickScooter type always sees it. Every other owner needs "fortification_show" or
     * alarm-sound switch support.
     */
    @JSONField(serialize = false)
    public boolean isShowFortification() {
        if(CarType.isEBike(this.productType)){
            return false;
        }
        // 车主且为该车型时直接显示，非车主由车型决定
        if(this.isMaster) {
            if(CarType.isBleKickScooter(this.productType)) {
                return true;
            }
        }else {
            return !CarType.isBleKickScooterV2(this.productType);
        }

        return isSupportFeature("fortification_show") || isSupportAlarmSoundSwitch();
    }

    /**
     * Native-lite and isBleOrEBikeV2 products never get IoT control of the ACC switch. Others need
     * "acc_switch" in their features.
     */
    @JSONField(serialize = false)
    public boolean isSupportAccSwitchByIot() {
        // 是否支持通过IoT控制acc开关
        if(CarType.isNativeLite(this.productType) || CarType.isBleOrEBikeV2(this.productType)) {
            return false;
        }
        return isSupportFeature("acc_switch");
    }

    /**
     * As in isShowCushionLock, the first entry carrying either alarm-sound name decides. A
     * supported "bt_alarm_sound_switch" listed first therefore makes this true even without an IoT
     * entry.
     */
    @JSONField(serialize = false)
    public boolean isSupportAlarmSoundSwitch() {
        // 是否支持报警音开关
        if(this.features != null && this.features.size() > 0) {
            for(ScooterDeviceFeatures deviceFeatures: this.features) {
                if("alarm_sound_switch".equals(deviceFeatures.featureName)
                    || "bt_alarm_sound_switch".equals(deviceFeatures.featureName)) {
                    return deviceFeatures.isSupport;
                }
            }
        }

        return false;
    }

    /**
     * Only the non-bluetooth "alarm_sound_switch" entry is consulted, and native-lite and
     * isBleOrEBikeV2 products are excluded before the lookup.
     */
    @JSONField(serialize = false)
    public boolean isSupportAlarmSoundSwitchByIot() {
        // 是否支持通过IoT控制报警音开关
        if(CarType.isNativeLite(this.productType) || CarType.isBleOrEBikeV2(this.productType)) {
            return false;
        }
        return isSupportFeature("alarm_sound_switch");
    }

    /**
     * isBleOrEBikeV2 products always count as bluetooth capable. For the rest, a supported
     * smart_key (owners only), "dashboard_ble", or bluetooth navigation (owners only) is enough.
     */
    @JSONField(serialize = false)
    public boolean isSupportBle() {
        // 是否支持蓝牙
        if(CarType.isBleOrEBikeV2(this.productType)){
            return true;
        }
        ScooterDeviceFeatures smartKeyFeature = getSmartKeyFeature();
        if(smartKeyFeature != null && smartKeyFeature.isSupport){
            // smart_key feature的配置
            return true;
        }else{
            // feature的配置
            return isSupportDashboardBle() || isSupportBleNavi();
        }
    }

    /**
     * No product-type shortcut here: an owner's supported smart_key or any "dashboard_ble" support
     * makes it true. A non-owner can only qualify through "dashboard_ble".
     */
    @JSONField(serialize = false)
    public boolean isSupportBleKey() {
        // 是否支持蓝牙钥匙
        ScooterDeviceFeatures smartKeyFeature = getSmartKeyFeature();
        if(smartKeyFeature != null && smartKeyFeature.isSupport){
            // smart_key feature的配置
            return true;
        }else{
            // 当dashboard_ble支持为true时 支持蓝牙钥匙
            return isSupportDashboardBle();
        }
    }

    /**
     * Stays false for isBleOrEBikeV2 products and for CAN-protocol vehicles (busProtocolType 1).
     * Only the remaining vehicles read "bt_key_ota".
     */
    @JSONField(serialize = false)
    public boolean isSupportBleKeyOta() {
        // 是否支持蓝牙钥匙ota升级
        boolean support = false;
        if(!CarType.isBleOrEBikeV2(this.productType) && !useCanProtocol()){
            support = isSupportFeature("bt_key_ota");
        }
        return support;
    }

    /**
     * Order matters. Non-owners are refused first, then isBleKickScooterType products. EBike types
     * succeed without any feature entry, and only the remaining types read "bluetooth_navigation".
     */
    @JSONField(serialize = false)
    @Nullable
    public boolean isSupportBleNavi() {
        // 是否支持蓝牙导航，仅车主可用
        if(!isMaster){
            return false;
        }

        if(CarType.isBleKickScooterType(this.productType)) {
            return false;
        }

        if(CarType.isEBike(this.productType)) {
            return true;
        }
        return isSupportFeature("bluetooth_navigation");
    }

    /**
     * A non-owner passes the first gate only with a non-null permission whose isRemoteStart is
     * true. After that, native or smart-gova types qualify by type, and others need
     * "dashboard_ble" or an owner's supported smart_key.
     */
    @JSONField(serialize = false)
    public boolean isSupportCarLinkSetting() {
        if(!isMaster() && (permission == null || !permission.isRemoteStart())) return false;

        boolean isNative = CarType.isNative(this.productType) || CarType.isSmartGova(this.productType);
        boolean hasBleDevice = isSupportDashboardBle() || (getSmartKeyFeature() != null && getSmartKeyFeature().isSupport);
        return isNative || hasBleDevice;
    }

    /**
     * The domestic build short-circuits to true. Only other builds consult "cruise_control", and
     * the same pattern is used for non-zero start and speed-unit setting.
     */
    @JSONField(serialize = false)
    public boolean isSupportCruiseControl() {
        // 是否支持定速巡航
        if(AppConfig.isDomestic) return true;

        return isSupportFeature("cruise_control");
    }

    @JSONField(serialize = false)
    public boolean isSupportCushionLockSwitchByIot() {
        // 是否支持通过IoT控制坐垫锁开关
        if(CarType.isNativeLite(this.productType) || CarType.isBleOrEBikeV2(this.productType)) {
            return false;
        }
        return isSupportFeature("cushion_lock_switch");
    }

    /**
     * Inverted lookup: a supported "non_custom_mode" entry disables the feature. A missing list or
     * entry therefore means custom launch speed is allowed outside the domestic build too.
     */
    @JSONField(serialize = false)
    public boolean isSupportCustomLaunchSpeed() {
        // 是否支持自定义启动模式速度，国内版返回true，否则根据 non_custom_mode 特征判断
        if(AppConfig.isDomestic) return true;

        return !isSupportFeature("non_custom_mode");
    }

    /**
     * Overseas builds never offer NFC keys; other builds need a supported "nfc_unlock" entry.
     * isSupportPwdKey applies the same pattern to "password_unlock".
     */
    @JSONField(serialize = false)
    public boolean isSupportNfcKey() {
        // 是否支持NFC钥匙
        if(AppConfig.isOverseas) return false;
        return isSupportFeature("nfc_unlock");
    }

    @JSONField(serialize = false)
    public boolean isSupportNonZeroStart() {
        // 是否支持非零启动
        if(AppConfig.isDomestic) return true;

        return isSupportFeature("non_zero_start");
    }

    @JSONField(serialize = false)
    public boolean isSupportPwdKey() {
        // 是否支持密码钥匙
        if(AppConfig.isOverseas) return false;

        return isSupportFeature("password_unlock");
    }

    @JSONField(serialize = false)
    public boolean isSupportSpeedUnitSet() {
        // 是否支持速度单位设置
        if(AppConfig.isDomestic) return true;

        return isSupportFeature("dashboard_speed_units");
    }

    /**
     * Writes into whichever field getCompatibleBatteryCharge reads for the current productType.
     * Setting productType afterwards can strand the value in the field no longer read.
     */
    @JSONField(serialize = false)
    public void setCompatibleBatteryCharge(String val) {
        if(CarType.isBleOrEBikeV2(this.productType)){
            this.batteryLevel = val;
        }else {
            this.batteryChargeValue = val;
        }
    }

    @JSONField(serialize = false)
    public void setCompatibleEstMileage(String val) {
        if(CarType.isBleOrEBikeV2(this.productType)){
            this.estimatedMileage = val;
        }else {
            this.mileage = val;
        }
    }

    /**
     * Shorthand that always asks for a cache write when the values change.
     */
    public void setSmartServiceDeadlineAndReamingTime(String deadline, int remainingTime){
        setSmartServiceDeadlineAndReamingTime(deadline, remainingTime, true);
    }

    /**
     * Timestamps are copied straight across, while mileage and charge go through the compatible
     * setters so they land in the field matching productType. The charge is computed by the status
     * bean from the same product-type test and the double-battery flag, then turned into text by
     * concatenating it with "".
     */
    public void syncStatus(StatusUpdatedBean statusBean) {
        this.gpsTimestamp = statusBean.getGpsTimestamp();
        this.infoTimestamp = statusBean.getInfoTimestamp();

        setCompatibleEstMileage(statusBean.getEstimatedMileage());
        setCompatibleBatteryCharge( statusBean.getBatteryChargeValue(CarType.isBleOrEBikeV2(this.productType), this.isDoubleBattery)+"" );
    }

    /**
     * 设置服务截止时间与剩余时间
     * @param deadline 截止时间
     * @param remainingTime 剩余时间
     * @param isCache 有变化时是否写入缓存
     */
    public void setSmartServiceDeadlineAndReamingTime(String deadline, int remainingTime, boolean isCache){
        // TextUtils.equals treats two nulls as equal, so a null deadline replacing a null deadline
        // counts as no change. Example: an unchanged deadline with remaining time 30 replacing 20
        // marks a change, so the bean goes to the cache when isCache is true. Identical values
        // skip the cache but still clear needRefreshSmartService.
        boolean changed = false;
        if(!TextUtils.equals(this.smartServiceDeadline, deadline)){
            this.smartServiceDeadline = deadline;
            changed = true;
        }
        if(this.smartServiceRemainingTime != remainingTime){
            this.smartServiceRemainingTime = remainingTime;
            changed  = true;
        }
        needRefreshSmartService = false;
        if(changed && isCache) LocalCacheAdapter.INSTANCE.cacheCarManageBean(this, true);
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

    public String getBatteryInfoBg() {
        return batteryInfoBg;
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

    @Nullable
    public Object getBindedTirePressureBean() {
        return bindedTirePressureBean;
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

    public List<ScooterDeviceFeatures> getFeatures() {
        return features;
    }

    public String getGarageDeviceImg() {
        return garageDeviceImg;
    }

    public String getGarageDeviceImgDark() {
        return garageDeviceImgDark;
    }

    /**
     * Also used by isGpsOff, and returns null when no "gpsSwitch" entry exists.
     */
    @JSONField(serialize = false)
    @Nullable
    public ScooterDeviceFeatures getGpsSwitchFeatures() {
        return getFeatureByName("gpsSwitch");
    }

    public long getGpsTimestamp() {
        return gpsTimestamp;
    }

    public long getGuestExpireTime() {
        return guestExpireTime;
    }

    public String getIndexHeaderBg() {
        return indexHeaderBg;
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

    public String getNctNickName() {
        return nctNickName;
    }

    public String getNctProductType() {
        return nctProductType;
    }

    public String getNctSensorStatus() {
        return nctSensorStatus;
    }

    public String getNctSkuName() {
        return nctSkuName;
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

    public String getSpecialEdition() {
        return specialEdition;
    }

    public void setSpecialEdition(String specialEdition) {
        this.specialEdition = specialEdition;
    }

    public String getOverspeedRingName() {
        return overspeedRingName;
    }

    public void setOverspeedRingName(String overspeedRingName) {
        this.overspeedRingName = overspeedRingName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public String getSmartServiceDeadline() {
        return smartServiceDeadline;
    }

    public int getSmartServiceRemainingTime() {
        return smartServiceRemainingTime;
    }

    public String getSoft_version() {
        return soft_version;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    @Nullable
    public List<ScooterDeviceSubDevice> getSubDeviceList() {
        return subDeviceList;
    }

    public long getTrackLastUpdate() {
        return trackLastUpdate;
    }

    /**
     * 获取车辆类型
     * @return sku name
     */
    @JSONField(serialize = false)
    @Deprecated
    public String getType() {
        return this.skuName;
    }

    /**
     * 是否存在信息
     */
    @JSONField(serialize = false)
    public boolean hasDetails(){
        return this.hasDetails;
    }

    /**
     * 是否存在信息,或是否包含车辆智能硬件型号
     */
    @JSONField(serialize = false)
    public boolean hasDetailsData(){
        return this.hasDetails || !TextUtils.isEmpty(this.scooterType);
    }

    /**
     * Consistent with equals because both use only sn. It needs a non-null sn, which the field
     * default and getSn's empty-string fallback suggest is the norm.
     */
    @Override
    public int hashCode() {
        return this.sn.hashCode();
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

    public boolean isHasDetails() {
        return hasDetails;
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

    public boolean isFirstBind() {
        return isFirstBind;
    }

    public void setFirstBind(boolean firstBind) {
        isFirstBind = firstBind;
    }

    /**
     * 是否需要刷新智能服务
     */
    public boolean isNeedRefreshSmartService(){
        return needRefreshSmartService;
    }

    /**
     * 不显示续航里程，不支持 battery_show 特征时不显示
     */
    @JSONField(serialize = false)
    public boolean isNotShowEstimatedMileage() {
        boolean showBatteryMile = isSupportShowBattery();
        return !showBatteryMile;
    }

    /**
     * 是否不支持报警音开关
     */
    public boolean isNotSupportAlarmSound(){
        return CarType.isBleOrEBike(productType) || CarType.isSmartWatchOrBikeEnabled(productType) || !isSupportAlarmSoundSwitch();
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isShowEcuBattery() {
        return isShowEcuBattery;
    }

    @JSONField(serialize = false)
    public boolean isSupportAccSwitch() {
        return (isSupportAccSwitchByIot() || isSupportAccSwitchByBt());
    }

    @JSONField(serialize = false)
    public boolean isSupportAccSwitchByBt() {
        // 是否支持蓝牙acc开关
        return isSupportFeature("bt_acc_switch");
    }

    @JSONField(serialize = false)
    public boolean isSupportAlarmSensitivity() {
        // 是否支持报警灵敏度设置
        return isSupportFeature("shaking_value_set");
    }

    @JSONField(serialize = false)
    public boolean isSupportAlarmSoundSwitchByBt() {
        // 是否支持蓝牙报警音开关
        return isSupportFeature("bt_alarm_sound_switch");
    }

    /**
     * Always returns false regardless of features or product type, as do
     * isSupportOverspeedWarningSetting and isSupportSportPlus.
     */
    @JSONField(serialize = false)
    public boolean isSupportAlertArea() {
        // 是否支持报警区域设置
        return false;
    }

    @JSONField(serialize = false)
    public boolean isSupportBatteryCompartmentState() {
        // 是否支持电池仓锁状态
        return isSupportFeature("battery_cang_lock");
    }

    @JSONField(serialize = false)
    public boolean isSupportBetaItem() {
        // 是否支持beta项
        return isSupportFeature("beta_item");
    }

    @JSONField(serialize = false)
    public boolean isSupportBtTireGauge() {
        // 是否支持蓝牙胎压设备
        return isSupportFeature("bt_tire_gauge");
    }

    /**
     * Both conditions must hold: a product type in the native family and a supported
     * "sync_cushion_lock_switch" entry.
     */
    @JSONField(serialize = false)
    public boolean isSupportCushionLockStatus() {
        // 1. 车型支持  2. 配置支持
        return CarType.isNativeFamily(productType) && isSupportFeature("sync_cushion_lock_switch");
    }

    @JSONField(serialize = false)
    public boolean isSupportCushionLockSwitchByBt() {
        // 是否支持蓝牙cushionlock开关
        return isSupportFeature("bt_cushion_lock_switch");
    }

    @JSONField(serialize = false)
    public boolean isSupportDashboardBle() {
        // 是否支持中控蓝牙功能
        return isSupportFeature("dashboard_ble");
    }

    @JSONField(serialize = false)
    public boolean isSupportDbSkinSetting() {
        // 是否支持中控皮肤设置
        return isSupportFeature("customize_dashboard");
    }

    @JSONField(serialize = false)
    public boolean isSupportFortificationSwitch() {
        // 是否支持设防开关
        return isSupportFeature("fortification_switch");
    }

    @JSONField(serialize = false)
    public boolean isSupportFota() {
        // 是否支持FOTA功能
        return isSupportFeature("fota");
    }

    @JSONField(serialize = false)
    public boolean isSupportLampSwitch() {
        // 是否支持大灯开关
        return isSupportFeature("lamp_switch");
    }

    @JSONField(serialize = false)
    public boolean isSupportOverspeedWarningSetting() {
        // 是否支持超速警报设置
        return false;
    }

    @JSONField(serialize = false)
    public boolean isSupportPushSetting() {
        // 是否支持推送设置
        return isSupportFeature("push_setting");
    }

    @JSONField(serialize = false)
    public boolean isSupportRemoteLockControl() {
        return isSupportFeature("remote_lock_control");
    }

    @JSONField(serialize = false)
    public boolean isSupportResetFactorySetting() {
        // 是否支持恢复出厂设置
        return isSupportFeature("reset_factory_setting");
    }

    @JSONField(serialize = false)
    public boolean isSupportRestartEcu() {
        // 是否支持重启ECU
        return isSupportFeature("restart_ecu");
    }

    @JSONField(serialize = false)
    public boolean isSupportSendLocation() {
        // 是否支持发送地址到中控
        return isSupportFeature("ble_send_location");
    }

    @JSONField(serialize = false)
    public boolean isSupportSetCyclingMode() {
        // 是否支持骑行模式设置
        return isSupportFeature("cycling_model");
    }

    @JSONField(serialize = false)
    public boolean isSupportSetMachineAlign() {
        // 是否支持车机对齐
        return isSupportFeature("car_machine_align");
    }

    @JSONField(serialize = false)
    public boolean isSupportSetShutdownTime() {
        // 是否支持自动关机时间设置
        return isSupportFeature("set_shutdown_time");
    }

    @JSONField(serialize = false)
    public boolean isSupportSetSoundTheme() {
        // 是否支持设置主题音
        return  isSupportFeature("sound_theme");
    }

    /**
     * Either push settings or alarm sensitivity is enough to show the safety settings.
     */
    @JSONField(serialize = false)
    public boolean isSupportSettingSafety() {
        // 支持推送设置或报警灵敏度设置任一项即可
        return isSupportPushSetting() || isSupportAlarmSensitivity();
    }

    @JSONField(serialize = false)
    public boolean isSupportShowBattery() {
        // 是否支持显示续航电池
        return isSupportFeature("battery_show");
    }

    @JSONField(serialize = false)
    public boolean isSupportSportPlus() {
        // 是否支持骑行模式下的sport+
        return false;
    }

    @JSONField(serialize = false)
    public boolean isSupportTimezoneSwitch() {
        // 是否支持中控切换时区开关
        return isSupportFeature("time_zone_switch");
    }

    /**
     * "1".equals tolerates a null nctSensorStatus and returns false for it.
     */
    @JSONField(serialize = false)
    public boolean nctSensorCalibrated() {
        return "1".equals(nctSensorStatus);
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

    public void setBatteryInfoBg(String batteryInfoBg) {
        this.batteryInfoBg = batteryInfoBg;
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

    public void setBindedTirePressureBean(Object bindedTirePressureBean) {
        this.bindedTirePressureBean = bindedTirePressureBean;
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

    /**
     * Marked serialize=false on the setter as well, matching the field annotation.
     */
    @JSONField(serialize = false)
    public void setHasDetails(boolean flag) {
        this.hasDetails = flag;
    }

    public void setIndexHeaderBg(String indexHeaderBg) {
        this.indexHeaderBg = indexHeaderBg;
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

    public void setNctNickName(String nctNickName) {
        this.nctNickName = nctNickName;
    }

    public void setNctProductType(String nctProductType) {
        this.nctProductType = nctProductType;
    }

    public void setNctSensorStatus(String nctSensorStatus) {
        this.nctSensorStatus = nctSensorStatus;
    }

    public void setNctSkuName(String nctSkuName) {
        this.nctSkuName = nctSkuName;
    }

    public void setNeedRefreshSmartService(boolean needRefreshSmartService) {
        this.needRefreshSmartService = needRefreshSmartService;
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

    /**
     * Changing the type changes which battery and mileage fields the compatible accessors use, and
     * the outcome of every CarType-gated capability check.
     */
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

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowEcuBattery(boolean showEcuBattery) {
        isShowEcuBattery = showEcuBattery;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Changes the bean's identity for equals and hashCode. Because both call methods on sn,
     * passing null would make them throw.
     */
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

    /**
     * 是否展示访客接受按钮
     */
    @JSONField(serialize = false)
    public boolean showGuestAccept(){
        return this.guestFirstAccess && !this.isMaster;
    }

    /**
     * Returns the JSON text built by JsonUtils2.toJson rather than a hand-written field list.
     */
    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }

    /**
     * 是否使用can协议
     */
    @JSONField(serialize = false)
    public boolean useCanProtocol() {
        return this.busProtocolType == 1;
    }
}
