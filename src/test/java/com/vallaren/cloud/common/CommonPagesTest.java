package com.vallaren.cloud.common;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.activity.CommonRequestResultActivity;
import com.vallaren.cloud.common.activity.ShowImagesActivity;
import com.vallaren.cloud.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;

/** A video played in the app's player, a gallery of images, the common result page. */
@RunWith(RobolectricTestRunner.class)
public class CommonPagesTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's height: the player keeps 180dp above the video, the controls below it
    public void playsAVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videoUrl", "https://video.example.com/ride.mp4")
                .putExtra("coverImage", "https://video.example.com/ride.jpg");
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().visible();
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
        tap(player.findViewById(R.id.video_btn_play_pause));
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        tap(player.findViewById(R.id.video_btn_play_pause));
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        controller.pause().stop().destroy();
    }

    @Test
    public void galleryOpensAtTheChosenImageAndPagesOn() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://img.example.com/a.jpg",
                "https://img.example.com/b.jpg", "https://img.example.com/c.jpg"));
        NavigationUtils.showImageListDefault(RuntimeEnvironment.getApplication(), urls, 1);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ShowImagesActivity> controller = Robolectric.buildActivity(ShowImagesActivity.class, intent).setup().visible();

        TextView page = controller.get().findViewById(R.id.tvPage);
        ViewPager pager = controller.get().findViewById(R.id.pictureBrowsedViewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", page.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", page.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void resultPageShowsTheOutcomeAndClosesOnItsButton() {
        CommonRequestResultActivity.start(RuntimeEnvironment.getApplication(), "Request sent", "The owner will answer soon", 1, "Done");
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CommonRequestResultActivity> controller = Robolectric.buildActivity(CommonRequestResultActivity.class, intent).setup().visible();

        CommonRequestResultActivity page = controller.get();
        assertEquals("Request sent", ((TextView) page.findViewById(R.id.layout_fail_subtitle)).getText().toString());
        assertEquals("The owner will answer soon", ((TextView) page.findViewById(R.id.layout_fail_desc)).getText().toString());
        assertEquals(R.drawable.ic_option_success, Shadows.shadowOf(((android.widget.ImageView) page.findViewById(R.id.layout_fail_icon)).getDrawable()).getCreatedFromResId());
        TextView back = page.findViewById(R.id.layout_fail_back_btn);
        assertEquals("Done", back.getText().toString());
        tap(back);
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
    }
}
