package com.vallaren.cloud.modules.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.LoginShare;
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
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** Zone browse, older copy: a moment opened from the zone list (id under "id") shows what the cloud returns, and a like reaches the cloud. */
@RunWith(RobolectricTestRunner.class)
public class MomentBrowseActivityTest {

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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void showsTheMomentAndSendsALike() throws Exception {
        cloud.answer("v41/niuyou/article", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"res\":{\"id\":\"907\",\"type\":2,"
                + "\"content\":\"Sunset over the river\",\"username\":\"Rider Seven\",\"userid\":\"u7\",\"likecount\":4,\"commentcount\":2,"
                + "\"comments\":[{\"id\":\"c1\",\"userid\":\"u1\",\"name\":\"Ann\",\"content\":\"Lovely\"},"
                + "{\"id\":\"c2\",\"userid\":\"u2\",\"name\":\"Bo\",\"content\":\"Where is this?\"}]}}}");
        cloud.answer("v41/niuyou/addlike", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"islike\":1,\"likecount\":5}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentBrowseActivity.class)
                .putExtra("id", "907").putExtra("from", true);
        ActivityController<MomentBrowseActivity> controller = Robolectric.buildActivity(MomentBrowseActivity.class, intent).create().start().resume();
        MomentBrowseActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.userTopNameTv);
        waitFor(() -> "Rider Seven".contentEquals(name.getText()));
        assertEquals("907", cloud.lastRequest("v41/niuyou/article").params.get("articleid"));
        assertEquals("Rider Seven", name.getText().toString());
        assertEquals("Sunset over the river", ((TextView) activity.findViewById(R.id.momentContentTv)).getText().toString());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.articleCommentList)).getChildCount());
        // a comment typed and wiped again: the send button goes off
        EditText box = activity.findViewById(R.id.articleCommentEditText);
        box.setText("Nice");
        box.setText("");
        assertFalse(activity.findViewById(R.id.articleSendCommentBtn).isEnabled());

        TextView likes = activity.findViewById(R.id.articlePraiseCountTv);
        assertEquals("4", likes.getText().toString());
        likes.performClick();
        waitFor(() -> "5".contentEquals(likes.getText()));
        assertEquals("{\"articleid\":907}", cloud.lastRequest("v41/niuyou/addlike").body);
        assertEquals("5", likes.getText().toString());
        controller.pause().stop().destroy();
    }
}
