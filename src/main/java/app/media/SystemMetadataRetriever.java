/*
 * Adapts the MetadataRetriever interface onto Android's MediaMetadataRetriever, forwarding calls
 * to one final instance created in the constructor. The platform retriever offers no scaled-frame
 * call, so the scaled variants grab a full frame and resize it with Bitmap.createScaledBitmap
 * using filtering. Metadata keys arrive as strings and are parsed back into the platform's integer
 * constants, which is the form MetadataKeys produces for this class.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.Map;

import log.Logger2;
import retriever.MetadataRetriever;

public class SystemMetadataRetriever implements MetadataRetriever {

    private final MediaMetadataRetriever retriever;

    public SystemMetadataRetriever() {
        retriever = new MediaMetadataRetriever();
    }

    @Override
    public void setDataSource(String file) {
        retriever.setDataSource(file);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        retriever.setDataSource(context, uri);
    }

    @Override
    public Bitmap getFrame() {
        return retriever.getFrameAtTime();
    }


    @Override
    public String extractMetadata(String key) {
        // The key must be the decimal text of a MediaMetadataRetriever constant, such as
        // String.valueOf(METADATA_KEY_TITLE); a name like the FFmpeg variant uses, or null, makes
        // parseInt throw NumberFormatException.
        return retriever.extractMetadata(Integer.parseInt(key));
    }

    @Override
    public void setDataSourceWithHeaders(String uri, Map<String, String> headers) {
        retriever.setDataSource(uri, headers);
    }

    @Override
    public byte[] getEmbeddedPicture() {
        return retriever.getEmbeddedPicture();
    }

    @Override
    public Bitmap getScaledFrame(long timeus, int width, int height) {
        Bitmap bitmap = retriever.getFrameAtTime(timeus);

        // When no frame could be decoded at that time, null is returned without attempting to
        // scale.
        if (bitmap == null) {
            return null;
        }

        // scale
        return Bitmap.createScaledBitmap(bitmap, width, height, true);

    }

    @Override
    public Bitmap getFrameAt(long timeus, int option) {
        return retriever.getFrameAtTime(timeus, option);

    }

    @Override
    public Bitmap getScaledFrameAt(long timeus, int option, int width, int height) {
        Bitmap bitmap = retriever.getFrameAtTime(timeus, option);

        if (bitmap == null) {
            return null;
        }

        // scale
        return Bitmap.createScaledBitmap(bitmap, width, height, true);

    }

    @Override
    public void release() {
        try {
            // Any exception from releasing is logged and swallowed, so release does not throw
            // during cleanup.
            retriever.release();
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
