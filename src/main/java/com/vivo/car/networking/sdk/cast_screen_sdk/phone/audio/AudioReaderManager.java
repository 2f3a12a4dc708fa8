/*
 * Owns a set of AudioReaders that all share one callback, and forwards their output to the
 * CastScreenManager on a single urgent-audio handler thread. Reader threads post start, frame and
 * end messages, and handleMessage routes each one by audio type to the matching manager call.
 * onReadFrame tracks frames posted but not yet handled in the static unhandledCount. That count is
 * raised under the class lock on reader threads and lowered on the handler thread. From it,
 * onReadFrame decides when to report a throttled event, a recovery event and a queue-clear event.
 * Reader bookkeeping follows AudioChannelManager, but the config arrives as JSON and the channel
 * id is passed directly.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenManager;
import com.vivo.car.networking.sdk.util.CarLog;
import com.vivo.car.networking.sdk.util.SdkThreadPool;
import car.networking.config.CarManagerProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AudioReaderManager {
    private static final String TAG = "AudioReaderManager";
    private final List<AudioReader> readers = new ArrayList<>();
    private ReaderHandler handler;
    // 最多未处理的消息数
    private static int maxUnhandledCount = 3;
    // 队列允许的最多消息数
    private int maxQueueSize = 30;
    // 是否限流中
    private boolean throttled = false;
    // 从限流恢复正常的门限值
    private static int recoverThreshold = 1;
    private static final int MSG_READ_START = 1;
    private static final int MSG_READ_END = 2;
    private static final int MSG_READ_FRAME = 3;
    private AudioReadCallback callback;
    private HandlerThread dataThread;

    // 还未处理的消息数
    private volatile static int unhandledCount = 0;

    /**
     * The counter is static, so resetting it here also affects any other instance.
     */
    public AudioReaderManager() {
        dataThread = new HandlerThread("CAR-AudioData", Process.THREAD_PRIORITY_URGENT_AUDIO);
        dataThread.start();
        handler = new ReaderHandler(dataThread.getLooper());
        unhandledCount = 0;
        // One callback object serves every reader, so its methods may run on several reader
        // threads at once.
        this.callback = new AudioReadCallback() {
            @Override
            public void onReadStart(AudioConfig config) {
                synchronized (handler.lock) {
                    // 通知onReadFrame读数据环节解除等待，进入下一次循环
                    handler.lock.notifyAll();
                }
                Message.obtain(handler, MSG_READ_START, config).sendToTarget();
            }

            @Override
            public void onReadFrame(byte[] data, AudioConfig config) {
                // Worked example with the defaults 3, 30 and 1: once three frames are pending and
                // frame messages are still queued, the first such call reports event 1. The count
                // keeps rising until it reaches 30; then every queued frame is dropped, the count
                // goes to 0 and event 3 is reported, and since the count is now at most 1 the next
                // call reports event 2. If nothing is queued while the count says 3 or more, the
                // count is stale, for instance after the handler dropped frames with
                // removeMessages, and it is set back to 0.
                if (unhandledCount >= maxUnhandledCount) {
                    if (handler.hasMessages(MSG_READ_FRAME)) {
                        // 当消息数超过阈值，若此时队列仍有消息未处理，报告限流事件
                        CarLog.debug(TAG, "the queue still has messages. mUnhandledCount=" + unhandledCount);
                        if (!throttled) {
                            throttled = true;
                            // 报告限流事件
                            reportEvent(1);
                        }
                    } else {
                        // 消息队列中已经没有需要处理的消息
                        unhandledCount = 0;
                    }
                    if (unhandledCount >= maxQueueSize) {
                        // 队列过长了。清理message，并上报
                        CarLog.debug(TAG, "the queue has too many messages. clear it");
                        handler.removeMessages(MSG_READ_FRAME);
                        unhandledCount = 0;
                        reportEvent(3);
                    }
                } else if (throttled && unhandledCount <= recoverThreshold) {
                    // 曾经出现过限流，且当前消息数不超过阈值了。认为限流恢复
                    throttled = false;
                    CarLog.debug(TAG, "recover now: mUnhandledCount=" + unhandledCount);
                    reportEvent(2);
                }
                // The count is raised before the message is sent, so the handler's decrement for
                // this frame always comes after it.
                synchronized (AudioReaderManager.class) { ++unhandledCount; }
                Message.obtain(handler, MSG_READ_FRAME, new Object[]{data, config}).sendToTarget();
            }

            @Override
            public void onReadEnd(AudioConfig config) {
                Message.obtain(handler, MSG_READ_END, config).sendToTarget();
            }
        };
    }

    /**
     * Runs on dataThread. lastWriteTimeMs and the lock are used only by the frame branch, and
     * onReadStart notifies the lock to cut a wait short.
     */
    private static class ReaderHandler extends Handler {
        // 上一次下发数据的时间
        private long lastWriteTimeMs = 0;

        // 用于暂停等待使用
        private final Object lock = new Object();

        public ReaderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioConfig config = null;
            switch (msg.what) {
                // Types 3 and 4 have their own start calls. Any other type goes to onAudioPcm with
                // the type passed along. A null manager drops the message.
                case MSG_READ_START:
                    try {
                        config = (AudioConfig) msg.obj;
                        CastScreenManager manager = CarManagerProvider.getInstance().getCastScreenManager();
                        if (manager == null) {
                            CarLog.error(TAG, config.getAudioTypeName() + " onReadStart castScreenManager is null.");
                            return;
                        }
                        CarLog.debug(TAG, config.getAudioTypeName() + " onReadStart");
                        if (config.getAudioType() == 3) {
                            manager.onAudioStart(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else if (config.getAudioType() == 4) {
                            manager.onKey(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else {
                            manager.onAudioPcm(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat(), config.getAudioType());
                        }
                    } catch (Exception e) {
                        CarLog.errorWithThrowable(TAG, "onReadStart() " + config, e);
                    }
                    break;
                // Uses the same routing as the start case, with the end-side manager calls.
                case MSG_READ_END:
                    try {
                        config = (AudioConfig) msg.obj;
                        CastScreenManager manager = CarManagerProvider.getInstance().getCastScreenManager();
                        if (manager == null) {
                            CarLog.error(TAG, config.getAudioTypeName() + " onReadEnd castScreenManager is null. ");
                            return;
                        }
                        CarLog.debug(TAG, config.getAudioTypeName() + " onReadEnd");
                        if (config.getAudioType() == 3) {
                            manager.onAudioEnd(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else if (config.getAudioType() == 4) {
                            manager.onTouch(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else {
                            manager.onAudioData(config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat(), config.getAudioType());
                        }
                    } catch (Exception e) {
                        CarLog.errorWithThrowable(TAG, "onReadEnd() " + config, e);
                    }
                    break;
                case MSG_READ_FRAME:
                    // The count is lowered first, before any early return, so every delivered
                    // frame message is counted off once.
                    synchronized (AudioReaderManager.class) { --unhandledCount; }
                    byte[] data = null;
                    try {
                        Object[] result = (Object[]) msg.obj;
                        data = (byte[]) result[0];
                        config = (AudioConfig) result[1];
                        CastScreenManager manager = CarManagerProvider.getInstance().getCastScreenManager();
                        if (manager == null) {
                            CarLog.error(TAG, config.getAudioTypeName() + " onRead castScreenManager is null.");
                            return;
                        }
                        int type = config.getAudioType();
                        if (type == 3) {
                            manager.onPcmData(data, config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else if (type == 4) {
                            manager.onRawData(data, config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat());
                        } else {
                            // Types other than 3 and 4 go to onVideoData, and only type 0 is
                            // paced. Example: if the last type-0 write was 8 ms ago, the thread
                            // waits up to 12 ms, less if onReadStart notifies the lock. The first
                            // type-0 frame is not paced, because lastWriteTimeMs starts at 0.
                            long now = SystemClock.elapsedRealtime();
                            if (type == 0) {
                                if (lastWriteTimeMs > 0) {
                                    final long minInterval = 20L;
                                    long interval = now - lastWriteTimeMs;
                                    if (interval < minInterval) {
                                        // 控制两次下发之间的间隔在20ms以上
                                        synchronized (lock) {
                                            try {
                                                lock.wait(minInterval - interval);
                                            } catch (Exception e) {
                                                // 此处什么都不需要处理。
                                            }
                                        }
                                        now = SystemClock.elapsedRealtime();
                                    }
                                }
                                lastWriteTimeMs = now;
                            }
                            manager.onVideoData(data, config.getSampleRateInHz(), config.getChannelConfig(), config.getAudioFormat(), config.getAudioType());
                            // A write that takes over 500 ms makes the thread pause up to 2 s and
                            // then drop every queued frame. unhandledCount is not lowered for
                            // those frames; onReadFrame resets it when it finds the queue empty.
                            long writeCostTime = SystemClock.elapsedRealtime() - now;
                            if (writeCostTime > 500) {
                                CarLog.error(TAG, "write cost=" + writeCostTime);
                                synchronized (lock) {
                                    try {
                                        lock.wait(2000);
                                    } catch (Exception e) {
                                        // 此处什么都不需要处理。
                                    }
                                }
                                // 清空队列中待处理的帧消息
                                removeMessages(MSG_READ_FRAME);
                            }
                        }
                    } catch (Exception e) {
                        CarLog.errorWithThrowable(TAG, "onRead() " + config, e);
                    }
                    break;
            }
        }
    }

    /**
     * Locks readers itself; callers that already hold the lock re-enter the same monitor. A null
     * config or channel id matches only a reader holding null.
     */
    private AudioReader findReader(AudioConfig audioConfig, int bufferSize, String channelId) {
        synchronized (readers) {
            for (AudioReader reader : readers) {
                if (Objects.equals(reader.getConfig(), audioConfig)
                        && reader.getBufferSize() == bufferSize
                        && TextUtils.equals(reader.getChannelId(), channelId)) {
                    return reader;
                }
            }
            return null;
        }
    }

    /**
     * The timestamp is taken at the moment of the event, and the report runs on the SDK pool so
     * reader threads are not held up; failures are ignored. The types used here are 1 for
     * throttled, 2 for recovered and 3 for queue cleared.
     */
    private void reportEvent(int type) {
        long now = SystemClock.elapsedRealtime();
        SdkThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CastScreenManager.getInstance().reportEvent(type, now, -1L, null);
                } catch (Exception e) {
                    // do nothing
                }
            }
        });
    }

    /**
     * Values of zero or less keep the current setting. maxUnhandledCount and recoverThreshold are
     * static, so they change every instance, while maxQueueSize is per instance.
     */
    public void setThresholds(int maxQueueSize, int maxUnhandledCount, int recoverThreshold) {
        if (maxQueueSize > 0) {
            this.maxQueueSize = maxQueueSize;
        }
        if (maxUnhandledCount > 0) {
            AudioReaderManager.maxUnhandledCount = maxUnhandledCount;
        }
        if (recoverThreshold > 0) {
            AudioReaderManager.recoverThreshold = recoverThreshold;
        }
    }

    /**
     * If the config cannot be parsed, the method returns at once without using or closing fd.
     */
    public void startReader(ParcelFileDescriptor fd, String audioConfigJson, int minBufferSize, String channelId) {
        AudioConfig config = AudioConfig.fromJson(audioConfigJson);
        if (config == null) {
            return;
        }
        CarLog.debug(TAG, "startReader " + audioConfigJson + ", channelId=" + channelId);
        synchronized (readers) {
            AudioReader reader = findReader(config, minBufferSize, channelId);
            // An existing running reader is reused and the passed descriptor is closed; a stopped
            // match is replaced, so the list holds no duplicates.
            if (reader == null || !reader.isRunning()) {
                // When there is no match, removing null changes nothing.
                readers.remove(reader);
                reader = new AudioReader(fd, config, minBufferSize, callback, channelId);
                readers.add(reader);
            } else {
                try {
                    fd.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Only sets each reader's stop flag. Each reader closes its own stream and thread after its
     * current read returns.
     */
    public void stopAllReaders() {
        synchronized (readers) {
            for (AudioReader reader : readers) {
                reader.stopRunning();
            }
            readers.clear();
        }
    }

    /**
     * Matches on the same config, buffer size and channel id used at start. A reader that ended by
     * itself stays listed until it is stopped here or replaced by startReader.
     */
    public void stopReader(String audioConfigJson, int minBufferSize, String channelId) {
        AudioConfig config = AudioConfig.fromJson(audioConfigJson);
        if (config == null) {
            return;
        }
        CarLog.debug(TAG, "stopReader " + audioConfigJson + ", channelId=" + channelId);
        synchronized (readers) {
            AudioReader reader = findReader(config, minBufferSize, channelId);
            if (reader != null) {
                reader.stopRunning();
                readers.remove(reader);
            }
        }
    }
}
