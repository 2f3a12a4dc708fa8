package com.vallaren.cloud.modules.transfer;

import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.vallaren.cloud.MainActivityNew;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.dialog.ChoiceDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.CarManageActivity;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.myinfo.view.MyCarListView;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** From the my-info tab's car and its management page's transfer row, the transfer main page lists the transfers waiting for confirmation; the receiver confirms one with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class TransferFlowTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        CarManager.getInstance().clearCarList();   // cars an earlier test left: the list here is the cloud's
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    public void pendingTransferIsListedAndConfirmedWithTheCode() throws InterruptedException {
        cloud.answer("transfer/lists", "{\"status\":0,\"data\":["
                + "{\"no\":\"T100\",\"sn\":\"SN01\",\"model\":\"N1\",\"status\":1,\"receiverTel\":\"13800000001\"},"
                + "{\"no\":\"T099\",\"sn\":\"SN02\",\"model\":\"N1\",\"status\":2},"
                + "{\"no\":\"T098\",\"sn\":\"SN03\",\"model\":\"M2\",\"status\":1,\"receiverTel\":\"13800000002\"}]}");
        // the car list the app loads on start; SN01 is the user's own car
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN01\","
                + "\"scooter_name\":\"Mine\",\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true}]}");
        ActivityController<MainActivityNew> home = Robolectric.buildActivity(MainActivityNew.class,
                new Intent(app, MainActivityNew.class)).setup();
        waitFor(() -> CarManager.getInstance().findCarBySn("SN01") != null);
        Thread.sleep(600); // past UIUtils' fast-click guard (wall clock)
        tap(home.get().findViewById(R.id.main_buttom_my_info));   // the "my info" tab
        shadowOf(Looper.getMainLooper()).idle();
        MyCarListView cars = home.get().findViewById(R.id.my_garage);
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 1
                && "SN01".equals(((CarManageBean) cars.getAdapter().getItem(0)).getSn()));
        shadowOf(app).clearNextStartedActivities();
        Thread.sleep(600);
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);   // its car opens car management
        Intent toManage = shadowOf(app).getNextStartedActivity();
        assertEquals(CarManageActivity.class.getName(), toManage.getComponent().getClassName());
        ActivityController<CarManageActivity> manage = Robolectric.buildActivity(CarManageActivity.class, toManage).setup();
        Thread.sleep(600);
        tap(into(manage.get().findViewById(R.id.rl_car_transfer)));   // signed in, not in experience mode: the row opens the transfer
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SN01", opened.getStringExtra("sn"));
        assertEquals("SN01", ((CarManageBean) opened.getSerializableExtra("TRANSFER_DATA")).getSn());
        ActivityController<TransferMainActivity> main = Robolectric.buildActivity(TransferMainActivity.class, opened).setup();
        LinearLayout rows = main.get().findViewById(R.id.ll_to_be_confirmed_list);
        waitFor(() -> rows.getChildCount() > 0);

        assertEquals("tok-1", cloud.lastRequest("transfer/lists").params.get("token"));
        assertEquals(2, rows.getChildCount());   // the two waiting ones, not the finished one
        assertEquals("N1\nSN01", ((TextView) rows.getChildAt(0).findViewById(R.id.recordInfo)).getText().toString());
        assertEquals("M2\nSN03", ((TextView) rows.getChildAt(1).findViewById(R.id.recordInfo)).getText().toString());

        tap(rows.getChildAt(0).findViewById(R.id.button1));
        Intent confirmIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ActivityController<TransferConfirmActivity> confirm = Robolectric.buildActivity(TransferConfirmActivity.class, confirmIntent).setup();
        TransferConfirmActivity page = confirm.get();
        assertEquals("SN01", ((TextView) page.findViewById(R.id.tv_sn)).getText().toString());

        tap(page.findViewById(R.id.bt_confirm));   // no code yet
        assertEquals(app.getString(R.string.A2_9_Title_01_44), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("transfer/confirm"));
        ((EditText) page.findViewById(R.id.et_verify)).setText("4321");
        tap(page.findViewById(R.id.bt_confirm));
        waitFor(() -> page.isFinishing());

        CloudStandIn.Request request = cloud.lastRequest("transfer/confirm");
        assertEquals("4321", request.params.get("verifyCode"));
        assertEquals("13800000001", request.params.get("receiverTel"));
        assertEquals("SN01", request.params.get("sn"));
        assertEquals("T100", request.params.get("serviceNo"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("success", detail.getStringExtra("flag"));
        confirm.pause().stop().destroy();
        main.pause().stop().destroy();
        manage.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** Apply: the owner fills in his code and the receiver (his own number refused) and the apply moves on to its confirm page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the chooser's background drawable with its pixels
    public void anApplyMovesOnToItsConfirmPage() throws InterruptedException {
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        CarManager.getInstance().addCar(car);
        cloud.answer("transfer/lists", "{\"status\":0,\"data\":[]}");
        // the owner's cars with their details, which the apply's first step asks for
        cloud.answer("motoinfo/list", "{\"status\":0,\"data\":[{\"sn_id\":\"SN01\",\"sku_name\":\"N1\",\"isMaster\":true},"
                + "{\"sn_id\":\"SN02\",\"sku_name\":\"M2\",\"isMaster\":true}]}");
        cloud.answer("appv2/sendcode", "{\"status\":0,\"data\":\"vt-1\"}");
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":[]}");
        cloud.answer("transfer/apply", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":\"7\",\"no\":\"T200\",\"type\":1,"
                + "\"status\":1,\"model\":\"N1\",\"sn\":\"SN01\",\"isReceiver\":false,\"ownerName\":\"Tom\","
                + "\"ownerTel\":\"13800000009\",\"receiverName\":\"Ann\",\"receiverTel\":\"13800000001\","
                + "\"invoiceNo\":\"\",\"date\":1700000000000,\"time\":1700000000000}}");
        Intent toTransfer = new Intent(app, TransferMainActivity.class);   // as the car's page opens it
        toTransfer.putExtra("sn", "SN01");
        toTransfer.putExtra("TRANSFER_DATA", car);
        ActivityController<TransferMainActivity> main = Robolectric.buildActivity(TransferMainActivity.class, toTransfer).setup();
        tap(main.get().findViewById(R.id.bt_transfer));
        ActivityController<TransferApplyStep1Activity> step1 = Robolectric.buildActivity(TransferApplyStep1Activity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TransferApplyStep1Activity owner = step1.get();
        waitFor(() -> "N1".equals(((TextView) owner.findViewById(R.id.vehicle_model)).getText().toString()));   // his car's details are in
        Thread.sleep(600);   // past the fast-click guard (wall clock)
        tap(owner.findViewById(R.id.rl_select_vehicle));   // the owner looks at his cars before going on
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        ListView choices = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(1, choices.getCount());   // his car only: the second one is not in the app's list
        Bitmap background = ((BitmapDrawable) ((View) choices.getParent()).getBackground()).getBitmap();   // the tests' dark mode
        int behind = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(((TextView) choices.getChildAt(0)).getCurrentTextColor(), behind) >= 4.5);   // his car reads
        tap(choices.getChildAt(0));
        ((EditText) owner.findViewById(R.id.et_input_name)).setText("Tom");
        ((EditText) owner.findViewById(R.id.et_input_mobile)).setText("13800000009");
        Thread.sleep(600);   // past the fast-click guard (wall clock)
        tap(owner.findViewById(R.id.btn_send_verify));
        EditText code = owner.findViewById(R.id.et_verify_code);
        View next = owner.findViewById(R.id.base_titlebar_right);
        waitFor(() -> {   // the SMS code typed in; Next takes it once the code request's token is back
            code.setText("1234");
            return next.isEnabled();
        });
        assertEquals("13800000009", cloud.lastRequest("appv2/sendcode").params.get("mobile"));
        tap(next);
        ActivityController<TransferApplyStep2Activity> step2 = Robolectric.buildActivity(TransferApplyStep2Activity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TransferApplyStep2Activity receiver = step2.get();
        assertFalse(receiver.isFinishing());   // it found the chosen car (no B44_Text_01 and close)
        assertEquals(1, CarManager.getInstance().getCarList().size());   // the app's car list is whole
        ((EditText) receiver.findViewById(R.id.et_input_name)).setText("Ann");
        ((EditText) receiver.findViewById(R.id.et_mobile)).setText("13800000009");   // the owner's own number
        tap(receiver.findViewById(R.id.base_titlebar_right));
        assertEquals(app.getString(R.string.C9_3_Text_01), ShadowToast.getTextOfLatestToast());
        assertNull(cloud.lastRequest("transfer/apply"));

        ((EditText) receiver.findViewById(R.id.et_mobile)).setText("13800000001");
        tap(receiver.findViewById(R.id.base_titlebar_right));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        CloudStandIn.Request apply = cloud.lastRequest("transfer/apply");
        assertEquals("SN01", apply.params.get("sn"));
        assertEquals("N1", apply.params.get("model"));   // the car came without details: its model from the list
        assertEquals("1234", apply.params.get("verifyCode"));
        assertEquals("vt-1", apply.params.get("verifyToken"));
        assertEquals("13800000001", apply.params.get("receiverTel"));
        Intent toConfirm = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        ActivityController<TransferConfirmActivity> confirm = Robolectric.buildActivity(TransferConfirmActivity.class, toConfirm).setup();
        assertEquals("T200", ((TextView) confirm.get().findViewById(R.id.tv_service_num)).getText().toString());
        assertEquals("Ann", ((TextView) confirm.get().findViewById(R.id.tv_receiver_name)).getText().toString());
        confirm.pause().stop().destroy();
        step2.pause().stop().destroy();
        step1.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Apply: an apply the cloud takes without sending its record back leaves the receiver page usable. */
    @Test
    public void anApplyAnsweredWithoutItsRecordClosesTheLoading() throws InterruptedException {
        CarManageBean car = new CarManageBean();
        car.setSn("SN01");
        CarManager.getInstance().addCar(car);
        cloud.answer("userinfo/bindlist", "{\"status\":0,\"data\":[]}");
        cloud.answer("transfer/apply", "{\"status\":0,\"desc\":\"ok\"}");
        Intent toStep2 = new Intent(app, TransferApplyStep2Activity.class).putExtra("sn", "SN01")
                .putExtra("ownerTel", "13800000009");
        ActivityController<TransferApplyStep2Activity> step2 = Robolectric.buildActivity(TransferApplyStep2Activity.class, toStep2).setup();
        TransferApplyStep2Activity receiver = step2.get();
        ((EditText) receiver.findViewById(R.id.et_input_name)).setText("Ann");
        ((EditText) receiver.findViewById(R.id.et_mobile)).setText("13800000001");
        Thread.sleep(600);   // past the fast-click guard (wall clock)
        tap(receiver.findViewById(R.id.base_titlebar_right));
        waitFor(() -> cloud.lastRequest("transfer/apply") != null);
        waitFor(() -> !receiver.isLoadingDialogShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        step2.pause().stop().destroy();
    }

    /** Cancel: the applicant cancels his transfer on its confirm page before any code was asked for. */
    @Test
    public void theApplicantCancelsBeforeAnyCode() throws InterruptedException {
        TransferBean bean = new TransferBean();
        bean.setNo("T300");
        bean.setSn("SN01");
        Intent toConfirm = new Intent(app, TransferConfirmActivity.class).putExtra("extra_serializable", bean);
        ActivityController<TransferConfirmActivity> confirm = Robolectric.buildActivity(TransferConfirmActivity.class, toConfirm).setup();
        Thread.sleep(600);   // past the fast-click guard (wall clock)
        tap(confirm.get().findViewById(R.id.base_titlebar_right));
        waitFor(() -> cloud.lastRequest("transfer/undo") != null);
        assertEquals("T300", cloud.lastRequest("transfer/undo").params.get("no"));
        confirm.pause().stop().destroy();
    }

    /** Runs the app until the condition holds, or thirty seconds have passed; the pause lets the request threads answer. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
