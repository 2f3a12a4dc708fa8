/*
 * A Handler that forwards each message to a callback held only through a weak reference, so a
 * pending message does not keep the callback's owner alive. Once the owner is collected, messages
 * are dropped.
 */
package com.vallaren.cloud.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 功能描述：弱引用、界面销毁后阻断Handler消息回调
 */
public class CustomizeHandler extends Handler {

    protected WeakReference<HandlerCallback> callbackRef;

    public CustomizeHandler(HandlerCallback handlerCallback){
        // With no looper given, the Handler uses the looper of the thread that creates it.
        super();
        callbackRef = new WeakReference<>(handlerCallback);
    }

    /**
     * A handler of the given looper, e.g. the main one.
     */
    public CustomizeHandler(HandlerCallback handlerCallback, Looper looper){
        super(looper);
        callbackRef = new WeakReference<>(handlerCallback);
    }

    public boolean sendEmptyMsgDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Sends the message after the delay, dropping a copy of it still pending. */
    public boolean resendEmptyMessageDelayed(int what, long delayMillis) {
        // removeMessages drops every pending message with this what, so only the new one is
        // delivered.
        removeMessages(what);
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback hc = callbackRef.get();
        if(hc != null){
            hc.handleMessage(msg);
        }
    }

    public interface HandlerCallback{
        void handleMessage(Message msg);
    }
}
