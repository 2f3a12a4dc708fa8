/*
 * Caches frames in index order from 0 and serves each page straight from the shared BitmapCache.
 */
package me.nereo.video_cover.utils.process;

import android.graphics.Bitmap;

import cache.BitmapCache;
import video.VideoSource;

public class SequentialPageProcessor extends PageProcessor {
    public SequentialPageProcessor(VideoSource source) {
        super(source);
    }

    @Override
    public Bitmap getPage(int page) {
        return BitmapCache.instance().get(page);
    }

    @Override
    public void release() {
        BitmapCache.instance().clear();
    }

    @Override
    public void preload() {
        for (int i = 0; i < pageCount; i++) {
            // The whole preload stops at the first index already in the cache.
            if (BitmapCache.instance().contains(i)) {
                return;
            }
            // A frame that fails to load is logged and skipped, so later frames still load.
            try {
                Bitmap frame = getSource().getFrame(i);
                BitmapCache.instance().put(i, frame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
