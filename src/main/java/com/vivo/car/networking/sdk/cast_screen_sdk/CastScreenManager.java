/*
 * Serves as the abstract base that a cast-screen host extends to receive session, scan, input,
 * audio, video and display callbacks; abstract methods must be implemented, while the others are
 * optional hooks with empty bodies. The phone engine, UI proxy and display live in static fields,
 * so whichever instance last constructed or set them defines what the static getters return. It
 * also reads two boolean settings from a content provider: each register method hands the listener
 * the current value at once and then, depending on the setting, keeps a ContentObserver that
 * re-reads the value on every change.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.usb.UsbAccessory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;

import java.util.HashMap;
import java.util.Map;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;
import com.vivo.car.networking.sdk.bean.UiProxy;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.CarEventCallbackProxy;
import com.vivo.car.networking.sdk.util.CarLog;

public abstract class CastScreenManager {
    private static final String LOG_TAG = "CastScreenManager";

    /**
     * Replaced by each new CastScreenManager construction; getPhoneEngine returns null until some
     * subclass has been constructed.
     */
    private static CarEventCallbackProxy phoneEngine;

    /**
     * Static although set through an instance method, so the last setUiProxy call on any instance
     * is what getUiProxy returns.
     */
    private static UiProxy uiProxy;

    private static Display display;

    /**
     * Per-instance map with at most one observer per uri, which lets observeSetting unregister the
     * earlier observer before adding a new one.
     */
    private final Map<String, ContentObserver> observers = new HashMap<>();

    ///////////跨进程提取信息///////////
    public static final String SCREEN_PREF_NAME = "vivo_car_screen";
    /**
     * Both uris are read by queryBoolean, which expects a RESULT column holding an int.
     */
    public static final String URI_DISPLAY_AGREED = "content://com.vivo.car.networking.screen/is_display_agreed";
    public static final String URI_VOICE_BROADCAST = "content://com.vivo.car.networking.screen/is_voice_broadcast";

    /**
     * Every construction replaces the shared phone engine, so earlier references from
     * getPhoneEngine no longer match the current one.
     */
    public CastScreenManager() {
        CarLog.debug(LOG_TAG, "init CastScreenManager");
        phoneEngine = new CarEventCallbackProxy();
    }

    public abstract void onShutdown();

    public abstract void initialize();

    public abstract void release();

    public interface ValueListener {
        /**
         * 值变化时的回调
         */
        void onValueChanged(boolean newValue);
    }

    /**
     * Returns true only when the first row's RESULT is above zero, for example 1 gives true while
     * 0 or -1 gives false. A null cursor, an empty result or any exception all yield false, and
     * the finally block closes the cursor on every path, including the return from inside the
     * loop.
     */
    private boolean queryBoolean(Context context, String uri) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null);
        try {
            if (cursor == null) {
                CarLog.debug(LOG_TAG, "DisplayAgreedListener cursor is null");
                return false;
            }
            // Resets to before the first row so moveToNext lands on row one; the loop body returns
            // on its first pass, so only that row is read.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int result = cursor.getInt(cursor.getColumnIndex("RESULT"));
                return result > 0;
            }
        } catch (Exception e) {
            CarLog.errorWithThrowable(LOG_TAG, "", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Reached when there are no rows or after a caught exception.
        return false;
    }

    /**
     * The observer re-queries on the main looper on every change. Each call replaces the
     * observer previously registered for the same uri.
     */
    private void observeSetting(Context context, ValueListener listener, String uri) {
        // The observer captures this application context, not the caller's context, and the same
        // context is used for unregistering and registering.
        Context appContext = context.getApplicationContext();
        // Removing the old observer first stops a repeated registration for the same uri from
        // leaving two observers that would each call a listener.
        ContentObserver old = observers.remove(uri);
        if (old != null) {
            appContext.getContentResolver().unregisterContentObserver(old);
        }
        // The handler is bound to the main looper, so onChange, the re-query and the listener
        // callback all run on the main thread.
        ContentObserver observer = new ContentObserver(new Handler(appContext.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        boolean newValue = queryBoolean(appContext, uri);
                        listener.onValueChanged(newValue);
                    }
                };
        observers.put(uri, observer);
        // Passing false means only changes reported for exactly this uri trigger the observer, not
        // those for descendant uris.
        appContext.getContentResolver().registerContentObserver(
                Uri.parse(uri),
                false,
                observer
        );
    }

    public static CarEventCallbackProxy getPhoneEngine() {
        return phoneEngine;
    }

    public abstract void onSessionStart();

    public abstract void onSessionStop();

    /**
     * Hooks with empty bodies like this one may be left alone by subclasses; they do nothing
     * unless overridden.
     */
    public void onDeviceFound(int state, String deviceId, ScanResult result){};

    public void onScanStart(){};

    public void onScanResult(ScanResult result, String lastAddress, int state){};

    public void onScanResultUpdated(ScanResult result, String lastAddress, int state, boolean restart){};

    public abstract void onSwitch(boolean fullscreen);
    public abstract void onProgress(int progress);
    public abstract void onStart();
    public abstract void onStop();

    public abstract void onTouch(int x, int y, int action);

    public abstract void onKey(int keyCode, int action, int actionCode);

    public void onFocusChanged(boolean gainFocus, int magicCode){};

    public abstract void onMessage(int event, String data);

    public abstract boolean isEnabled();

    public abstract void onEvent(int event, Bundle data);

    public abstract void onReady();

    public abstract void onThumbnail(String packageName, Bitmap bitmap);

    public abstract void onVideoData(byte[] frame, int width, int height, int isKeyFrame, int degree);

    public abstract void onAudioData(int width, int height, int bitmask, int index);

    public abstract void onAudioPcm(int sampleRate, int channelCount, int audioFormat, int audioType);

    public abstract void onAudioStart(int sampleRate, int channelCount, int audioFormat);

    public abstract void onAudioStop(int sampleRate, int channelCount, int audioFormat);

    public abstract void onPcmData(byte[] data, int sampleRate, int channelCount, int audioFormat);

    public abstract void onRawData(byte[] data, int sampleRate, int channelCount, int audioFormat);

    public abstract void sendRequest(String method, Bundle params, ResultCallback callback);

    public abstract void onDisplayChanged(Display display);

    public void onDeviceName(String remoteDeviceName) {

    }

    public void onStatus(int status) {

    }

    public abstract void onHeartbeat();

    public abstract void setAudioEnabled(boolean enabled);

    public abstract void setVoiceMode(boolean openVoice);

    public abstract void setBrightness(int progress);

    public abstract void setTouchEnabled(boolean enabled);

    public abstract void onSurfaceSize(int width, int height, int screenSize);

    public abstract void onResize(int maxSize, int density);

    public abstract void onViewport(int x, int y, int width, int height);

    public abstract void setMute(boolean isMute);

    public abstract void onSuspend();

    public abstract void onWake();

    public void onTbtInfo(TbtInfoBean tbtInfo) {

    }

    public abstract int getSessionState();

    public abstract void onClose();

    public void onVolumeChange(int streamType, float volumeLevel) {

    }

    public void onDeviceChanged() {

    }
    public void onError(String msg) {

    }

    public void onVoiceBroadcast(boolean openVoice) {

    }

    public void onEnabledChanged(boolean enabled) {

    }

    public abstract void onUsbAttached(UsbAccessory usbAccessory);

    /**
     * Writes the static field, so the value is shared by every instance and by the static
     * getUiProxy.
     */
    public final void setUiProxy(UiProxy uiProxy) {
        this.uiProxy = uiProxy;
    }

    /**
     * Also writes a static field; getDisplay returns whatever the latest call on any instance
     * stored, or null before any call.
     */
    protected void setDisplay(Display display) {
        this.display = display;
    }

    public static final UiProxy getUiProxy(){
        return uiProxy;
    }

    public static final Display getDisplay(){
        return display;
    }

    /**
     * 注册劢条款权限协议状态变化的监听
     */
    public final void registerAgreedListener(Context context, ValueListener listener) {
        if (listener == null) {
            CarLog.debug(LOG_TAG, "listener is null!");
            return;
        }
        // The listener is called once, synchronously, with the current value. An observer is added
        // only when that value is false, so a setting already agreed at registration time produces
        // no later callbacks, while a false one delivers every later change.
        boolean isAgreed = queryBoolean(context, URI_DISPLAY_AGREED);
        listener.onValueChanged(isAgreed);
        if (!isAgreed) {
            observeSetting(context, listener, URI_DISPLAY_AGREED);
        }
    }

    /**
     * 注册语音播报状态变化的监听
     */
    public final void registerVoiceListener(Context context, ValueListener listener) {
        if (listener == null) {
            CarLog.debug(LOG_TAG, "listener is null!");
            return;
        }
        // Unlike the agreed listener, this one is always observed, so it gets the initial value
        // and then every change; calling again replaces the earlier observer for this uri.
        boolean isOpen = queryBoolean(context, URI_VOICE_BROADCAST);
        listener.onValueChanged(isOpen);
        observeSetting(context, listener, URI_VOICE_BROADCAST);
    }
}
