package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.media.metadata.MetadataKeys;

/** Media metadata and video frames through the app's retriever and its key table. */
@RunWith(RobolectricTestRunner.class)
public class MediaMetadataTest {

    @Test
    public void readsMetadataAndScaledFrames() {
        String video = "/sdcard/DCIM/ride.mp4";
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addFrame(video, 1_000_000L, Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888));

        SystemMetadataRetriever retriever = new SystemMetadataRetriever();
        retriever.setDataSource(video);
        // the table maps the app's key ids to each retriever's own keys
        assertEquals("61000", retriever.extractMetadata(MetadataKeys.getMetadataKey(SystemMetadataRetriever.class, 9)));
        assertEquals("1920", retriever.extractMetadata(MetadataKeys.getMetadataKey(SystemMetadataRetriever.class, 18)));
        assertEquals("duration", MetadataKeys.getMetadataKey(FFmpegMetadataRetriever.class, 9));

        Bitmap cover = retriever.getScaledFrame(1_000_000L, 320, 180);
        assertEquals(320, cover.getWidth());
        assertEquals(180, cover.getHeight());
        // no frame at that time: no cover, and no crash
        assertNull(retriever.getScaledFrameAt(5_000_000L, MediaMetadataRetriever.OPTION_CLOSEST, 320, 180));
        retriever.release();
    }
}
