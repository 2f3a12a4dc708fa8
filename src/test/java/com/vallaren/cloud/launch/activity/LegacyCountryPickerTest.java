package com.vallaren.cloud.launch.activity;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** In the older sign-in chain: the launch page's sign-in, its area code opens the older picker; a search picks Japan and hands +81 back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class LegacyCountryPickerTest {

    @Test
    public void picksJapanBySearchForTheSignIn() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        // LaunchActivity.login opens the older launch page; nothing in the app calls it now, so the test starts there
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup().visible();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        tap(launch.get().findViewById(R.id.btn_launch_login));
        Intent signIn = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().visible();
        tap(login.get().findViewById(R.id.text_login_area_code));
        ShadowActivity.IntentForResult picker = shadowOf(login.get()).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), picker.intent.getComponent().getClassName());

        ActivityController<CountryActivity> controller = Robolectric.buildActivity(CountryActivity.class, picker.intent).setup().visible();
        CountryActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.country_lv_list);
        assertTrue(list.getAdapter().getCount() > 10);
        EditText search = activity.findViewById(R.id.country_et_search);
        search.setText("zzzz");   // a name no country has leaves the list empty
        assertEquals(0, list.getAdapter().getCount());
        search.setText("japan");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).clickFirstItemContainingText("Japan");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("81", result.getStringExtra("phoneCode"));
        shadowOf(login.get()).receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertEquals("+81", ((TextView) login.get().findViewById(R.id.text_login_area_code)).getText().toString());
        controller.pause().stop().destroy();
        login.pause().stop().destroy();
        launch.pause().stop().destroy();
    }
}
