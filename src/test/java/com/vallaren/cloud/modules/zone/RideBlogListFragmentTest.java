package com.vallaren.cloud.modules.zone;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.rideblog.RideBlogBrowseActivity;

import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import stubs.cloud.CloudStandIn;

/** A user's ride blog page: its rows open as soon as it shows, and another user's page, recreated by the system (e.g. on
 * rotation), still loads that user's articles. */
@RunWith(RobolectricTestRunner.class)
public class RideBlogListFragmentTest {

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

    private List<CloudStandIn.Request> listRequests() {
        return cloud.requests().stream().filter(r -> r.path.endsWith("niuyou/articles")).collect(Collectors.toList());
    }

    @Test
    public void anotherUsersListStaysTheirsWhenRecreated() throws Exception {
        UserSessionStore.getInstance().setUid("u7");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RideBlogListFragment("u42"), "list").commitNow();
        waitFor(() -> listRequests().size() == 1);
        assertEquals("u42", listRequests().get(0).params.get("userid"));

        controller.recreate();
        waitFor(() -> listRequests().size() == 2);
        assertEquals(2, listRequests().size());
        assertEquals("u42", listRequests().get(1).params.get("userid"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aRowOpensTheRideBlogOnTheFirstShow() throws Exception {
        UserSessionStore.getInstance().setUid("u7");
        cloud.answer("v41/niuyou/articles", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"count\":1,\"items\":[{\"id\":\"b1\",\"title\":\"Coast road\"}]}}");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RideBlogListFragment("u42"), "list").commitNow();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).isShown());
        tap(list.getChildAt(0));
        Intent intent = started(RuntimeEnvironment.getApplication(), RideBlogBrowseActivity.class);
        assertEquals("b1", intent.getStringExtra("id"));
        controller.pause().stop().destroy();
    }
}
