package com.vallaren.cloud.carbinding;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.common.activity.CommonRequestResultActivity;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.battery.PredictMileActivity;
import com.vallaren.cloud.modules.bind.BindSelectActivity;
import com.vallaren.cloud.modules.bind.BindingRequestSendActivity;
import com.vallaren.cloud.modules.bind.CarBindingSuccessActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.view.scrollnumber.MultiScrollNumber;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.cloud.CloudStandIn;

/**
 * From the main screen's add-vehicle button to the scanner: a typed SN the cloud refuses shows its reason, one it binds opens the
 * success page that names the vehicle; a picture of the SN's QR code from the gallery binds the vehicle, which the
 * owner then names, and a first bind goes on to the range prediction; another owner's vehicle is applied for.
 */
@RunWith(RobolectricTestRunner.class)
public class TypedSnBindingTest {

    private CloudStandIn cloud;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's MediaPlayer plays only sources it is told of: the scanner's beep gets a one-second sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        CarManager.getInstance().clearCarList();
        cloud.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the range prediction's wheels take their rows' height from the text's measures
    @Config(qualifiers = "w360dp-h640dp-xhdpi")   // a phone's window, where the battery capacity shows under the wheels
    public void refusedTypedSnThenAGalleryQrCodeBindsAndNamesTheVehicle() throws Exception {
        // the main screen of a user with no vehicle: its add-vehicle button opens the bind choice
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[]}");
        ActivityController<MainActivityNew> home = Robolectric.buildActivity(MainActivityNew.class, new Intent(app, MainActivityNew.class)).setup().visible();
        Screens.waitFor(() -> home.get().findViewById(R.id.niuStateLoginBtn) != null && home.get().findViewById(R.id.niuStateLoginBtn).isShown());
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(home.get().findViewById(R.id.niuStateLoginBtn));
        ActivityController<BindSelectActivity> select = Robolectric.buildActivity(BindSelectActivity.class, Screens.started(app, BindSelectActivity.class)).setup();
        tap(select.get().findViewById(R.id.bind_scan));
        ActivityController<ScanQrCodeActivity> scan = Robolectric.buildActivity(ScanQrCodeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ScanQrCodeActivity scanner = scan.get();

        // typed by hand: the cloud refuses the SN and the page shows why
        tap(scanner.findViewById(R.id.txt_capture_manual_operate));
        ActivityController<CarBindingActivity> manual = Robolectric.buildActivity(CarBindingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        cloud.answer("userinfo/bindsn", "{\"status\":1305,\"desc\":\"SN not found\"}");
        ((EditText) manual.get().findViewById(R.id.ext_car_binding_sn_input)).setText("SN0X");
        tap(manual.get().findViewById(R.id.btn_car_binding_confirm));
        TextView error = manual.get().findViewById(R.id.text_car_binding_error);
        waitFor(() -> "SN not found".equals(error.getText().toString()));
        assertEquals("SN0X", cloud.lastRequest("userinfo/bindsn").params.get("sn"));

        // typed again: the cloud binds it and the success page names the vehicle
        cloud.answer("userinfo/bindsn", "{\"status\":0,\"data\":{\"sn_id\":\"SN03\",\"sku_name\":\"N1 Lite\",\"isMaster\":true}}");
        ((EditText) manual.get().findViewById(R.id.ext_car_binding_sn_input)).setText("SN03");
        tap(manual.get().findViewById(R.id.btn_car_binding_confirm));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("SN03", cloud.lastRequest("userinfo/bindsn").params.get("sn"));
        ActivityController<com.vallaren.cloud.carbinding.CarBindingSuccessActivity> bound = Robolectric.buildActivity(
                com.vallaren.cloud.carbinding.CarBindingSuccessActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("N1 Lite", ((TextView) bound.get().findViewById(R.id.text_binding_success_owner_carname)).getText().toString());
        assertEquals(View.VISIBLE, bound.get().findViewById(R.id.layout_binding_success_owner).getVisibility());
        assertEquals(View.GONE, bound.get().findViewById(R.id.layout_binding_success_guest).getVisibility());
        bound.pause().stop().destroy();
        manual.pause().stop().destroy();   // back to the scanner

        // a picture of the vehicle's QR code, picked from the gallery
        cloud.answer("v3/qrcode", "{\"status\":0,\"data\":{\"qrType\":\"sn\",\"value\":\"SN01\"}}");
        cloud.answer("v5/scooter/sku_info", "{\"status\":0,\"data\":{\"user_is_bind\":false,\"user_is_master\":false}}");
        cloud.answer("v5/scooter/bind", "{\"status\":0,\"data\":{\"sn\":\"SN01\",\"type\":\"N1 Pro\",\"isMaster\":true,\"isFirstBindThisSn\":true}}");
        pickPicture(scanner, "SN01");
        assertEquals("SN01", cloud.lastRequest("v3/qrcode").params.get("content"));
        assertEquals("SN01", JSON.parseObject(cloud.lastRequest("v5/scooter/bind").body).getString("sn"));

        // the owner names the vehicle, the first bind of its SN, and the range prediction opens
        ActivityController<CarBindingSuccessActivity> success = Robolectric.buildActivity(CarBindingSuccessActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("N1 Pro", ((TextView) success.get().findViewById(R.id.text_binding_success_owner_carname)).getText().toString());
        ((EditText) success.get().findViewById(R.id.edit_binding_success_rename)).setText("My N1");
        cloud.answer("motoinfo/es_mileage", "{\"status\":0,\"data\":{\"motorSku\":\"N1S\",\"motorVersion\":\"N1 Pro\",\"params\":{"
                + "\"load\":[\"75\"],\"gear\":[\"2\"],\"temperature\":[\"25\"],\"batteryCapacity\":[\"20\",\"26\",\"29\"],\"defaultParams\":"
                + "{\"load\":\"75\",\"gear\":\"2\",\"temperature\":\"25\",\"batteryCapacity\":\"26\"}},"
                + "\"esResult\":[{\"esMileageKey\":\"75_26_2_25\",\"esMileageValue\":\"60\"}]}}");
        tap(success.get().findViewById(R.id.btn_binding_success_confirm));
        waitFor(() -> cloud.lastRequest("motoinfo/setsnname") != null);
        assertEquals("My N1", cloud.lastRequest("motoinfo/setsnname").params.get("name"));
        assertEquals("SN01", cloud.lastRequest("motoinfo/setsnname").params.get("sn"));
        waitFor(() -> CarManager.getInstance().getCarBySn("SN01") != null);
        ActivityController<PredictMileActivity> predict = Robolectric.buildActivity(PredictMileActivity.class, Screens.started(app, PredictMileActivity.class)).setup().visible();

        // its battery capacity picker, tapped open in the tests' dark mode: the capacity to be saved reads on the dialog
        TextView capacity = predict.get().findViewById(R.id.text_predict_volumn);
        waitFor(() -> "26Ah".equals(capacity.getText().toString()));
        // the range reads on what the page draws behind its white digits, and the capacity is a finger-sized tap
        MultiScrollNumber range = predict.get().findViewById(R.id.scrollview_predict_mile);
        Bitmap page = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        predict.get().getWindow().getDecorView().draw(new Canvas(page));
        int[] at = new int[2];
        range.getLocationInWindow(at);
        assertTrue(ColorUtils.calculateContrast(((TextView) range.getChildAt(0)).getCurrentTextColor(), page.getPixel(at[0], at[1])) >= 4.5);
        assertTrue(capacity.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(capacity);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) ((ViewGroup) picker.findViewById(R.id.content_layout)).getChildAt(0);
        int[] centre = new int[1];   // the colour the wheel draws its middle row in
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if ("26Ah".equals(text)) centre[0] = paint.getColor();
            }
        });
        int background = ((BitmapDrawable) picker.findViewById(R.id.rootContentView).getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(ColorUtils.calculateContrast(centre[0], background) >= 4.5);
        picker.dismiss();
        predict.pause().stop().destroy();
        success.pause().stop().destroy();
        scan.pause().stop().destroy();
        select.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** Another owner's vehicle: the bind answers 1327 and the user applies to the owner with a message. */
    @Test
    public void anotherOwnersVehicleIsAppliedForWithAMessage() throws Exception {
        cloud.answer("v3/qrcode", "{\"status\":0,\"data\":{\"qrType\":\"sn\",\"value\":\"SN02\"}}");
        cloud.answer("v5/scooter/sku_info", "{\"status\":0,\"data\":{\"sku_name\":\"N1 Pro\",\"user_is_bind\":false,\"user_is_master\":false}}");
        cloud.answer("v5/scooter/bind", "{\"status\":1327,\"desc\":\"bound by another owner\"}");
        NavigationUtils.openScanQrCodeDefault(app);   // the add-vehicle page's scan choice
        ActivityController<ScanQrCodeActivity> scan = Robolectric.buildActivity(ScanQrCodeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        pickPicture(scan.get(), "SN02");

        ActivityController<BindingRequestSendActivity> apply = Robolectric.buildActivity(BindingRequestSendActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BindingRequestSendActivity page = apply.get();
        waitFor(() -> "N1 Pro".equals(((TextView) page.findViewById(R.id.tvCarType)).getText().toString()));
        tap(page.findViewById(R.id.nextBtn));   // on to the message
        ((EditText) page.findViewById(R.id.etRequestSend)).setText("Ann from next door");
        tap(page.findViewById(R.id.nextBtn));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        CloudStandIn.Request request = cloud.lastRequest("userinfo/bindsn/apply_bind");
        assertEquals("SN02", request.params.get("sn"));
        assertEquals("Ann from next door", request.params.get("desc"));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonRequestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("flag", 0));   // sent
        apply.pause().stop().destroy();
        scan.pause().stop().destroy();
    }

    /** The failed bind's dialog: its retry leaves the page free at once and sends the last SN again three seconds later. */
    @Test
    public void theFailedBindDialogsRetrySendsTheSnAgainLaterWithoutHoldingThePage() throws Exception {
        cloud.answer("userinfo/bindsn", "{\"status\":1305,\"desc\":\"SN not found\"}");
        ActivityController<CarBindingActivity> manual = Robolectric.buildActivity(CarBindingActivity.class).setup().visible();
        ((EditText) manual.get().findViewById(R.id.ext_car_binding_sn_input)).setText("SN0X");
        tap(manual.get().findViewById(R.id.btn_car_binding_confirm));
        TextView error = manual.get().findViewById(R.id.text_car_binding_error);
        waitFor(() -> "SN not found".equals(error.getText().toString()));
        manual.get().showBindingSNFailedDialog("SN not found");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the dialog is laid out

        long tapped = SystemClock.uptimeMillis();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));   // retry
        assertTrue(SystemClock.uptimeMillis() - tapped < 1000);   // the page's thread was not held for the pause
        assertEquals(1, bindRequests());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> bindRequests() == 2);
        assertEquals("SN0X", cloud.lastRequest("userinfo/bindsn").params.get("sn"));
        manual.pause().stop().destroy();
    }

    private long bindRequests() {
        return cloud.requests().stream().filter(request -> request.path.equals("userinfo/bindsn")).count();
    }

    /** Picks a picture of the QR code from the gallery, as the scanner's picture button asks; waits for the next screen. */
    private void pickPicture(ScanQrCodeActivity scanner, String text) throws Exception {
        tap(scanner.findViewById(R.id.txt_capture_select_pic));
        Intent picker = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture(text))));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    /** A PNG of the QR code that holds the text, as a phone's gallery would hand it over. */
    private static File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
