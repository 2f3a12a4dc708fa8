/*
 * Stand-in for the Tencent IM SDK's V2TIMSendCallback (see V2TIMManager): the answer to sending a message.
 */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    default void onProgress(int progress) {
    }
}
