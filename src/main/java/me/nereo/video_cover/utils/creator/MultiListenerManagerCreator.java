/*
 * Builds a ThumbnailManager for the given page and gives it one progress listener that forwards
 * each callback, with all its arguments, to every listener in the supplied list.
 */
package me.nereo.video_cover.utils.creator;

import java.util.ArrayList;

import video.ProgressListener;
import me.nereo.video_cover.utils.manager.PageLoader;
import me.nereo.video_cover.utils.manager.ThumbnailManager;

public class MultiListenerManagerCreator implements ManagerFactory{

    @Override
    public PageLoader createManager(final int page, final ArrayList<ProgressListener> listeners) {
        ThumbnailManager manager = new ThumbnailManager(page);
        manager.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(int width, int height, int position, long time, long duration) {
                // The list is read on each callback, so listeners added to it after creation also
                // receive progress.
                for (ProgressListener listener : listeners) {
                    listener.onProgress(width, height, position, time, duration);
                }
            }
        });
        return manager;
    }
}
