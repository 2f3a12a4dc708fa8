package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * One card of the older vehicle page's message cards: the vehicle (sn), the message number and the card's
 * data (a CardMessageBean, DataServiceBean or NiuyouDataBean), which picks the card's view.
 */
public class CardItemBean implements Serializable {
    private String sn;
    private String msgNo;
    private Object object;

    public CardItemBean() {
    }

    public CardItemBean(String sn, String msgNo, Object object) {
        this.sn = sn;
        this.msgNo = msgNo;
        this.object = object;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
