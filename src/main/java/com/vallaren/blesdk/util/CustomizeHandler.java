package com.vallaren.blesdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.SoftReference;

/**
 * Forwards each message to a callback held only through a SoftReference, so the handler does not
 * keep the callback strongly reachable; once the reference is cleared, messages are dropped
 * silently.
 */
public class CustomizeHandler extends Handler {
    private final SoftReference<HandlerCallback> handlerCallbacks;

    /**
     * Binds to the Looper of the constructing thread, which must have one.
     */
    public CustomizeHandler(HandlerCallback handlerCallback) {
        handlerCallbacks = new SoftReference<HandlerCallback>(handlerCallback);
    }

    public CustomizeHandler(HandlerCallback handlerCallback, Looper looper) {
        super(looper);
        handlerCallbacks = new SoftReference<HandlerCallback>(handlerCallback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        HandlerCallback callback = handlerCallbacks.get();
        if (callback == null) {
            return;
        }
        callback.handleMessage(msg);
    }

    public interface HandlerCallback {
        void handleMessage(@NonNull Message msg);
    }
}
