package com.vallaren.cloud.main;

import static com.vallaren.cloud.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.started;
import static com.vallaren.cloud.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ThemeManager;
import app.event.CarControlResultEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.BaseMapView;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.cloud.main.niustatus.garage.NiuStateGarageActivity;
import com.vallaren.cloud.main.niustatus.view.MessageCardView;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.message.bean.UnreadMessageBean;
import com.vallaren.cloud.storage.AppRandomIdHelper;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;
import com.view.gallery.GalleryRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudStandIn;

/**
 * The launcher opens the main screen; its vehicle card shows the current one of the cloud's two cars (its map the car
 * at the cloud's position), a refused power command shows the cloud's message, an accepted one turns the button on, the
 * seat button sends its command, and the garage switches to the other car.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeVehicleCardTest {

    private static final String CMD = "v5/scooter/opt_cmd";
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginShare.getInstance().saveToken("tok-6", "ref-6", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
        CarManager.getInstance().clearCars();
    }

    @Test
    public void cardShowsTheCurrentCarSendsCommandsAndTheGarageSwitchesCars() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[{\"sn_id\":\"SN06\","
                + "\"scooter_name\":\"Home%20Car\",\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true,"
                + "\"features\":[{\"featureName\":\"battery_show\",\"isSupport\":true}]},"
                + "{\"sn_id\":\"SN07\",\"scooter_name\":\"Second\",\"product_type\":\"native\",\"isMaster\":true}]}");
        cloud.answer("v3/motor_data/index_info", "{\"status\":0,\"desc\":\"ok\",\"data\":"
                + "{\"battery_level\":64,\"estimatedMileage\":\"37.5\",\"isAccOn\":0,\"isCharging\":0,"
                + "\"postion\":{\"lat\":31.2304,\"lng\":121.4737}}}");
        // a later launch, signed in: the launcher goes straight on to the main screen
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppSettingsStore.setFirstLaunch(false);
        AppRandomIdHelper.setRandomId("1");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible();
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class,
                started(app, MainActivityNew.class)).setup().visible();
        welcome.destroy();
        MainActivityNew main = controller.get();

        TextView carName = main.findViewById(R.id.carNameTextView);
        TextView range = main.findViewById(R.id.estimatedMileageValueTv);
        waitFor(() -> range.getText().toString().startsWith("37.5"));
        assertEquals("37.5 km", range.getText().toString());
        assertEquals("Home Car", carName.getText().toString());
        assertEquals("SN06", cloud.lastRequest("v3/motor_data/index_info").params.get("sn"));
        // the card's map shows the car at the cloud's position
        BaseMapView map = (BaseMapView) main.findViewById(R.id.niuStateMapLayout).findViewById(R.id.car_map);
        waitFor(() -> carAt(map, 31.2304, 121.4737));
        assertTrue(carAt(map, 31.2304, 121.4737));

        // the cloud refuses the power command: the card shows its message, the button stays off
        cloud.answer(CMD, "{\"status\":1,\"desc\":\"Scooter offline\"}");
        Thread.sleep(600);   // the fast-tap guard (wall clock) remembers the last tap, an earlier test's too
        tap(main.findViewById(R.id.powerStateIconView));
        waitFor(() -> "Scooter offline".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Scooter offline", ShadowToast.getTextOfLatestToast());
        JSONObject sent = JSON.parseObject(cloud.lastRequest(CMD).body);
        assertEquals("SN06", sent.getString("sn"));
        assertEquals("acc_on", sent.getString("cmd"));
        assertFalse(main.findViewById(R.id.powerStateIconView).isSelected());

        // accepted: the app asks for the command's status until the car reports it done, then the button shows power on
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        cloud.answer(CMD, CloudStandIn.SUCCESS);
        cloud.answer(CMD + "/status", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"status\":1}}");
        CommandResults results = new CommandResults();
        EventBus.getDefault().register(results);
        tap(main.findViewById(R.id.powerStateIconView));
        waitFor(() -> !results.events.isEmpty());
        EventBus.getDefault().unregister(results);
        assertEquals("[SN06 acc_on]", results.events.toString());
        assertEquals("acc_on", cloud.lastRequest(CMD + "/status").params.get("cmd"));
        assertTrue(main.findViewById(R.id.powerStateIconView).isSelected());
        // the seat button sends the seat command
        Thread.sleep(600);
        tap(main.findViewById(R.id.cushionStateIconView));
        waitFor(() -> "cushion_lock_on".equals(JSON.parseObject(cloud.lastRequest(CMD).body).getString("cmd")));
        assertEquals("cushion_lock_on", JSON.parseObject(cloud.lastRequest(CMD).body).getString("cmd"));

        // the car picture opens the garage; the second car, brought to the middle and tapped, becomes the current one
        Thread.sleep(600);
        tap(main.findViewById(R.id.carImageView));
        ActivityController<NiuStateGarageActivity> garage = Robolectric.buildActivity(NiuStateGarageActivity.class,
                started(app, NiuStateGarageActivity.class)).setup().visible();
        GalleryRecyclerView cars = garage.get().findViewById(R.id.rcvGarage);
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        assertEquals(2, cars.getAdapter().getItemCount());
        cars.smoothScrollToPosition(1);
        waitFor(() -> cars.getCurrentItem() == 1 && cars.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        tap(cars.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.garageItemView));
        waitFor(() -> "Second".contentEquals(carName.getText()) && garage.get().isFinishing());
        assertEquals("Second", carName.getText().toString());
        assertEquals("SN07", cloud.lastRequest("userinfo/setdefault").params.get("sn"));
        garage.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** A message card taken off its page no longer hears of the colour mode: the mode's keeper lives on and would hold it. */
    @Test
    public void aMessageCardOffItsPageIsLetGoByTheColourMode() throws Exception {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup().visible();
        ViewGroup content = page.get().findViewById(android.R.id.content);
        View card = LayoutInflater.from(page.get()).inflate(R.layout.niu_state_message_card, content, false);
        content.addView(card);
        content.removeView(card);
        Field listeners = ThemeManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((Map<?, ?>) listeners.get(ThemeManager.getInstance())).containsKey(card));
        page.pause().stop().destroy();
    }

    /** A card shown again after it was hidden takes the height its whole message needs at the page's width. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the message's text measured and wrapped as on a phone
    public void aMessageCardShownAgainFitsItsWholeMessage() throws Exception {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup().visible();
        ViewGroup content = page.get().findViewById(android.R.id.content);
        MessageCardView card = (MessageCardView) LayoutInflater.from(page.get()).inflate(R.layout.niu_state_message_card, content, false);
        content.addView(card);
        card.hide();
        UnreadMessageBean message = new UnreadMessageBean();
        message.setSn("SN06");
        message.setCardMsgInfo("The battery is low, charge it before your next ride. The battery is low, charge it before your next ride.");
        card.bindMessage(message);
        TextView text = card.findViewById(R.id.tvMessageContent);
        waitFor(() -> card.getVisibility() == View.VISIBLE && text.getLayout() != null && !card.isLayoutRequested());
        assertTrue(text.getLayout().getLineCount() > 1);
        assertTrue(text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom() >= text.getLayout().getHeight());
        page.pause().stop().destroy();
    }

    /** A marker at the place, within the shown map's frame. */
    private static boolean carAt(BaseMapView map, double lat, double lng) {
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            Point p = map.getMap().getProjection().toScreenLocation(marker.getPosition());
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6
                    && map.isShown() && p.x >= 0 && p.x <= map.getWidth() && p.y >= 0 && p.y <= map.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /** The command results the app announces (the home tab turns its button by them). */
    public static class CommandResults {
        final List<String> events = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onResult(CarControlResultEvent event) {
            events.add(event.getDeviceSn() + " " + event.getCommand());
        }
    }
}
