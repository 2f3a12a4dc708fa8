/*
 * Stand-in for the QQ Open SDK's IUiListener (tauth, not served): the share callbacks the app implements.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
