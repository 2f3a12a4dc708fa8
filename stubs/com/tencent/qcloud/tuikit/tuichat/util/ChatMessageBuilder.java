/*
 * Stand-in for the Tencent chat UI kit's ChatMessageBuilder (tuichat; the kit's classes the tree does not hold): makes
 * an IM message and the kit's message bean for it. A custom message's bean comes from the "businessID" of its JSON
 * data: "name_card" is the kit's NameCardMessageBean; other custom data shows as text.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ChatMessageBuilder {
    private static final Map<String, String> CUSTOM_BEANS = new HashMap<>();

    static {
        CUSTOM_BEANS.put("name_card", "com.tencent.qcloud.tuikit.tuichat.bean.message.NameCardMessageBean");
    }

    private ChatMessageBuilder() {
    }

    public static TUIMessageBean buildTextMessage(String text) {
        return parse(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        byte[] bytes = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        return parse(V2TIMManager.getMessageManager().createCustomMessage(bytes, description, extension));
    }

    /** The kit's bean for an IM message. */
    public static TUIMessageBean parse(V2TIMMessage message) {
        TUIMessageBean bean = new TextMessageBean();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            String beanClass = CUSTOM_BEANS.get(businessId(message));
            if (beanClass != null) {
                try {
                    bean = (TUIMessageBean) Class.forName(beanClass).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    TUIChatLog.e("ChatMessageBuilder", "no bean " + beanClass + ": " + e);
                }
            }
        }
        bean.setCommonAttribute(message);
        if (bean instanceof TextMessageBean && message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            bean.setExtra(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
        }
        return bean;
    }

    private static String businessId(V2TIMMessage message) {
        try {
            return new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optString("businessID");
        } catch (JSONException e) {
            return "";
        }
    }
}
