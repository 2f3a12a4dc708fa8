/*
 * Stand-in for the Tencent IM SDK's V2TIMManager (served as com.tencent.imsdk:imsdk, but its engine is native and
 * fails to set up in a JVM). An in-process IM: set-up and log-in happen here (any non-empty user id and sig log in);
 * profiles are those users set with setSelfInfo (others have only their id); messages sent are stored in the
 * conversation with their receiver (or group) and delivered there at once: the conversation listeners are told,
 * and a message whose receiver is the logged-in user reaches the message listeners as a new message. Each answer
 * comes on the main thread. No server is reached.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    /** The error codes the stand-in answers with. */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    private V2TIMSDKListener sdkListener;
    private boolean initialized;
    private String loginUser;
    private int nextMessageId;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return INSTANCE.friendshipManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = true;
        sdkListener = listener;
        if (listener != null) {
            handler.post(listener::onConnectSuccess);
        }
        return true;
    }


    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        profiles.computeIfAbsent(userID, this::newProfile);
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    /**
     * The IM server drops the logged-in user, as it does when the user logs in on another device: the user is
     * logged out and the SDK listener hears onKickedOffline.
     */
    public void kickOffline() {
        loginUser = null;
        if (sdkListener != null) {
            handler.post(sdkListener::onKickedOffline);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = profiles.get(id);
            result.add(info != null ? info.copy() : newProfile(id));
        }
        handler.post(() -> callback.onSuccess(result));
    }

    /** Sets the logged-in user's nickname, avatar and signature. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo stored = info.copy();
        stored.userID = loginUser;
        profiles.put(loginUser, stored);
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    private V2TIMUserFullInfo newProfile(String userID) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        return info;
    }

    String newMessageId() {
        return "msg-" + (++nextMessageId);
    }

    void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            handler.post(() -> callback.onError(code, desc));
        }
    }

    void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            handler.post(() -> callback.onError(code, desc));
        }
    }
}
