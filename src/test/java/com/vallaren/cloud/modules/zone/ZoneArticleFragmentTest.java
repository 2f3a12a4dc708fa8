package com.vallaren.cloud.modules.zone;

import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.rideblog.RideBlogCreateActivity;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudStandIn;

/** The ride notes page of one's own zone (nothing in the build shows it, so the test puts it on the zone screen): edit in a note's more menu opens that note. */
@RunWith(RobolectricTestRunner.class)
public class ZoneArticleFragmentTest {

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
    public void editOpensTheChosenRideNote() throws Exception {
        UserSessionStore.getInstance().setUid("u7");
        cloud.answer("v41/niuyou/articles", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"count\":1,\"items\":[{\"id\":\"b1\",\"type\":1,\"title\":\"Coast road\"}]}}");
        ActivityController<ZoneMainActivity> controller = Robolectric.buildActivity(ZoneMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZoneMainActivity.class)).setup().visible();
        ZoneArticleFragment notes = ZoneArticleFragment.FragmentFactory.newInstance("u7", "1");
        notes.setArticleCount(1);   // the count the profile gave; the screen's tab titles take no new count (their array holds only String)
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, notes, "notes").commitNow();
        notes.onRefresh();
        RecyclerView list = notes.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).isShown());

        tap(list.getChildAt(0).findViewById(R.id.moreActionIv));
        ShadowDialog.getLatestDialog().findViewById(R.id.editLayout).performClick();   // the layout's edit row holds no text, so it has no height to tap
        Intent editor = started(RuntimeEnvironment.getApplication(), RideBlogCreateActivity.class);
        assertEquals("b1", editor.getBundleExtra("bundle").getString("draftId"));
        controller.pause().stop().destroy();
    }
}
