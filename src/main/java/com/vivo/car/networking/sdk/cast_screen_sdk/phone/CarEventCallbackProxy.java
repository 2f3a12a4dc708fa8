/*
 * Forwards phone-side cast-screen events to a single CarEventCallback binder interface: surface
 * setup, touch and key input, voice commands, audio streams, app switching and connection state.
 * Most public methods call one callback method, often adding a fixed command id or an action
 * string plus a Bundle. Until setCarEventCallback supplies a real callback, getCarEventCallback
 * hands out a do-nothing stub, so calls never hit a null reference. The open CarAudioPipeline is
 * the shared mutable state: it is guarded by audioLock, opened lazily by sendAudioData and torn
 * down by releaseAudio. The Wi-Fi notification methods bypass the callback and send explicit
 * Intents through a caller-supplied Context.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.google.gson.Gson;
import com.vivo.car.networking.CarEventCallback;
import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.bean.CarConfig;
import com.vivo.car.networking.sdk.bean.CarConnInfo;
import com.vivo.car.networking.sdk.bean.CarData;
import com.vivo.car.networking.sdk.bean.DisconnectConfig;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio.CarAudioPipeline;
import com.vivo.car.networking.sdk.util.CarLog;

import java.util.ArrayList;
import java.util.List;

/**
 * CarEventCallback的对外代理
 */
public final class CarEventCallbackProxy {
    private static final String TAG = "CarEventCallbackProxy";
    private static final String SCREEN_APP_INFOS_URI = "content://com.vivo.car.networking.screen/screen_app_infos";
    private static final String ACTION_AUDIO = "ACTION_AUDIO";
    /**
     * Guards carAudioTask. sendAudioData and releaseAudio take this lock, but closeAudioTask does
     * not, so any new caller of closeAudioTask must already hold it.
     */
    private final Object audioLock = new Object();
    /**
     * The open audio pipeline, or null when none is open. sendAudioData creates it lazily. It is
     * cleared by closeAudioTask, or right after creation when announcing it to the car fails.
     */
    private CarAudioPipeline carAudioTask;
    /**
     * Real binder callback from setCarEventCallback. It may be null, and then getCarEventCallback
     * substitutes a logging stub instead of failing.
     */
    private CarEventCallback carEventCallback;

    /**
     * Ends the current audio channel. It passes the pipeline's read descriptor, config JSON,
     * minimum buffer size and channel id to sendFile, then releases the pipeline and clears the
     * field. With no pipeline open it returns at once. Callers must hold audioLock.
     */
    private void closeAudioTask() {
        if (carAudioTask == null) {
            return;
        }
        // 通知车端断开音频链接；
        try {
            Bundle extras = new Bundle();
            // Same key used when sendAudioData announced the channel through writeFile, so both
            // calls carry the same pipeline id.
            extras.putString("key_channel_id", carAudioTask.getId());
            getCarEventCallback().sendFile(
                    carAudioTask.getReadFd(),
                    carAudioTask.getConfig().toJson(),
                    carAudioTask.getMinBufferSize(), extras);
        } catch (RemoteException e) {
            // A RemoteException is only logged. Execution goes on to release the pipeline, so
            // local resources are freed even when the remote side has died.
            CarLog.errorWithThrowable(TAG, "onServerSocketClosed exception", e);
        }
        carAudioTask.release();
        // Clearing the field makes the next sendAudioData call create a fresh pipeline.
        carAudioTask = null;
    }

    private CarEventCallback getCarEventCallback() {
        // When no callback is set, a new anonymous stub is built on every call and not stored. A
        // later setCarEventCallback therefore takes effect at once; only ensureCarEventCallback
        // keeps a stub. Stub methods log and return false, null, 0 or -1000, and asBinder returns
        // null.
        if (carEventCallback == null) {
            // 提供个空实现，防止空指针异常
            return new CarEventCallback() {
                @Override
                public void bindSurface(int width, int height, int density, Surface surface) throws RemoteException {
                    CarLog.error(TAG, "onCarConnectFinish empty");
                }

                @Override
                public void updateConfig(CarConfig config) throws RemoteException {
                    CarLog.error(TAG, "onCarConnectFinish2 empty");
                }

                @Override
                public void dispatchMessage(String message) throws RemoteException {
                    CarLog.error(TAG, "onCarConnectError empty");
                }

                @Override
                public void reset() throws RemoteException {
                    CarLog.error(TAG, "onCarDisconnect empty");
                }

                @Override
                public void notifyEvent(String text, int cmdId) throws RemoteException {
                    CarLog.error(TAG, "sendVoiceASRText empty");
                }

                @Override
                public void subscribe(String json, int cmdId, boolean isVoice, Bundle extra, ResultCallback resultCallback) throws RemoteException {
                    CarLog.error(TAG, "sendVoiceCommand empty");
                }

                @Override
                public void sendFile(ParcelFileDescriptor file, String json, int size, Bundle extra) throws RemoteException {
                    CarLog.error(TAG, "onCarAudioPipelineClose empty");
                }

                @Override
                public void writeFile(ParcelFileDescriptor file, String json, int size, Bundle extra) throws RemoteException {
                    CarLog.error(TAG, "onCarAudioPipelineCreate empty");
                }

                @Override
                public void registerCallback(Bundle extra, ResultCallback resultCallback) throws RemoteException {
                    CarLog.error(TAG, "stopVoiceEngine empty");
                }

                @Override
                public void sendCommand(int cmd, Bundle extra, ResultCallback resultCallback) throws RemoteException {
                    CarLog.error(TAG, "notifyVoiceRecordState empty");
                }

                @Override
                public void requestData(String json, Bundle extra, ResultCallback resultCallback) throws RemoteException {
                    CarLog.error(TAG, "playTts empty");
                }

                @Override
                public boolean isEnabled() throws RemoteException {
                    CarLog.error(TAG, "isPhoneMicForVoice empty");
                    // Because of this false, isPhoneMicForVoice2 reports false while no callback
                    // is set.
                    return false;
                }

                @Override
                public void onKeyEvent(KeyEvent event) throws RemoteException {
                    CarLog.error(TAG, "KeyEvent empty");
                }

                @Override
                public void registerService(String action, Bundle extra, ResultCallback resultCallback) throws RemoteException {
                    CarLog.error(TAG, "onAsynMessage empty");
                }

                @Override
                public void setLevel(int visibility) throws RemoteException {
                    CarLog.error(TAG, "onCarlifeMapFragmentSwitch empty " + visibility);
                }

                @Override
                public void setState(int state) throws RemoteException {
                    CarLog.error(TAG, "onStopCastScreen empty");
                }

                @Override
                public Bundle getInfo(boolean record) throws RemoteException {
                    CarLog.error(TAG, "switchRecord empty");
                    // With the stub, fallbackRecordOn and fallbackRecordOff reach this method
                    // after queryStatus returns null, and it returns null too.
                    return null;
                }

                @Override
                public void flush() throws RemoteException {
                    CarLog.error(TAG, "startVoiceEngine empty");
                }

                @Override
                public Bundle invoke(String action, Bundle extra) throws RemoteException {
                    CarLog.error(TAG, "onMessage empty");
                    return null;
                }

                @Override
                public void onProgress(int progress, long id, long time, Bundle extra) throws RemoteException {
                    CarLog.error(TAG, "reportAudioEvent empty. eventType=" + progress);
                }

                @Override
                public void setMode(int mode) throws RemoteException {
                    CarLog.error(TAG, "startVoiceEngineOnDisplay empty");
                }

                @Override
                public void close() throws RemoteException {
                    CarLog.error(TAG, "forceUpdateScreen empty");
                }

                @Override
                public void onSharedData(String type, SharedMemory buffer, int length, String action, String extra) throws RemoteException {
                    CarLog.error(TAG, "ashmemSend empty");
                }

                @Override
                public void removeListener(String msg) throws RemoteException {
                    CarLog.error(TAG, "stopApp empty");
                }

                @Override
                public void onMessage(int eventType, String quit) throws RemoteException {
                    CarLog.error(TAG, "startApp empty");
                }

                @Override
                public void onWarning(String voiceText) throws RemoteException {
                    CarLog.error(TAG, "sendVoiceText empty");
                }

                @Override
                public int getCount() throws RemoteException {
                    CarLog.error(TAG, "getVersionStatus empty");
                    // Same -1000 that getVersionStatus returns on a RemoteException, so callers
                    // get one value for "no callback" and "call failed".
                    return -1000;
                }

                @Override
                public List<String> getPackages() throws RemoteException {
                    CarLog.error(TAG, "getSupportAppList empty");
                    return null;
                }

                @Override
                public void onSizeChanged(int width, int height) throws RemoteException {
                    CarLog.error(TAG, "onControled empty");
                }

                @Override
                public void setMute(int id) throws RemoteException {
                    CarLog.error(TAG, "onStartCastScreen empty");
                }

                @Override
                public void onStart() throws RemoteException {
                    CarLog.error(TAG, "onCarConnectStart empty");
                }

                @Override
                public void onNotify(String type) throws RemoteException {
                    CarLog.error(TAG, "onShmemSendEnd empty");
                }

                @Override
                public void setFocus(int direction) throws RemoteException {
                    CarLog.error(TAG, "closeDisplay empty");
                }

                @Override
                public boolean isReady() throws RemoteException {
                    CarLog.error(TAG, "isFullScreenMode empty");
                    return false;
                }

                @Override
                public List<String> getNames() throws RemoteException {
                    CarLog.error(TAG, "getExperienceAppList empty");
                    return null;
                }

                @Override
                public void onConnected() throws RemoteException {
                    CarLog.error(TAG, "getDisplayInfo empty");
                }

                @Override
                public void fetchData(int apk, Bundle udid, ResultCallback resultCallback) throws RemoteException {
                    CarLog.error(TAG, "onServerSocketSendEnd empty");
                }

                @Override
                public void setPriority(int priority) throws RemoteException {
                    CarLog.error(TAG, "onUcarConnectFailed empty");
                }

                @Override
                public int getVolume() throws RemoteException {
                    CarLog.error(TAG, "getStatuBarWidth empty");
                    // 0 fails the > 0 test in getStatusBarWidth, which then returns its fallback
                    // of 80.
                    return 0;
                }

                @Override
                public Bundle queryStatus(boolean record, Bundle extra) throws RemoteException {
                    CarLog.error(TAG, "switchRecord2 empty");
                    return null;
                }

                // Unlike the other stub methods, this one does not even log, so notifyDisplayEvent
                // without a callback leaves no trace.
                @Override
                public void setRange(int start, int end) throws RemoteException {

                }

                @Override
                public void onIntent(boolean background, Intent intent) throws RemoteException {
                    CarLog.error(TAG, "switchAppGround empty");
                }

                @Override
                public IBinder asBinder() {
                    // The stub has no binder behind it, so anything that needs a binder from it
                    // gets null.
                    return null;
                }

                @Override
                public void setVolume(int state) throws RemoteException {
                    CarLog.error(TAG, "notifyLauncherConfig empty");
                }

                @Override
                public int attachSurface(int width, int height, int density, Surface surface) throws RemoteException {
                    CarLog.error(TAG, "createSplitDisplay empty");
                    // The stub's 0 differs from the -1 that createSplitDisplay2 returns for bad
                    // arguments or a RemoteException.
                    return 0;
                }

                @Override
                public void onTouch(MotionEvent event) throws RemoteException {
                    CarLog.error(TAG, "MotionEvent empty");
                }

                @Override
                public Bundle getStatus() throws RemoteException {
                    CarLog.error(TAG, "getBleInfo empty");
                    return null;
                }

                @Override
                public void removeCallback(String targetPkg) throws RemoteException {
                    CarLog.error(TAG, "setRecordTarget empty");
                }

                @Override
                public void onKeyAction(KeyEvent event, int displayId) throws RemoteException {
                    CarLog.error(TAG, "onSplitKeyDown empty");
                }

                @Override
                public void openSession(int apk, String udid, String frames, int port, Bundle extra, ResultCallback resultCallback) throws RemoteException {
                    CarLog.error(TAG, "onServerSocketCreated empty");
                }

                @Override
                public void onMotion(MotionEvent event, int displayId) throws RemoteException {
                    CarLog.error(TAG, "onSplitTouch empty");
                }
            };
        }
        return carEventCallback;
    }


    /**
     * 控制初始化完成
     */
    public void notifyControlled(int width, int height) throws RemoteException {
        // Sends the size through onSizeChanged. A failure is logged at debug level and rethrown,
        // so the caller still sees the binder error.
        try {
            CarLog.debug(TAG, "onControled()");
            getCarEventCallback().onSizeChanged(width, height);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "onControled() error:" + e);
            throw e;
        }
    }

    /**
     * Puts the MAC under "key_result" and sends it through registerService with the BLE MAC action
     * and no result callback. A RemoteException is logged and swallowed, so the caller gets no
     * sign of failure.
     */
    public void sendBleMac(String mac) {
        // 传递mac给车机
        try {
            Bundle extra = new Bundle();
            extra.putString("key_result", mac);
            getCarEventCallback().registerService("com.vivo.car.action.car.ble.mac", extra, null);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
        }
    }

    /**
     * Passes the key event straight to onKeyEvent and rethrows binder failures after logging them.
     */
    public void sendKeyEvent(android.view.KeyEvent event) throws RemoteException {
        try {
            getCarEventCallback().onKeyEvent(event);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "onKeyDown() error:" + e);
            throw e;
        }
    }

    /**
     * 音频数据
     */
    public void sendAudioData(byte[] bytes, int offset, int length, final AudioConfig audioConfig) {
        // Holding audioLock for the whole method serializes creation, writing and teardown with
        // releaseAudio. One thread cannot release the pipeline while another is writing to it.
        synchronized (audioLock) {
            // 如果音频配置发生变化，则重新建立音频链接
            // 断开上一个连接
            if (carAudioTask != null && (!carAudioTask.isActive() || !carAudioTask.matchesConfig(audioConfig))) {
                closeAudioTask();
            }
            // 判断当前CarAudioTask是否存在或者失效
            if (carAudioTask == null) {
                // 根据配置重新创建接口
                carAudioTask = CarAudioPipeline.create(audioConfig);
                // When create returns null, this chunk is dropped and the method returns. The
                // field stays null, so the next call tries to create a pipeline again.
                if (carAudioTask == null) {
                    CarLog.error(TAG, "mCarAudioTask is null. create CarAudioTaskFail.");
                    return;
                }
                // 通知车机音频数据通道已建立
                try {
                    Bundle extra = new Bundle();
                    extra.putString("key_channel_id", carAudioTask.getId());
                    // Announces the new channel by handing the car the pipeline's read descriptor,
                    // so the car reads whatever write puts in. JSON and buffer size come from the
                    // given audioConfig here, while closeAudioTask reads them back from the
                    // pipeline.
                    getCarEventCallback().writeFile(carAudioTask.getReadFd(), audioConfig.toJson(), audioConfig.getMinBufferSize(), extra);
                } catch (Exception e) {
                    // Any Exception, not only a RemoteException, discards the pipeline. The chunk
                    // is then skipped and the next call starts over with a new pipeline.
                    carAudioTask.release();
                    carAudioTask = null;
                    CarLog.errorWithThrowable(TAG, "call carEventCallback onCarAudioPipelineCreate fail.", e);
                }
            }
            // 这里需要先判断mCarAudioTask，上面的createCarAudioTask可能会失败，需要跳过writeAudioData
            if (carAudioTask != null) {
                // Reached only with a pipeline that was announced successfully, so data never goes
                // into a channel the car has not been told about.
                carAudioTask.write(bytes, offset, length);
            }
        }
    }

    public void sendMicRecord(byte[] audioData, AudioConfig audioConfig) {
        // Null data is rejected before any audio state is touched.
        if (audioData == null) {
            CarLog.error(TAG, "onMicRecord() error. bytes is null");
            return;
        }
        if (audioConfig == null) {
            // A null config is replaced with the default from createOutAudioConfig. If the
            // previous call used a different config, this change closes and reopens the channel in
            // sendAudioData.
            audioConfig = AudioConfig.createOutAudioConfig();
        }
        // Writes the whole array from offset 0 through the same lock and pipeline logic as direct
        // sendAudioData calls.
        sendAudioData(audioData, 0, audioData.length, audioConfig);
    }

    /**
     * 释放音频资源
     */
    public void releaseAudio() {
        // Takes the lock that closeAudioTask requires. With no pipeline open, this does nothing.
        synchronized (audioLock) {
            closeAudioTask();
        }
    }

    public void setRecordTarget(String targetPkg) throws RemoteException {
        try {
            // The target package name is passed to removeCallback. Failures are logged with their
            // stack trace and rethrown.
            getCarEventCallback().removeCallback(targetPkg);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
            throw e;
        }
    }

    public void sendCarData(CarData carData) {
        try {
            // Null data is logged and ignored without any remote call.
            if (carData == null) {
                CarLog.error(TAG, "onRestoreCarData invalid info");
                return;
            }
            // toBundle is called once for this log line and again for the remote call, so two
            // Bundles are built per send.
            CarLog.debug(TAG, "onMessage:" + carData.toBundle());
            // Sent through invoke with the car-data action. The Bundle that invoke returns is
            // discarded.
            getCarEventCallback().invoke("com.vivo.car.action.car.data", carData.toBundle());
        } catch (RemoteException e) {
            // AIDL挂了
            CarLog.errorWithThrowable(TAG,"",e);
        }
    }

    public void sendSplitKeyDown(android.view.KeyEvent event, int screen) throws RemoteException {
        try {
            // Forwards the key event together with the screen id to onKeyAction, so the car can
            // route it to the right split display.
            getCarEventCallback().onKeyAction(event, screen);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
            throw e;
        }
    }

    public void sendSplitTouch(android.view.MotionEvent event, int screen) throws RemoteException {
        try {
            // Touch counterpart of sendSplitKeyDown: the event and screen id go to onMotion.
            getCarEventCallback().onMotion(event, screen);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
            throw e;
        }
    }

    public void notifyStartCastScreen(int method) throws RemoteException {
        try {
            // The start method code is forwarded unchanged through setMute.
            getCarEventCallback().setMute(method);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
            throw e;
        }
    }

    public void notifyStopCastScreen(int method) throws RemoteException {
        try {
            // The stop method code is forwarded unchanged through setState.
            getCarEventCallback().setState(method);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
            throw e;
        }
    }

    public void sendTouchEvent(MotionEvent event) throws RemoteException {
        try {
            // Full-screen touch events go to onTouch without a screen id, unlike sendSplitTouch.
            getCarEventCallback().onTouch(event);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "onTouch() error:" + e);
            throw e;
        }
    }

    public void notifyUcarConnectFailed(int errorCode) throws RemoteException {
        try {
            // The error code is forwarded unchanged through setPriority.
            getCarEventCallback().setPriority(errorCode);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }
    }

    /**
     * wifi连接后通知的接口方法
     */
    public final void notifyWifiConnected(Context context, String pkgName, CarConnInfo info) {
        // Does not use the callback. It starts a service in another package by explicit
        // ComponentName, passing a Bundle nested under "key_wifi_p2p_bundle". A null context ends
        // the call after the first log line.
        CarLog.debug(TAG, "onWifiConnected...");
        if (context == null) {
            return;
        }
        CarLog.error(TAG, "onWifiConnected...info =" + (info == null ? "" : info.toString()));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The Bundle holds this app's own package name, the caller's pkgName as the manufacturer,
        // and info serialized to JSON by Gson.
        bundle.putString("key_package_name", context.getPackageName());
        bundle.putString("key_manufacturer", pkgName);
        Gson gson = new Gson();
        bundle.putString("key_wifi_p2p_info", gson.toJson(info));
        intent.putExtra("key_wifi_p2p_bundle", bundle);
        ComponentName componentName = new ComponentName(
                "com.vivo.car.networking",
                "com.vivo.vivo_car_service.CarProxyService");
        intent.setComponent(componentName);
        context.startService(intent);
    }

    /**
     * 搜索wifi的时候通知的接口方法
     */
    public final void notifyWifiDirectSearching(Context context, String pkgName, CarConnInfo info) {
        // Builds the same payload and sends it to the same target as notifyWifiConnected, but only
        // while Wi-Fi is enabled. With Wi-Fi off, nothing is sent.
        CarLog.error(TAG, "onWifiDirectSearching...");
        if (context == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            CarLog.error(TAG, "onWifiDirectSearching...wifi is ON info =" + (info == null ? "" : info.toString()));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("key_package_name", context.getPackageName());
            bundle.putString("key_manufacturer", pkgName);
            Gson gson = new Gson();
            bundle.putString("key_wifi_p2p_info", gson.toJson(info));
            intent.putExtra("key_wifi_p2p_bundle", bundle);
            ComponentName componentName = new ComponentName(
                    "com.vivo.car.networking",
                    "com.vivo.vivo_car_service.CarProxyService");
            intent.setComponent(componentName);
            context.startService(intent);
        }
    }

    /**
     * 向WifiDirectReceiver广播厂商信息
     */
    public void sendWifiDirectBroadcast(String pkgName, Context context) throws RemoteException {
        // A null or empty pkgName returns before anything is built.
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_manufacturer", pkgName);
        // Explicit broadcast: the action string plus an explicit ComponentName select the
        // receiver, and the manufacturer goes as a plain Intent extra.
        Intent intent = new Intent("com.vivo.car.action.wifi_direct");
        intent.putExtra("key_manufacturer", pkgName);
        ComponentName componentName = new ComponentName("com.vivo.car.networking", "com.vivo.car.networking.base.monitor.WifiDirectReceiver");
        intent.setComponent(componentName);
        // With a null context, the Intent is built but no broadcast is sent.
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    public void playTts(String text) throws RemoteException {
        try {
            // The text goes as the JSON argument of requestData, with no extra Bundle and no
            // result callback.
            getCarEventCallback().requestData(text, null, null);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
            throw e;
        }
    }

    public void reportAudioEvent(int eventType, long firstValue, long secondValue, Bundle extra) {
        try {
            // Catches every Exception and only logs it, so audio event reporting never throws to
            // the caller.
            getCarEventCallback().onProgress(eventType, firstValue, secondValue, extra);
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "reportAudioEvent eventType=" + eventType, e);
        }
    }

    public void sendEncodedNluCommand2(String asrText) throws RemoteException {
        try {
            // Sends the text through subscribe with isVoice true and the fixed id 4. The other
            // subscribe-based senders use ids 2, 3 and 5, and that id is the only thing that tells
            // these payloads apart.
            getCarEventCallback().subscribe(asrText, 4, true, null, null);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "sendEncodedNluCommand() error:" + e);
            throw e;
        }
    }

    public void sendNluCommand2(String nluCommand) throws RemoteException {
        try {
            // Same subscribe path as sendEncodedNluCommand2, but with id 2.
            getCarEventCallback().subscribe(nluCommand, 2, true, null, null);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "sendNluCommand() error:" + e);
            throw e;
        }
    }

    public void sendVoiceAsrText(String asrText, int state) throws RemoteException {
        try {
            // The state value goes as the second argument of notifyEvent.
            getCarEventCallback().notifyEvent(asrText, state);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "sendVoiceASRText() error:" + e);
            throw e;
        }
    }

    public void sendVoiceJson2(String json) throws RemoteException {
        try {
            // Uses id 5, which sendSilentVoiceJson shares. Without an extra Bundle, the receiver
            // gets no "isSilence" flag from this method.
            getCarEventCallback().subscribe(json, 5, true, null, null);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "sendVoiceJson() error:" + e);
            throw e;
        }
    }

    public void sendVoiceJsonFromCloud2(String json) throws RemoteException {
        try {
            // Same path as sendVoiceJson2, but with id 3.
            getCarEventCallback().subscribe(json, 3, true, null, null);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "sendVoiceJsonFromCloud() error:" + e);
            throw e;
        }
    }

    public void sendSilentVoiceJson(String json, boolean isSilence) throws RemoteException {
        try {
            Bundle extra = new Bundle();
            // The "isSilence" flag is the only difference from sendVoiceJson2; both send id 5.
            extra.putBoolean("isSilence", isSilence);
            getCarEventCallback().subscribe(json, 5, true, extra, null);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "sendVoiceJson() error:" + e);
            throw e;
        }
    }

    public void sendVoiceText2(String json) throws RemoteException {
        try {
            // Forwarded through onWarning.
            getCarEventCallback().onWarning(json);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "sendVoiceText() error:" + e);
            throw e;
        }
    }

    public void switchAppToBackground(Intent intent) {
        try {
            // false marks a move to the background, and switchAppToForeground sends the same
            // Intent with true. Failures are swallowed.
            getCarEventCallback().onIntent(false, intent);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
        }
    }

    public void switchAppToForeground(Intent intent) {
        try {
            // true marks a move to the foreground.
            getCarEventCallback().onIntent(true, intent);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
        }
    }

    public void setCarWakeupSupport(boolean isSupport) {
        try {
            Bundle extra = new Bundle();
            // The support flag goes under "key_support_car_wakeup" with the car-wakeup action. A
            // RemoteException is only logged.
            extra.putBoolean("key_support_car_wakeup", isSupport);
            getCarEventCallback().registerService("com.vivo.car.action.support.car.wakeup", extra, null);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
        }
    }

    public void notifyDisplayEvent(int left, int top) throws RemoteException {
        try {
            // left and top become the start and end arguments of setRange. The stub ignores this
            // call without logging.
            getCarEventCallback().setRange(left, top);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }
    }

    public void startAppOnCar(int eventType, String quit) throws RemoteException {
        try {
            // quit is used as a package name (see the log line). Two fixed package names are
            // filtered out: for them nothing is sent and nothing is logged.
            if (!TextUtils.equals("com.vivo.carlauncher", quit) && !TextUtils.equals("com.vivo.car.networking", quit)) {
                getCarEventCallback().onMessage(eventType, quit);
                CarLog.debug(TAG, "cp startApp :" + eventType + ",packageName :" + quit);
            }

        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }

    }

    public int createSplitDisplay2(int width, int height, int density, Surface surface) {
        // A zero or negative width, height or density, or a null surface, returns -1 before any
        // remote call. For example, width=0 gives -1.
        if (width <= 0 || height <= 0 || density <= 0 || surface == null) {
            CarLog.error(TAG, "createSplitDisplay() error. width=" + width + ", height=" + height + ", density=" + density + ", surface=" + surface);
            return -1;
        }
        try {
            // On success, the value from attachSurface is returned as is. A RemoteException falls
            // through to -1.
            return getCarEventCallback().attachSurface(width, height, density, surface);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
        }
        return -1;
    }

    public void fallbackRecordOn() throws RemoteException {
        try {
            // Probes with queryStatus(true). A null Bundle is taken to mean the call is
            // unsupported, and getInfo(true) is issued instead; a non-null reply means nothing
            // more is sent.
            Bundle status = getCarEventCallback().queryStatus(true, null);
            boolean support = status != null;
            if (!support) {
                CarLog.debug(TAG, "fallback to switchRecord(true)");
                getCarEventCallback().getInfo(true);
            }
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "", e);
            throw e;
        }
    }

    public void forceUpdateScreen() throws RemoteException {
        try {
            // Forwarded through close. Failures print a stack trace rather than going through
            // CarLog, and are then rethrown.
            getCarEventCallback().close();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void startVoiceEngine2() throws RemoteException {
        try {
            // Starts the voice engine through flush, with no arguments.
            getCarEventCallback().flush();
        } catch (RemoteException e) {
            CarLog.debug(TAG, "startVoiceEngine() error:" + e);
            throw e;
        }
    }

    public void requestSupportAppList(CarConfig carConfig, final ListUpdateCallback callback, int cmdType) throws RemoteException {
        try {
            // Both carConfig and callback are required. If either is null, the method only logs
            // and makes no remote call.
            if (carConfig != null && callback != null) {
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // The config travels as Gson JSON under "key_car_config", and the requested type
                // goes under "key_app_type".
                bundle.putString("key_car_config", gson.toJson(carConfig));
                bundle.putInt("key_app_type", cmdType);
                getCarEventCallback().registerService("com.vivo.car.action.get_support_applist", bundle, new ResultCallback.AccountBindCallbackStub() {
                    @Override
                    public void onResult(Bundle data) throws RemoteException {
                        CarLog.debug(TAG, "getAppListAsyn result = null?" + (data == null));
                        // The result arrives later on the binder stub. A null reply, or one
                        // without "key_applist", is dropped silently, so the callback may never
                        // run.
                        if (data != null && data.containsKey("key_applist")) {
                            ArrayList<String> updateApps = data.getStringArrayList("key_applist");
                            // The app type comes from the reply, not from cmdType. Bundle.getInt
                            // returns 0 when the key is absent.
                            int appType = data.getInt("key_app_type");
                            callback.onListUpdated(updateApps, appType);
                            CarLog.debug(TAG, "apps:" + updateApps + ",apptype:" + appType);
                        }
                    }
                });
            } else {
                CarLog.error(TAG, "CarConfig and ApplistCallback can't be null");
            }
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }
    }

    public void startVoiceEngineOnDisplay2(int display) throws RemoteException {
        try {
            // The display id is passed to setMode.
            getCarEventCallback().setMode(display);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "startVoiceEngineOnDisplay() error:" + e);
            throw e;
        }
    }

    public Bundle getBleInfo() throws RemoteException {
        CarLog.error(TAG, "getBleInfo empty");
        try {
            // Returns the callback's Bundle as is; the stub gives null.
            return getCarEventCallback().getStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void stopApp(String quit) throws RemoteException {
        try {
            // The package name is passed to removeListener.
            getCarEventCallback().removeListener(quit);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }
    }

    public void fallbackRecordOff() throws RemoteException {
        try {
            // Mirror of fallbackRecordOn with false: a null reply from queryStatus leads to
            // getInfo(false).
            Bundle status = getCarEventCallback().queryStatus(false, null);
            boolean support = status != null;
            if (!support) {
                CarLog.debug(TAG, "fallback to switchRecord(false)");
                getCarEventCallback().getInfo(false);
            }
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }
    }

    public List<String> getExperienceAppList() throws RemoteException {
        try {
            // The list from getNames is returned as is; the stub returns null.
            return getCarEventCallback().getNames();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }
    }

    public void stopVoiceEngine2() throws RemoteException {
        try {
            // Stops the voice engine by calling registerCallback with both arguments null.
            getCarEventCallback().registerCallback(null, null);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "stopVoiceEngine() error:" + e);
            throw e;
        }
    }

    public int getStatusBarWidth() throws RemoteException {
        try {
            // Only a positive remote value is used. Zero, a negative value or any exception gives
            // 80. For example, the stub's 0 gives 80, while a remote 96 gives 96.
            int volume = getCarEventCallback().getVolume();
            if (volume > 0) {
                return volume;
            }
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "getStatuBarWidth", e);
        }

        return 80;
    }

    public List<String> getSupportApps() throws RemoteException {
        try {
            // The list from getPackages is returned as is; the stub returns null.
            return getCarEventCallback().getPackages();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }
    }

    public int getVersionStatus() {
        try {
            // Any RemoteException is logged, and the method returns -1000, the same value the stub
            // reports.
            return getCarEventCallback().getCount();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
        }
        return -1000;
    }

    public boolean isBaiduMapForeground() {
        boolean isForeground = false;
        try {
            // Queries through invoke with the navigation-package action and reads a single boolean
            // from the reply. A null reply, a missing key (Bundle.getBoolean defaults to false) or
            // a RemoteException all yield false.
            Bundle bundle = getCarEventCallback().invoke("com.vivo.car.action.nav.pkg", null);
            if (bundle != null) {
                isForeground = bundle.getBoolean("key_baidu_map_fg");
            }
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
        }
        return isForeground;
    }

    public boolean isFullScreenMode() throws RemoteException {
        try {
            // A RemoteException is logged and turned into false, so this method does not propagate
            // binder failures.
            return getCarEventCallback().isReady();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "isFullScreenMode", e);
            return false;
        }
    }

    public boolean isPhoneMicForVoice2() throws RemoteException {
        try {
            // Returns isEnabled from the callback; the stub gives false.
            return getCarEventCallback().isEnabled();
        } catch (RemoteException e) {
            CarLog.debug(TAG, "isPhoneMicForVoice() error:" + e);
            throw e;
        }
    }

    public void notifyLauncherConfig(int state) {
        try {
            // The launcher state is forwarded through setVolume. Errors are logged, not thrown.
            getCarEventCallback().setVolume(state);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
        }
    }

    public void notifyVoiceRecordState(int state) throws RemoteException {
        try {
            // The record state goes as the command argument of sendCommand, with no extra Bundle
            // and no callback.
            getCarEventCallback().sendCommand(state, null, null);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG,"",e);
            throw e;
        }
    }

    public void notifyCarConnectError(String reason) throws RemoteException {
        try {
            CarLog.debug(TAG, "onCarConnectError()");
            // The reason string is forwarded through dispatchMessage.
            getCarEventCallback().dispatchMessage(reason);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "onConnectError() error:" + e);
            throw e;
        }
    }

    public void notifyCarConnectFinish(int left, int top, int width, Surface surface) throws RemoteException {
        CarLog.debug(TAG, "CarEventCallbackProxy onCarConnectFinish1");
        // left, top and width fill bindSurface's width, height and density slots, as the log
        // labels show. Negative values or a null surface make the method return without a remote
        // call, while zero passes, unlike in createSplitDisplay2.
        if (left < 0 || top < 0 || width < 0 || surface == null) {
            CarLog.debug(TAG, "onCarConnectFinish1,width = "
                    + left + ",height = " + top + ",density = " + width + ",surface = " + surface);
            return;
        }

        try {
            getCarEventCallback().bindSurface(left, top, width, surface);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "onConnectFinish() error:" + e);
            throw e;
        }
    }

    public void notifyCarConnectFinishConfig(CarConfig carConfig) throws RemoteException {
        if (carConfig != null) {
            CarLog.debug(TAG, "CarEventCallbackProxy onCarConnectFinish2");
            // Checks the config's width, height, density and surface the same way: negatives or a
            // null surface are logged and ignored, and zero is accepted.
            if (carConfig.getWidth() < 0 || carConfig.getHeight() < 0 || carConfig.getDensity() < 0 || carConfig.getSurface() == null) {
                CarLog.debug(TAG, "onCarConnectFinish2,width = "
                        + carConfig.getWidth() + ",height = " + carConfig.getHeight() + ",density = "
                        + carConfig.getDensity() + ",surface = " + carConfig.getSurface());
                return;
            }

            try {
                getCarEventCallback().updateConfig(carConfig);
                return;
            } catch (RemoteException e) {
                CarLog.debug(TAG, "onCarConnectFinish carConfig:" + e);
                throw e;
            }
        } else {
            CarLog.error(TAG, "onCarConnectFinish2() error!! carConfig is null!!");
        }
    }

    public void notifyConnectStart() throws RemoteException {
        try {
            // Signals the start of a connection through onStart.
            getCarEventCallback().onStart();
        } catch (RemoteException e) {
            CarLog.debug(TAG, "onConnectStart() error:" + e);
            throw e;
        }
    }

    public void notifyCarDisconnect() throws RemoteException {
        try {
            CarLog.debug(TAG, "onCarDisconnect()");
            // The plain disconnect maps to reset. notifyCarDisconnectConfig sends a configured
            // disconnect through registerService instead.
            getCarEventCallback().reset();
        } catch (RemoteException e) {
            CarLog.debug(TAG, "onDisconnect() error:" + e);
            throw e;
        }
    }

    public void notifyCarDisconnectConfig(DisconnectConfig config) throws RemoteException {
        // A null config is logged and ignored. Otherwise its Bundle form goes with the disconnect
        // action and no result callback.
        if (config != null) {
            try {
                CarLog.debug(TAG, "onCarDisconnect()");
                getCarEventCallback().registerService("com.vivo.car.action.car.disconnect", config.toBundle(), null);
            } catch (RemoteException e) {
                CarLog.debug(TAG, "onDisconnect() error:" + e);
                throw e;
            }
        } else {
            CarLog.error(TAG, "onCarDisconnect() error: config is null!!");
        }
    }

    public void notifyMapFragmentSwitch(int visibility) {
        try {
            // Visibility is forwarded through setLevel. Any exception is logged and swallowed.
            getCarEventCallback().setLevel(visibility);
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "getStatuBarWidth", e);
        }
    }


    public CarEventCallbackProxy setCarEventCallback(CarEventCallback carEventCallback) {
        // Accepts null, which brings back the per-call stub behavior. The open audio pipeline is
        // left alone.
        this.carEventCallback = carEventCallback;
        return this;
    }

    /**
     * 未设置回调时保存一个空实现
     */
    public void ensureCarEventCallback() {
        // When no callback is set, this stores one stub, so later calls all reuse that instance
        // instead of building new ones. A callback that is already set stays unchanged.
        this.carEventCallback = getCarEventCallback();
    }

    public void release() {
        // Only the audio pipeline is released. The stored callback is kept, so the proxy can still
        // forward calls afterwards.
        releaseAudio();
    }
}
