/*
 * Stand-in for FFmpegMediaMetadataRetriever (served, but its static initializer loads FFmpeg's native libraries).
 * Hands each call on to android.media.MediaMetadataRetriever, turning FFmpeg's metadata key names into the
 * platform's keys (a key the platform has not gives null).
 */
package wseemann.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FFmpegMediaMetadataRetriever {
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private static final Map<String, Integer> KEYS = new HashMap<>();

    static {
        KEYS.put("album", MediaMetadataRetriever.METADATA_KEY_ALBUM);
        KEYS.put("album_artist", MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
        KEYS.put("artist", MediaMetadataRetriever.METADATA_KEY_ARTIST);
        KEYS.put("composer", MediaMetadataRetriever.METADATA_KEY_COMPOSER);
        KEYS.put("date", MediaMetadataRetriever.METADATA_KEY_DATE);
        KEYS.put("genre", MediaMetadataRetriever.METADATA_KEY_GENRE);
        KEYS.put("title", MediaMetadataRetriever.METADATA_KEY_TITLE);
        KEYS.put("track", MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
        KEYS.put("duration", MediaMetadataRetriever.METADATA_KEY_DURATION);
        KEYS.put("video_width", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        KEYS.put("video_height", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        KEYS.put("rotate", MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        KEYS.put("variant_bitrate", MediaMetadataRetriever.METADATA_KEY_BITRATE);
        KEYS.put("framerate", MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
        KEYS.put("mimetype", MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
    }

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) {
        retriever.setDataSource(context, uri);
    }

    public void setDataSource(String uri, Map<String, String> headers) {
        retriever.setDataSource(uri, headers);
    }

    public String extractMetadata(String key) {
        Integer platformKey = KEYS.get(key);
        return platformKey == null ? null : retriever.extractMetadata(platformKey);
    }

    public Bitmap getFrameAtTime() {
        return retriever.getFrameAtTime();
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public Bitmap getScaledFrameAtTime(long timeUs, int width, int height) {
        return getScaledFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
    }

    /** A width or height of 0 or less means the frame as it is. */
    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        if (width <= 0 || height <= 0) {
            return retriever.getFrameAtTime(timeUs, option);
        }
        return retriever.getScaledFrameAtTime(timeUs, option, width, height);
    }

    public byte[] getEmbeddedPicture() {
        return retriever.getEmbeddedPicture();
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
    }
}
