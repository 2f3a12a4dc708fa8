package com.vallaren.greendao.bean;

/**
 * A vehicle message shown as a card on the status page; a row of the greenDAO table
 * CARD_MESSAGE_BEAN (CardMessageBeanDao).
 */
public class CardMessageBean {

    private Long id;
    private String msgNo;
    private String motorName;
    private String motorType;
    private String title;
    private String sn;
    private String level;
    private Long time;
    private String show;
    private String url;

    public CardMessageBean() {
    }

    public CardMessageBean(Long id, String msgNo, String motorName, String motorType, String title, String sn, String level, Long time, String show, String url) {
        this.id = id;
        this.msgNo = msgNo;
        this.motorName = motorName;
        this.motorType = motorType;
        this.title = title;
        this.sn = sn;
        this.level = level;
        this.time = time;
        this.show = show;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public String getMotorName() {
        return motorName;
    }

    public void setMotorName(String motorName) {
        this.motorName = motorName;
    }

    public String getMotorType() {
        return motorType;
    }

    public void setMotorType(String motorType) {
        this.motorType = motorType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
