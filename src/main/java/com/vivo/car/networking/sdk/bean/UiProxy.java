package com.vivo.car.networking.sdk.bean;

import android.app.PendingIntent;
import android.widget.RemoteViews;

/**
 * 提供UI显示Proxy
 */
public interface UiProxy {

    /**
     * 展示用户输入的语音文本
     *
     * @param text 用户语音文本
     */
    void showUserVoiceText(String text);

    /**
     * 结果语音文本
     *
     * @param text 结果文本
     */
    void showResultVoiceText(String text);

    /**
     * 结果语音文本
     *
     * @param source            要显示的RemoteViews
     * @param recommendPendings 点击触发的pendingIntent
     */
    void showResultVoiceText(RemoteViews source, PendingIntent recommendPendings);

    /**
     * 更新最后一次的用户输入语音文本
     *
     * @param text 用户语音文本
     */
    void updateLastUserVoiceText(String text);

    /**
     * 隐藏语音助手UI
     */
    void dismissVoiceDialog();
}
