package com.vallaren.cloud.modules.zone;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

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

import android.os.Bundle;

import stubs.cloud.CloudStandIn;

/** Older copy of the trophies page (nothing in the build opens it, so the test gives its intent): in dark mode (the tests' mode) its page is dark. */
@RunWith(RobolectricTestRunner.class)
public class ZoneAchievementActivityTest {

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
    public void darkModeGivesTheDarkBackground() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "u42");
        ActivityController<ZoneAchievementActivity> controller = Robolectric.buildActivity(ZoneAchievementActivity.class,
                NavigationUtils.createIntentWithBundle(RuntimeEnvironment.getApplication(), ZoneAchievementActivity.class, bundle)).setup();
        ColorDrawable background = (ColorDrawable) controller.get().findViewById(R.id.contentViewLayout).getBackground();
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.app_bg_dark), background.getColor());
        controller.pause().stop().destroy();
    }
}
