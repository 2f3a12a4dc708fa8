/*
 * Stand-in for the Tencent IM SDK's V2TIMFriendshipManager (see V2TIMManager): the logged-in user's block list,
 * kept in process.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class V2TIMFriendshipManager {
    private final V2TIMManager im;
    private final Set<String> blackList = new LinkedHashSet<>();

    V2TIMFriendshipManager(V2TIMManager im) {
        this.im = im;
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<String>> callback) {
        blackList.addAll(userIDList);
        List<String> added = new ArrayList<>(userIDList);
        if (callback != null) {
            im.handler.post(() -> callback.onSuccess(added));
        }
    }


    public void getBlackList(V2TIMValueCallback<List<String>> callback) {
        List<String> list = new ArrayList<>(blackList);
        im.handler.post(() -> callback.onSuccess(list));
    }
}
