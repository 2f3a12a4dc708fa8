package com.vallaren.cloud.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** The legacy push path: the push SDK's broadcasts reach JpushBroadcast through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class JpushBroadcastTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String action, String msgNo) {
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"payload\":{\"msgNo\":\"" + msgNo + "\",\"sn\":\"SN7\"}}");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindRequestsCountUpAndATapOpensTheAppWithTheMessage() {
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "NC059");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "NC059");
        assertEquals(2, AppDataStore.getBindRequestCount("SN7"));

        // The app is not open yet (screens a failed earlier test left open close first): the tap starts it at the
        // welcome screen, which carries the message on.
        ActivityStack.INSTANCE.finishAllActivities();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "NC086");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        Bundle message = started.getBundleExtra("bundle");
        assertEquals("SN7", message.getString("sn"));
        assertEquals("NC086", message.getString("tmpMsgNo"));
    }
}
