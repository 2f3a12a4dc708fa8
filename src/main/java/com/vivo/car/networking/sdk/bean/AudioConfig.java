/*
 * Describes one PCM audio stream setup (sample rate, channel mask, encoding and an audio-use type)
 * and moves it between processes as a Parcelable or as JSON through Gson. Fields start at 48000
 * Hz, stereo input, 16-bit PCM and the default type, and the chainable setters change them one at
 * a time. equals and hashCode use the same four fields, so configs with equal values match in
 * hashed collections.
 */
package com.vivo.car.networking.sdk.bean;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Objects;

public class AudioConfig implements Parcelable {
    public static final String TAG = "AudioConfig";
    private int sampleRateInHz = 48000;
    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * getAudioTypeName labels the values 0 to 4; any other stored value reads back as unknow.
     */
    private int audioType = ECP_AUDIO_TYPE_DEFAULT;
    public static final int ECP_AUDIO_TYPE_DEFAULT = 0;
    public static final int ECP_AUDIO_TYPE_TTS = 1;


    public int getAudioType() {
        return audioType;
    }

    public AudioConfig setAudioType(int audioType) {
        this.audioType = audioType;
        return this;
    }

    public static final int ECP_AUDIO_TYPE_TELEPHONE = 2;
    public static final int ECP_AUDIO_TYPE_DEDICATED_TTS = 3;
    public static final int ECP_AUDIO_TYPE_NATIVATION = 4;

    public int getSampleRateInHz() {
        return sampleRateInHz;
    }

    public AudioConfig setSampleRateInHz(int sampleRateInHz) {
        this.sampleRateInHz = sampleRateInHz;
        return this;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public AudioConfig setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public AudioConfig setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    /**
     * Delegates to AudioRecord, which returns a negative error code instead of a size when the
     * rate, channel mask or encoding combination is not supported.
     */
    public int getMinBufferSize() {
        return AudioRecord.getMinBufferSize(getSampleRateInHz(), getChannelConfig(), getAudioFormat());
    }

    public AudioConfig() {
    }

    public AudioConfig(int sampleRateInHz, int channelConfig, int audioFormat, int audioType) {
        this.sampleRateInHz = sampleRateInHz;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.audioType = audioType;
    }

    /**
     * Reads the four ints in the order writeToParcel writes them; changing one order without the
     * other shifts every field.
     */
    protected AudioConfig(Parcel in) {
        sampleRateInHz = in.readInt();
        channelConfig = in.readInt();
        audioFormat = in.readInt();
        audioType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sampleRateInHz);
        dest.writeInt(channelConfig);
        dest.writeInt(audioFormat);
        dest.writeInt(audioType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioConfig> CREATOR = new Creator<AudioConfig>() {
        @Override
        public AudioConfig createFromParcel(Parcel in) {
            return new AudioConfig(in);
        }

        @Override
        public AudioConfig[] newArray(int size) {
            return new AudioConfig[size];
        }
    };

    /**
     * Builds an output-side config of 8000 Hz, stereo output mask and 16-bit PCM, with audioType
     * left at the default 0.
     */
    public static AudioConfig createOutAudioConfig() {
        AudioConfig audioConfig = new AudioConfig();
        audioConfig.setChannelConfig(AudioFormat.CHANNEL_OUT_STEREO).setAudioFormat(AudioFormat.ENCODING_PCM_16BIT).setSampleRateInHz(8000);
        return audioConfig;
    }

    public String getAudioTypeName() {
        switch (audioType) {
            case ECP_AUDIO_TYPE_DEFAULT:
                return "default_audio";
            case ECP_AUDIO_TYPE_TTS:
                return "tts";

            case ECP_AUDIO_TYPE_TELEPHONE:
                return "telephone";

            case ECP_AUDIO_TYPE_DEDICATED_TTS:
                return "dedicated_tts";

            case ECP_AUDIO_TYPE_NATIVATION:
                return "navigation";
            default:
                return "unknow";
        }
    }

    /**
     * Gson writes the instance fields under their own names, so renaming a field changes the JSON
     * keys; the static constants are left out.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Any parse failure is swallowed and reported as null, so callers must check the result. Keys
     * absent from the JSON keep the no-argument constructor's defaults.
     */
    public static AudioConfig fromJson(String jsonMsg) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonMsg, AudioConfig.class);
        } catch (Throwable t) {}
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        // Any subclass instance passes this test and is compared by these four fields only.
        if (!(o instanceof AudioConfig)) return false;
        AudioConfig audioConfig = (AudioConfig) o;
        return sampleRateInHz == audioConfig.sampleRateInHz
                && channelConfig == audioConfig.channelConfig
                && audioFormat == audioConfig.audioFormat
                && audioType == audioConfig.audioType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sampleRateInHz, channelConfig, audioFormat, audioType);
    }

    @Override
    public String toString() {
        // Ends with the type label; for example, audioType 2 appends telephone.
        return "AudioConfig{" +
                ", sampleRateInHz=" + sampleRateInHz +
                ", channelConfig=" + channelConfig +
                ", audioFormat=" + audioFormat +
                ", audioType=" + audioType +
                "} " + getAudioTypeName();
    }
}
