package com.vallaren.cloud.modules.bind;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The owner gives a bound user a remark: the rename page's title bar shows its title and the save text, which saves. */
@RunWith(RobolectricTestRunner.class)
public class RenameBindUserTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        CarManager.getInstance().addCar(car);
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void remarkIsSavedFromTheTitleBar() throws Exception {
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":["
                + "{\"nickname\":\"Ann\",\"userid\":\"u1\",\"tel\":\"13800000001\",\"permission\":{\"track\":false}}]}");
        NavigationUtils.toBindManager(app, "SN01", true);
        ActivityController<BindManagerActivity> manager =
                Robolectric.buildActivity(BindManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ListView list = manager.get().findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Dialog permissions = ShadowDialog.getLatestDialog();
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier tap
        shadowOf(Looper.getMainLooper()).idle();   // the dialog is laid out on its first frame
        tap(permissions.findViewById(R.id.perm_remarks_btn));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RenameBindUserActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<RenameBindUserActivity> controller = Robolectric.buildActivity(RenameBindUserActivity.class, opened).setup();
        RenameBindUserActivity page = controller.get();
        assertEquals(app.getString(R.string.E2_6_Title_05_24), ((TextView) page.findViewById(R.id.base_titleTxtView)).getText().toString());
        TextView save = page.findViewById(R.id.base_titlebar_right);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(app.getString(R.string.BT_25), save.getText().toString());
        EditText nickname = page.findViewById(R.id.et_nickname);
        assertEquals("Ann", nickname.getText().toString());

        cloud.answer("v5/users_bind/rename_member", "{\"status\":500,\"desc\":\"busy\"}");
        tap(page.findViewById(R.id.iv_clear));   // the row's clear button empties the field
        assertEquals("", nickname.getText().toString());
        nickname.setText("Annie");
        tap(save);   // refused: the page stays with the cloud's message
        waitFor(() -> "busy".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.isFinishing());

        cloud.answer("v5/users_bind/rename_member", CloudStandIn.SUCCESS);
        tap(save);
        waitFor(page::isFinishing);
        String body = cloud.lastRequest("v5/users_bind/rename_member").body;
        assertTrue(body, body.contains("\"nickname\":\"Annie\"") && body.contains("\"renameuserid\":\"u1\"") && body.contains("\"sn\":\"SN01\""));
        assertEquals(app.getString(R.string.E2_8_Text_02), String.valueOf(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
        manager.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
