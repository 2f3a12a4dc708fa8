/*
 * Runs posted Runnables one at a time, in post order, on a single background HandlerThread started
 * when the class loads; getInstance returns the one shared instance built through the holder
 * class.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket;

import android.os.Handler;
import android.os.HandlerThread;

public class SocketWorker {
    private static HandlerThread worker = new HandlerThread("SocketWorkerThread");
    private static Handler handler;
    static {
        worker.start();
        handler = new Handler(worker.getLooper());
    }

    private SocketWorker(){

    }

    public static SocketWorker getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void post(Runnable runnable){
        handler.post(runnable);
    }

    public static class InstanceHolder{
        private static SocketWorker INSTANCE = new SocketWorker();
    }

}
