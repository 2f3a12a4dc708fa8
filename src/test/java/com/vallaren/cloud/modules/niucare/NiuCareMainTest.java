package com.vallaren.cloud.modules.niucare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.common.activity.ShowImagesActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.ActivityStack;
import com.vallaren.view.wheelview.view.WheelView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** The maintenance plan's page shows the open orders and coupons the cloud gives, shows the cloud's refusal of an
 * appointment change, and opens an order; its reservation form books any of the user's cars; a maintenance report's
 * picture opens the viewer on that picture. */
@RunWith(RobolectricTestRunner.class)
public class NiuCareMainTest {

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
        CarManager.getInstance().clearCarList();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the car wheel's rows take their height from the text's measures
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void showsOpenOrdersAndCouponsAndOpensAnOrder() throws Exception {
        cloud.answer("v3/service/niu_care/list", "{\"status\":0,\"data\":["
                + "{\"id\":\"o1\",\"serviceStationId\":\"st1\",\"name\":\"Service A\",\"process\":1},"
                + "{\"id\":\"o2\",\"serviceStationId\":\"st2\",\"name\":\"Done\",\"process\":3},"
                + "{\"id\":\"o3\",\"serviceStationId\":\"st3\",\"name\":\"Service B\",\"process\":5}]}");
        cloud.answer("v3/service/niu_care/coupon", "{\"status\":0,\"data\":{\"couponCount\":3}}");
        cloud.answer("v3/service/niu_care/whether_can_update_appointment",
                "{\"status\":1001,\"desc\":\"The appointment can no longer be changed\"}");
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.openNiuCareMain(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<NiuCareMainActivity> controller =
                Robolectric.buildActivity(NiuCareMainActivity.class, opened).setup();
        NiuCareMainActivity screen = controller.get();

        // the finished order (process 3) is left off the list
        ListView list = screen.findViewById(R.id.list_niucare_main);
        TextView tickets = screen.findViewById(R.id.txt_records_maintain_tickets);
        waitFor(() -> list.getAdapter().getCount() == 2 && tickets.getText().toString().endsWith("3"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myscrollview_niucare_main).getVisibility());

        // changing the first order's appointment: the cloud refuses it, the page shows why and opens nothing
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getChildAt(0).findViewById(R.id.txt_niucare_evaluate));
        waitFor(() -> "The appointment can no longer be changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("o1", cloud.lastRequest("v3/service/niu_care/whether_can_update_appointment").params.get("id"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        Thread.sleep(600);
        tap(list.getChildAt(1).findViewById(R.id.fr_niucarem_main_item));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NiuCareServiceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("o3", detail.getStringExtra("id"));
        assertEquals("st3", detail.getStringExtra("serviceStationId"));
        // the order's page shows its number; the mileage row, empty in the cloud's answer, hides with its value
        cloud.answer("v3/service/niu_care/detail", "{\"status\":0,\"data\":{\"serviceNo\":\"SO-3\",\"process\":0}}");
        ActivityController<NiuCareServiceOrderDetailActivity> order =
                Robolectric.buildActivity(NiuCareServiceOrderDetailActivity.class, detail).setup();
        TextView number = order.get().findViewById(R.id.serviceOrderNumberTv);
        waitFor(() -> number.isShown() && "SO-3".contentEquals(number.getText()));
        assertFalse(order.get().findViewById(R.id.mileTv).isShown());
        order.pause().stop().destroy();

        // the reservation button opens the reservation form; the user has a coupon, so it offers submit, not pay
        cloud.answer("motoinfo/list", "{\"status\":0,\"data\":[" + car("SN01", "Ann") + "," + car("SN02", "Bo") + ","
                + car("SN03", "Cy") + "," + car("SN04", "Di") + "]}");
        CarManager.getInstance().loadCarList(false);
        waitFor(() -> !CarManager.getInstance().getCarList().isEmpty());
        cloud.answer("v3/service/niu_care/submitInfo", "{\"status\":0,\"data\":{\"couponList\":{\"couponId\":\"cp1\"}}}");
        tap(screen.findViewById(R.id.btn_maintain_records_order));
        Intent reserve = shadowOf(screen).getNextStartedActivity();
        ActivityController<NiuCareReservationActivity> form =
                Robolectric.buildActivity(NiuCareReservationActivity.class, reserve).setup();
        View pay = form.get().findViewById(R.id.bt_service_reservation_pay);
        waitFor(() -> cloud.lastRequest("v3/service/niu_care/submitInfo") != null && !pay.isShown());
        assertTrue(form.get().findViewById(R.id.bt_service_reservation_submit).isShown());

        // the car row opens the picker on the four cars; a tap on the row below the middle books the second
        Dialog picker = openCarPicker(form.get());
        Swipe.tapWheelRow((WheelView) ((ViewGroup) picker.findViewById(R.id.wheelview_battery_select)).getChildAt(0), 1);
        tap(picker.findViewById(R.id.text_car_params_dialog_confirm));
        TextView carName = form.get().findViewById(R.id.txt_service_reservation_name);
        assertEquals("Bo", carName.getText().toString());
        // opened again, it still lists every car, the second one in the middle; the one after it can be chosen
        picker = openCarPicker(form.get());
        WheelView wheel = (WheelView) ((ViewGroup) picker.findViewById(R.id.wheelview_battery_select)).getChildAt(0);
        assertEquals(4, wheel.getItemsCount());
        assertEquals(1, wheel.getCurrentItem());
        Swipe.tapWheelRow(wheel, 1);
        assertEquals(2, wheel.getCurrentItem());
        tap(picker.findViewById(R.id.text_car_params_dialog_confirm));
        assertEquals("Cy", carName.getText().toString());
        waitFor(() -> "SN03".equals(cloud.lastRequest("v3/service/niu_care/submitInfo").params.get("sn")));
        form.pause().stop().destroy();
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);   // the page's notice on each refresh
        controller.pause().stop().destroy();
    }

    @Test
    public void aReportsPictureOpensTheViewerOnIt() throws Exception {
        cloud.answer("v3/service/niu_care/maintenance_list", "{\"status\":0,\"data\":{\"sku\":\"N1\","
                + "\"maintenanceList\":[{\"mainName\":\"Brakes\",\"itmes\":[{\"itemName\":\"Pads\",\"result\":\"OK\"}]}],"
                + "\"feedback\":{\"desc\":\"All done\",\"images\":[\"https://img.example/1.jpg\",\"https://img.example/2.jpg\"]}}}");
        Application app = RuntimeEnvironment.getApplication();
        // as the plan's page and the records open it, for the record's id
        Intent intent = new Intent(app, NiuCareMaintainReportActivity.class).putExtra("id", "m9");
        ActivityController<NiuCareMaintainReportActivity> controller =
                Robolectric.buildActivity(NiuCareMaintainReportActivity.class, intent).setup();
        ListView rows = controller.get().findViewById(R.id.reportItemList);
        // the group's title and item, the feedback's title and text, then its two pictures
        waitFor(() -> rows.getAdapter().getCount() == 6);
        assertEquals("m9", cloud.lastRequest("v3/service/niu_care/maintenance_list").params.get("id"));
        shadowOf(Looper.getMainLooper()).idle();

        // the user scrolls down to the second picture and taps it
        controller.get().findViewById(R.id.reportScrollView).scrollTo(0, rows.getTop() + rows.getChildAt(5).getTop());
        tap(rows.getChildAt(5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // a list's tap lands after its pressed state
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("index", -1));
        // the viewer shows its counter: the second of two
        ActivityController<ShowImagesActivity> shown = Robolectric.buildActivity(ShowImagesActivity.class, viewer).setup();
        TextView page = shown.get().findViewById(R.id.tvPage);
        assertEquals("2/2", page.getText().toString());
        assertTrue(page.getGlobalVisibleRect(new android.graphics.Rect()));
        shown.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    private static String car(String sn, String name) {
        return "{\"sn_id\":\"" + sn + "\",\"scooter_name\":\"" + name + "\",\"sku_name\":\"N1\",\"product_type\":\"native\",\"isMaster\":true}";
    }

    /** Taps the form's car row, past the app's 200 ms guard on taps (wall clock) that the form's clicks pass through,
     * and waits for the car picker it shows (after the car list loads, the first time). */
    private static Dialog openCarPicker(NiuCareReservationActivity form) throws InterruptedException {
        Thread.sleep(600);
        tap(Swipe.into(form.findViewById(R.id.ll_service_reservation_car)));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wheelview_battery_select) != null);
        return ShadowDialog.getLatestDialog();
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
