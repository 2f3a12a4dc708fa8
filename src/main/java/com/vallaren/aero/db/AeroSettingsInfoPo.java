/*
 * Holds one device's display, unit, recording and bike-profile settings as a mutable record keyed
 * by serial number and product type. Most values are short code strings that the is* query methods
 * compare against fixed literals, so an unknown or missing code falls into the default branch.
 * Four string settings and three numeric bike measures repair blank or zero values. The four
 * string setters swap in a default on write, and the matching getters, like the numeric getters,
 * do it on read and store the result back into the field. All other fields are stored and returned
 * exactly as given.
 */
package com.vallaren.aero.db;

public class AeroSettingsInfoPo {
    private String sn;
    private String productType;

    /**
     * These initialisers only survive the no-argument constructor; the full constructor overwrites
     * every one of them with its argument, even a null.
     */
    private String cpm_settings_brightness = "0";
    private String cpm_settings_backlight = "4";
    private String cpm_settings_colormode = "0";

    /**
     * Record flags: the string "1" is the only value that makes isRpmRecordWithout0 or
     * isSpeedRecordWithout0 return false.
     */
    private String cpm_settings_bike_data_record_rpm_zero_value = "0";
    private String cpm_settings_bike_data_record_speed_zero_value = "0";

    /**
     * Unit codes: only "1" counts as the non-default unit in the isDefault* checks; "0", null or
     * any other text reads as default.
     */
    private String cpm_settings_mileage_unit = "0";
    private String cpm_settings_temperature_unit = "0";
    private String cpm_settings_weight_unit = "0";

    private String cpm_settings_bike_mode = "0";
    private String cpm_settings_bike_mode_road_auto_circle = "0";
    private String cpm_settings_bike_mode_mountain_auto_circle = "0";
    /**
     * Starts as an empty string, while skuName has no initialiser and so starts as null.
     */
    private String cpm_settings_bike_skuId = "";
    private String cpm_settings_bike_skuName;
    /**
     * isRoadBike reads this field, not bike_mode; any value other than "mountain", null included,
     * is treated as road.
     */
    private String cpm_settings_bike_skuType = "road";

    /**
     * The numeric defaults here equal the fallbacks used by the getters below, so a field stored
     * as zero and an untouched field read back the same.
     */
    private String frameSize = "2";
    private int wheelSize = 2099;
    private float handleLength = 172.5f;
    private float bikeWeight = 8.8f;

    /**
     * Defaults to false; getSetToSmartWatch and isSetToSmartWatch both return this same flag.
     */
    private boolean setToSmartWatch;

    /**
     * A stored 0, for example from setBikeWeight(0f) or the full constructor, is replaced by 8.8
     * and written back to the field before being returned. Negative values are not checked and
     * pass through unchanged.
     */
    public float getBikeWeight() {
        if (bikeWeight == 0F) {
            bikeWeight = 8.8f;
        }
        return bikeWeight;
    }

    /**
     * Null or empty becomes the default "4", which is stored and then returned. The brightness
     * getter further down has no such check, so a null brightness reaches callers as null.
     */
    public String getCpm_settings_backlight() {
        if (cpm_settings_backlight == null || cpm_settings_backlight.length() == 0) {
            cpm_settings_backlight = "4";
        }
        return cpm_settings_backlight;
    }

    public String getCpm_settings_bike_mode_mountain_auto_circle() {
        if (cpm_settings_bike_mode_mountain_auto_circle == null || cpm_settings_bike_mode_mountain_auto_circle.length() == 0) {
            cpm_settings_bike_mode_mountain_auto_circle = "0";
        }
        return cpm_settings_bike_mode_mountain_auto_circle;
    }

    public String getCpm_settings_bike_mode_road_auto_circle() {
        if (cpm_settings_bike_mode_road_auto_circle == null || cpm_settings_bike_mode_road_auto_circle.length() == 0) {
            cpm_settings_bike_mode_road_auto_circle = "0";
        }
        return cpm_settings_bike_mode_road_auto_circle;
    }

    public String getCpm_settings_colormode() {
        if (cpm_settings_colormode == null || cpm_settings_colormode.length() == 0) {
            cpm_settings_colormode = "0";
        }
        return cpm_settings_colormode;
    }

    /**
     * Same rule as getBikeWeight, with 172.5 as the fallback for zero.
     */
    public float getHandleLength() {
        if (handleLength == 0F) {
            handleLength = 172.5f;
        }
        return handleLength;
    }

    /**
     * Same rule with 2099, so setWheelSize(0) reads back as 2099 while a negative size is returned
     * as is.
     */
    public int getWheelSize() {
        if (wheelSize == 0) {
            wheelSize = 2099;
        }
        return wheelSize;
    }

    /**
     * Null or "" stores "4" instead, so the getter's own check can only fire after the full
     * constructor passed a blank value. A whitespace-only string is kept, since only its length is
     * tested.
     */
    public void setCpm_settings_backlight(String cpm_settings_backlight) {
        if (cpm_settings_backlight == null || cpm_settings_backlight.length() == 0) {
            this.cpm_settings_backlight = "4";
        } else {
            this.cpm_settings_backlight = cpm_settings_backlight;
        }
    }

    public void setCpm_settings_bike_mode_mountain_auto_circle(String cpm_settings_bike_mode_mountain_auto_circle) {
        if (cpm_settings_bike_mode_mountain_auto_circle == null || cpm_settings_bike_mode_mountain_auto_circle.length() == 0) {
            this.cpm_settings_bike_mode_mountain_auto_circle = "0";
        } else {
            this.cpm_settings_bike_mode_mountain_auto_circle = cpm_settings_bike_mode_mountain_auto_circle;
        }
    }

    public void setCpm_settings_bike_mode_road_auto_circle(String cpm_settings_bike_mode_road_auto_circle) {
        if (cpm_settings_bike_mode_road_auto_circle == null || cpm_settings_bike_mode_road_auto_circle.length() == 0) {
            this.cpm_settings_bike_mode_road_auto_circle = "0";
        } else {
            this.cpm_settings_bike_mode_road_auto_circle = cpm_settings_bike_mode_road_auto_circle;
        }
    }

    public void setCpm_settings_colormode(String cpm_settings_colormode) {
        if (cpm_settings_colormode == null || cpm_settings_colormode.length() == 0) {
            this.cpm_settings_colormode = "0";
        } else {
            this.cpm_settings_colormode = cpm_settings_colormode;
        }
    }

    /**
     * Copies every argument straight into its field with no null or zero checks. Blank backlight,
     * colormode or auto-circle values and a zero wheel size, handle length or weight are left for
     * the getters to repair on first read.
     */
    public AeroSettingsInfoPo(String sn, String productType,
                              String cpm_settings_brightness,
                              String cpm_settings_backlight,
                              String cpm_settings_colormode,
                              String cpm_settings_bike_data_record_rpm_zero_value,
                              String cpm_settings_bike_data_record_speed_zero_value,
                              String cpm_settings_mileage_unit,
                              String cpm_settings_temperature_unit,
                              String cpm_settings_weight_unit,
                              String cpm_settings_bike_mode,
                              String cpm_settings_bike_mode_road_auto_circle,
                              String cpm_settings_bike_mode_mountain_auto_circle,
                              String cpm_settings_bike_skuId,
                              String cpm_settings_bike_skuName,
                              String cpm_settings_bike_skuType,
                              String frameSize, int wheelSize,
                              float handleLength,
                              float bikeWeight,
                              boolean setToSmartWatch) {
        this.sn = sn;
        this.productType = productType;

        this.cpm_settings_brightness = cpm_settings_brightness;
        this.cpm_settings_backlight = cpm_settings_backlight;
        this.cpm_settings_colormode = cpm_settings_colormode;

        this.cpm_settings_bike_data_record_rpm_zero_value = cpm_settings_bike_data_record_rpm_zero_value;
        this.cpm_settings_bike_data_record_speed_zero_value = cpm_settings_bike_data_record_speed_zero_value;

        this.cpm_settings_mileage_unit = cpm_settings_mileage_unit;
        this.cpm_settings_temperature_unit = cpm_settings_temperature_unit;
        this.cpm_settings_weight_unit = cpm_settings_weight_unit;

        this.cpm_settings_bike_mode = cpm_settings_bike_mode;
        this.cpm_settings_bike_mode_road_auto_circle = cpm_settings_bike_mode_road_auto_circle;
        this.cpm_settings_bike_mode_mountain_auto_circle = cpm_settings_bike_mode_mountain_auto_circle;
        this.cpm_settings_bike_skuId = cpm_settings_bike_skuId;
        this.cpm_settings_bike_skuName = cpm_settings_bike_skuName;
        this.cpm_settings_bike_skuType = cpm_settings_bike_skuType;

        this.frameSize = frameSize;
        this.wheelSize = wheelSize;
        this.handleLength = handleLength;
        this.bikeWeight = bikeWeight;

        this.setToSmartWatch = setToSmartWatch;
    }

    /**
     * Keeps every field initialiser, so a new instance starts with backlight "4", wheel size 2099
     * and the other defaults, while sn, productType and skuName are null.
     */
    public AeroSettingsInfoPo() {
    }

    /**
     * Returns the brightness string, the same value as getCpm_settings_brightness.
     */
    public String get() {
        return cpm_settings_brightness;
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

    public String getCpm_settings_mileage_unit() {
        return cpm_settings_mileage_unit;
    }

    public String getCpm_settings_temperature_unit() {
        return cpm_settings_temperature_unit;
    }

    public String getCpm_settings_weight_unit() {
        return cpm_settings_weight_unit;
    }

    public String getFrameSize() {
        return frameSize;
    }

    public String getProductType() {
        return productType;
    }

    public boolean getSetToSmartWatch() {
        return this.setToSmartWatch;
    }

    public String getSn() {
        return this.sn;
    }

    /**
     * True unless the stored code equals "1". The literal is the receiver of equals, so a null
     * field gives true instead of throwing; the temperature and weight checks below follow the
     * same rule.
     */
    public boolean isDefaultMileageUnit() {
        return !"1".equals(cpm_settings_mileage_unit);
    }

    public boolean isDefaultTemperatureUnit() {
        return !"1".equals(cpm_settings_temperature_unit);
    }

    public boolean isDefaultWeightUnit() {
        return !"1".equals(cpm_settings_weight_unit);
    }

    public boolean isRoadBike() {
        return !"mountain".equals(cpm_settings_bike_skuType);
    }

    /**
     * True unless the rpm record code is exactly "1"; null and "0" both give true, the same rule
     * isSpeedRecordWithout0 applies to the speed code.
     */
    public boolean isRpmRecordWithout0() {
        return !"1".equals(cpm_settings_bike_data_record_rpm_zero_value);
    }

    public boolean isSetToSmartWatch() {
        return setToSmartWatch;
    }

    public boolean isSpeedRecordWithout0() {
        return !"1".equals(cpm_settings_bike_data_record_speed_zero_value);
    }

    /**
     * From here on the setters store values unchecked, unlike the four repairing string setters
     * above; a zero number is only corrected later by its getter.
     */
    public void setBikeWeight(float bikeWeight) {
        this.bikeWeight = bikeWeight;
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

    public void setCpm_settings_mileage_unit(String cpm_settings_mileage_unit) {
        this.cpm_settings_mileage_unit = cpm_settings_mileage_unit;
    }

    public void setCpm_settings_temperature_unit(String cpm_settings_temperature_unit) {
        this.cpm_settings_temperature_unit = cpm_settings_temperature_unit;
    }

    public void setCpm_settings_weight_unit(String cpm_settings_weight_unit) {
        this.cpm_settings_weight_unit = cpm_settings_weight_unit;
    }

    public void setFrameSize(String frameSize) {
        this.frameSize = frameSize;
    }

    public void setHandleLength(float handleLength) {
        this.handleLength = handleLength;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSetToSmartWatch(boolean setToSmartWatch) {
        this.setToSmartWatch = setToSmartWatch;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
    }
}
