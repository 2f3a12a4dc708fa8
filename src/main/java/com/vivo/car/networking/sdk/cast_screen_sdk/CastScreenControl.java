/*
 * Declares the abstract control surface for a cast-screen session: starting a display stream onto
 * a Surface, pushing touch events, adjusting volume and bitrate, and querying connection state. It
 * also holds one LauncherCallbackProxy, created on the first getInstance call and returned by
 * every later call.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.view.MotionEvent;
import android.view.Surface;

import com.vivo.car.networking.sdk.cast_screen_sdk.phone.LauncherCallbackProxy;

public abstract class CastScreenControl {

    /**
     * Four distinct int mode values; nothing in this class checks setVideoMode arguments against
     * them.
     */
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public static final int MODE_TERTIARY = 3;
    public static final int MODE_QUATERNARY = 4;

    /**
     * Static, so all subclasses and callers share this one proxy.
     */
    private static LauncherCallbackProxy instance;

    /**
     * The first call creates the proxy and later calls return that same object, so state kept in
     * it persists for the process.
     */
    public static LauncherCallbackProxy getInstance(){
        if (instance == null){
            instance = new LauncherCallbackProxy();
        }
        return instance;
    }

    public abstract void startDisplayStream(Surface surface, int port, int sampleRate, int channelCount, int audioFormat);

    public abstract void setVideoMode(int mode);

    public abstract void sendMessage(String type, String payload);

    public abstract void start();

    public abstract void stopStream(int reason);

    public abstract boolean isSupported(int stateResult);

    public abstract String getDeviceId();

    public abstract String getSessionId();

    public abstract String getDeviceName();

    public abstract int getState();

    public abstract boolean isConnected();

    public abstract void sendEvent(int eventType, String payload);

    public abstract void setVolume(int volume);

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void dispatchTouchEvent(MotionEvent pointer);

    public abstract void requestKeyframe();

    public abstract void reset();

    public abstract void setPackageName(String pkgName);

    public abstract void dispatchTouchRelease(MotionEvent pointer);

    public abstract void disconnect();

    public abstract void updateHost(String ip, String port);

    public abstract boolean hasFeature(int feature);

    public abstract boolean isRunning();

    public abstract String getAddress();

    public abstract void setBitrate(int rate);

    public abstract void flush();
}
