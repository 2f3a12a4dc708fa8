package com.vallaren.blecarkey.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.utils.Consts;
import com.vallaren.cloud.R;
import com.vallaren.utils.ActivityStack;
import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.nearby.NearbyActionHandler;
import com.vivo.car.networking.nearby.NearbyServiceBinder;
import com.vivo.car.networking.sdk.nearby.NearbyService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.event.AgreePrivacyEvent;
import ble.key.BleCarKeyStore;
import ble.key.BleKeyManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On a vivo phone: the car-networking app asks the app's nearby service for a control card's deep link and a command,
 * and tells it when the card shows. */
@RunWith(RobolectricTestRunner.class)
public class VivoCarKeyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Bundle> answers = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback.Stub() {
        @Override
        public void onResult(Bundle result) {
            answers.add(result);
        }
    };
    private NearbyActionHandler router;

    @Before
    public void bindAsTheCarNetworkingApp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        // the phone's car-networking app: a system app that declares its control SDK's version
        PackageInfo carNetworking = new PackageInfo();
        carNetworking.packageName = "com.vivo.car.networking";
        carNetworking.applicationInfo = new ApplicationInfo();
        carNetworking.applicationInfo.packageName = carNetworking.packageName;
        carNetworking.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        carNetworking.applicationInfo.metaData = new Bundle();
        carNetworking.applicationInfo.metaData.putInt("vivo.car.control.version", 1);
        shadowOf(app.getPackageManager()).installPackage(carNetworking);
        // ARouter's record of the build's route index, as a phone's earlier start keeps it (see WidgetRouteTest)
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        String index = Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$";
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, 0).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, Set.of(index + "Root$$app", index + "Providers$$app"))
                .putString(Consts.LAST_VERSION_NAME, info.versionName).putInt(Consts.LAST_VERSION_CODE, info.versionCode).commit();
        // with the privacy consent the app sets up its SDKs: ARouter and the phone's key client
        EventBus.getDefault().post(new AgreePrivacyEvent());
        assertTrue(BleKeyManager.INSTANCE.isChannelActive(BleKeyManager.vivoChannel));

        router = NearbyServiceBinder.NearbyServiceStub.asInterface(
                Robolectric.buildService(NearbyService.class).create().get().onBind(new Intent())).getActionHandler();
    }

    @Test
    public void carNetworkingAppReachesTheKeyServiceThroughTheNearbyBinder() throws Exception {
        // the control card's "open" button: a deep link to the car in the app
        router.request("ACTION_CAR_CTRL_DEEPLINK", card("SN5", "7001"), callback);
        assertEquals("vivo://carkey.example/deeplink?sn=SN5", answers.get(0).getString("DEEPLINK"));
        // engine on for a car this app does not hold: the Bluetooth key service refuses it
        router.request("ACTION_CAR_NEARBY_CONTROL", card("SN-other", "1001"), callback);
        assertEquals(1, answers.get(1).getInt("RESULT_CODE"));
        assertEquals(app.getString(R.string.Text_1814_L), answers.get(1).getString("TOAST"));
    }

    @Test
    public void aCardShownOnThePhoneGetsTheKeysButtonStates() throws Exception {
        Robolectric.setupContentProvider(LocalCars.class, "com.vivo.car.networking.localcar");
        LocalCars.pushed.clear();
        // the phone key is set up for SN5, engine on: the card shows, the app pushes its buttons; a hidden card gets none
        BleCarKeyStore.INSTANCE.addKey("SN5");
        BleCarKeyStore.INSTANCE.setPowerOpen("SN5", true);
        router.request("ACTION_CTRL_CARD_INVISIBLE", card("SN5", ""), callback);
        assertTrue(LocalCars.pushed.isEmpty());
        router.request("ACTION_CTRL_CARD_VISIBLE", card("SN5", ""), callback);
        assertEquals("SN5", LocalCars.pushed.get(0).getAsString("carUUID"));
        assertTrue(LocalCars.pushed.get(0).getAsString("carStatus").contains("[\"1002\",\"5004\",\"4001\",\"7002\"]"));
    }

    /** The car-networking app's provider of local cars: keeps the states the app pushes. */
    public static class LocalCars extends ContentProvider {
        static final List<ContentValues> pushed = new ArrayList<>();

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            pushed.add(values);
            return 1;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    private static Bundle card(String sn, String operation) {
        Bundle bundle = new Bundle();
        bundle.putString("CARUUID", sn);
        bundle.putString("CAR_TYPE_CODE", "N1");
        bundle.putString("OPERATION_CODE", operation);
        return bundle;
    }
}
