/*
 * Describes one selectable sound effect. The command, name, icon, type, settable status and mp3
 * URL come from snake_case JSON keys through @JSONField. isPlay and check have no JSON name
 * mapping and both start false.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SoundBean  {
   @JSONField(name = "db_cmd")
   private String dbCmd;         //音量命令
   @JSONField(name = "sound_name")
   private String soundName;     //音效名称
   @JSONField(name = "sound_pic")
   private String soundPic;      //音效图标
   @JSONField(name = "sound_type")
   private String soundType;     //音效
   private boolean isPlay;       //是否播放
   private boolean check;        //是否选择
   /**
    * Defaults to 0 when cmd_status is absent. Under the note beside it, only 1 marks the effect as
    * settable.
    */
   @JSONField(name = "cmd_status")
   private int cmdStatus;        //是否可设置 1可设置
   @JSONField(name = "sound_resource_url")
   private String soundResourceUrl;        //音效mp3
   public String getDbCmd() {
      return dbCmd;
   }

   public String getSoundName() {
      return soundName;
   }

   public String getSoundPic() {
      return soundPic;
   }

   public String getSoundType() {
      return soundType;
   }

   public boolean isCheck() {
      return check;
   }

   public boolean isPlay() {
      return isPlay;
   }

   public void setCheck(boolean check) {
      this.check = check;
   }

   public void setDbCmd(String dbCmd) {
      this.dbCmd = dbCmd;
   }

   public void setPlay(boolean play) {
      isPlay = play;
   }

   public void setSoundName(String soundName) {
      this.soundName = soundName;
   }

   public void setSoundPic(String soundPic) {
      this.soundPic = soundPic;
   }

   public void setSoundType(String soundType) {
      this.soundType = soundType;
   }

   public void setCmdStatus(int cmdStatus) {
      this.cmdStatus = cmdStatus;
   }

   public int getCmdStatus() {
      return cmdStatus;
   }

   public String getSoundResourceUrl() {
      return soundResourceUrl;
   }

   public void setSoundResourceUrl(String soundResourceUrl) {
      this.soundResourceUrl = soundResourceUrl;
   }

}
