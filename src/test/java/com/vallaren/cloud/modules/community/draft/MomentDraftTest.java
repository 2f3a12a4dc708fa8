package com.vallaren.cloud.modules.community.draft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J28: a moment left unsent is saved to the drafts box (Room's database) and shows there. */
@RunWith(RobolectricTestRunner.class)
public class MomentDraftTest {

    @Test
    public void leftMomentIsSavedAndListedInTheDraftsBox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        Activity circle = Robolectric.buildActivity(Activity.class).setup().get();
        SendMomentsActivity.Companion.startWithGroup(circle, 12, "Night riders");
        Intent intent = shadowOf(circle).getNextStartedActivity();
        ActivityController<SendMomentsActivity> send = Robolectric.buildActivity(SendMomentsActivity.class, intent).setup();
        ((EditText) send.get().findViewById(R.id.et_send_moments)).setText("Evening ride by the lake");

        // leaving asks whether to keep the moment; the right button keeps it as a draft
        send.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_right_btn).performClick();

        DraftBoxActivity.Companion.start(circle);
        // not made visible: the served SmartRefreshLayout 2.1.0 is built against android.support (see MsgLikeAndCommentActivityTest)
        ActivityController<DraftBoxActivity> box = Robolectric.buildActivity(DraftBoxActivity.class, shadowOf(circle).getNextStartedActivity()).create().start().resume();
        RecyclerView.Adapter adapter = ((RecyclerView) box.get().findViewById(R.id.recyclerView)).getAdapter();
        for (long end = System.currentTimeMillis() + 10_000; adapter.getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(box.get().findViewById(R.id.recyclerView), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Evening ride by the lake", ((TextView) row.itemView.findViewById(R.id.tv_article_content)).getText().toString());
        box.pause().stop().destroy();
        send.pause().stop().destroy();
    }
}
