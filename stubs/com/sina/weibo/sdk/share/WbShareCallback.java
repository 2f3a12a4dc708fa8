/*
 * Stand-in for the Weibo SDK's WbShareCallback (served, but native): the share result callbacks the app implements.
 */
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
