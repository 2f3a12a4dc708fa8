package com.vallaren.cloud.event;

/**
 * Identifies which message card was clicked, so a receiver can tell it apart from other cards.
 */
public class MessageCardViewClickEvent {

    /**
     * the hash code of the message card view that is clicked.
     */
    public final int cardViewHashCode;

    /**
     * Neither sn nor msgNo is checked for null here.
     */
    public final String sn;

    public final String msgNo;


    public MessageCardViewClickEvent(int cardViewHashCode, String sn, String msgNo) {
        this.cardViewHashCode = cardViewHashCode;
        this.sn = sn;
        this.msgNo=msgNo;
    }
}
