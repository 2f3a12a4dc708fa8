package com.vallaren.cloud.modules.community.myself;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** Another user's home page, opened by NavigationUtils.openNiutronZoneMain (as a post's author or a message's avatar opens it): the profile, a refused follow, and whom the user follows; on the user's own page a new background taken with the camera first asks for the camera. */
@RunWith(RobolectricTestRunner.class)
public class UserFollowActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void showsTheProfileRefusesAFollowAndListsTheFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("api/user/profile", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"user_id\":\"u42\",\"user_nick_name\":\"Rider Forty\","
                + "\"user_signature\":\"Out on two wheels\",\"follow_count\":2,\"fans_count\":12,\"follow_type\":1}}");
        cloud.answer("api/user/follow/create", "{\"status\":1,\"desc\":\"You follow too many riders today\"}");
        cloud.answer("api/user/follow_list", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":2,\"items\":["
                + "{\"id\":5,\"user_id\":\"u7\",\"user_nick_name\":\"Rider Seven\",\"follow_type\":1},"
                + "{\"id\":9,\"user_id\":\"u8\",\"user_nick_name\":\"Rider Eight\",\"follow_type\":3}]}}");
        NavigationUtils.openNiutronZoneMain(app, "u42");
        ActivityController<NiutronZoneMainActivity> home = Robolectric.buildActivity(NiutronZoneMainActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume().visible();
        TextView name = home.get().findViewById(R.id.userNameTv);
        waitFor(() -> "Rider Forty".contentEquals(name.getText()));
        assertEquals("u42", cloud.lastRequest("api/user/profile").params.get("user_id"));
        assertEquals("Out on two wheels", ((TextView) home.get().findViewById(R.id.userPersonalSignatureTv)).getText().toString());
        assertEquals("2", ((TextView) home.get().findViewById(R.id.watchCounterTv)).getText().toString());

        // the follow button: the cloud refuses, its message shows and the user stays unfollowed
        Thread.sleep(600);   // taps within 500 ms of the last one (by the wall clock) are dropped
        tap(home.get().findViewById(R.id.editUserInfoBtn));
        waitFor(() -> "You follow too many riders today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("You follow too many riders today", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"follow_user_id\":\"u42\"}", cloud.lastRequest("api/user/follow/create").body);
        ImageView follow = home.get().findViewById(R.id.editUserInfoBtn);
        assertEquals(R.mipmap.icon_focus_user, shadowOf(follow.getDrawable()).getCreatedFromResId());

        // a follow the cloud accepts (the user's id and follow state 2): the button turns to following and says so
        cloud.answer("api/user/follow/create", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":\"u42\",\"follow_type\":2}}");
        Thread.sleep(600);
        tap(follow);
        waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.icon_focused_user);
        assertEquals(R.mipmap.icon_focused_user, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.E_310_C_12), ShadowToast.getTextOfLatestToast());

        // the title bar's more icon: report opens the user report, whose submit waits for a picked reason
        cloud.answer("api/user/report/config", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"id\":3,\"name\":\"Spam\"}]}");
        Thread.sleep(600);
        tap(home.get().findViewById(R.id.base_titlebar_right_icon));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_report_status));
        ActivityController<ReportUserActivity> report = Robolectric.buildActivity(ReportUserActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        RecyclerView reasons = report.get().findViewById(R.id.problem_type_RecyclerView);
        waitFor(() -> reasons.getChildCount() == 1);
        View submit = report.get().findViewById(R.id.btn_success_mine);
        assertFalse(submit.isEnabled());
        tap(reasons.getChildAt(0));
        assertTrue(submit.isEnabled());
        report.pause().stop().destroy();

        Thread.sleep(600);
        tap(home.get().findViewById(R.id.ll_user_follow_count));
        ActivityController<UserFollowActivity> follows = Robolectric.buildActivity(UserFollowActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume().visible();
        RecyclerView list = follows.get().findViewById(R.id.recyclerView);
        waitFor(() -> names(list).size() == 2);
        assertEquals("u42", cloud.lastRequest("api/user/follow_list").params.get("user_id"));
        assertEquals("[Rider Seven, Rider Eight]", names(list).toString());
        // the list stands in its refresh layout: no library text over it, and a pull down asks for the list again
        assertFalse(Screens.showsText(list.getRootView(), "content view"));
        int asked = cloud.requests().size();
        Swipe.drag(list, 0, 400);
        waitFor(() -> cloud.requests().size() > asked);
        assertEquals("api/user/follow_list", cloud.requests().get(asked).path);
        assertEquals("0", cloud.requests().get(asked).params.get("bottom_id"));
        follows.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void ownPageAsksForTheCameraBeforeTakingABackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionStore.getInstance().setUid("u42");
        // online, and the camera not yet allowed
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        NavigationUtils.openNiutronZoneMain(app, "u42");
        ActivityController<NiutronZoneMainActivity> home = Robolectric.buildActivity(NiutronZoneMainActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().resume().visible();
        waitFor(() -> cloud.lastRequest("api/user/profile") != null);
        shadowOf(app).clearNextStartedActivities();

        Thread.sleep(600);
        tap(home.get().findViewById(R.id.userBackgroundIv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        // the camera permission is asked for first; no camera opens yet
        assertNull(shadowOf(home.get()).getNextStartedActivityForResult());
        assertTrue(Screens.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.Text_1599_L)));
        home.pause().stop().destroy();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.tv_nick_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
