/*
 * Carries one notification message. Serializable lets NotificationAdapter pass a whole bean to
 * MessageDetailActivity as an Intent extra, and toString renders the bean as JSON through
 * JsonUtils2. Most String fields start as "", so readers see empty text rather than null unless
 * something stores null.
 */
package com.vallaren.cloud.modules.message.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;

@Keep
public class MessageBean implements Serializable {
    /**
     * NotificationAdapter switches on this to choose the row layout and tap action; a code not
     * listed there gives a plain row.
     */
    public String msgNo = "";

    public String id = "";

    public String sn = "";

    public String motorName = "";

    public String motorType = "";

    /**
     * Passed to DateUtils.formatTime for the row's time text.
     */
    public long time;

    public String title = "";

    public String image = "";

    /**
     * The only field typed as another bean; Java serialization writes it along with this object,
     * so its class must be serializable too when a bean goes into an Intent. NotificationAdapter
     * reads its id for repair and feedback screens and uses "" when it is null.
     */
    public NotificationMsgExtraDataBean data;

    public int mainCate;

    public int subCate;

    public int weight;

    /**
     * Opened as a web page for NC129 and NC130 and passed to AppLinkRouter for NC111.
     */
    public String url = "";

    public String niuYouNo = "";

    public boolean redPoint;

    public String feedbackId = "";

    /**
     * Repair order key opened for NC038 to NC041 when isDomestic is set.
     */
    public String repairsNo = "";

    public String wechatShareImg = "";

    public String activeDesc = "";

    public boolean isActivityEnd;

    /**
     * Leaves each field at its declared default.
     */
    public MessageBean() {

    }

    /**
     * Builds an activity-style item: name becomes the title, and every field other than desc, img
     * and isEnd keeps its default.
     */
    public MessageBean(String name, String desc, String img, boolean isEnd) {
        this.title = name;
        this.activeDesc = desc;
        this.image = img;
        this.isActivityEnd = isEnd;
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
     * Returns JsonUtils2's JSON text for the bean rather than the default class-and-hash string.
     */
    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
