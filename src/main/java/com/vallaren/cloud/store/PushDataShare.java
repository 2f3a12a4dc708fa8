package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * What pushes left for the user to look at, in the private "push_data" preferences file: whether
 * the service replied to a feedback (and which one), and how many bind requests wait.
 */
public class PushDataShare {
    private static final String SHARE_NAME = "push_data";
    private static final String KEY_FEEDBACK = "hasFeedback";
    private static final String KEY_FEEDBACK_ID = "feedbackId";
    private static final String KEY_BIND_REQUEST_COUNT = "bindRequestCount";

    private static final PushDataShare instance = new PushDataShare();

    private PushDataShare() {
    }

    public static PushDataShare getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    /** whether a reply to the user's feedback waits unread */
    public boolean isFeedBack() {
        return getPreferences().getBoolean(KEY_FEEDBACK, false);
    }

    public void setHasUnread(boolean hasUnread) {
        getPreferences().edit().putBoolean(KEY_FEEDBACK, hasUnread).apply();
    }

    /** the feedback whose reply waits */
    public String getFeedbackId() {
        return getPreferences().getString(KEY_FEEDBACK_ID, "");
    }

    public int getBindRequestCount() {
        return getPreferences().getInt(KEY_BIND_REQUEST_COUNT, 0);
    }

    public void setBindRequestCount(int count) {
        getPreferences().edit().putInt(KEY_BIND_REQUEST_COUNT, count).apply();
    }

    /** Forgets the unread feedback and the bind requests (log-out). */
    public void clear() {
        getPreferences().edit().clear().apply();
    }
}
