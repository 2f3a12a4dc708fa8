/*
 * Keeps a process-wide list of AudioReader instances keyed by audio config, buffer size and
 * channel id, so each key has at most one reader. startReader and stopReader read the channel id
 * from the bundle's "key_channel_id" entry, or use null when there is no bundle. Each then looks
 * up a match under the list's lock and either creates a reader or stops and drops it; a new reader
 * starts reading on its own thread at once. A reader is given the callback held at the moment it
 * is created, so setCallback must be called before startReader to reach it.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.vivo.car.networking.sdk.bean.AudioConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AudioChannelManager {
    private static AudioChannelManager instance;
    private final List<AudioReader> readers = new ArrayList<>();
    private AudioReadCallback callback;

    /**
     * Callers hold the readers lock. A null config or channel id matches only a reader holding the
     * same null.
     */
    private AudioReader findReader(AudioConfig audioConfig, int bufferSize, String channelId) {
        for (AudioReader reader : readers) {
            if (Objects.equals(reader.getConfig(), audioConfig)
                    && reader.getBufferSize() == bufferSize
                    && TextUtils.equals(reader.getChannelId(), channelId)) {
                return reader;
            }
        }
        return null;
    }

    public static AudioChannelManager getInstance() {
        if (instance == null) {
            synchronized (AudioChannelManager.class) {
                if (instance == null) {
                    instance = new AudioChannelManager();
                }
            }
        }
        return instance;
    }

    public void stopReader(ParcelFileDescriptor fd, AudioConfig config, int bufferSize, Bundle extraBundle) {
        String channelId = extraBundle == null ? null : extraBundle.getString("key_channel_id");
        synchronized (readers) {
            AudioReader reader = findReader(config, bufferSize, channelId);
            if (reader != null) {
                reader.stopRunning();
                readers.remove(reader);
            }
        }
    }

    public void startReader(ParcelFileDescriptor fd, AudioConfig config, int bufferSize, Bundle extraBundle) {
        String channelId = extraBundle == null ? null : extraBundle.getString("key_channel_id");
        synchronized (readers) {
            AudioReader reader = findReader(config, bufferSize, channelId);
            if (reader == null) {
                reader = new AudioReader(fd, config, bufferSize, callback, channelId);
                readers.add(reader);
            }
        }
    }

    public void setCallback(AudioReadCallback callback) {
        this.callback = callback;
    }
}
