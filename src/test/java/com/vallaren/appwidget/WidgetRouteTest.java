package com.vallaren.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.Consts;
import com.vallaren.appwidget.widget.AppWidgetInfoAndMap;
import com.vallaren.appwidget.widget.AppWidgetInfoLarge;
import com.vallaren.appwidget.widget.AppWidgetInfoSmall;
import com.vallaren.appwidget.widget.AppWidgetMapSmall;
import com.vallaren.blecarkey.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ImageManager;
import com.vallaren.cloud.provider.CarWidgetProvider;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;

import java.io.File;
import java.util.Set;

import app.event.AgreePrivacyEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubs.cloud.CloudStandIn;

/** With a car widget set up: the widgets put on the home screen show the car's name, battery and range from the cloud; the tap
 * reaches the app's widget service through ARouter's route index, which opens the app at the option tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetRouteTest.HomeScreen.class)
public class WidgetRouteTest {

    @Test
    public void tapOnTheCarWidgetGoesThroughTheWidgetService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        // On a phone ARouter finds its index classes by a scan of the app's dex and keeps their names for the next
        // start of the same version; the JVM has no dex, so the test lays down that record of the build's index.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        String index = Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$";
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, 0).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, Set.of(index + "Root$$app", index + "Providers$$app",
                        index + "Root$$arouterapi", index + "Providers$$arouterapi"))
                .putString(Consts.LAST_VERSION_NAME, info.versionName).putInt(Consts.LAST_VERSION_CODE, info.versionCode).commit();
        // the privacy consent lets the app set up its SDKs, ARouter among them
        EventBus.getDefault().post(new AgreePrivacyEvent());

        WidgetCardPrefs.INSTANCE.setCarWidget(true);
        CloudStandIn cloud = CloudStandIn.start();
        try {
            LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
            CarManageBean car = new CarManageBean();
            car.setSn("SN01");
            car.setName("Blue");
            car.setProductType("native");
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
            CarShareStore.getInstance().setSn("SN01");
            CarWidgetProvider.INSTANCE.getBitmapCache().put("SN01", Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));   // the car's picture, as an earlier update loaded it
            cloud.answer("v3/motor_data/index_info", "{\"status\":0,\"data\":{\"estimatedMileage\":\"40\",\"batteries\":{\"compartmentA\":{\"isConnected\":true,\"batteryCharging\":80}}}}");
            ShadowAppWidgetManager homeScreen = shadowOf(AppWidgetManager.getInstance(app));
            int large = homeScreen.createWidget(AppWidgetInfoLarge.class, R.layout.app_widget_info_large);
            int infoAndMap = homeScreen.createWidget(AppWidgetInfoAndMap.class, R.layout.app_widget_info_and_map);
            Screens.waitFor(() -> "Blue".equals(((TextView) homeScreen.getViewFor(infoAndMap).findViewById(R.id.tvNickName)).getText().toString()));
            Activity home = Robolectric.buildActivity(Activity.class).setup().visible().get();
            LinearLayout page = new LinearLayout(app);
            page.setOrientation(LinearLayout.VERTICAL);
            page.addView(homeScreen.getViewFor(large), size(250, 110));
            page.addView(homeScreen.getViewFor(infoAndMap), size(250, 250));
            home.setContentView(page);
            Screens.waitFor(() -> page.getHeight() > 0);
            for (int widget : new int[]{large, infoAndMap}) {
                View view = homeScreen.getViewFor(widget);
                assertShown(view, R.id.tvNickName, "Blue");
                assertShown(view, R.id.tvBatteryCount, "80 ");
                assertShown(view, R.id.tvBatteryCountUnit, "%");
                assertShown(view, R.id.tvMileage, "40 ");
                assertShown(view, R.id.tvMileageUnit, "km ");
            }

            Intent tap = new Intent(app, AppWidgetInfoSmall.class).setAction("niu.widget.INFO_SMALL").putExtra("opt_lock", true);
            new AppWidgetInfoSmall().onReceive(app, tap);
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
            assertTrue(open.getBooleanExtra("formWidget", false));
            assertTrue(open.getBooleanExtra("opt_lock", false));
        } finally {
            WidgetCardPrefs.INSTANCE.setCarWidget(false);
            cloud.stop();
        }
    }

    @Test
    public void aMapWidgetAloneLoadsTheMapOfTheCarNowChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        CloudStandIn cloud = CloudStandIn.start();
        try {
            LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
            CarManageBean car = new CarManageBean();
            car.setSn("SN02");
            car.setProductType("native");
            CarManager.getInstance().addCar(car);
            WidgetCardPrefs.INSTANCE.setSn("SN01");   // the car the widgets showed before the user chose another
            CarShareStore.getInstance().setSn("SN02");
            shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidgetMapSmall.class, R.layout.app_widget_map_small);
            CarWidgetProvider.INSTANCE.updateInfoByCar(1, false, false, null, new StatusUpdatedBean());
            File map = new File(ImageManager.getMediaImagePath("SN02widgetType4"));   // where the next update looks for it
            Screens.waitFor(map::exists);
            assertTrue(map.exists());
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void aCarWithoutFeatureDataKeepsTheSwitchesSavedBefore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.INSTANCE.init(app);
        WidgetCardPrefs.INSTANCE.setCarWidget(true);
        CloudStandIn cloud = CloudStandIn.start();
        try {
            LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
            WidgetCardPrefs.INSTANCE.setSnSupportO("SN03", true);   // the power switch, as an update with the car's features saved it
            CarManageBean car = new CarManageBean();
            car.setSn("SN03");
            car.setName("Red");
            car.setProductType("native");
            car.setMaster(true);
            CarManager.getInstance().addCar(car);
            CarShareStore.getInstance().setSn("SN03");
            ShadowAppWidgetManager homeScreen = shadowOf(AppWidgetManager.getInstance(app));
            int large = homeScreen.createWidget(AppWidgetInfoLarge.class, R.layout.app_widget_info_large);
            CarWidgetProvider.INSTANCE.updateInfoByCar(1, false, false, true, new StatusUpdatedBean());   // the car's status came in
            View widget = homeScreen.getViewFor(large);
            assertEquals("Red", ((TextView) widget.findViewById(R.id.tvNickName)).getText().toString());
            assertEquals(View.VISIBLE, widget.findViewById(R.id.llOpt).getVisibility());
            assertEquals(View.VISIBLE, widget.findViewById(R.id.ivPower).getVisibility());
        } finally {
            WidgetCardPrefs.INSTANCE.setCarWidget(false);
            cloud.stop();
        }
    }

    private static LinearLayout.LayoutParams size(int widthDp, int heightDp) {
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        return new LinearLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density));
    }

    private static void assertShown(View widget, int id, String text) {
        TextView view = widget.findViewById(id);
        assertEquals(text, view.getText().toString());
        assertTrue(view.getResources().getResourceEntryName(id) + " is not shown",
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The home screen's widget service: an update for a provider reaches each of its widgets, as on a phone. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }
}
