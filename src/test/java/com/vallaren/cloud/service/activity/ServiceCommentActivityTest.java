package com.vallaren.cloud.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.vallaren.cloud.R;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older service comment: a detailed rating under five stars opens the box to say why under those stars. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommentActivityTest {

    @Test
    public void aLowRatingOpensItsBox() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        // as the finished order's appraise button opens it: the order as text
        String order = "{\"detail\":{\"no\":\"A1\",\"preferSiteName\":\"Site\",\"preferSiteStar\":4,"
                + "\"preferSitePosition\":{\"lat\":31.2,\"lng\":121.4}}}";
        Activity screen = Robolectric.buildActivity(ServiceCommentActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), ServiceCommentActivity.class).putExtra("commentInfo", order)).setup().get();
        assertFalse(screen.findViewById(R.id.et_service_comment_convenience).isShown());

        tap(screen.findViewById(R.id.rb_convenience));   // the middle star
        assertTrue(screen.findViewById(R.id.et_service_comment_convenience).isShown());
        assertFalse(screen.findViewById(R.id.tv_comment_convenience).getVisibility() == View.VISIBLE);   // its line gives way
    }

    @Test
    public void anEmojiCountsAsOneWideCharacterInTheBox() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        String order = "{\"detail\":{\"no\":\"A1\",\"preferSiteName\":\"Site\",\"preferSiteStar\":4,"
                + "\"preferSitePosition\":{\"lat\":31.2,\"lng\":121.4}}}";
        Activity screen = Robolectric.buildActivity(ServiceCommentActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), ServiceCommentActivity.class).putExtra("commentInfo", order)).setup().get();
        tap(screen.findViewById(R.id.rb_convenience));   // the middle star opens the box
        EditText box = screen.findViewById(R.id.et_service_comment_convenience);
        String said = "\uD83D\uDE00".repeat(100);   // 100 emoji: 200 units of the box's 280
        box.setText(said);
        assertEquals(said, box.getText().toString());
    }
}
