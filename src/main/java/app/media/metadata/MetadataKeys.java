/*
 * Maps app-level integer ids to a backend-specific metadata key string, so callers can request a
 * field without knowing which retriever implementation they hold. A static table, filled once when
 * the class loads, stores for each id a string name and the text of a MediaMetadataRetriever
 * constant. getMetadataKey picks one of the two based on the retriever class, and that string is
 * what the retriever's extractMetadata expects.
 */
package app.media.metadata;

import android.media.MediaMetadataRetriever;
import android.util.SparseArray;

import app.media.FFmpegMetadataRetriever;
import app.media.SystemMetadataRetriever;
import retriever.MetadataRetriever;

public class MetadataKeys {
    /**
     * Sparse because the ids are not contiguous: 6, 8, 11, 12, 15 to 17 and 20 to 23 have no
     * entry.
     */
    private static SparseArray<MetadataEntry> keys = new SparseArray<>();

    static {
        keys.put(1, new MetadataEntry("album", String.valueOf(MediaMetadataRetriever.METADATA_KEY_ALBUM)));//专辑名称
        keys.put(2, new MetadataEntry("artist", String.valueOf(MediaMetadataRetriever.METADATA_KEY_ARTIST)));//艺术家
        // Shares the name album_artist with id 13, while its platform key is METADATA_KEY_AUTHOR,
        // so for id 3 the two backends read different fields.
        keys.put(3, new MetadataEntry("album_artist", String.valueOf(MediaMetadataRetriever.METADATA_KEY_AUTHOR)));//作者
        keys.put(4, new MetadataEntry("composer", String.valueOf(MediaMetadataRetriever.METADATA_KEY_COMPOSER)));//作曲
        keys.put(5, new MetadataEntry("date", String.valueOf(MediaMetadataRetriever.METADATA_KEY_DATE)));//日期
        keys.put(7, new MetadataEntry("title", String.valueOf(MediaMetadataRetriever.METADATA_KEY_TITLE)));//标题
        keys.put(9, new MetadataEntry("duration", String.valueOf(MediaMetadataRetriever.METADATA_KEY_DURATION)));//时长（毫秒）
        keys.put(10, new MetadataEntry("track", String.valueOf(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS)));//音轨号
        keys.put(13, new MetadataEntry("album_artist", String.valueOf(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST)));//专辑艺术家
        keys.put(14, new MetadataEntry("disc", String.valueOf(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER)));//CD号
        keys.put(18, new MetadataEntry("video_width", String.valueOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));//视频宽
        keys.put(19, new MetadataEntry("video_height", String.valueOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));//视频高
        keys.put(24, new MetadataEntry("rotate", String.valueOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
        keys.put(25, new MetadataEntry("framerate", String.valueOf(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)));//捕获帧率
    }

    public static String getMetadataKey(Class<? extends MetadataRetriever> retriever, int key) {
        // An id missing from the table gives a null entry, and the getKey or getValue call below
        // then throws NullPointerException for either known retriever class.
        MetadataEntry entry = keys.get(key);
        // Matching is by exact class name, so a subclass of either retriever matches neither
        // branch and gets null.
        if (retriever.getName().equals(FFmpegMetadataRetriever.class.getName())) {
            return entry.getKey();
        } else if (retriever.getName().equals(SystemMetadataRetriever.class.getName())) {
            return entry.getValue();
        }
        return null;
    }
}
