/*
 * Wraps one anonymous pipe together with its audio config. Bytes passed to write go into the write
 * end, and getReadFd hands out the read end for another party to read. create builds the pipe and
 * returns null on failure. release marks the object released, closes the stream and both
 * descriptors and clears them, after which isActive reports false.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.util.CarLog;

import java.io.Closeable;
import java.io.OutputStream;
import java.util.Objects;

public class CarAudioPipeline {
    private static final String TAG = "CarAudioTask";
    private ParcelFileDescriptor readFd;
    private ParcelFileDescriptor writeFd;
    private AudioConfig config;
    private String id;
    private OutputStream output;
    private volatile boolean released;

    public CarAudioPipeline(@NonNull ParcelFileDescriptor readFd, @NonNull ParcelFileDescriptor writeFd, AudioConfig config) {
        this.readFd = readFd;
        this.writeFd = writeFd;
        this.config = config;
        // The id is the creation time in milliseconds since boot, as a string.
        this.id = String.valueOf(SystemClock.elapsedRealtime());
        // Closing this stream also closes writeFd, so when release closes writeFd again,
        // closeQuietly absorbs that second close.
        output = new ParcelFileDescriptor.AutoCloseOutputStream(writeFd);
    }

    public static CarAudioPipeline create(AudioConfig config) {
        try {
            ParcelFileDescriptor[] fds = ParcelFileDescriptor.createPipe();
            // fds[0] is the read end and fds[1] the write end.
            if (fds != null && fds.length >= 2) {
                ParcelFileDescriptor readFd = fds[0];
                ParcelFileDescriptor writeFd = fds[1];
                return new CarAudioPipeline(readFd, writeFd, config);
            } else {
                CarLog.error(TAG, "createCarAudioPipeline fail " + fds);
            }
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "createCarAudioPipeline error", e);
        }
        return null;
    }

    public void release() {
        released = true;
        closeQuietly(output);
        closeQuietly(readFd);
        closeQuietly(writeFd);
        output = null;
        this.readFd = null;
        this.writeFd = null;
    }

    /**
     * Errors are logged, not thrown. After release, output is null and the call ends in that
     * logged path.
     */
    public void write(byte[] data, int offset, int size) {
        try {
            output.write(data, offset, size);
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "write fail.", e);
        }
    }

    private void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable throwable) {
            // do nothing
        }
    }

    public int getMinBufferSize() {
        return config.getMinBufferSize();
    }

    public AudioConfig getConfig() {
        return config;
    }

    public String getId() {
        return id;
    }

    public ParcelFileDescriptor getReadFd() {
        return readFd;
    }

    public ParcelFileDescriptor getWriteFd() {
        return writeFd;
    }

    public boolean matchesConfig(AudioConfig audioConfig) {
        return Objects.equals(config, audioConfig);
    }

    public boolean isActive() {
        return !released && readFd != null && writeFd != null && output != null;
    }
}
