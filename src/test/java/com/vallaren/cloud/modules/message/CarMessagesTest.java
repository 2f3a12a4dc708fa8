package com.vallaren.cloud.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.vallaren.cloud.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.ItemPickerDialog2;
import com.vallaren.cloud.manager.CarManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudStandIn;

/** A vehicle's notifications listed from the cloud, one of them deleted, and the car picker switching to another car's notifications. */
@RunWith(RobolectricTestRunner.class)
public class CarMessagesTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        // the phone is online: the screen asks for messages only then
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void listsTheCarsMessagesAndDeletesOne() throws Exception {
        cloud.answer("motoinfo/list", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"sn_id\":\"STANDIN0001\",\"scooter_name\":\"Scooter\",\"product_type\":\"native\",\"isMaster\":true,\"isDefault\":true},"
                + "{\"sn_id\":\"STANDIN0002\",\"scooter_name\":\"Second\",\"product_type\":\"native\",\"isMaster\":true}]}");
        CarManager.requestCarList(false, null);   // the app's car list: two cars
        waitUntil(() -> CarManager.getInstance().getCarBySn("STANDIN0002") != null);
        long now = System.currentTimeMillis();
        cloud.answer("v5/niu_mesage/list", "{\"status\":0,\"desc\":\"ok\",\"data\":["
                + "{\"msgId\":\"m1\",\"title\":\"Battery low\",\"msgContent\":\"12%\",\"date\":" + now + ",\"sn\":\"STANDIN0001\"},"
                + "{\"msgId\":\"m2\",\"title\":\"Vibration alarm\",\"msgContent\":\"parked\",\"date\":" + (now - 60_000) + ",\"sn\":\"STANDIN0001\"}]}");
        NavigationUtils.openCarMessages(RuntimeEnvironment.getApplication(), "STANDIN0001");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CarMessageActivity> controller = Robolectric.buildActivity(CarMessageActivity.class, open).setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitUntil(() -> cloud.lastRequest("v5/niu_mesage/list") != null);
        Thread.sleep(100);   // the first page is answered; a second page, if the list asks for one as it scrolls, is empty
        cloud.answer("v5/niu_mesage/list", "{\"status\":0,\"desc\":\"ok\",\"data\":[]}");
        waitUntil(() -> titles(list).size() == 2);
        assertEquals("[Battery low, Vibration alarm]", titles(list).toString());
        assertEquals("STANDIN0001", cloud.lastRequest("v5/niu_mesage/list").params.get("sn"));

        cloud.answer("v5/niu_mesage/remove", "{\"status\":1,\"desc\":\"busy\"}");
        Thread.sleep(600);   // taps within 500 ms of the last one (by the wall clock) are dropped
        tap(swipeOpen(row(list, "Battery low")).findViewById(R.id.delLayout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.carMessageListDialogBtn));
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.Text_1708_L).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, titles(list).size());   // refused: the message stays
        cloud.answer("v5/niu_mesage/remove", CloudStandIn.SUCCESS);
        tap(swipeOpen(row(list, "Battery low")).findViewById(R.id.delLayout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.carMessageListDialogBtn));
        waitUntil(() -> cloud.lastRequest("v5/niu_mesage/remove") != null && titles(list).size() < 2);
        assertEquals("m1", cloud.lastRequest("v5/niu_mesage/remove").params.get("msgId"));
        assertEquals("[Vibration alarm]", titles(list).toString());

        // the car row above the list opens the car picker; the second car, chosen on the wheel, is the one whose messages come next
        Thread.sleep(600);   // past the fast-tap guard (wall clock)
        tap(shown(list, 0).findViewById(R.id.chooseCar));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ItemPickerDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = picker.findViewById(R.id.wheelView);
        swipeUp(wheel, wheel.getItemHeight());   // the wheel turned on by one row
        waitUntil(() -> wheel.getCurrentItem() == 1);
        tap(picker.findViewById(R.id.tvConfirm));
        waitUntil(() -> "STANDIN0002".equals(cloud.lastRequest("v5/niu_mesage/list").params.get("sn")));
        assertFalse(picker.isShowing());
        assertEquals("STANDIN0002", cloud.lastRequest("v5/niu_mesage/list").params.get("sn"));
        controller.pause().stop().destroy();
    }

    /** The titles of the rows, each brought into the window as a finger's swipe brings it. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            TextView title = shown(list, p).findViewById(R.id.messageTitle);
            if (title != null && title.getText().length() > 0) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The list's row at the position, scrolled into the window (the window lays the list out). */
    private static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's swipe from the row's right side to its left, which slides its menu in; returns the row. */
    private static View swipeOpen(View row) {
        Rect shown = new Rect();
        row.getGlobalVisibleRect(shown);
        float y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        View root = row.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.right - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = shown.right - 10 - i * (shown.width() - 20) / 10f;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the menu's slide-in
        return row;
    }

    /** A finger's slow swipe up the middle of the view by dy pixels (the wheel takes a quick one for a tap). */
    private static void swipeUp(View view, float dy) throws InterruptedException {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        Thread.sleep(150);
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, String title) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            TextView text = shown(list, p).findViewById(R.id.messageTitle);
            if (text != null && title.contentEquals(text.getText())) return shown(list, p);
        }
        throw new AssertionError("no row " + title);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
