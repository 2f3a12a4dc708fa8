/*
 * Base for page processors: binds a VideoSource and reads its frame count once, at construction,
 * into pageCount, which subclasses use as the page range.
 */
package me.nereo.video_cover.utils.process;

import android.graphics.Bitmap;

import video.VideoSource;

public abstract class PageProcessor {
    private VideoSource source;
    int pageCount;

    public PageProcessor(VideoSource source) {
        this.source = source;
        pageCount = source.getFrameCount();
    }

    public abstract void preload();

    public abstract Bitmap getPage(int page);

    public abstract void release();

    public VideoSource getSource() {
        return source;
    }
}
