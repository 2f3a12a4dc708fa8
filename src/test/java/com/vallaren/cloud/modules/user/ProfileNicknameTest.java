package com.vallaren.cloud.modules.user;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.view.ButtonLayout;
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

/** The profile's nickname, changed from the user-info screen, kept by the cloud and the session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNicknameTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void changesTheNickname() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserSessionStore.getInstance().setNickname("Ada");
        NavigationUtils.openUserInfo(app);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().visible();
        assertFalse(info.get().findViewById(R.id.update_user_title).isShown());   // one bar: the base bar, with the title
        TextView shown = ((ButtonLayout) info.get().findViewById(R.id.updateNickNameLayout)).getRightTextView();
        assertEquals("Ada", shown.getText().toString());

        tap(info.get().findViewById(R.id.updateNickNameLayout));
        Intent edit = shadowOf(info.get()).getNextStartedActivity();
        ActivityController<UpdateNicknameActivity> editor = Robolectric.buildActivity(UpdateNicknameActivity.class, edit).setup().visible();
        EditText field = editor.get().findViewById(R.id.et_my_info_update_nickname);
        assertEquals("Ada", field.getText().toString());
        field.setText("");
        tap(editor.get().findViewById(R.id.base_titlebar_right));   // an empty name is refused
        assertNull(cloud.lastRequest("v3/api/auth/user/update"));

        field.setText("Ada Rider");
        tap(editor.get().findViewById(R.id.base_titlebar_right));
        for (long end = System.currentTimeMillis() + 10_000; !editor.get().isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(cloud.lastRequest("v3/api/auth/user/update").body.contains("\"nick_name\":\"Ada Rider\""));
        assertEquals("Ada Rider", UserSessionStore.getInstance().getNickname());
        assertEquals("Ada Rider", shown.getText().toString());
        editor.destroy();
        info.destroy();
    }

    @Test
    public void refusesANameOfSpacesOnly() throws Exception {
        UserSessionStore.getInstance().setNickname("Ada");
        ActivityController<UpdateNicknameActivity> editor = Robolectric.buildActivity(UpdateNicknameActivity.class).setup().visible();
        ((EditText) editor.get().findViewById(R.id.et_my_info_update_nickname)).setText("   ");
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(editor.get().findViewById(R.id.base_titlebar_right));
        for (long end = System.currentTimeMillis() + 2_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(cloud.lastRequest("v3/api/auth/user/update"));
        assertEquals("Ada", UserSessionStore.getInstance().getNickname());
        editor.destroy();
    }
}
