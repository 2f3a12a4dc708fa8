package com.vallaren.aero;

import static com.vallaren.cloud.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.aero.view.EditTextMenuLayout2;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.utils.ActivityStack;
import com.vallaren.view.wheelview.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dao.BleDeviceDao;
import stubs.cloud.CloudStandIn;

/** The bike computer's sensor page lists the bike's stored sensors (a sensor stored twice shows once) above the
 * "other devices" title, and its user page scrolls to the bike's weight, last of its rows, and takes the model
 * that a tap on the picker's wheel brings to its middle; the display modes page lists its modes with their data. */
@RunWith(RobolectricTestRunner.class)
public class AeroSensorsAndDisplayModesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private CloudStandIn cloud;

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        CarManager.getInstance().clearCarList();
        if (cloud != null) cloud.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the wheel's rows take their height from the text's measures
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sensorPageListsTheBikesStoredSensorsAndUserPageReachesItsWeightAndModel() throws Exception {
        ActivityStack.INSTANCE.init(app);
        UserSessionStore.getInstance().saveToken("tok-1", "ref-1", 0);
        CarManageBean bike = new CarManageBean();
        bike.setSn("SN-BIKE");
        bike.setProductType("nscs");
        CarManager.getInstance().addCar(bike);
        CarShareStore.getInstance().setSn("SN-BIKE");
        store("C1:00:00:00:00:01", "Speed 1816");
        store("C1:00:00:00:00:02", "Cadence 1816");
        store("C1:00:00:00:00:02", "Cadence 1816");   // stored twice: shown once, the copy deleted

        // the bike's configuration page (as the vehicle list opens it), then its sensor entry
        Activity configure = open(AeroMainConfigureActivity.class,
                new Intent(app, AeroMainConfigureActivity.class).putExtra("sn", "SN-BIKE"));
        tap(configure.findViewById(R.id.sensorBtnLayout));
        Intent next = shadowOf(configure).getNextStartedActivity();
        assertEquals(AeroBikeSensorActivity.class.getName(), next.getComponent().getClassName());
        ListView list = open(AeroBikeSensorActivity.class, next).findViewById(R.id.mPullableListView);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1 + 3, list.getCount());   // header, two sensors, the "other devices" title
        assertEquals("Speed 1816", ((TextView) list.getChildAt(1).findViewById(R.id.sensorDeviceNameTv)).getText().toString());
        assertEquals("Cadence 1816", ((TextView) list.getChildAt(2).findViewById(R.id.sensorDeviceNameTv)).getText().toString());
        assertTrue(list.getChildAt(3).findViewById(R.id.scanningDeviceIcon) != null);
        assertEquals(2, BleDeviceDao.queryDevices(app, "SN-BIKE").size());

        // its user entry: the bike's weight, last of its rows, is swiped into sight and tapped
        cloud = CloudStandIn.start();
        cloud.answer("v5/aero/bike/params", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"skuId\":\"b8a\",\"skuName\":\"Bianchi 8A\"},"
                + "{\"skuId\":\"t8d\",\"skuName\":\"Trek 8D\"},{\"skuId\":\"cs5\",\"skuName\":\"Cervelo S5\",\"wheelSize\":2105},{\"skuId\":\"own\"}]}");
        Thread.sleep(600);   // the page ignores a tap within half a second of the last one (a wall-clock guard)
        tap(configure.findViewById(R.id.userBtnLayout));
        Activity user = open(AeroBikeUserActivity.class, shadowOf(configure).getNextStartedActivity());
        EditText weight = ((EditTextMenuLayout2) user.findViewById(R.id.carWeightMenu)).getRightEditText();
        tap(Swipe.into(weight));
        assertTrue(weight.isFocused());

        // its model picker: two taps on the row below the middle turn the wheel on by two rows, and BT_01 takes the
        // model that then stands in the middle
        TextView model = user.findViewById(R.id.carTypeMenu).findViewById(R.id.right_txt);
        Screens.waitFor(() -> "Bianchi 8A".contentEquals(model.getText()));
        Thread.sleep(600);   // the page ignores a tap within half a second of the last one (a wall-clock guard)
        tap(Swipe.into(user.findViewById(R.id.carTypeMenu)));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) ((ViewGroup) picker.findViewById(R.id.content_layout)).getChildAt(0);
        Swipe.tapWheelRow(wheel, 1);
        Swipe.tapWheelRow(wheel, 1);
        tap(picker.findViewById(R.id.tv_btn));
        assertEquals("Cervelo S5", model.getText().toString());
        // the model's wheel size stands in its field, which the page saves from when it closes
        assertEquals("2105", ((EditTextMenuLayout2) user.findViewById(R.id.wheelSizeMenu)).getRightEditText().getText().toString());
    }

    @Test
    public void displayModesListTheirData() {
        // nothing in the app opens this page; it is opened as its manifest entry allows, for the road riding mode
        ListView list = open(AeroRidingDisplayModeActivity.class, new Intent(app, AeroRidingDisplayModeActivity.class)
                .putExtra("ridingModeValue", "2")).findViewById(R.id.dragListView);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(8, list.getCount());
        TextView labels = list.getChildAt(3).findViewById(R.id.modeLabelsTv);
        assertEquals(3, labels.getText().toString().split(" ").length);   // speed, rpm, temperature
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.modeNameTv)).getText().toString().contains("2"));
    }

    private void store(String mac, String name) {
        LocalBleDevicePo sensor = new LocalBleDevicePo();
        sensor.setMac(mac);
        sensor.setName(name);
        sensor.setRefSn("SN-BIKE");
        BleDeviceDao.insert(app, sensor);
    }

    private Activity open(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }
}
