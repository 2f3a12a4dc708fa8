/*
 * Receives the binder calls of the ICar interface from a remote car networking process and
 * forwards each one to the cast screen manager and control objects taken from CarManagerProvider,
 * or to a local AudioReaderManager for audio file descriptors. Most non-empty methods wrap the
 * forward in a Runnable on SdkThreadPool, so the binder thread returns before the work runs. bind
 * and connect go to SocketWorker, and unregister and session start go to the main looper. check,
 * sync, prepare, getConnectionStatus, setMode, query, writeFile and closeFile run directly on the
 * calling binder thread. registerUi installs the UI session and event callback, and it links a
 * death recipient that tears them down again. pendingStart records whether setWindow opened a
 * viewport, so that disconnect or resumePendingState can close it.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.annotation.SuppressLint;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.usb.UsbAccessory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.vivo.car.networking.CarEventCallback;
import com.vivo.car.networking.ICar;
import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.launcher.CarLauncherCallback;
import com.vivo.car.networking.sdk.bean.IUiService;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio.AudioReaderManager;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket.SocketWorker;
import com.vivo.car.networking.sdk.util.CarLog;
import com.vivo.car.networking.sdk.util.SdkThreadPool;

import java.util.concurrent.atomic.AtomicBoolean;

import car.networking.config.CarManagerProvider;
import session.CarServiceSession;

/**
 * One stub is created per CastScreenService and keeps that service for stopping itself, binding
 * and reaching system services; several interface methods have empty bodies and simply return.
 */
public class CastScreenStub extends ICar.Stub {
    private static final String STUB_TAG = "ICarStub";

    private static final String CAR_SCREEN_TAG = "vivo_car_screen";

    /**
     * Receives most forwarded events (focus, devices, display, session, viewport and so on);
     * assigned once in the constructor and never reassigned.
     */
    private CastScreenManager castHandler;
    /**
     * Receives navigation, touch and media-related requests, including many of the actions decoded
     * in dispatchRequest.
     */
    private CastScreenControl navigationController;
    private CastScreenService carService;

    /**
     * Bound to the main looper, so work posted here runs on the UI thread after the binder call
     * has already returned.
     */
    private Handler mainHandler;

    // set once a viewport was started, so that it can be closed again later
    private AtomicBoolean pendingStart = new AtomicBoolean(false);

    /**
     * Both manager fields are filled from the provider at construction, so a provider that is not
     * yet set up at this point affects every later call; audioManager is created here although its
     * field is declared near the end of the class.
     */
    public CastScreenStub(CastScreenService carService) {
        this.carService = carService;
        this.castHandler = CarManagerProvider.getInstance().getCastScreenManager();
        this.navigationController = CarManagerProvider.getInstance().getCastScreenManager();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.audioManager = new AudioReaderManager();
    }

    @Override
    public void bind(final int channel, Bundle options, ResultCallback callback) throws RemoteException {
        SocketWorker.getInstance().post(new Runnable() {
            public void run() {
                CastScreenStub.this.carService.cancelAudio(channel);
            }
        });
    }

    @Override
    public boolean check(Bundle bundle) throws RemoteException {
        // Answers synchronously on the binder thread from the controller's connection flag; the
        // bundle argument is not read.
        return this.navigationController.isConnected();
    }

    @Override
    public void sendSharedData(String key, SharedMemory mem, int id, String kind, String type) throws RemoteException {

    }

    @Override
    public void subscribe(final boolean enable, final Bundle opts, final ResultCallback callback) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                int by = 0;
                if (opts != null) {
                    by = opts.getInt("key_by_who", 0);
                }
                castHandler.onFocusChanged(enable, by);
            }
        });
    }

    @Override
    public void updateDevice(final int type, final String addr, final ScanResult scan) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onDeviceFound(type, addr, scan);
            }
        });
    }

    @Override
    public void onDevice(final ScanResult scan, final String addr, final int state) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onScanResult(scan, addr, state);
            }
        });
    }

    /**
     * Not part of the binder interface; it is called from inside the process to stop every reader
     * started through writeFile.
     */
    public void stopAudioChannel() {
        this.audioManager.stopAllReaders();
    }

    @Override
    public void register(String event, String tp, ResultCallback callback) throws RemoteException {

    }

    @Override
    public void listen(String action, ResultCallback callback) throws RemoteException {  }

    @Override
    public void setFullscreen(final boolean fullscreen) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onDisplayAgreedChanged(fullscreen);
            }
        });
    }

    @Override
    public void setAudioEnabled(final boolean off) throws RemoteException {
        CarLog.debug(STUB_TAG, "onNaviStateChange:" + off);
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onSwitch(off);
            }
        });
    }

    @Override
    public void connect(final int type, final String name, final String guest, final int mode, Bundle options, ResultCallback callback) throws RemoteException {
        SocketWorker.getInstance().post(new Runnable() {
            public void run() {
                carService.handleAction(type, name, guest, mode);
            }
        });
    }

    @Override
    public void notifyStatus(int type, String info) throws RemoteException {

    }

    @Override
    public void showMessage(final String msg) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onError(msg);
            }
        });
    }

    @Override
    public void writeFile(final ParcelFileDescriptor fd, final String id, final int off, final Bundle opts) {
        String channelId = opts == null ? null : opts.getString("key_channel_id");
        audioManager.startReader(fd, id, off, channelId);
    }

    @Override
    public void closeFile(final ParcelFileDescriptor fd, final String id, final int off, final Bundle opts) {
        String channelId = opts == null ? null : opts.getString("key_channel_id");
        audioManager.stopReader(id, off, channelId);
    }

    @Override
    public void sendText(final int type, final String action, final String text) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                navigationController.sendMessage(action, text);
            }
        });
    }

    @Override
    public void setOptions(final boolean type, Bundle options) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onVoiceBroadcast(type);
            }
        });
    }

    @Override
    public void refresh() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                CarLog.debug(STUB_TAG, "onBigNavigationExit");
                navigationController.disconnect();
            }
        });
    }

    @Override
    public void onEvent(String event, Bundle params) throws RemoteException {

    }

    @Override
    public void pause() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                navigationController.requestKeyframe();
            }
        });
    }

    @Override
    public void syncNavigation() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                navigationController.syncState();
            }
        });
    }

    @Override
    public void updateConfig(final int value, final Bundle params) throws RemoteException {
        // Uses executeWithPriority with 10 instead of plain execute, as dispatchTouch and
        // disconnect do; params is passed to onEvent as received.
        SdkThreadPool.getInstance().executeWithPriority(new Runnable() {
            public void run() {
                castHandler.onEvent(value, params);
            }
        }, 10);
    }

    @Override
    public void resume() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                CarLog.debug(STUB_TAG, "onBigNavigationEnter");
                navigationController.resume();
            }
        });
    }

    @Override
    public void sync() throws RemoteException {
        // Called directly on the binder thread, so the caller blocks until initialize returns.
        this.castHandler.initialize();
    }

    @Override
    public void prepare() throws RemoteException {
        // Also synchronous: onHeartbeat runs on the binder thread before the call returns.
        this.castHandler.onHeartbeat();
    }

    @Override
    public void setRegion(int type, int state, int size) throws RemoteException {

    }

    @Override
    public void release() throws RemoteException {

    }

    @Override
    public void unregister() throws RemoteException {
        // stopSelf is posted to the main looper, so the caller returns before the service begins
        // to stop.
        mainHandler.post(new Runnable() {
                public void run() {
                    carService.stopSelf();
                }
            });
    }

    @Override
    public void reportDevice(final ScanResult scan, final String addr, final int id, final boolean state) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onScanResultUpdated(scan, addr, id, state);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setIds(final int[] ids) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                if (ids.length > 0) {
                    CarLog.debug(STUB_TAG, "onDisplayCreated :" + ids[0]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Display display = carService.getSystemService(DisplayManager.class).getDisplay(ids[0]);

                        if (display != null) {
                            CarLog.debug(STUB_TAG, "onDisplayCreated id :" + display.getDisplayId() + ",name :" + display.getName());
                            // setDisplay runs before onDisplayChanged, so the manager already
                            // holds the display when it is told about the change.
                            castHandler.setDisplay(display);
                            castHandler.onDisplayChanged(display);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getConnectionStatus() throws RemoteException {
        // Read synchronously from the manager on the binder thread.
        return this.castHandler.getConnectionStatus();
    }

    @Override
    public void setMode(int type) throws RemoteException {
        // The int is forwarded as is to setBrightness on the binder thread.
        this.castHandler.setBrightness(type);
    }

    @Override
    public void flush() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onReady();
            }
        });
    }

    @Override
    public void cancel(final String event) throws RemoteException {
        CarLog.debug(STUB_TAG, "onMusicInfoUpdate:" + event);
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onThumbnail(event, null);
            }
        });
    }

    @Override
    public void registerUi(IUiService uiProxy, CarEventCallback callback) throws RemoteException {
        CarLog.debug(STUB_TAG, "ICarStub register current process = " + Process.myPid());
        Context appContext = carService.getApplicationContext();
        if (appContext == null) appContext = carService;
        CarServiceSession sess = new CarServiceSession(appContext, uiProxy);
        CastScreenManager.getPhoneEngine().setCarEventCallback(callback);
        this.castHandler.setUiProxy(sess);
        this.mainHandler.post(new Runnable() {
            public void run() {
                CarLog.debug(STUB_TAG, "******onServiceReady*******");
                castHandler.onSessionStart();
            }
        });
        // when the car networking service dies, wake it up again and tear down the local session
        callback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
            // Runs on a binder thread when the callback's process dies. It binds by package and
            // action with BIND_AUTO_CREATE and unbinds as soon as the connection arrives, so the
            // binding only starts the target service. It then undoes registerUi in reverse: stop
            // everything, clear the event callback and UI proxy, and end the session.
            public void binderDied() {
                CarLog.debug(STUB_TAG,"车联网服务意外终止");
                Intent service = new Intent();
                service.setPackage("com.vivo.car.networking");
                service.setAction("com.vivo.car.networking.intent.action.diedservice");
                carService.bindService(service, new ServiceConnection() {
                        public void onServiceConnected(ComponentName name, IBinder binder) {
                            if(carService != null) {
                                carService.unbindService(this);
                            }
                        }
                        
                        public void onServiceDisconnected(ComponentName name) {
                        
                        }
                    }, Context.BIND_AUTO_CREATE);
                if(carService != null) {
                    carService.stopAll();
                }
                 CastScreenManager.getPhoneEngine().clearCarEventCallback();
                castHandler.setUiProxy(null);
                castHandler.onSessionStop();
                CarLog.debug( STUB_TAG,"退出合作方应用");
            }
    }, 0);
    }

    @Override
    public void unregister(String key) throws RemoteException {

    }

    @Override
    public void setPriority(final int type) throws RemoteException {
        CarLog.debug(STUB_TAG, "startWifiConnect type"+ type);
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onStatus(type);
            }
        });
    }

    @Override
    public void open(final String addr) throws RemoteException {
        // The address string is forwarded to onDeviceName unchanged on a pool thread.
        SdkThreadPool.getInstance().execute(new Runnable() {
            @SuppressLint({"NewApi"})
            public void run() {
                castHandler.onDeviceName(addr);
            }
        });
    }

    @Override
    public void setLevel(final int value, final float motion, Bundle opts) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.setLevel(value, motion);
            }
        });
    }

    @Override
    public void dispatchTouch(final MotionEvent e) throws RemoteException {
        SdkThreadPool.getInstance().executeWithPriority(new Runnable() {
            public void run() {
                navigationController.dispatchTouchEvent(e);
            }
        }, 10);
    }

    @Override
    public void reload() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                if (castHandler != null) {
                    castHandler.onScanStart();
                }
            }
        });
    }

    @Override
    public void setTag(String value) throws RemoteException {

    }

    @Override
    public void finish() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onRestart();
            }
        });
    }

    @Override
    public void notifyStop() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onStopRequested();
            }
        });
    }

    @Override
    public void notifyReset() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onReset();
            }
        });
    }

    @Override
    public void setWindow(final int x, final int y, final int width, final int height, Bundle options, ResultCallback callback) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                pendingStart.set(true);
                castHandler.onViewport(x, y, width, height);
            }
        });
    }

    @Override
    public void setNavInfo(final TbtInfoBean bean) throws RemoteException {
        CarLog.debug(STUB_TAG, "onCarLifeTBTUpdate");
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onTbtInfo(bean);
            }
        });
    }

    @Override
    public void start() throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                CarLog.debug(STUB_TAG, "thrid app onAoaDetach");
                castHandler.onWake();
            }
        });
    }

    @Override
    public void onAccessoryAttached(final UsbAccessory accessory) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                CarLog.debug(STUB_TAG, "thrid app onAoaAttach");
                castHandler.onAccessoryAttached(accessory);
            }
        });
    }

    @Override
    public void disconnect() throws RemoteException {
        SdkThreadPool.getInstance().executeWithPriority(new Runnable() {
            public void run() {
                pendingStart.set(false);
                castHandler.onClose();
            }
        }, 10);
    }

    @Override
    public void fetch(String key) throws RemoteException {

    }

    @Override
    public Bundle query(final String event, Bundle options) throws RemoteException {
        CarLog.debug(STUB_TAG, "query " + event);
        if (!event.equals("com.vivo.car.action.permission")) {
            return null;
        }
        boolean state = true;
        if (options != null && TextUtils.equals("android.permission.RECORD_AUDIO", options.getString("key_permission"))) {
            state = this.castHandler.isEnabled();
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("key_result", state);
        return bundle;
    }

    @Override
    public void setDebug(final boolean mode) throws RemoteException {
        CarLog.debug(STUB_TAG, "onHudStateChange:" + mode);
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.setAudioEnabled(mode);
            }
        });
    }

    @Override
    public void setTitle(final int type, final String event) throws RemoteException {
        CarLog.debug(STUB_TAG, "startWifiConnect2 type"+ type + " info ="+ event);
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onMessage(type, event);
            }
        });
    }

    @Override
    public void setEnabled(final boolean activated) throws RemoteException {
        CarLog.debug(STUB_TAG, "notifyCruiseModeChange:" + activated);
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.setMute(activated);
            }
        });
    }

    @Override
    public void request(final String action, final Bundle options, final ResultCallback callback) throws RemoteException {
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                CarLog.debug(STUB_TAG, "request " + action);
                try {
                    CastScreenStub.this.dispatchRequest(action, options, callback);
                } catch (RemoteException e) {
                    CarLog.error(STUB_TAG, "request error " + e);
                }
            }
        });
    }

    @Override
    public void setRange(final int duration, final int value) throws RemoteException {
        CarLog.debug(STUB_TAG, "onProgressUpdate:duration=" + duration + ",curTime=" + value);
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onResize(duration, value);
            }
        });
    }

    @Override
    public Bundle capture(final String caption, final Bitmap thumbnail, Bundle content) throws RemoteException {
        CarLog.debug(STUB_TAG, "onMusicInfoUpdate2:" + caption + ",cover:" + thumbnail);
        SdkThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                castHandler.onThumbnail(caption, thumbnail);
            }
        });
        return new Bundle();
    }

    /**
     * A null or empty event does nothing. Every known action returns after its own handling except
     * the permission request, which breaks out of the switch. Only that action and unknown ones
     * (default) reach castHandler.dispatchAction at the end.
     */
    private void dispatchRequest(final String event, Bundle options, ResultCallback callback) throws RemoteException {
        if (TextUtils.isEmpty(event)) return;
        switch (event) {
            case "action_notify_start_app":
                this.navigationController.pause();
                return;
            case "action_playing_state_changed":
                // Touch is enabled only when the state is exactly 1; a missing bundle, a missing
                // key (default 0) or any other value disables it.
                boolean touchEnabled = options != null && options.getInt("key_playing_state", 0) == 1;
                this.castHandler.setTouchEnabled(touchEnabled);
                return;
            case "action_click_home_button":
                this.navigationController.start();
                return;
            case "com.vivo.car.action.start.car.launcher":
                this.navigationController.flush();
                return;
            case "action_notify_playing_state":
                // Defaults apply only when options is null. With a bundle that lacks the keys,
                // state becomes 0 from getInt, and player becomes null from getString instead of
                // the empty string.
                String player = "";
                int state = 0;
                if (options != null) {
                    state = options.getInt("key_playing_state");
                    player = options.getString("key_current_player");
                }
                this.navigationController.sendEvent(state, player);
                return;
            case "com.vivo.car.action.music.control":
                // A missing bundle drops the request without any forward; the control value
                // defaults to 0 when the key is absent.
                if (options == null) {
                    return;
                }
                this.navigationController.isSupported(options.getInt("key_music_control"));
                return;
            case "com.vivo.car.action.request.permission":
                // A null bundle returns early and so, unlike other permission requests, never
                // reaches dispatchAction.
                if (options == null) {
                    return;
                }
                if (TextUtils.equals("android.permission.RECORD_AUDIO", options.getString("key_permission"))) {
                    this.castHandler.onShutdown();
                }
                // the request is passed on to the manager as well
                break;
            case "com.vivo.car.action.navigation.ontouchevent":
                if (options != null) {
                    // The cast needs the stored parcelable to be a MotionEvent; a missing key
                    // yields null, which is passed on.
                    this.navigationController.dispatchTouchRelease((MotionEvent) options.getParcelable("key_navigation_ontouch_event"));
                }
                return;
            case "com.vivo.car.action.close.voice.engine":
                String key = null;
                if (options != null) {
                    // The reason string stays null when options is null or lacks the key, and null
                    // is then passed to setPackageName.
                    key = options.getString("key_reason");
                }
                this.navigationController.setPackageName(key);
                return;
            case "com.vivo.car.action.navigation.onreceive":
                if (options != null) {
                    // Both string values may be null if their keys are missing; they are forwarded
                    // as they are.
                    this.navigationController.updateHost(options.getString("key_navigation_onreceive_func_key"), options.getString("key_navigation_onreceive_params_key"));
                    return;
                }
                return;
            case "com.vivo.car.action.navigation.start":
                if (options != null) {
                    // Missing keys give a null Surface and 0 for the hash code and the dimensions,
                    // and these values are still passed to startDisplayStream.
                    Surface surface = (Surface) options.getParcelable("key_navigation_surface");
                    int hashcode = options.getInt("key_navigation_surface_hashcode");
                    int width = options.getInt("key_navigation_screen_width");
                    int height = options.getInt("key_navigation_screen_height");
                    int densityDpi = options.getInt("key_navigation_screen_densitydpi");
                    this.navigationController.startDisplayStream(surface, hashcode, width, height, densityDpi);
                    return;
                }
                return;
            case "com.vivo.car.action.click.voice.engine":
                this.navigationController.reset();
                return;
            case "com.vivo.car.action.voice.multi.rounds.start":
                CarLog.debug(STUB_TAG, "onVoiceMultiRoundsStart");
                this.castHandler.onStop();
                return;
            case "com.vivo.car.action.voice.multi.rounds.end":
                CarLog.debug(STUB_TAG, "onVoiceMultiRoundsEnd");
                this.castHandler.onStart();
                return;
            case "com.vivo.car.action.navigation.stop":
                if (options != null) {
                    // The hash code defaults to 0 when the key is missing; nothing happens when
                    // options is null.
                    this.navigationController.setVideoMode(options.getInt("key_navigation_surface_hashcode"));
                    return;
                }
                return;
            case "com.vivo.car.action.navigation.address.info":
                // Results of this and the other query-style actions reach the caller only through
                // callback.onResult on the pool thread; with a null callback the value is not read
                // at all.
                if (callback != null) {
                    String info = this.navigationController.getDeviceName();
                    Bundle result = new Bundle();
                    result.putString("key_navigation_address_info", info);
                    callback.onResult(result);
                    return;
                }
                return;
            case "action_nav_button_type":
                // A missing bundle or key gives button type 0.
                int buttonType = options != null ? options.getInt("key_nav_button_type", 0) : 0;
                this.navigationController.stopStream(buttonType);
                return;
            case "action_query_current_nav_state":
                if (callback != null) {
                    String address = this.navigationController.getAddress();
                    Bundle result = new Bundle();
                    result.putString("key_query_nav_state", address);
                    callback.onResult(result);
                    return;
                }
                return;
            case "action_query_whitelist_state":
                if (callback != null) {
                    boolean running = this.navigationController.isRunning();
                    Bundle result = new Bundle();
                    result.putBoolean("KEY_white_list_INFO", running);
                    callback.onResult(result);
                    return;
                }
                return;
            case "action_get_vehicle_drive_condition":
                if (callback != null) {
                    int driveState = this.navigationController.getState();
                    Bundle result = new Bundle();
                    result.putInt("key_vehicle_state", driveState);
                    callback.onResult(result);
                    return;
                }
                return;
            case "com.vivo.car.action.register.launcher.callback":
                if (options != null) {
                    // asInterface returns null for a null binder, which is only logged. The
                    // callback is stored on CastScreenControl.getInstance() rather than through
                    // the navigationController field.
                    CarLauncherCallback callbackInterface = CarLauncherCallback.Stub.asInterface(options.getBinder("key_launcher_binder"));
                    if (callbackInterface != null) {
                        CarLog.debug( STUB_TAG,"launcherCallback != null");
                        CastScreenControl.getInstance().setLauncherCallback(callbackInterface);
                        return;
                    } else {
                        CarLog.debug(STUB_TAG,"launcherCallback = null");
                        return;
                    }
                } else {
                    return;
                }
            case "com.vivo.car.action.phone_status":
                if (options == null) {
                    return;
                }
                // The status defaults to 0 when the key is absent.
                int phoneStatus = options.getInt("key_phone_status", 0);
                this.castHandler.onProgress(phoneStatus);
                return;
            case "com.vivo.car.audio.monitor":
                if (options == null) {
                    return;
                }
                // Each threshold defaults to -1 when its key is missing, and all three are passed
                // together to the audio manager.
                int clearThreshold = options.getInt("clear_threshold", -1);
                int triggerFrame = options.getInt("trigger_frame", -1);
                int recoverFrame = options.getInt("recover_frame", -1);
                this.audioManager.setThresholds(clearThreshold, triggerFrame, recoverFrame);
                return;
            case "com.vivo.car.action.start.carlife.app":
                // The page id defaults to 0 when options is null or the key is missing.
                int pageId = options != null ? options.getInt("pageid", 0) : 0;
                this.navigationController.setVolume(pageId);
                return;
            case "com.vivo.car.action.music.info":
                if (callback != null) {
                    String uniqueIdentifier = this.navigationController.getSessionId();
                    Bundle result = new Bundle();
                    result.putString("key_music_info", uniqueIdentifier);
                    callback.onResult(result);
                    return;
                }
                return;
            case "com.vivo.car.action.get.addr":
                if (options == null) {
                    return;
                }
                // Only the first element is used: {3, 8} calls setBitrate(3), while a null or
                // empty array forwards nothing.
                int[] intArray = options.getIntArray("key_addr_type");
                if (intArray != null && intArray.length != 0) {
                    this.navigationController.setBitrate(intArray[0]);
                    return;
                }
                return;
            default:
                break;
        }
        // Reached only by the permission request and by unrecognised actions, which pass options
        // and callback to the manager unchanged.
        this.castHandler.dispatchAction(event, options, callback);
    }

    /**
     * Created in the constructor; writeFile, closeFile, stopAudioChannel and the audio monitor
     * action are the only users.
     */
    private AudioReaderManager audioManager;

    /**
     * getAndSet closes a viewport only if setWindow's task has set the flag and no disconnect has
     * cleared it since, so two calls in a row close it at most once. It runs on the caller's
     * thread, not the pool.
     */
    public void resumePendingState() {
        if (this.pendingStart.getAndSet(false)) {
            this.castHandler.onClose();
        }
    }
}
