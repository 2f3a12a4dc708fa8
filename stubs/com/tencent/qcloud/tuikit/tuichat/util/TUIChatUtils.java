/*
 * Stand-in for the Tencent chat UI kit's TUIChatUtils (tuichat; the kit's classes the tree does not hold).
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public final class TUIChatUtils {
    private TUIChatUtils() {
    }

    public static boolean isC2CChat(int chatType) {
        return chatType == ChatInfo.TYPE_C2C;
    }
}
