/*
 * Holds display, unit and bike settings as a flat set of fields with defaults, each exposed
 * through a getter and a setter. Display and unit options are stored as string codes, while the
 * bike geometry values are numbers; nothing in this class parses, converts or validates them. The
 * class does not implement Serializable, so passing it to Java object serialization directly would
 * throw NotSerializableException.
 */
package com.vallaren.aero.bean;

public class AeroSettingsBean {
    //主题
    private String cpm_settings_colormode = "0";
    /**
     * Stored as a string code like the other options, with no range check.
     */
    private String cpm_settings_bike_mode = "0";
    /**
     * The road and mountain variants are separate fields; setCpm_settings_bike_mode does not touch
     * either, so both keep their values when the mode changes.
     */
    private String cpm_settings_bike_mode_road_auto_circle = "0";
    private String cpm_settings_bike_mode_mountain_auto_circle = "0";
    //亮度
    private String cpm_settings_brightness = "0";
    //背光
    private String cpm_settings_backlight = "4";
    //单位
    private String cpm_settings_mileage_unit = "0";
    /**
     * Each unit setting is independent, so changing one leaves the others as they were.
     */
    private String cpm_settings_temperature_unit = "0";
    private String cpm_settings_weight_unit = "0";

    //车型属性
    private String cpm_settings_bike_skuName;
    /**
     * skuId defaults to an empty string while skuName just above has no initializer and stays null
     * until set, so readers must handle both cases.
     */
    private String cpm_settings_bike_skuId = "";
    /**
     * Defaults to "road"; nothing in this class ties the auto-circle fields above to this value.
     */
    private String cpm_settings_bike_skuType = "road";

    /**
     * Kept as strings defaulting to "0" like the other options; nothing here turns them into
     * numbers.
     */
    private String cpm_settings_bike_data_record_rpm_zero_value = "0";
    private String cpm_settings_bike_data_record_speed_zero_value = "0";

    //车架
    private String cpm_bike_frame_Size = "2";
    //轮径
    private int cpm_bike_wheelSize = 2099;
    //手把距离
    private float cpm_bike_handleLength = 172.5f;
    //自行车重量
    private float cpm_bike_weight = 8.8f;


    /**
     * Frame size is a string while wheel size is an int and handle length and weight are floats,
     * so callers read each with its own type.
     */
    public String getCpm_bike_frame_Size() {
        return cpm_bike_frame_Size;
    }

    public float getCpm_bike_handleLength() {
        return cpm_bike_handleLength;
    }

    public float getCpm_bike_weight() {
        return cpm_bike_weight;
    }

    /**
     * The four bike geometry defaults here match those in AeroSwCarBean: "2", 2099, 172.5f and
     * 8.8f.
     */
    public int getCpm_bike_wheelSize() {
        return cpm_bike_wheelSize;
    }

    public String getCpm_settings_backlight() {
        return cpm_settings_backlight;
    }

    public String getCpm_settings_bike_data_record_rpm_zero_value() {
        return cpm_settings_bike_data_record_rpm_zero_value;
    }

    public String getCpm_settings_bike_data_record_speed_zero_value() {
        return cpm_settings_bike_data_record_speed_zero_value;
    }

    public String getCpm_settings_bike_mode() {
        return cpm_settings_bike_mode;
    }

    public String getCpm_settings_bike_mode_mountain_auto_circle() {
        return cpm_settings_bike_mode_mountain_auto_circle;
    }

    public String getCpm_settings_bike_mode_road_auto_circle() {
        return cpm_settings_bike_mode_road_auto_circle;
    }

    public String getCpm_settings_bike_skuId() {
        return cpm_settings_bike_skuId;
    }

    public String getCpm_settings_bike_skuName() {
        return cpm_settings_bike_skuName;
    }

    public String getCpm_settings_bike_skuType() {
        return cpm_settings_bike_skuType;
    }

    public String getCpm_settings_brightness() {
        return cpm_settings_brightness;
    }

    public String getCpm_settings_colormode() {
        return cpm_settings_colormode;
    }

    public String getCpm_settings_mileage_unit() {
        return cpm_settings_mileage_unit;
    }

    public String getCpm_settings_temperature_unit() {
        return cpm_settings_temperature_unit;
    }

    public String getCpm_settings_weight_unit() {
        return cpm_settings_weight_unit;
    }

    public void setCpm_bike_frame_Size(String cpm_bike_frame_Size) {
        this.cpm_bike_frame_Size = cpm_bike_frame_Size;
    }

    public void setCpm_bike_handleLength(float cpm_bike_handleLength) {
        this.cpm_bike_handleLength = cpm_bike_handleLength;
    }

    public void setCpm_bike_weight(float cpm_bike_weight) {
        this.cpm_bike_weight = cpm_bike_weight;
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public void setCpm_bike_wheelSize(int cpm_bike_wheelSize) {
        this.cpm_bike_wheelSize = cpm_bike_wheelSize;
    }

    public void setCpm_settings_backlight(String cpm_settings_backlight) {
        this.cpm_settings_backlight = cpm_settings_backlight;
    }

    public void setCpm_settings_bike_data_record_rpm_zero_value(String cpm_settings_bike_data_record_rpm_zero_value) {
        this.cpm_settings_bike_data_record_rpm_zero_value = cpm_settings_bike_data_record_rpm_zero_value;
    }

    public void setCpm_settings_bike_data_record_speed_zero_value(String cpm_settings_bike_data_record_speed_zero_value) {
        this.cpm_settings_bike_data_record_speed_zero_value = cpm_settings_bike_data_record_speed_zero_value;
    }

    public void setCpm_settings_bike_mode(String cpm_settings_bike_mode) {
        this.cpm_settings_bike_mode = cpm_settings_bike_mode;
    }

    public void setCpm_settings_bike_mode_mountain_auto_circle(String cpm_settings_bike_mode_mountain_auto_circle) {
        this.cpm_settings_bike_mode_mountain_auto_circle = cpm_settings_bike_mode_mountain_auto_circle;
    }

    public void setCpm_settings_bike_mode_road_auto_circle(String cpm_settings_bike_mode_road_auto_circle) {
        this.cpm_settings_bike_mode_road_auto_circle = cpm_settings_bike_mode_road_auto_circle;
    }

    public void setCpm_settings_bike_skuId(String cpm_settings_bike_skuId) {
        this.cpm_settings_bike_skuId = cpm_settings_bike_skuId;
    }

    public void setCpm_settings_bike_skuName(String cpm_settings_bike_skuName) {
        this.cpm_settings_bike_skuName = cpm_settings_bike_skuName;
    }

    public void setCpm_settings_bike_skuType(String cpm_settings_bike_skuType) {
        this.cpm_settings_bike_skuType = cpm_settings_bike_skuType;
    }

    public void setCpm_settings_brightness(String cpm_settings_brightness) {
        this.cpm_settings_brightness = cpm_settings_brightness;
    }

    public void setCpm_settings_colormode(String cpm_settings_colormode) {
        this.cpm_settings_colormode = cpm_settings_colormode;
    }

    public void setCpm_settings_mileage_unit(String cpm_settings_mileage_unit) {
        this.cpm_settings_mileage_unit = cpm_settings_mileage_unit;
    }

    public void setCpm_settings_temperature_unit(String cpm_settings_temperature_unit) {
        this.cpm_settings_temperature_unit = cpm_settings_temperature_unit;
    }

    public void setCpm_settings_weight_unit(String cpm_settings_weight_unit) {
        this.cpm_settings_weight_unit = cpm_settings_weight_unit;
    }
}
