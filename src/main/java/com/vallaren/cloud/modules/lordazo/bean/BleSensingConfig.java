/*
 * Carries a vehicle's phone-proximity sensing settings as read by fastjson, with each field bound
 * to a snake_case JSON key. It holds the chosen mode id, the current and configured sensing
 * device, and the offered auto-off values along with the set duration. Two CarLaunchMode entries
 * cover smart sensing and classic sensing. Each CarLaunchMode has an id, a name, a guide video URL
 * and an ordered list of CarLaunchModeStep items, each pairing an image with a name. Keys missing
 * from the JSON leave the field initializers in place.
 */
package com.vallaren.cloud.modules.lordazo.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 蓝牙手机感应接近的配置信息
 */
@Keep
public class BleSensingConfig {
    /** 当前选择的启动模式ID */
    @JSONField(name = "cur_select_mode_id")
    private short	curModeId;
    /** 当前感应设备 */
    @JSONField(name = "cur_sensing_device")
    private String  curSensingDevice = "";
    /** 设置的感应设备 */
    @JSONField(name = "sensing_devices")
    private int sensingDevice;
    /** 上车关闭权限选项值 */
    @JSONField(name = "auto_off_value_array")
    private	int[] autoFffValueArray;
    /** 上车自动关闭权限时长 */
    @JSONField(name = "auto_off_duration")
    private	int autoOffDuration = 10;
    /** 智能感应配置 */
    @JSONField(name = "smart_mode")
    private	CarLaunchMode smartMode;
    /** 经典感应配置 */
    @JSONField(name = "classic_mode")
    private	CarLaunchMode normalMode;

    public int[] getAutoFffValueArray() {
        // Null is replaced by a new empty array and stored, so callers can loop without a null
        // check. The stored array itself is returned, so writing into it changes this config.
        if (autoFffValueArray == null) {
            autoFffValueArray = new int[0];
        }
        return autoFffValueArray;
    }

    public int getAutoOffDuration() {
        return autoOffDuration;
    }

    public short getCurModeId() {
        return curModeId;
    }

    public String getCurSensingDevice() {
        return curSensingDevice;
    }

    /**
     * Unlike the array getter, this and getSmartMode return null when the key was absent.
     */
    public CarLaunchMode getNormalMode() {
        return normalMode;
    }

    public int getSensingDevice() {
        return sensingDevice;
    }

    public CarLaunchMode getSmartMode() {
        return smartMode;
    }

    public void setAutoFffValueArray(int[] autoFffValueArray) {
        this.autoFffValueArray = autoFffValueArray;
    }

    public void setAutoOffDuration(int autoOffDuration) {
        this.autoOffDuration = autoOffDuration;
    }

    public void setCurModeId(short curModeId) {
        this.curModeId = curModeId;
    }

    public void setCurSensingDevice(String curSensingDevice) {
        this.curSensingDevice = curSensingDevice;
    }

    public void setNormalMode(CarLaunchMode normalMode) {
        this.normalMode = normalMode;
    }

    public void setSensingDevice(int sensingDevice) {
        this.sensingDevice = sensingDevice;
    }

    public void setSmartMode(CarLaunchMode smartMode) {
        this.smartMode = smartMode;
    }

    /**
     * Declared static so fastjson can create it without an outer instance.
     */
    public static class CarLaunchMode {
        /** 模式ID */
        @JSONField(name = "mode_id")
        private short modeId = 0;
        /** mode_name string 模式名称 */
        @JSONField(name = "mode_name")
        private String modeName = "";
        /** mode_url string 指导视频 */
        @JSONField(name = "mode_url")
        private String videoUrl;
        /** distance_sensing_operating_steps 操作步骤 */
        @JSONField(name = "distance_sensing_operating_steps")
        private List<CarLaunchModeStep> operatingSteps;


        public short getModeId() {
            return modeId;
        }

        public String getModeName() {
            return modeName;
        }

        /**
         * Returns the stored list or null, in the order of the JSON array.
         */
        public List<CarLaunchModeStep> getOperatingSteps() {
            return operatingSteps;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setModeId(short modeId) {
            this.modeId = modeId;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public void setOperatingSteps(List<CarLaunchModeStep> operatingSteps) {
            this.operatingSteps = operatingSteps;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

    }

    public static class CarLaunchModeStep {
        @JSONField(name = "step_img")
        private String stepImg;
        @JSONField(name = "step_name")
        private String stepName;

        public String getStepImg() {
            return stepImg;
        }

        public String getStepName() {
            return stepName;
        }

        public void setStepImg(String stepImg) {
            this.stepImg = stepImg;
        }

        public void setStepName(String stepName) {
            this.stepName = stepName;
        }
    }
}
