package com.vallaren.cloud.modules.community.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudStandIn;

/** An album, opened by NavigationUtils.openAlbumList, shows the community cloud's title and posts. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListActivityTest {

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
    public void showsTheAlbum() throws Exception {
        cloud.answer("api/album/detail", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"album_id\":12,\"album_title\":\"Winter rides\","
                + "\"album_index\":1,\"total\":2,\"album_cover_img\":\"\",\"articles\":["
                + "{\"id\":7,\"title\":\"Snow chains\",\"cover_image\":\"\"},{\"id\":8,\"title\":\"Cold batteries\",\"cover_image\":\"\"}]}}");
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        NavigationUtils.openAlbumList(opener.get(), "12");
        Intent intent = shadowOf(opener.get()).getNextStartedActivity();
        ActivityController<AlbumListActivity> controller = Robolectric.buildActivity(AlbumListActivity.class, intent).setup();
        AlbumListActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_title);
        for (long end = System.currentTimeMillis() + 10_000; title.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        CloudStandIn.Request request = cloud.lastRequest("api/album/detail");
        assertNotNull(request);
        assertEquals("12", request.params.get("album_id"));
        assertEquals("Winter rides", title.getText().toString());
        assertEquals(String.format(activity.getString(R.string.Text_1968_L), 2),
                ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_album)).getAdapter().getItemCount());
        controller.pause().stop().destroy();
        opener.pause().stop().destroy();
    }
}
