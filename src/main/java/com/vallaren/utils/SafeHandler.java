package com.vallaren.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A Handler that hands its messages to a callback it holds only weakly, so a pending message does not keep a
 * finished screen or manager alive; once the callback is gone, messages are dropped.
 */
public class SafeHandler extends Handler {

    public interface HandlerCallback {
        void handleMessage(@NonNull Message msg);
    }

    private final WeakReference<HandlerCallback> callback;

    /** On the calling thread's looper, or the main one when the thread has none. */
    public SafeHandler(HandlerCallback callback) {
        this(callback, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public SafeHandler(HandlerCallback callback, Looper looper) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        HandlerCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
