/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served): the one shared player. Plain: it knows which player
 * view plays and stops it on release.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer playing;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setPlaying(StandardGSYVideoPlayer player) {
        if (playing != null && playing != player) {
            playing.release();
        }
        playing = player;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.playing != null) {
            INSTANCE.playing.release();
            INSTANCE.playing = null;
        }
    }
}
