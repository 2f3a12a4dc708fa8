package com.vallaren.cloud.modules.community.detail;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.modules.community.article.ArticleEditActivity;
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean;
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity;
import com.vallaren.cloud.modules.community.circle.activity.CreateCircleActivity;
import com.vallaren.cloud.modules.community.circle.activity.ManagerCircleActivity;
import com.vallaren.cloud.modules.community.circleactivity.CircleActivity;
import com.vallaren.cloud.modules.community.dialog.ParticipationCircleDialog;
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

import stubs.cloud.CloudStandIn;

/** A circle's page, opened by its manager: edit opens the circle's form, the members row member management, the
 * post button the choice of what to post into the circle: an article or a moment, each opened in the circle, and the
 * events row the circle's events, below whose list an event is launched, and where an event is removed on a later
 * visit. Opened by a member: the title bar's more menu leaves the circle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleDetailActivityTest {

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
    public void managerEditsManagesAndPosts() throws Exception {
        cloud.answer("api/group/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"base_info\":{\"id\":12,\"name\":\"Night riders\","
                + "\"users_num\":2},\"current_user_type\":1,\"is_join\":2,\"user_list\":[{\"user_id\":\"u1\"},{\"user_id\":\"u2\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        CircleDetailActivity.Companion.start(opener.get(), 12);
        ActivityController<CircleDetailActivity> circle = Robolectric.buildActivity(CircleDetailActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        CircleDetailActivity page = circle.get();
        // the circle's detail has come: its manager sees edit in place of join
        waitFor(() -> page.findViewById(R.id.editUserInfoBtn).isShown() && !page.findViewById(R.id.joinCircleBtn).isShown());

        tap(page.findViewById(R.id.editUserInfoBtn));
        Intent edit = started(app, CreateCircleActivity.class);
        assertEquals("update", edit.getStringExtra("ActivityType"));
        assertEquals("Night riders", edit.getStringExtra("circleName"));
        tap(page.findViewById(R.id.ll_circle_user));
        assertEquals(12, started(app, ManagerCircleActivity.class).getIntExtra("id", 0));
        tap(page.findViewById(R.id.send_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ParticipationCircleDialog);
        Dialog post = ShadowDialog.getLatestDialog();
        assertTrue(post.isShowing());
        // the sheet's article row opens the article editor in the circle, its moment row the moment editor
        tap(post.findViewById(R.id.post_articles_layout));
        Intent article = started(app, ArticleEditActivity.class);
        assertEquals(12, article.getIntExtra("circle_id", 0));
        assertEquals("Night riders", article.getStringExtra("circle_title"));
        tap(post.findViewById(R.id.dynamic_development_layout));
        PublishBean moment = (PublishBean) started(app, SendMomentsActivity.class).getSerializableExtra("data");
        assertEquals(12, moment.getGroup_id());
        assertEquals("Night riders", moment.getGroup_name());
        // the events row opens the circle's three events, where an event's pin button shows its sheet; below the list,
        // on the screen however long the list, the manager launches an event: the agreement, then the circle's event
        // editor; on the second visit the sheet's remove, confirmed, deletes the event in the cloud
        String event = "{\"id\":%d,\"title\":\"Harbour night ride %<d\",\"cover_image\":\"https://files.example/ride.jpg\","
                + "\"usertype_in_group\":1,\"activity_info\":{\"status\":1,\"post_id\":%<d}}";
        cloud.answer("api/group/activity_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"items\":["
                + String.format(event, 91) + "," + String.format(event, 92) + "," + String.format(event, 93) + "]}}");
        ActivityController<CircleActivity> events = eventSheet(page);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel));
        View launch = events.get().findViewById(R.id.launch_event_bt);
        Rect shown = new Rect();
        assertTrue(launch.getGlobalVisibleRect(shown) && launch.getHeight() > 0 && shown.height() == launch.getHeight());
        assertTrue(shown.bottom <= events.get().getWindow().getDecorView().getHeight());
        tap(launch);
        tap(((TwoButtonMsgDialog) ShadowDialog.getLatestDialog()).getRightButton());
        Intent launched = started(app, ArticleEditActivity.class);
        assertEquals(12, launched.getIntExtra("circle_id", 0));
        assertEquals(3, launched.getIntExtra("circle_activity_type_intent", 0));
        events.pause().stop().destroy();
        events = eventSheet(page);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.circle_bottom_delete));
        tap(((TwoButtonMsgDialog) ShadowDialog.getLatestDialog()).getRightButton());
        waitFor(() -> cloud.lastRequest("api/posts/delete") != null);
        assertEquals(91, JSON.parseObject(cloud.lastRequest("api/posts/delete").body).getIntValue("id"));
        events.pause().stop().destroy();
        circle.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    @Test
    public void managerSeesTheAdminsAndMembersOnOpeningMemberManagement() throws Exception {
        cloud.answer("api/group/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"base_info\":{\"id\":12,\"name\":\"Night riders\","
                + "\"users_num\":3},\"current_user_type\":1,\"is_join\":2,\"user_list\":[{\"user_id\":\"u1\"},{\"user_id\":\"u2\"}]}}");
        cloud.answer("api/group/manager_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":1,\"items\":["
                + "{\"user_id\":\"u1\",\"nick_name\":\"Ada\",\"type\":1}]}}");
        cloud.answer("api/group/user_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":2,\"items\":["
                + "{\"user_id\":\"u2\",\"nick_name\":\"Ben\",\"type\":3},{\"user_id\":\"u3\",\"nick_name\":\"Cy\",\"type\":3}]}}");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        CircleDetailActivity.Companion.start(opener.get(), 12);
        ActivityController<CircleDetailActivity> circle = Robolectric.buildActivity(CircleDetailActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        CircleDetailActivity page = circle.get();
        waitFor(() -> page.findViewById(R.id.editUserInfoBtn).isShown());

        // the members row opens member management, which shows the circle's admin and its members without a pull
        tap(page.findViewById(R.id.ll_circle_user));
        ActivityController<ManagerCircleActivity> manage = Robolectric.buildActivity(ManagerCircleActivity.class,
                started(app, ManagerCircleActivity.class)).setup().visible();
        RecyclerView admins = manage.get().findViewById(R.id.manage_rcy);
        RecyclerView members = manage.get().findViewById(R.id.user_rcy);
        waitFor(() -> admins.getAdapter().getItemCount() == 1 && members.getAdapter().getItemCount() == 2);
        assertEquals(1, admins.getAdapter().getItemCount());
        assertEquals(2, members.getAdapter().getItemCount());
        assertTrue(manage.get().findViewById(R.id.user_title).isShown());
        manage.pause().stop().destroy();
        circle.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    @Test
    public void memberLeavesFromTheMoreMenu() throws Exception {
        cloud.answer("api/group/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"base_info\":{\"id\":12,\"name\":\"Night riders\","
                + "\"users_num\":2},\"current_user_type\":3,\"is_join\":2}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        CircleDetailActivity.Companion.start(opener.get(), 12);
        ActivityController<CircleDetailActivity> circle = Robolectric.buildActivity(CircleDetailActivity.class,
                shadowOf(opener.get()).getNextStartedActivity()).setup().visible();
        CircleDetailActivity page = circle.get();
        // the circle's detail has come: the member's button says joined
        TextView joined = page.findViewById(R.id.joinCircleBtn);
        waitFor(() -> joined.isShown() && page.getString(R.string.Text_2106_L).equals(joined.getText().toString()));

        tap(((NiuTitleBar) page.findViewById(R.id.title_bar)).getRightImageView());
        TextView leave = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_join);
        assertEquals(page.getString(R.string.Text_2129_L), leave.getText().toString());
        tap(leave);
        tap(((TwoButtonMsgDialog) ShadowDialog.getLatestDialog()).getRightButton());
        waitFor(() -> cloud.lastRequest("api/group/leave_group") != null);
        assertEquals("12", cloud.lastRequest("api/group/leave_group").params.get("group_id"));
        circle.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    /** Opens the circle's events from its page and taps the first event's pin button, which shows the event's sheet. */
    private static ActivityController<CircleActivity> eventSheet(CircleDetailActivity page) throws InterruptedException {
        Thread.sleep(600);   // the row's multi-click guard (wall clock) ignores a tap within 200 ms of the last one
        tap(page.findViewById(R.id.CircleActivitiesCount));
        ActivityController<CircleActivity> events = Robolectric.buildActivity(CircleActivity.class,
                started(RuntimeEnvironment.getApplication(), CircleActivity.class)).setup().visible();
        RecyclerView list = events.get().findViewById(R.id.circle_activity_rl);
        waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 3);
        tap(list.getChildAt(0).findViewById(R.id.circle_satus));
        return events;
    }
}
