package com.vallaren.cloud.modules.zone;

import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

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

/** Another user's ride blog page: recreated by the system (e.g. on rotation), it still loads that user's articles. */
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
}
