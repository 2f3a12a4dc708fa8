package com.vallaren.cloud.modules.community.detail;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.bean.ActivitiesDetailsBean;
import com.vallaren.cloud.modules.community.circleactivity.enrollment.HaveSignUpActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;
import com.view.NiuTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.cloud.CloudStandIn;

/** An event with two sign-ups, opened by a circle member: its sign-up count shows, a tap on the sign-ups' avatars opens
 * the sign-up list, and the title bar's more menu reports the event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivititesDetailsActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-54", "ref-54", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void memberOpensTheSignUpList() throws Exception {
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":77,\"type\":3,\"title\":\"Harbour night ride\","
                + "\"content\":\"<p>Bring lights</p>\",\"usertype_in_group\":3,\"activity_info\":{\"status\":1,\"users_num\":2,\"users_limit\":20},"
                + "\"activity_signup_list\":[{\"user_id\":\"u1\"},{\"user_id\":\"u2\"}]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        ActivititesDetailsActivity.Companion.launch(opener.get(), 77, false, false, false);
        ActivityController<ActivititesDetailsActivity> event = Robolectric.buildActivity(ActivititesDetailsActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        ActivititesDetailsActivity page = event.get();
        TextView signUps = page.findViewById(R.id.tv_sign);
        waitFor(() -> signUps.length() > 0);
        assertEquals(page.getString(R.string.Text_2189_L, 2, 20), signUps.getText().toString());

        tap(page.findViewById(R.id.activities_move));
        assertEquals(77, started(RuntimeEnvironment.getApplication(), HaveSignUpActivity.class).getIntExtra("circle_signup_id", 0));

        tap(((NiuTitleBar) page.findViewById(R.id.title_bar)).getRightImageView());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_report));
        Dialog report = ShadowDialog.getLatestDialog();
        tap(((RadioGroup) report.findViewById(R.id.rg_dialog_report)).getChildAt(1));
        tap(report.findViewById(R.id.btn_dialog_report_confirm));
        waitFor(() -> cloud.lastRequest("api/common/report") != null);
        String body = cloud.lastRequest("api/common/report").body;
        assertTrue(body, body.contains("\"report_id\":77") && body.contains("\"type\":4") && body.contains("\"category\":2"));
        event.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    /** An event whose topics include one with an empty title opens and shows both topic chips. */
    @Test
    public void showsAnEventWhoseTopicHasNoTitle() throws Exception {
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":79,\"type\":3,\"title\":\"Dawn ride\","
                + "\"content\":\"<p>Early start</p>\",\"usertype_in_group\":3,\"activity_info\":{\"status\":1,\"users_num\":0,\"users_limit\":20},"
                + "\"topic\":[{\"id\":5,\"title\":\"#Dawn\"},{\"id\":6,\"title\":\"\"}]}}");
        ActivititesDetailsActivity.Companion.launch(opener.get(), 79, false, false, false);
        ActivityController<ActivititesDetailsActivity> event = Robolectric.buildActivity(ActivititesDetailsActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        ViewGroup topics = event.get().findViewById(R.id.floatLayout);
        waitFor(() -> topics.getChildCount() == 2);
        assertEquals("#Dawn", ((TextView) topics.getChildAt(0).findViewById(R.id.flow_text)).getText().toString());
        assertEquals("", ((TextView) topics.getChildAt(1).findViewById(R.id.flow_text)).getText().toString());
        event.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    /** A comment sent on the event reloads the event and its comments; a reload that brings no event back leaves the
     * comments' title and the comments shown. */
    @Test
    public void keepsTheCommentsWhenTheReloadAfterACommentBringsNoEvent() throws Exception {
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":78,\"type\":3,\"title\":\"Lake loop\","
                + "\"content\":\"<p>Meet at nine</p>\",\"usertype_in_group\":3,\"activity_info\":{\"status\":1,\"users_num\":0,\"users_limit\":20}}}");
        cloud.answer("api/posts/comments/list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + "{\"id\":51,\"user_id\":\"u1\",\"user_nick_name\":\"Ann\",\"content\":\"See you there\"},"
                + "{\"id\":52,\"user_id\":\"u2\",\"user_nick_name\":\"Bo\",\"content\":\"Lights on\"}]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        ActivititesDetailsActivity.Companion.launch(opener.get(), 78, false, false, false);
        ActivityController<ActivititesDetailsActivity> event = Robolectric.buildActivity(ActivititesDetailsActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        ActivititesDetailsActivity page = event.get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rv_article_comments)).getAdapter();
        // the comments' title and the two comments
        waitFor(() -> rows.getData().size() == 3);
        assertEquals(3, rows.getData().size());

        // the cloud now gives no event back; the user sends a comment, which reloads the page
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":null}");
        tap(page.findViewById(R.id.tv_input));
        ((EditText) page.findViewById(R.id.et_comment)).setText("Count me in");
        Thread.sleep(600);   // taps within 500 ms of the last one (by the wall clock) are dropped
        tap(page.findViewById(R.id.rl_send_comment));
        waitFor(() -> asked("api/posts/detail") == 2 && asked("api/posts/comments/list") == 2);
        for (long end = System.currentTimeMillis() + 1_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("Count me in", JSON.parseObject(cloud.lastRequest("api/posts/comments").body).getString("content"));
        assertEquals(3, rows.getData().size());
        event.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    /** The loaded event, with its activity info and cities, goes whole into an intent's extra and back. */
    @Test
    public void theLoadedEventTravelsAsAnExtra() throws Exception {
        cloud.answer("api/posts/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":80,\"type\":3,\"title\":\"Pier ride\","
                + "\"content\":\"<p>Pier 3</p>\",\"usertype_in_group\":3,\"activity_info\":{\"status\":1,\"address\":\"Pier 3\","
                + "\"users_num\":0,\"users_limit\":20,\"city_list\":[{\"city_code\":21,\"name\":\"Shanghai\"}]}}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        ActivititesDetailsActivity.Companion.launch(opener.get(), 80, false, false, false);
        ActivityController<ActivititesDetailsActivity> event = Robolectric.buildActivity(ActivititesDetailsActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        ActivititesDetailsActivity page = event.get();
        waitFor(() -> page.getActivitiesDetail().getId() == 80);
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("detail", page.getActivitiesDetail()).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivitiesDetailsBean back = (ActivitiesDetailsBean) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("detail");
        parcel.recycle();
        assertEquals("Pier 3", back.getActivity_info().getAddress());
        assertEquals("Shanghai", back.getActivity_info().getCity_list().get(0).getName());
        event.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    private int asked(String path) {
        int n = 0;
        for (CloudStandIn.Request request : cloud.requests()) {
            if (request.path.equals(path)) n++;
        }
        return n;
    }
}
