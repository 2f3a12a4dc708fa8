package com.vallaren.cloud.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.vallaren.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;

/** J43: a video played in the app's player. */
@RunWith(RobolectricTestRunner.class)
public class CommonPagesTest {

    @Test
    public void playsAVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videoUrl", "https://video.example.com/ride.mp4")
                .putExtra("coverImage", "https://video.example.com/ride.jpg");
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity player = controller.get();

        ViewGroup frame = player.findViewById(R.id.video_frame);
        VideoView video = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof VideoView) video = (VideoView) frame.getChildAt(i);
        }
        ShadowVideoView shadow = Shadows.shadowOf(video);
        assertEquals("https://video.example.com/ride.mp4", shadow.getVideoPath());

        // the player starts at once, the play button pauses it and starts it again
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.video_start_play).getVisibility());
        player.findViewById(R.id.video_btn_play_pause).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        player.findViewById(R.id.video_btn_play_pause).performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        controller.pause().stop().destroy();
    }
}
