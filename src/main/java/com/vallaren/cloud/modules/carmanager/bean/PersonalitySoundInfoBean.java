/*
 * Carries the personalised sound settings: a festival-sound switch and a list of sound entries,
 * each bound as PersonalitySoundBean. fastjson maps the snake_case keys through @JSONField. Both
 * classes implement Serializable, so the whole object can be written with Java serialization as
 * long as the list instance is serializable too. No field has an initializer, so absent keys leave
 * booleans false, ints 0, and objects and strings null.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc：个性化音效bean
 */
public class PersonalitySoundInfoBean implements Serializable{

    /**
     * Defaults to false when festival_sound is absent.
     */
    @JSONField(name = "festival_sound")
    private boolean festivalSound;
    @JSONField(name = "sound_list")
    private List<PersonalitySoundBean> soundList;

    public List<PersonalitySoundBean> getSoundList() {
        return soundList;
    }

    public boolean isFestivalSound() {
        return festivalSound;
    }

    public void setFestivalSound(boolean festivalSound) {
        this.festivalSound = festivalSound;
    }

    public void setSoundList(List<PersonalitySoundBean> soundList) {
        this.soundList = soundList;
    }


    /**
     * One configured sound. The int fields read 0 when their key is absent, which cannot be told
     * apart from a real 0 sent by the server.
     */
    public static class PersonalitySoundBean implements Serializable {


        @JSONField(name = "sound_cfg_index")
        private int soundCfgIndex;

        @JSONField(name = "sound_cfg_name")
        private String soundCfgName;

        @JSONField(name = "sound_index")
        private int soundIndex;
        @JSONField(name = "sound_mode")
        private int soundMode;

        @JSONField(name = "sound_name")
        private String soundName;

        @JSONField(name = "sound_set")
        private int soundSet;

        @JSONField(name = "sound_time")
        private String soundTime;

        @JSONField(name = "sound_url")
        private String soundUrl;

        /**
         * Boxed Long rather than long, so it stays null when sound_value is absent. Assigning the
         * getter result to a primitive long then throws NullPointerException on unboxing.
         */
        @JSONField(name = "sound_value")
        private Long soundValue;

        /**
         * Holds the week entries as plain strings; it is null when the key is missing.
         */
        @JSONField(name = "sound_week")
        private List<String> soundWeek;

        @JSONField(name = "sound_weight")
        private int soundWeight;

        public int getSoundCfgIndex() {
            return soundCfgIndex;
        }

        public String getSoundCfgName() {
            return soundCfgName;
        }

        public int getSoundIndex() {
            return soundIndex;
        }

        public int getSoundMode() {
            return soundMode;
        }

        public String getSoundName() {
            return soundName;
        }

        public int getSoundSet() {
            return soundSet;
        }

        public String getSoundTime() {
            return soundTime;
        }

        public String getSoundUrl() {
            return soundUrl;
        }

        /**
         * Returns the boxed value as stored, which may be null; see the field note on unboxing.
         */
        public Long getSoundValue() {
            return soundValue;
        }

        public List<String> getSoundWeek() {
            return soundWeek;
        }

        public int getSoundWeight() {
            return soundWeight;
        }

        public void setSoundCfgIndex(int soundCfgIndex) {
            this.soundCfgIndex = soundCfgIndex;
        }

        public void setSoundCfgName(String soundCfgName) {
            this.soundCfgName = soundCfgName;
        }

        public void setSoundIndex(int soundIndex) {
            this.soundIndex = soundIndex;
        }

        public void setSoundMode(int soundMode) {
            this.soundMode = soundMode;
        }

        public void setSoundName(String soundName) {
            this.soundName = soundName;
        }

        public void setSoundSet(int soundSet) {
            this.soundSet = soundSet;
        }

        public void setSoundTime(String soundTime) {
            this.soundTime = soundTime;
        }

        public void setSoundUrl(String soundUrl) {
            this.soundUrl = soundUrl;
        }

        public void setSoundValue(Long soundValue) {
            this.soundValue = soundValue;
        }

        public void setSoundWeek(List<String> soundWeek) {
            this.soundWeek = soundWeek;
        }

        public void setSoundWeight(int soundWeight) {
            this.soundWeight = soundWeight;
        }


    }
}
