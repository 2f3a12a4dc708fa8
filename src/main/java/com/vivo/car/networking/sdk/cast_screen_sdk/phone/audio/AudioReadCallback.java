/*
 * Receives the start, the end and each frame of a reader's audio stream, together with its config.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio;

import com.vivo.car.networking.sdk.bean.AudioConfig;

public interface AudioReadCallback
{
    void onReadStart(AudioConfig audioConfig);

    void onReadEnd(AudioConfig audioConfig);

    void onReadFrame(byte[] data, AudioConfig audioConfig);
}
