/*
 * Immutable request to hide one message card, which is identified by the card view's hash code
 * plus the sn and msgNo strings, with a flag telling whether the hide came from auto-hiding.
 */
package com.vallaren.cloud.event;

public class MessageCardViewToHideEvent {

    public final boolean byAutoHide;
    public final int cardViewHashCode;
    public final String sn;
    public final String msgNo;

    /**
     * The three-argument form always sets byAutoHide to false.
     */
    public MessageCardViewToHideEvent(int cardViewHashCode, String sn, String msgNo) {
        this.cardViewHashCode = cardViewHashCode;
        this.sn = sn;
        this.msgNo = msgNo;
        byAutoHide = false;
    }

    public MessageCardViewToHideEvent(int cardViewHashCode, String sn, String msgNo, boolean byAutoHide) {
        this.cardViewHashCode = cardViewHashCode;
        this.sn = sn;
        this.msgNo = msgNo;
        this.byAutoHide = byAutoHide;
    }
}
