package com.oplus.ocs.carlink.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * MessageHandler.
 *
 * @param <T> a class need to send message
 */
public class MessageHandler<T> extends Handler {
    /**
     * A weak reference so a pending message does not keep the target alive after it is released.
     */
    protected WeakReference<T> ref;

    /**
     * Construct inner TMessageHandler instance for extracting T instance from the weak reference of
     * t.
     *
     * @param t T instance which will be extracted from the weak reference.
     * @param mainLooper the Looper object associate with this Handler.
     */
    public MessageHandler(T t, Looper mainLooper) {
        super(mainLooper);
        ref = new WeakReference<>(t);
    }

    /**
     * When a message received by current Handler, this method will be called back. Override this
     * method in the derived classes to deal with the message.
     *
     * @param msg The Message object which represents the message received.
     * @param type The instance held by the weak reference.
     */
    protected void onMessage(Message msg, T type) {}

    /**
     * If the target is already collected, the message is dropped silently.
     */
    @Override
    public void handleMessage(Message msg) {
        T t = ref.get();
        if (t == null) {
            CarLinkLogger.debug("StaticHandler", "mRef.get is null.");
            return;
        }

        // Subclass handling runs first, then the base Handler behaviour.
        onMessage(msg, t);
        super.handleMessage(msg);
    }
}
