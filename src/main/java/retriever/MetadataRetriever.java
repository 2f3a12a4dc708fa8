package retriever;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Map;

/**
 * Reads a media file's metadata and frames; implemented over the platform's retriever and over FFmpeg's
 * (app.media). Metadata keys are the strings app.media.metadata.MetadataKeys gives for each implementation.
 */
public interface MetadataRetriever {

    void setDataSource(String file);

    void setDataSource(Context context, Uri uri);

    void setDataSourceWithHeaders(String uri, Map<String, String> headers);

    String extractMetadata(String key);

    byte[] getEmbeddedPicture();

    Bitmap getFrame();

    Bitmap getFrameAt(long timeUs, int option);

    Bitmap getScaledFrame(long timeUs, int width, int height);

    Bitmap getScaledFrameAt(long timeUs, int option, int width, int height);

    void release();
}
