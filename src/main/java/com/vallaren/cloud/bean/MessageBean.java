/*
 * Holds one message shown to the user: time, vehicle sn and names, title, message number, id, main
 * and sub category, image, link, several reference numbers, a weight, an extra data payload, a
 * share image, an activity description and end flag, and a redPoint flag. Every string field
 * starts as "", while data starts null. There is a no-argument constructor and a four-argument one
 * that fills only title, description, image and end flag. toString emits the full JSON through
 * fastjson.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.modules.message.bean.NotificationMsgExtraDataBean;

import java.io.Serializable;

public class MessageBean implements Serializable {
  public long time;
  public String sn = "";
  public String motorName = "";
  public String motorType = "";
  public String title = "";
  public String msgNo = "";
  public String id = "";
  public int mainCate;
  public int subCate;
  public String image = "";
  public String url = "";
  public String niuYouNo = "";
  public String feedbackId = "";
  public String repairsNo = "";
  /**
   * weight and both category ints default to 0. Nothing here orders messages by weight or checks
   * the categories.
   */
  public int weight;
  /**
   * The only reference field without a default, so getData can return null.
   */
  public NotificationMsgExtraDataBean data;
  public String wechatShareImg = "";
  public String activeDesc = "";
  public boolean isActivityEnd;
  public boolean redPoint;

  @Override
  public String toString() {
    return JSON.toJSONString(this);
  }

  /**
   * Sets title, activeDesc, image and isActivityEnd. Everything else keeps its default: "" for the
   * other strings, 0 for numbers, false for redPoint and null for data. For example, new
   * MessageBean("T", "D", "img", true) has msgNo "" and time 0.
   */
  public MessageBean(String title, String desc, String img, boolean end) {
    this.title = title;
    this.activeDesc = desc;
    this.image = img;
    this.isActivityEnd = end;
  }

  public String getActiveDesc() {
    return activeDesc;
  }

  public NotificationMsgExtraDataBean getData() {
    return data;
  }

  public String getFeedbackId() {
    return feedbackId;
  }

  public String getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public int getMainCate() {
    return mainCate;
  }

  public String getMotorName() {
    return motorName;
  }

  public String getMotorType() {
    return motorType;
  }

  public String getMsgNo() {
    return msgNo;
  }

  public String getNiuYouNo() {
    return niuYouNo;
  }

  public String getRepairsNo() {
    return repairsNo;
  }

  public String getSn() {
    return sn;
  }

  public int getSubCate() {
    return subCate;
  }

  public long getTime() {
    return time;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public String getWechatShareImg() {
    return wechatShareImg;
  }

  public int getWeight() {
    return weight;
  }

  public boolean isActivityEnd() {
    return isActivityEnd;
  }

  public boolean isRedPoint() {
    return redPoint;
  }

  public void setActiveDesc(String activeDesc) {
    this.activeDesc = activeDesc;
  }

  public void setActivityEnd(boolean activityEnd) {
    isActivityEnd = activityEnd;
  }

  public void setData(NotificationMsgExtraDataBean data) {
    this.data = data;
  }

  public void setFeedbackId(String feedbackId) {
    this.feedbackId = feedbackId;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setMainCate(int mainCate) {
    this.mainCate = mainCate;
  }

  public void setMotorName(String motorName) {
    this.motorName = motorName;
  }

  public void setMotorType(String motorType) {
    this.motorType = motorType;
  }

  public void setMsgNo(String msgNo) {
    this.msgNo = msgNo;
  }

  public void setNiuYouNo(String niuYouNo) {
    this.niuYouNo = niuYouNo;
  }

  public void setRedPoint(boolean redPoint) {
    this.redPoint = redPoint;
  }

  public void setRepairsNo(String repairsNo) {
    this.repairsNo = repairsNo;
  }

  public void setSn(String sn) {
    this.sn = sn;
  }

  public void setSubCate(int subCate) {
    this.subCate = subCate;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setWechatShareImg(String wechatShareImg) {
    this.wechatShareImg = wechatShareImg;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  /**
   * Leaves every field at its declared default, so getters return "" for the strings and null only
   * for data.
   */
  public MessageBean() {
  }
}
