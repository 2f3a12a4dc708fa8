package com.vallaren.cloud.modules.zone;

import static com.vallaren.cloud.Screens.waitFor;
import static com.vallaren.cloud.Swipe.drag;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import stubs.cloud.CloudStandIn;

/** Older copy of the blocked-users page (nothing in the build opens it, so the test starts it): a further page of blocked users shows below the first. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserActivityTest {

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
    public void aFurtherPageShowsBelowTheFirst() throws Exception {
        cloud.answer("api/user/user_black_list", users(1, 10));
        ActivityController<BlockUserActivity> controller = Robolectric.buildActivity(BlockUserActivity.class).setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        cloud.answer("api/user/user_black_list", users(11, 3));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);   // a swipe to the list's end
        drag(list, 0, -list.getHeight() / 4);
        waitFor(() -> "2".equals(cloud.lastRequest("api/user/user_black_list").params.get("page")) && list.getAdapter().getItemCount() > 11);
        list.scrollToPosition(12);
        waitFor(() -> list.findViewHolderForAdapterPosition(12) != null);
        assertEquals("User 13", ((TextView) list.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.userNameTv)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** A page of count blocked users, numbered from first. */
    private static String users(int first, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            items.append(i == first ? "" : ",").append("{\"user_id\":\"u").append(i).append("\",\"user_nick_name\":\"User ").append(i).append("\"}");
        }
        return "{\"status\":0,\"data\":{\"items\":[" + items + "],\"count\":13}}";
    }
}
