/*
 * Singleton front for video frame loading: it builds a VideoFrameManager lazily from a
 * ManagerCreator and passes load and frame requests to it. The first load creates the manager with
 * that call's type and the registered FrameListener list. Later loads reuse that manager whatever
 * type they pass, until release drops it and clears the listeners. The shorter load variants fill
 * in missing arguments from VideoCoverDefaults.
 */
package me.nereo.video_cover.utils;

import android.graphics.Bitmap;

import framelistener.FrameListener;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;

import me.nereo.video_cover.utils.creator.DefaultManagerCreator;
import me.nereo.video_cover.utils.creator.ManagerCreator;
import me.nereo.video_cover.utils.manager.VideoFrameManager;

public class VideoCoverManager {

    private ManagerCreator creator;
    private VideoFrameManager manager;

    private ArrayList<FrameListener> listeners = new ArrayList<>();

    private boolean cacheEnabled = true;

    private static volatile VideoCoverManager instance = null;

    private boolean showCover = true;

    public static String formatDuration(long time) {
        String formatTime = "00:00";
        // Takes milliseconds; zero, negative values, or a full day or more give "00:00". E.g.
        // 3725000 is 3725 seconds and gives "1:02:05" with unpadded hours, while 65000 gives
        // "01:05".
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) return formatTime;
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        // The digits follow the default locale.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours >0) {
            formatTime = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            formatTime = mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
        return formatTime;
    }

    private ManagerCreator getCreator() {
        // DefaultManagerCreator is used only if no creator is set before the manager is built; a
        // later setCreator takes effect only after release clears the manager.
        if (creator == null) {
            creator = new DefaultManagerCreator();
        }
        return creator;
    }

    /**
     * Double-checked lazy singleton; the field is volatile.
     */
    public static VideoCoverManager getInstance() {
        if (instance == null) {
            synchronized (VideoCoverManager.class) {
                if (instance == null) {
                    instance = new VideoCoverManager();
                }
            }
        }
        return instance;
    }

    public static class VideoCoverDefaults {
        /**
         * Fills the arguments the short load methods omit; loadSized takes only START_TIME from
         * here.
         */
        public static final int TYPE = 6;
        public static final int START_TIME = 0;
        public static final int WIDTH = 375;
        public static final int HEIGHT = 291;
        public static final float ROTATION = 0f;
    }

    public void load(String url, Map<String, String> headers, long timeUs, int startPos, int type, int width, int height, float rotation) {
        if (manager == null) {
            manager = getCreator().create(type, listeners);
        }
        manager.load(url, headers, timeUs, startPos, type, width, height, rotation);
    }

    public Bitmap getFrame(float rotation) {
        // Returns null before the first load and after release.
        if (manager != null) {
            return manager.getFrame(rotation);
        }
        return null;
    }

    public void release() {
        if (manager != null) {
            // Listeners are cleared as well, so they must be added again before the next load.
            manager.release();
            manager = null;
        }
        listeners.clear();
    }

    public void addListener(FrameListener listener) {
        listeners.add(listener);
    }

    public void loadDefault(String url, long timeUs) {
        load(url, null, timeUs, VideoCoverDefaults.START_TIME, VideoCoverDefaults.TYPE, VideoCoverDefaults.WIDTH, VideoCoverDefaults.HEIGHT, VideoCoverDefaults.ROTATION);
    }

    public void loadFrame(String url, long timeUs, int type) {
        load(url, null, timeUs, VideoCoverDefaults.START_TIME, type, VideoCoverDefaults.WIDTH, VideoCoverDefaults.HEIGHT, VideoCoverDefaults.ROTATION);
    }

    public void loadSized(String url, long timeUs, int type, int width, int height, float rotation) {
        load(url, null, timeUs, VideoCoverDefaults.START_TIME, type, width, height, rotation);
    }

    public void loadWithMap(String url, Map<String, String> headers, long timeUs) {
        load(url, headers, timeUs, VideoCoverDefaults.START_TIME, VideoCoverDefaults.TYPE, VideoCoverDefaults.WIDTH, VideoCoverDefaults.HEIGHT, VideoCoverDefaults.ROTATION);
    }

    public void loadWithMapFrame(String url, Map<String, String> headers, long timeUs, int type) {
        load(url, headers, timeUs, VideoCoverDefaults.START_TIME, type, VideoCoverDefaults.WIDTH, VideoCoverDefaults.HEIGHT, VideoCoverDefaults.ROTATION);
    }

    public VideoCoverManager setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isShowCover() {
        return showCover;
    }

    public VideoCoverManager setCreator(ManagerCreator creator) {
        this.creator = creator;
        return this;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }
}
