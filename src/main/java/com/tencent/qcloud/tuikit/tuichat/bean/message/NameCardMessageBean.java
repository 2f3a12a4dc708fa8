/*
 * Fills a name-card message from the JSON payload of a custom IM message and holds the result for
 * the chat UI. onProcessMessage reads the custom element's bytes as a string, parses them with
 * Gson into a map, and copies five string keys into fields, each only when that key is present. It
 * then sets the extra text to the user name. Fields start as empty strings, so a key absent from
 * the payload leaves its field empty rather than null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;

public class NameCardMessageBean extends TUIMessageBean {

    public static final int NAME_CARD_ACTION_ID = 4;

    private String uid = "";

    private String userName = "";

    private String headImg = "";

    private String identityType = "";

    private String identityName = "";

    /**
     * onProcessMessage never changes this; only setBusinessID does, so every instance reports
     * "name_card" unless a caller overrides it.
     */
    private String businessID = "name_card";

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The bytes are turned into a string with the platform default charset, not a charset
        // named here.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty payload, so the next check swaps in an empty map and
            // every field keeps its default.
            HashMap<String, Object> param = gson.fromJson(data, HashMap.class);
            if (param == null) {
                param = new HashMap<>();
            }
            if(param.get("userName") != null) {
                // Each value must be a JSON string: a JSON number comes back from Gson as a
                // Double, and this cast would throw a ClassCastException that the catch below does
                // not handle.
                this.userName = (String)param.get("userName");
            }
            if(param.get("uid") != null) {
                this.uid = (String)param.get("uid");
            }
            if(param.get("headImg") != null) {
                this.headImg = (String)param.get("headImg");
            }
            if(param.get("identityName") != null) {
                this.identityName = (String)param.get("identityName");
            }
            if(param.get("identityType") != null) {
                this.identityType = (String)param.get("identityType");
            }
        } catch (JsonSyntaxException e) {
            // On malformed JSON only the stack trace is printed, and fields assigned before the
            // failure keep their new values.
            e.printStackTrace();
        }
        // This runs after a parse failure too, so extra is whatever userName holds then, the empty
        // string if it was never set.
        setExtra(userName);
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIdentityName() {
        return identityName;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String onGetDisplayString() {
        // The label is the same for every name card and ignores all parsed fields.
        return "[名片]";
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "NameCardMessageBean{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", identityType='" + identityType + '\'' +
                ", identityName='" + identityName + '\'' +
                ", businessID='" + businessID + '\'' +
                '}';
    }
}
