package com.vallaren.cloud.modules.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.carbinding.BindingApplicationSuccessActivity;
import com.vallaren.cloud.service.activity.VideoDetailActivity;
import com.vallaren.cloud.service.fragment.NewCommerTeachingActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The tutorials' newcomer videos: a refused list shows the cloud's message, a refresh lists the cloud's videos
 * and one opens its detail page; the self-inspection's problem directory opens a problem's detail; the newcomer pages
 * (the current one, and the older one the older binding success page opens) list the videos, and the tapped one's
 * detail asks for it and shows it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialVideosTest {

    private static final String TWO_VIDEOS = "{\"status\":0,\"data\":[{\"id\":11,\"title\":\"Charging\"},"
            + "{\"id\":12,\"title\":\"Riding\"}]}";
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        // the phone is online: the detail asks the cloud only then
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void listsTheVideosAndOpensTheChosenOne() {
        cloud.answer("v3/newbie_tutorial", "{\"status\":1001,\"desc\":\"Videos are not available now\"}");
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().openTutorial(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<TutorialMainActivity> controller =
                Robolectric.buildActivity(TutorialMainActivity.class, opened).setup();
        TutorialMainActivity screen = controller.get();

        // the second tab holds the newcomer videos; showing it loads them: the cloud refuses, its message is shown
        ((ViewPager) screen.findViewById(R.id.mfviewpager_id)).setCurrentItem(1);
        ListView list = screen.findViewById(R.id.listview_content_view);
        waitFor(() -> "Videos are not available now".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());

        // pulled again, the cloud gives two videos
        cloud.answer("v3/newbie_tutorial", "{\"status\":0,\"data\":["
                + "{\"id\":11,\"title\":\"Charging\",\"desc\":\"How to charge\"},"
                + "{\"id\":12,\"title\":\"Riding\",\"desc\":\"First ride\"}]}");
        ((PullToRefreshLayout) screen.findViewById(R.id.listview_refresh_view)).autoRefresh();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertEquals("GET", cloud.lastRequest("v3/newbie_tutorial").method);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(1).findViewById(R.id.tv_title_video);
        assertEquals("Riding", title.getText().toString());

        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TutorialVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("id", 0));
        controller.pause().stop().destroy();
    }

    @Test
    public void aProblemOfTheDirectoryOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().openTutorial(app);
        ActivityController<TutorialMainActivity> controller =
                Robolectric.buildActivity(TutorialMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // the self-inspection tab: the outer parts' directory, which the cloud gives as one category of two problems
        cloud.answer("support/kncate/catetree", "{\"status\":0,\"data\":[{\"id\":30,\"name\":\"Mirrors\",\"items\":["
                + "{\"id\":301,\"title\":\"Mirror loose\"},{\"id\":302,\"title\":\"Mirror cracked\"}]}]}");
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(controller.get().findViewById(R.id.out_parts_ll));
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ProblemDirectoryActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ProblemDirectoryActivity> directory =
                Robolectric.buildActivity(ProblemDirectoryActivity.class, opened).setup();
        RecyclerView list = directory.get().findViewById(R.id.problem_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", String.valueOf(cloud.lastRequest("support/kncate/catetree").params.get("pid")));

        // the category opens on its problems, and the second problem opens its detail
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getChildAt(0));
        assertEquals(null, shadowOf(directory.get()).getNextStartedActivity());
        waitFor(() -> list.getChildCount() == 3);
        tap(list.getChildAt(2));
        Intent detail = shadowOf(directory.get()).getNextStartedActivity();
        assertEquals(KnowledgeDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(302, detail.getIntExtra("id", 0));
        assertEquals("Mirror cracked", detail.getStringExtra("name"));
        directory.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void theNewcomerPageOpensTheTappedVideo() throws Exception {
        cloud.answer("v3/newbie_tutorial", TWO_VIDEOS);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<NewComerTeachingActivity> page = Robolectric.buildActivity(NewComerTeachingActivity.class,
                new Intent(app, NewComerTeachingActivity.class)).setup();
        Intent detail = tapSecondVideo(page.get(), app, TutorialVideoDetailActivity.class);
        ActivityController<TutorialVideoDetailActivity> shown =
                Robolectric.buildActivity(TutorialVideoDetailActivity.class, detail).setup();
        TextView title = shown.get().findViewById(R.id.tv_title_video);
        waitFor(() -> "Riding".equals(title.getText().toString()));
        assertEquals("12", cloud.lastRequest("v3/newbie_tutorial").params.get("id"));
        shown.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void theOlderBindingSuccessTeachButtonOpensTheOlderNewcomerPage() throws Exception {
        cloud.answer("v3/newbie_tutorial", TWO_VIDEOS);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<BindingApplicationSuccessActivity> success = Robolectric.buildActivity(
                BindingApplicationSuccessActivity.class, new Intent(app, BindingApplicationSuccessActivity.class)
                        .putExtra("CarProductType", "native")).setup();
        Thread.sleep(600);
        tap(success.get().findViewById(R.id.btn_application_success_teach));
        ActivityController<NewCommerTeachingActivity> page = Robolectric.buildActivity(NewCommerTeachingActivity.class,
                started(app, NewCommerTeachingActivity.class)).setup();
        Intent detail = tapSecondVideo(page.get(), app, VideoDetailActivity.class);
        ActivityController<VideoDetailActivity> shown = Robolectric.buildActivity(VideoDetailActivity.class, detail).setup();
        TextView title = shown.get().findViewById(R.id.tv_title_video);
        waitFor(() -> "Riding".equals(title.getText().toString()));
        assertEquals("12", cloud.lastRequest("v3/newbie_tutorial").params.get("id"));
        // back starts the video while the start image shows
        tap(shown.get().findViewById(R.id.video_back));
        assertEquals(View.GONE, shown.get().findViewById(R.id.video_start_play).getVisibility());
        shown.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    /** The older detail shows an hour-long video's length in minutes and seconds, whatever the phone's time zone. */
    @Test
    public void theOlderDetailShowsAnHourLongVideosLength() {
        cloud.answer("v3/newbie_tutorial", "{\"status\":0,\"data\":{\"id\":12,\"title\":\"Riding\","
                + "\"videoUrl\":\"https://video.example.com/ride.mp4\"}}");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<VideoDetailActivity> shown = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(app, VideoDetailActivity.class).putExtra("0", 12)).setup();
        TextView title = shown.get().findViewById(R.id.tv_title_video);
        waitFor(() -> "Riding".equals(title.getText().toString()));
        VideoView video = findVideo(shown.get().getWindow().getDecorView());
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override public int getDuration() { return 3_725_000; }   // 1 h 2 min 5 s
            @Override public int getVideoWidth() { return 640; }
            @Override public int getVideoHeight() { return 360; }
        });
        assertEquals("62:05", ((TextView) shown.get().findViewById(R.id.video_tv_stime)).getText().toString());
        shown.pause().stop().destroy();
    }

    private static VideoView findVideo(View view) {
        if (view instanceof VideoView) return (VideoView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page shows the two videos the cloud lists (TWO_VIDEOS) and a finger taps the second. */
    private Intent tapSecondVideo(android.app.Activity page, Application app, Class<?> detail) throws Exception {
        ListView list = page.findViewById(R.id.video_teaching_list);
        waitFor(() -> list.getChildCount() == 2);
        cloud.answer("v3/newbie_tutorial", "{\"status\":0,\"data\":{\"id\":12,\"title\":\"Riding\"}}");
        tap(list.getChildAt(1));
        return started(app, detail);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
