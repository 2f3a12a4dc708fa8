/*
 * Holds a device's sound settings: current volume and effect, maximum volume, voice-box support
 * and state, the list of available effects as SoundBean entries, and personalised-sound support.
 * fastjson maps the snake_case keys. isSupPersonalitySound also checks the global
 * AppConfig.isOverseas flag before returning the stored value.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import com.alibaba.fastjson.annotation.JSONField;

import app.config.AppConfig;

import java.util.List;

public class SoundListBean {

   @JSONField(name = "cur_sound_volume")
   private int curVolume;               //当前音量

   @JSONField(name = "cur_sound_type")
   private String curType;                //当前音效

   @JSONField(name = "sup_sound_volume_max")
   private int volumeMax;               //最大音量

   /**
    * This field and curVoiceBox are Strings, not booleans, so callers compare their text values.
    */
   @JSONField(name = "sup_bt_voice_box")
   private String supVoiceBox;          //是否支持365放大器

   @JSONField(name = "cur_voice_box")
   private String curVoiceBox;          //当前365放大器的状态

   @JSONField(name = "sup_sound_type_infos")
   private List<SoundBean> infoList;    //音效列表

   @JSONField(name = "sup_personality_sound")
   private boolean supPersonalitySound; //是否支持设置个性化音效

   /**
    * Returns false whenever AppConfig.isOverseas is true, whatever was parsed or set. The stored
    * field is untouched, so the same object answers differently if the flag changes between calls.
    */
   public boolean isSupPersonalitySound() {
      //海外修改
      if (AppConfig.isOverseas){
         return false;
      }
      return supPersonalitySound;
   }

   public String getCurType() {
      return curType;
   }

   public String getCurVoiceBox() {
      return curVoiceBox;
   }

   public int getCurVolume() {
      return curVolume;
   }

   public List<SoundBean> getInfoList() {
      return infoList;
   }

   public String getSupVoiceBox() {
      return supVoiceBox;
   }

   public int getVolumeMax() {
      return volumeMax;
   }

   public void setCurType(String curType) {
      this.curType = curType;
   }

   public void setCurVoiceBox(String curVoiceBox) {
      this.curVoiceBox = curVoiceBox;
   }

   public void setCurVolume(int curVolume) {
      this.curVolume = curVolume;
   }

   public void setInfoList(List<SoundBean> infoList) {
      this.infoList = infoList;
   }

   public void setSupVoiceBox(String supVoiceBox) {
      this.supVoiceBox = supVoiceBox;
   }

   public void setVolumeMax(int volumeMax) {
      this.volumeMax = volumeMax;
   }

   public void setSupPersonalitySound(boolean supPersonalitySound) {
      this.supPersonalitySound = supPersonalitySound;
   }
}
