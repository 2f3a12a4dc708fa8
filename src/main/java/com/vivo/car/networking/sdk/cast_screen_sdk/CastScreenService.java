/*
 * Runs as a bound Android service that exposes one CastScreenStub binder, but only once
 * CastScreenManager is available from CarManagerProvider. handleAction starts a socket read task
 * for the audio action; its AudioListener forwards start, data and end events to the manager,
 * choosing the method by audio type, where 3 takes the audio-start/PCM/stop path and every other
 * type takes a second path. On destroy it stops the stub's pending state and audio channel before
 * telling the manager that the session stopped.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio.AudioReadCallback;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket.SocketReadTask;
import com.vivo.car.networking.sdk.util.CarLog;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import car.networking.config.CarManagerProvider;

public class CastScreenService extends Service {

    private static final String TAG = "CastScreenService";

    private Handler mainHandler;// 主线程执行任务的handler

    private CastScreenStub binder;
    private static final String AUDIO_ACTION = "ACTION_AUDIO";
    /**
     * One listener is shared by every handleAction call, so each new audio action replaces its
     * config.
     */
    private AudioListener audioListener = new AudioListener();

    /**
     * Both steps depend on the binder, which exists only after a successful onBind; before that
     * this does nothing.
     */
    public void stopAll() {
        if (binder != null) {
            binder.resumePendingState();
        }
        if (binder != null) {
            binder.stopAudioChannel();
        }
    }

    /**
     * Only "ACTION_AUDIO" starts a read task; for any other action task stays null and the method
     * returns without effect.
     */
    protected void handleAction(int port,
                                String action,
                                String jsonAudioConfig,
                                int maxRetry) {
        SocketReadTask task = null;
        switch (action) {
            case AUDIO_ACTION: {
                AudioConfig config;
                // TextUtils.isEmpty is true for both null and "", and in either case a default
                // AudioConfig is used.
                if (!TextUtils.isEmpty(jsonAudioConfig)) {
                    config = new Gson().fromJson(jsonAudioConfig, AudioConfig.class);
                } else {
                    config = new AudioConfig();
                }
                audioListener.setConfig(config);
                task = SocketReadTask.create(config, port, audioListener);
                break;
            }
            default:
                break;
        }
        if (task == null) {
            return;
        }
        task.start5(maxRetry);
    }

    private class AudioListener implements AudioReadCallback {

        /**
         * Acts as a cookie: the start and end callbacks compare identity with the config they
         * receive and ignore calls from a task built with a different object.
         */
        private AudioConfig config;

        /**
         * Makes sure exactly one end notification follows each start notification.
         */
        private AtomicBoolean started = new AtomicBoolean(false);

        /**
         * An equal config only swaps the reference, without ending the stream; the identity checks
         * in the callbacks then match only the new object. For a different config, a started
         * stream is first ended using the old config, which passes the identity check, and only
         * then is the config replaced.
         */
        public void setConfig(AudioConfig config) {
            if (Objects.equals(this.config, config)) {
                this.config = config;
                return;
            }
            if (started.get()) {
                AudioListener.this.onReadEnd2(this.config);
            }
            this.config = config;
        }

        @Override
        public void onReadStart2(AudioConfig config) {
            // Reads this.config before the cookie check, so setConfig must have run before any
            // callback arrives.
            int audioType = this.config.getAudioType();
            if (this.config != config) {
                CarLog.debug(TAG,"cookie mismatch. ignore onReadStart, audioType=" + audioType);
                return;
            }
            // getAndSet returns the previous value, so only the first start after an end reaches
            // the manager.
            if (started.getAndSet(true)) {
                CarLog.debug(TAG,"hasCalledStarted=true, ignore onReadStart, audioType=" + audioType);
                return;
            }
            CarLog.debug(TAG,"onReadStart, audioType=" + audioType);
            try {
                // Type 3 is reported through onAudioStart; any other type goes to onAudioPcm
                // together with that type.
                if (audioType == 3) {
                    CarManagerProvider.getInstance().getCastScreenManager().onAudioStart(this.config.getSampleRateInHz(), this.config.getChannelConfig(), this.config.getAudioFormat());
                } else {
                    CarManagerProvider.getInstance().getCastScreenManager().onAudioPcm(this.config.getSampleRateInHz(), this.config.getChannelConfig(), this.config.getAudioFormat(), audioType);
                }
            } catch (Exception e) {
                CarLog.errorWithThrowable(TAG,"onReadStart()",e);
            }
        }

        @Override
        public void onReadEnd2(AudioConfig config) {
            int audioType = this.config.getAudioType();
            if (this.config != config) {
                CarLog.debug(TAG,"cookie mismatch. ignore onReadEnd, audioType=" + audioType);
                return;
            }
            // getAndSet(false) lets an end through only when a start was reported, and it re-arms
            // the start path.
            if (!started.getAndSet(false)) {
                CarLog.debug(TAG,"ignore onReadEnd, audioType=" + audioType);
                return;
            }
            CarLog.debug(TAG,"onReadEnd, audioType=" + audioType);
            try {
                // Mirrors the start branch: type 3 calls onAudioStop, every other type calls
                // onAudioData.
                if (audioType == 3) {
                    CarManagerProvider.getInstance().getCastScreenManager().onAudioStop(this.config.getSampleRateInHz(), this.config.getChannelConfig(), this.config.getAudioFormat());
                } else {
                    CarManagerProvider.getInstance().getCastScreenManager().onAudioData(this.config.getSampleRateInHz(), this.config.getChannelConfig(), this.config.getAudioFormat(), audioType);
                }
            } catch (Exception e) {
                CarLog.errorWithThrowable(TAG,"onReadEnd()",e);
            }

        }

        @Override
        public void onRead2(byte[] chunk, AudioConfig config) {
            // No cookie or started check is done here, so every chunk is forwarded, split by the
            // same type-3 rule as the other callbacks.
            int audioType = this.config.getAudioType();
            try {
                if (audioType == 3) {
                    CarManagerProvider.getInstance().getCastScreenManager().onPcmData(chunk, this.config.getSampleRateInHz(), this.config.getChannelConfig(), this.config.getAudioFormat());
                } else {
                    CarManagerProvider.getInstance().getCastScreenManager().onVideoData(chunk, this.config.getSampleRateInHz(), this.config.getChannelConfig(), this.config.getAudioFormat(), this.config.getAudioType());
                }
            } catch (Exception e) {
                CarLog.errorWithThrowable(TAG,"onRead()",e);
            }
        }

    }

    protected void cancelAudio(int port) {
        SocketReadTask.stopByPort(port);
    }

    /**
     * 绑定后可以进行通讯
     *
     * @return IBinder
     */
    @Override
    public IBinder onBind(Intent intent) {
        // When the manager is missing, onBind returns null, so binding clients receive no binder.
        CastScreenManager castScreenManager = CarManagerProvider.getInstance().getCastScreenManager();
        //无法获取CastScreenManager表明CastScreenManager未初始化
        if (castScreenManager == null) {
            CarLog.error(TAG ,"CastScreenManager is null, make sure you have call init function");
            return null;
        }
        // Synchronized so concurrent binds create just one stub, which all later binds reuse.
        synchronized (this) {
            if (binder == null) {
                binder = new CastScreenStub(this);
                // The death recipient only logs; it does not clear the binder or stop audio.
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        CarLog.debug(TAG , "3 part CastScreenService binder died");
                    }
                }, 0);
            }
        }
        CarLog.debug(TAG , "3 part CastScreenService onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CarLog.debug(TAG , "3 part CastScreenService onCreate");
        // 构造handler并绑定主线程looper
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        CarLog.debug(TAG, "CastScreenService onDestroy");
        // Audio is stopped before the manager is notified, so no read callbacks reach it after
        // onSessionStop.
        stopAll();
        // Runs after stopAll, so audio is already stopped when the manager gets onSessionStop.
        CastScreenManager castScreenManager = CarManagerProvider.getInstance().getCastScreenManager();
        if (castScreenManager != null) {
            castScreenManager.onSessionStop();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CarLog.debug(TAG, "3 part CastScreenService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        CarLog.debug(TAG, "CastScreenService onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * A zero delay queues the task on the main looper instead of running it inline; mainHandler is
     * set in onCreate, so this must not be called before onCreate.
     */
    public void postToMain(Runnable task) {
        mainHandler.postDelayed(task, 0);
    }
}
