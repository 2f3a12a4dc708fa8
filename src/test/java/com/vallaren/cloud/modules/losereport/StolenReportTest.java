package com.vallaren.cloud.modules.losereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.modules.losereport.adapter.StolenAdapter;
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean;
import com.vallaren.cloud.modules.maintenance.ServeRecordActivity;
import com.vallaren.cloud.service.activity.ServiceActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.ThemeManager;
import stubs.cloud.CloudStandIn;

/** The lost/stolen report page lists the user's open reports and starts a new car report, which opens on its
 * steps; a battery report lists the user's batteries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StolenReportTest {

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
        System.clearProperty("amap.location");
        CarManager.getInstance().clearCarList();
    }

    @Test
    public void listsOpenReportsAndStartsACarReportOnlyForTheUsersOwnCar() throws Exception {
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        System.setProperty("amap.location", "31.2200,121.4600");   // where the phone is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        cloud.answer("v5/service/theft/record/list", "{\"status\":0,\"data\":["
                + "{\"id\":\"r1\",\"sn_id\":\"SN01\",\"type\":\"1\",\"sku\":\"NQi\",\"process\":1},"
                + "{\"id\":\"r2\",\"sn_id\":\"BAT9\",\"bms_id\":\"BMS9\",\"type\":\"2\",\"sku\":\"48V\",\"process\":1},"
                + "{\"id\":\"r3\",\"sn_id\":\"SN02\",\"type\":\"1\",\"process\":0}]}");
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().openLoseReport(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<StolenReportActivity> controller =
                Robolectric.buildActivity(StolenReportActivity.class, opened).setup().visible();
        StolenReportActivity screen = controller.get();

        // the closed report r3 stays off the list
        RecyclerView list = screen.findViewById(R.id.stolen_report_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, list.getChildCount());   // both rows are laid out on the page
        List<?> shown = ((StolenAdapter) list.getAdapter()).getData();
        assertEquals("SN01", ((LoseReportBean) shown.get(0)).getSn_id());
        assertEquals("BMS9", ((LoseReportBean) shown.get(1)).getBms_id());
        assertEquals("GET", cloud.lastRequest("v5/service/theft/record/list").method);

        // the user cancels report r1 with the second of the reasons the cloud gives; it leaves the list
        cloud.answer("v5/service/theft/cancel_reasons", "{\"status\":0,\"data\":{\"scootorReasons\":["
                + "{\"reasonId\":\"c1\",\"string\":\"Found it\"},{\"reasonId\":\"c2\",\"string\":\"Reported by mistake\"}]}}");
        tap(list.getChildAt(0).findViewById(R.id.cancelBtn));
        ViewGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.reasonLayout);
        waitFor(() -> reasons.getChildCount() == 2);
        tap(reasons.getChildAt(1));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        JSONObject cancel = JSON.parseObject(cloud.lastRequest("v5/service/theft/set_record").body);
        assertEquals("r1", cancel.getString("id"));
        assertEquals("c2", cancel.getString("reason_id"));
        Thread.sleep(600);

        // no car of the user's own that can be reported: the page says so and opens nothing
        tap(screen.findViewById(R.id.stolen_report_car));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        cloud.answer("motoinfo/list", "{\"status\":0,\"data\":[{\"sn_id\":\"SN01\",\"product_type\":\"native\",\"isMaster\":true}]}");
        CarManager.getInstance().loadCarList(false);
        waitFor(() -> CarManager.getInstance().getCarList().stream().anyMatch(car -> "SN01".equals(car.getSn())));
        Thread.sleep(600);
        tap(screen.findViewById(R.id.stolen_report_car));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CarLoseReportActivity.class.getName(), next.getComponent().getClassName());

        // the report opens: its first step lists the user's two cars and goes no further before one is chosen
        cloud.answer("v5/service/theft/items_list", "{\"status\":0,\"data\":{\"items\":["
                + "{\"sn_id\":\"SN02\",\"name\":\"Old N1\",\"isReported\":true,\"access_reported\":false},"
                + "{\"sn_id\":\"SN01\",\"name\":\"My NQi\",\"access_reported\":true,"
                + "\"batteriesList\":[{\"bms_id\":\"BMS1\",\"sku\":\"48V\"}]}]}}");
        ActivityController<CarLoseReportActivity> report = Robolectric.buildActivity(CarLoseReportActivity.class, next).setup().visible();
        RecyclerView cars = report.get().findViewById(R.id.report_step1_recycler_view);
        waitFor(() -> cars.getAdapter().getItemCount() == 2);
        assertEquals("1", cloud.lastRequest("v5/service/theft/items_list").params.get("type"));
        TextView forward = report.get().findViewById(R.id.base_titlebar_right);
        assertFalse(forward.isEnabled());

        // step 1: the user taps the car that can be reported (listed first), and goes forward
        tap(cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.step1_item_bg));
        assertTrue(forward.isEnabled());
        tap(forward);
        slide(report.get());

        // step 2: the map has found the phone; the place where the car was lost and its battery are taken
        View step2 = report.get().findViewById(R.id.carReportLoseStep2);
        waitFor(forward::isEnabled);
        ListView batteries = step2.findViewById(R.id.myBatteryListView);
        assertEquals(1, batteries.getAdapter().getCount());
        tap(batteries.getChildAt(0));
        Thread.sleep(600);
        tap(forward);
        slide(report.get());

        // step 3: the owner's details; a phone number too short keeps the report from being sent
        View step3 = report.get().findViewById(R.id.carReportLoseStep3);
        ((EditText) step3.findViewById(R.id.carOwnerNameTv)).setText("Ana Li");
        ((EditText) step3.findViewById(R.id.carOwnerPhoneTv)).setText("1390");
        ((EditText) step3.findViewById(R.id.carOwnerEmailTv)).setText("ana@example.com");
        View submit = step3.findViewById(R.id.submitBen);
        assertFalse(submit.isEnabled());
        ((EditText) step3.findViewById(R.id.carOwnerPhoneTv)).setText("13900001111");
        assertTrue(submit.isEnabled());
        cloud.answer("v3/service/theft/record", "{\"status\":0,\"data\":{\"id\":\"r9\",\"canLock\":true}}");
        tap(submit);
        waitFor(report.get()::isFinishing);
        assertEquals(CarLoseReportSuccessActivity.class.getName(),
                shadowOf(report.get()).getNextStartedActivity().getComponent().getClassName());
        CloudStandIn.Request sent = cloud.lastRequest("v3/service/theft/record");
        assertEquals("SN01", sent.params.get("sn"));
        assertEquals("BMS1", sent.params.get("bmsIds"));
        assertEquals("31.22", sent.params.get("lat"));
        assertEquals("13900001111", sent.params.get("phone"));
        report.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void aBatteryReportListsTheBatteriesAndSendsTheChosenOne() throws Exception {
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        System.setProperty("amap.location", "31.2200,121.4600");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        cloud.answer("v5/service/theft/record/list", "{\"status\":0,\"data\":[]}");
        cloud.answer("motoinfo/list", "{\"status\":0,\"data\":[{\"sn_id\":\"SN01\",\"product_type\":\"native\",\"isMaster\":true}]}");
        CarManager.getInstance().loadCarList(false);
        waitFor(() -> CarManager.getInstance().getCarList().stream().anyMatch(car -> "SN01".equals(car.getSn())));
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().openLoseReport(app);
        ActivityController<StolenReportActivity> controller = Robolectric.buildActivity(StolenReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(controller.get().findViewById(R.id.stolen_report_battery));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BatteryLoseReportActivity.class.getName(), next.getComponent().getClassName());

        // step 1 asks for the batteries (type 2) and lists them
        cloud.answer("v5/service/theft/items_list", "{\"status\":0,\"data\":{\"items\":["
                + "{\"bmsId\":\"BMS7\",\"belongSn\":\"SN01\",\"sku\":\"48V 20Ah\",\"access_reported\":true},"
                + "{\"bmsId\":\"BMS8\",\"belongSn\":\"SN01\",\"sku\":\"48V 26Ah\",\"access_reported\":true}]}}");
        ActivityController<BatteryLoseReportActivity> report = Robolectric.buildActivity(BatteryLoseReportActivity.class, next).setup().visible();
        RecyclerView batteries = report.get().findViewById(R.id.report_step1_recycler_view);
        waitFor(() -> batteries.getAdapter().getItemCount() == 2);
        assertEquals("2", cloud.lastRequest("v5/service/theft/items_list").params.get("type"));
        shadowOf(Looper.getMainLooper()).idle();
        View second = batteries.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("BMS8", ((TextView) second.findViewById(R.id.battery_item_id)).getText().toString());

        // the second battery, the place it was lost, the owner's details: the report names that battery
        TextView forward = report.get().findViewById(R.id.base_titlebar_right);
        tap(second.findViewById(R.id.battery_item_bg));
        assertTrue(forward.isEnabled());
        tap(forward);
        slide(report.get());
        waitFor(forward::isEnabled);
        Thread.sleep(600);
        tap(forward);
        slide(report.get());
        View step3 = report.get().findViewById(R.id.batteryReportLoseStep3);
        ((EditText) step3.findViewById(R.id.carOwnerNameTv)).setText("Ana Li");
        ((EditText) step3.findViewById(R.id.carOwnerPhoneTv)).setText("13900001111");
        ((EditText) step3.findViewById(R.id.carOwnerEmailTv)).setText("ana@example.com");
        cloud.answer("v3/service/theft/record", "{\"status\":0,\"data\":{\"id\":\"r10\"}}");
        tap(step3.findViewById(R.id.submitBen));
        waitFor(() -> cloud.lastRequest("v3/service/theft/record") != null);
        CloudStandIn.Request sent = cloud.lastRequest("v3/service/theft/record");
        assertEquals("2", sent.params.get("type"));
        assertEquals("SN01", sent.params.get("sn"));
        assertEquals("BMS8", sent.params.get("bmsId"));
        report.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** The theft report's proof pictures, the second of which can no longer be read: the upload fails instead of
     * sending the first alone and reporting success. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProofPictureThatCannotBeReadFailsTheUpload() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof1.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cloud.answer("v3/service/theft/post_file", "{\"status\":0,\"data\":[\"u1\"]}");
        String[] outcome = new String[1];
        ServiceApiManager.INSTANCE.uploadTheftPictures("r9", Arrays.asList(picture.getPath(), picture.getPath() + ".gone"),
                new RequestCallback<List<String>>() {
                    @Override
                    public void onResult(ResultSupport<List<String>> result) {
                        outcome[0] = "sent";
                    }

                    @Override
                    public void onFailure(String msg, int status) {
                        outcome[0] = "failed " + status;
                    }
                });
        waitFor(() -> outcome[0] != null);
        assertEquals("failed -3", outcome[0]);
        assertNull(cloud.lastRequest("v3/service/theft/post_file"));
    }

    /** A battery lost south of the equator and east of Greenwich (Sydney): step 2 takes the place the map
     * shows there, so the report goes on. */
    @Test
    public void aBatteryLostInSydneyTakesThePlaceOnTheMap() throws Exception {
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        System.setProperty("amap.location", "-33.8700,151.2100");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        cloud.answer("v5/service/theft/items_list", "{\"status\":0,\"data\":{\"items\":["
                + "{\"bmsId\":\"BMS7\",\"belongSn\":\"SN01\",\"sku\":\"48V 20Ah\",\"access_reported\":true}]}}");
        ActivityController<BatteryLoseReportActivity> report = Robolectric.buildActivity(BatteryLoseReportActivity.class).setup().visible();
        TextView forward = report.get().findViewById(R.id.base_titlebar_right);
        waitFor(forward::isEnabled);   // the only battery is taken
        tap(forward);
        slide(report.get());
        waitFor(forward::isEnabled);
        report.pause().stop().destroy();
    }

    /** The report history, opened from the loss reports page's bar, has a title and back arrow that read in dark
     * mode (white words): on the bar's own colour, where the history page made the bar see-through over its light page. */
    @Test
    public void theReportHistoryTitleReadsOnItsBar() throws Exception {
        Thread.sleep(600);   // the fast-tap guard (wall clock) may still hold an earlier test's tap
        String mode = ThemeManager.getInstance().getColorMode();
        ThemeManager.getInstance().setColorMode("2");   // dark
        try {
            cloud.answer("v5/service/theft/record/list", "{\"status\":0,\"data\":[{\"id\":\"r3\",\"sn_id\":\"SN02\",\"type\":\"1\",\"process\":0}]}");
            Application app = RuntimeEnvironment.getApplication();
            AppRouter.getInstance().openLoseReport(app);
            ActivityController<StolenReportActivity> reports = Robolectric.buildActivity(StolenReportActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().visible();
            tap(reports.get().findViewById(R.id.base_titlebar_right));
            ActivityController<LoseReportHistoryActivity> history = Robolectric.buildActivity(LoseReportHistoryActivity.class,
                    shadowOf(reports.get()).getNextStartedActivity()).setup().visible();
            TextView title = history.get().findViewById(R.id.base_titleTxtView);
            assertEquals(history.get().getString(R.string.C8_1_Header_01_12), title.getText().toString());
            int behind = ((ColorDrawable) history.get().findViewById(R.id.base_titleBarLayout).getBackground()).getColor();
            if (Color.alpha(behind) == 0) {   // see-through: the page shows behind the title
                behind = ((ColorDrawable) history.get().getWindow().getDecorView().getBackground()).getColor();
            }
            assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), behind) > 4.5);
            ImageView back = history.get().findViewById(R.id.base_backIcon);
            assertEquals(title.getCurrentTextColor(), ((PorterDuffColorFilter) back.getColorFilter()).getColor());
            history.pause().stop().destroy();
            reports.pause().stop().destroy();
        } finally {
            ThemeManager.getInstance().setColorMode(mode);
        }
    }

    /** History: the service records (the old service tab's records row, and the records page the service card
     * opens) list a theft report on their second tab, where an open report's "found it" and a closed one's delete are tapped. */
    @Test
    public void theServiceRecordsListATheftReport() throws Exception {
        cloud.answer("theft/lists", "{\"status\":0,\"data\":[{\"no\":\"T1\",\"type\":2,\"status\":1,"
                + "\"model\":\"NQi Sport\",\"sn\":\"N1GT01\",\"time\":1700000000000}]}");
        cloud.answer("transfer/lists", "{\"status\":0,\"data\":[]}");
        ActivityController<ServiceActivity> records = Robolectric.buildActivity(ServiceActivity.class).setup().visible();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.get().findViewById(R.id.tab_title_id)).getChildAt(0);
        tap(tabs.getChildAt(1));
        ListView list = records.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview_content_view);
        Screens.waitFor(() -> list.getChildCount() > 1);   // the report and the list's footer
        View row = list.getChildAt(0);
        assertEquals(records.get().getString(R.string.C8_1_Title_01_20), ((TextView) row.findViewById(R.id.recordType)).getText().toString());
        assertEquals("NQi Sport\nN1GT01", ((TextView) row.findViewById(R.id.recordInfo)).getText().toString());
        assertTrue(row.findViewById(R.id.operationBtn).isShown());
        records.pause().stop().destroy();

        // the records page loads its other-services tab as the tab first shows: an open report and a closed one
        cloud.answer("v5/service/theft/record/list", "{\"status\":0,\"data\":[{\"id\":\"r1\",\"sn_id\":\"SN01\","
                + "\"type\":\"1\",\"sku\":\"NQi\",\"process\":1},{\"id\":\"r3\",\"sn_id\":\"SN02\",\"type\":\"1\",\"process\":0}]}");
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().openServeRecord(app);
        ActivityController<ServeRecordActivity> serve = Robolectric.buildActivity(ServeRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        assertFalse(serve.get().findViewById(R.id.titletitle).isShown());   // one bar: the base bar, with the title
        Thread.sleep(600);   // the fast-tap guard (wall clock) still holds the tap above
        tap(((ViewGroup) ((ViewGroup) serve.get().findViewById(R.id.tab_title_id)).getChildAt(0)).getChildAt(1));
        ListView others = serve.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.pullableListView);
        Screens.waitFor(() -> others.getChildCount() > 2);   // the two reports and the list's footer
        assertTrue(others.getChildAt(0).isShown());
        assertTrue(((TextView) others.getChildAt(0).findViewById(R.id.loseInfoTv)).getText().toString().contains("SN01"));

        // "found it" on the open report asks in its dialog; delete on the closed one, confirmed, goes to the cloud
        slide(serve.get());   // the tab's page slides in
        tap(action(others.getChildAt(0), R.id.lose_report_find_car));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(((TwoButtonMsgDialog) ShadowDialog.getLatestDialog()).getRightButton());
        Thread.sleep(600);
        tap(action(others.getChildAt(1), R.id.lose_report_delete));
        tap(((TwoButtonMsgDialog) ShadowDialog.getLatestDialog()).getLeftButton());
        Screens.waitFor(() -> cloud.lastRequest("v5/service/theft/record_delete") != null);
        assertEquals("r3", JSON.parseObject(cloud.lastRequest("v5/service/theft/record_delete").body).getString("id"));
        serve.pause().stop().destroy();
    }

    /** The row's action, which a finger finds by its word and can hit (48dp high). */
    private static View action(View row, int id) {
        TextView action = row.findViewById(id);
        assertTrue(action.getText().length() > 0 && action.getHeight() >= 48 * action.getResources().getDisplayMetrics().density);
        return action;
    }

    /** The steps slide over as the screen draws its frames (Robolectric draws none by itself): one drawn after the
     * slide's 300 ms. */
    private static void slide(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
