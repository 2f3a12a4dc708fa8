/*
 * Stand-in for the Tencent chat UI kit's TUIMessageBean (tuichat; the kit's classes the tree does not hold): one
 * message of a chat as the kit shows it, made from the IM message; each kind reads its own content in
 * onProcessMessage.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private transient V2TIMMessage v2TIMMessage;
    private String extra = "";

    /** Binds the bean to its IM message and reads the message's content. */
    public void setCommonAttribute(V2TIMMessage message) {
        v2TIMMessage = message;
        onProcessMessage(message);
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** The text a conversation list shows for this message. */
    public String onGetDisplayString() {
        return extra;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getMsgID();
    }

    public String getSender() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    public boolean isSelf() {
        return v2TIMMessage == null || v2TIMMessage.isSelf();
    }


    /** The message's text as the user can select and copy it. */
    public String getSelectText() {
        return extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }
}
