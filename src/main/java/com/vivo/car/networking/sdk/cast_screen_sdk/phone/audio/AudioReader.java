/*
 * Reads fixed-size chunks from a file descriptor on its own urgent-audio HandlerThread and hands
 * them to an AudioReadCallback. The constructor starts the thread and posts run, so reading begins
 * as soon as the object exists. Frames are bracketed by onReadStart, sent before the first frame,
 * and onReadEnd, sent on an end marker or when the loop exits while a start is open. The loop ends
 * when running turns false, either through stopRunning or after a failed read; it then closes the
 * stream and quits the thread.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.os.Process;

import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.util.CarLog;

import java.io.InputStream;

public class AudioReader implements Runnable {
    private static final String TAG = "AudioReader";
    private static final int MIN_BUFFER_LENGTH = 10;
    private volatile boolean running;
    private ParcelFileDescriptor descriptor;
    private HandlerThread thread;
    private AudioReadCallback callback;
    private AudioConfig config;
    private final int bufferSize;
    private String channelId;

    public AudioReader(ParcelFileDescriptor fd, AudioConfig audioConfig, int bufferSize, AudioReadCallback callback, String channelId) {
        this.descriptor = fd;
        this.config = audioConfig;
        this.bufferSize = bufferSize;
        this.channelId = channelId;
        this.callback = callback;
        this.running = true;
        thread = new HandlerThread("CAR-AudioReader-" + audioConfig.getAudioType() + "-" + bufferSize, Process.THREAD_PRIORITY_URGENT_AUDIO);
        thread.start();
        new Handler(thread.getLooper()).post(this);
    }

    /**
     * Clears running too, so isRunning reports false once the loop has ended. The quit lets the
     * looper stop after run returns.
     */
    private void closeStream(InputStream in) {
        running = false;
        CarLog.debug(TAG, "close()");
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                CarLog.errorWithThrowable(TAG, "close", e);
            }
        }
        try {
            thread.quit();
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "quit", e);
        }
    }

    /**
     * Sends onReadEnd only after a matching start, then resets readStarted so the next frame opens
     * a new start/end pair.
     */
    private void notifyReadEnd() {
        if (!readStarted) {
            return;
        }
        readStarted = false;
        try {
            callback.onReadEnd(config);
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "onReadEnd", e);
        }
    }

    private void notifyReadFrame(byte[] buffer) {
        if (!readStarted) {
            readStarted = true;
            notifyReadStart();
        }
        try {
            callback.onReadFrame(buffer, config);
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "onReadFrame", e);
        }
    }

    private void notifyReadStart() {
        try {
            callback.onReadStart(config);
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "onReadStart", e);
        }
    }


    private volatile boolean readStarted = false;

    @Override
    public void run() {
        InputStream in = null;
        try {
            in = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
            final int mask = 127;
            // running is checked only between reads, so stopRunning takes effect after a blocked
            // read returns. A bufferSize below 10 skips the loop and closes the stream at once.
            while (running && bufferSize >= MIN_BUFFER_LENGTH) {
                byte[] buffer;
                buffer = new byte[bufferSize];
                int readLen = in.read(buffer);
                // A 1- or 2-byte read whose first byte is 127 ends the current start/end pair, and
                // reading goes on. Other short reads are logged and dropped below, since
                // bufferSize is at least 10.
                if (readLen == 1 || readLen == 2) {
                    if (buffer[0] == mask) {
                        notifyReadEnd();
                        continue;
                    }
                }
                if (readLen == bufferSize) {
                    notifyReadFrame(buffer);
                } else if (readLen == bufferSize / 2) {
                    CarLog.error(TAG, "data length error!! readLen=" + readLen + ", mBufferSize=" + bufferSize);
                    byte[] temp = new byte[readLen];
                    System.arraycopy(buffer, 0, temp, 0, readLen);
                    notifyReadFrame(temp);
                } else if (readLen >= 0) {
                    CarLog.error(TAG, "ignore data length error!! readLen=" + readLen + ", mBufferSize=" + bufferSize);
                } else {
                    // End of stream or a read failure stops the loop after a 40 ms pause.
                    CarLog.error(TAG, "read fail. readLen=" + readLen);
                    running = false;
                    synchronized (this) {
                        this.wait(40);
                    }
                }
            }
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "readException", e);
        } finally {
            closeStream(in);
            notifyReadEnd();
        }
    }

    public AudioConfig getConfig() {
        return config;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isRunning() {
        return running;
    }

    public void stopRunning() {
        this.running = false;
    }
}
