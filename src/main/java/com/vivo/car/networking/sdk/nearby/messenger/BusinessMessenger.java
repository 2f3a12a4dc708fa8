/*
 * Runs one process-wide message endpoint on its own background thread and lets a peer exchange
 * messages with it over Binder. getBinder hands out the binder of the local Messenger. The peer
 * sends MSG_REGISTER with its own Messenger in replyTo, and the handler stores it. From then on,
 * sendUuid can push a car UUID back to that peer. Until a peer registers, sendUuid does nothing.
 */
package com.vivo.car.networking.sdk.nearby.messenger;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.vivo.car.networking.sdk.util.CarLog;

/**
 * 业务messenger
 */
public final class BusinessMessenger {

    private static final String TAG = "BusinessMessenger";

    public static final int MSG_REGISTER = 0;
    public static final int MSG_SEND_UUID = 1;

    private Handler handler;
    private Messenger localMessenger = null;
    private volatile Messenger remoteMessenger = null;

    private volatile static BusinessMessenger INSTANCE;

    private BusinessMessenger() {
        HandlerThread thread = new HandlerThread("BusinessMessenger");
        thread.start();
        // getLooper blocks until the just-started thread has prepared its looper, so the handler
        // below is never built on a null looper.
        Looper looper = thread.getLooper();
        handler = new MessageHandler(looper);
        localMessenger = new Messenger(handler);
        CarLog.debug(TAG, "BusinessMessenger init");
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, so only one background thread is ever created.
     */
    public static BusinessMessenger getInstance() {
        if (INSTANCE == null) {
            synchronized (BusinessMessenger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BusinessMessenger();
                }
            }
        }
        return INSTANCE;
    }

    class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "what: " + msg.what);
            switch (msg.what) {
                case MSG_REGISTER:
                    // remember the peer's messenger so later messages can be sent back
                    remoteMessenger = msg.replyTo;
                    break;
            }
        }
    }

    public void sendUuid(String uuid) {
        Message msg = Message.obtain();
        msg.what = MSG_SEND_UUID;
        Bundle data = new Bundle();
        data.putString("CARUUID", uuid);
        // The UUID travels under key "CARUUID" in a Bundle set as obj, with what set to
        // MSG_SEND_UUID (1).
        msg.obj = data;

        // Reads the volatile field once, so a concurrent re-registration cannot change the target
        // between the null check and the send.
        Messenger remote = remoteMessenger;
        if (remote != null) {
            try {
                remote.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public IBinder getBinder() {
        return localMessenger.getBinder();
    }
}
