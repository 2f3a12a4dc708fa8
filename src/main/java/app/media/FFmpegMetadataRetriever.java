/*
 * Adapts the MetadataRetriever interface onto FFmpegMediaMetadataRetriever by forwarding each call
 * to one wrapped instance created in the constructor. Callers set a data source first, then read
 * frames, metadata or the embedded picture, and call release when done. Metadata keys pass through
 * unchanged as strings, so they must be the names this backend expects, which MetadataKeys returns
 * for this class.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Map;

import retriever.MetadataRetriever;
import wseemann.media.FFmpegMediaMetadataRetriever;

public class FFmpegMetadataRetriever implements MetadataRetriever {
    private FFmpegMediaMetadataRetriever retriever;

    public FFmpegMetadataRetriever() {
        retriever = new FFmpegMediaMetadataRetriever();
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
        return retriever.extractMetadata(key);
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
        // Scaling is done by the wrapped retriever itself, whereas the system-backed variant grabs
        // a full frame and resizes it afterwards.
        return retriever.getScaledFrameAtTime(timeus, width, height);
    }

    @Override
    public Bitmap getFrameAt(long timeus, int option) {
        return retriever.getFrameAtTime(timeus, option);
    }

    @Override
    public Bitmap getScaledFrameAt(long timeus, int option, int width, int height) {
        return retriever.getScaledFrameAtTime(timeus, option, width, height);
    }

    @Override
    public void release() {
        retriever.release();
    }
}
