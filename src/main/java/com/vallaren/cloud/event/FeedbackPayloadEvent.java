/*
 * Carries a feedback flag and its text, both fixed by the constructor; the text is not
 * null-checked.
 */
package com.vallaren.cloud.event;

/**
 * 反馈内容的事件通知
 */
public class FeedbackPayloadEvent {

    public final boolean isFeedBack;
    public final String feedbackInfo;

    public FeedbackPayloadEvent(boolean isFeedBack, String feedbackInfo) {
        this.isFeedBack = isFeedBack;
        this.feedbackInfo = feedbackInfo;
    }
}
