package com.vallaren.cloud.modules.rideblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.Screens;
import com.vallaren.cloud.Swipe;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.community.bbs.send.SendSuccessActivity;
import com.vallaren.cloud.modules.cycling.HistoryTrackRecordActivity;
import com.vallaren.cloud.modules.rideblog.adapter.RideBlogChosePositionAdapter;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.AppRouter;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.niu.ImagePickHelper;
import me.nereo.multi_image_selector.niu.NiuImageSelectedNewActivity;
import stubs.cloud.CloudStandIn;

/**
 * The ride note. Writing one starts at the home riding record card's call (AppRouter.openDeviceDetail): the car's
 * track history's write button lists its two tracks to be picked, writing with none ticked is refused, then both are
 * picked and a title, a text, two pictures and two nearby places are given, previewed and published. A published note opened from its
 * shared link (AppLinkRouter) is shown with its comments, commented on, its comment list opened, and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class RideBlogFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-1", "ref-1", 0);
        cloud = CloudStandIn.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty("amap.places");
        CarManager.getInstance().clearCarList();
    }

    @Test
    public void picksTracksAndPlacesWritesAndPublishes() throws Exception {
        System.setProperty("amap.places", "West Lake Pier|Hubin Rd 1|30.2590|120.1390;Broken Bridge|Beishan Rd 9|30.2620|120.1500");
        CarManageBean known = new CarManageBean();
        known.setSn("SN01");
        CarManager.getInstance().addCar(known);
        cloud.answer("v6/track/list", "{\"status\":0,\"data\":{\"items\":["
                + "{\"id\":\"t2\",\"trackId\":\"T2\",\"date\":\"20261213\",\"startTime\":1765620000000,\"endTime\":1765623600000,\"mileage\":6.5,"
                + "\"startPoint\":{\"lat\":30.2600,\"lng\":120.1450},\"lastPoint\":{\"lat\":30.2621,\"lng\":120.1499}},"
                + "{\"id\":\"t1\",\"trackId\":\"T1\",\"date\":\"20261213\",\"startTime\":1765609200000,\"endTime\":1765612800000,\"mileage\":4.5,"
                + "\"startPoint\":{\"lat\":30.2591,\"lng\":120.1391},\"lastPoint\":{\"lat\":30.2600,\"lng\":120.1450}}]}}");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);   // the phone is online
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

        // the home riding record card's call opens the car's two tracks; its write button lists them again to be picked
        AppRouter.getInstance().openDeviceDetail(app, "SN01", "");
        ActivityController<HistoryTrackRecordActivity> history = open(HistoryTrackRecordActivity.class);
        laidOut(history.get().findViewById(R.id.recyclerView), 2);
        View write = history.get().findViewById(R.id.createCyclingLayout);
        waitFor(() -> write.getVisibility() == View.VISIBLE);
        tap(write);
        ActivityController<HistoryTrackRecordActivity> picker = open(HistoryTrackRecordActivity.class);
        RecyclerView tracks = laidOut(picker.get().findViewById(R.id.recyclerView), 2);
        assertEquals("SN01", cloud.lastRequest("v6/track/list").params.get("sn"));
        assertEquals(View.VISIBLE, picker.get().findViewById(R.id.createCyclingLayout).getVisibility());
        tap(picker.get().findViewById(R.id.createCyclingLayout));   // nothing ticked: refused
        assertEquals(app.getString(R.string.E_323_L), ShadowToast.getTextOfLatestToast());
        tap(row(tracks, 0).findViewById(R.id.contentView));
        tap(row(tracks, 1).findViewById(R.id.contentView));
        tap(picker.get().findViewById(R.id.createCyclingLayout));

        // the editor: a title, a text, two pictures and two places
        ActivityController<RideBlogCreateActivity> create = open(RideBlogCreateActivity.class);
        RideBlogCreateActivity editor = create.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the form's first refresh (500 ms) is done
        RecyclerView form = laidOut(editor.findViewById(R.id.recyclerView), 3);
        ((EditText) row(form, 0).findViewById(R.id.titleEt)).setText("Lake evening");
        ((EditText) row(form, 0).findViewById(R.id.contentEt)).setText("Two laps round the lake");
        tap(row(form, 0).findViewById(R.id.contentPlaceHolder));   // the space below the text focuses it
        assertTrue(row(form, 0).findViewById(R.id.contentEt).isFocused());
        tap(row(form, 1));   // the picture picker opens; its confirm hands the choice back
        assertEquals(NiuImageSelectedNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ArrayList<Image> chosen = new ArrayList<>();
        for (String name : new String[]{"lake1.jpg", "lake2.jpg"}) {
            File file = new File(app.getCacheDir(), name);
            assertTrue(file.createNewFile());
            chosen.add(new Image(file.getPath(), name, 0, Uri.fromFile(file)));
        }
        ImagePickHelper.getInstance().setSelectedImages(chosen).finishWithResult();
        form = laidOut(form, 5);
        pickPlace(create, row(form, 4).findViewById(R.id.startPositionTv), 0);
        pickPlace(create, row(form, 4).findViewById(R.id.endPositionTv), 1);

        // the preview gathers the tracks' points, their totals and the text check from the cloud
        cloud.answer("v5/track/details", "{\"status\":0,\"data\":[[{\"trackLat\":30.2591,\"trackLng\":120.1391},"
                + "{\"trackLat\":30.2600,\"trackLng\":120.1450}],[{\"trackLat\":30.2600,\"trackLng\":120.1450},{\"trackLat\":30.2621,\"trackLng\":120.1499}]]}");
        cloud.answer("v5/track/aggregation", "{\"status\":0,\"data\":{\"trackCount\":2,\"mileage\":11000,\"trackTime\":7200000}}");
        tap(editor.findViewById(R.id.previewTv));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("Lake evening,Two laps round the lake",
                JSON.parseObject(cloud.lastRequest("v41/niuyou/checkcontent").body).getString("content"));
        ActivityController<RideBlogPreviewActivity> preview = open(RideBlogPreviewActivity.class);
        assertEquals("West Lake Pier", ((TextView) preview.get().findViewById(R.id.blogStartLocationTv)).getText().toString());
        assertEquals("2 " + app.getString(R.string.E_381_C_8), ((TextView) preview.get().findViewById(R.id.blogTrackCountTv)).getText().toString());

        // publishing uploads the page's picture, then sends the note; the success page follows
        cloud.answer("upload/oss/img", "{\"status\":0,\"data\":{\"url\":\"https://img.example.com/note.png\"}}");
        cloud.answer("v41/niuyou/addarticle", "{\"status\":0,\"data\":{\"articleid\":\"908\"}}");
        tap(preview.get().findViewById(R.id.rideBlogPublishBtn));
        waitFor(() -> cloud.lastRequest("v41/niuyou/addarticle") != null && shadowOf(app).peekNextStartedActivity() != null);
        JSONObject note = JSON.parseObject(cloud.lastRequest("v41/niuyou/addarticle").body);
        assertEquals("Lake evening", note.getString("title"));
        assertEquals("West Lake Pier", note.getString("startlocation"));
        assertEquals("Broken Bridge", note.getString("endlocation"));
        assertEquals("[\"T2\",\"T1\"]", note.getJSONArray("tracklist").toJSONString());
        assertEquals("SN01", note.getString("sn"));
        assertEquals(2, note.getIntValue("imgcount"));
        assertEquals("[\"https://img.example.com/note.png\"]", note.getJSONArray("imgs").toJSONString());
        assertEquals(SendSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        for (ActivityController<?> c : Arrays.asList(preview, create, picker, history)) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void browsesALinkedNoteCommentsAndShares() throws Exception {
        String picture = cloud.baseUrl() + "pics/b907.jpg";
        cloud.answer("v41/niuyou/article", "{\"status\":0,\"data\":{\"res\":{\"id\":\"907\",\"title\":\"Lake loop\","
                + "\"userid\":\"u2\",\"username\":\"Ana\",\"commentcount\":2,\"imgs\":[\"{\\\"url\\\":\\\"" + picture + "\\\"}\"],"
                + "\"comments\":[{\"id\":\"c2\",\"userid\":\"u4\",\"content\":\"Which bridge is that?\"},"
                + "{\"id\":\"c1\",\"userid\":\"u3\",\"content\":\"Lovely ride\"}]}}}");
        assertTrue(AppLinkRouter.navigate(app, "https://club.example.com/club/pages/article/index?id=907&type=4"));
        ActivityController<RideBlogBrowseActivity> browse = open(RideBlogBrowseActivity.class);
        RideBlogBrowseActivity screen = browse.get();
        waitFor(() -> screen.findViewById(R.id.articleCommentList) != null
                && ((LinearLayout) screen.findViewById(R.id.articleCommentList)).getChildCount() == 2);
        assertEquals("907", cloud.lastRequest("v41/niuyou/article").params.get("articleid"));
        assertEquals("Ana", ((TextView) screen.findViewById(R.id.userTopNameTv)).getText().toString());

        // a comment written on the note goes to the cloud and counts
        cloud.answer("v41/niuyou/addcomment", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"id\":\"c3\"}}");
        tap(screen.findViewById(R.id.rideBlogToInputCommentTv));
        ((EditText) screen.findViewById(R.id.rideBlogCommentEditText)).setText("Nice route");
        tap(screen.findViewById(R.id.rideBlogSendCommentBtn));
        TextView count = screen.findViewById(R.id.rideBlogCommentCountTv);
        waitFor(() -> "3".contentEquals(count.getText()));
        JSONObject sent = JSON.parseObject(cloud.lastRequest("v41/niuyou/addcomment").body);
        assertEquals(907, sent.getIntValue("articleid"));
        assertEquals("Nice route", sent.getString("content"));
        assertEquals(app.getString(R.string.E_357_C_24), ShadowToast.getTextOfLatestToast());

        // the count opens the note's comment list, read from the cloud
        cloud.answer("v41/niuyou/comments", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"total\":3,\"items\":["
                + "{\"id\":\"c3\",\"userid\":\"u1\",\"content\":\"Nice route\"},{\"id\":\"c2\",\"userid\":\"u4\",\"content\":\"Which bridge is that?\"},"
                + "{\"id\":\"c1\",\"userid\":\"u3\",\"content\":\"Lovely ride\"}]}}");
        tap(count);
        ActivityController<RideBlogCommentListActivity> comments = open(RideBlogCommentListActivity.class);
        RecyclerView list = comments.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals("907", cloud.lastRequest("v41/niuyou/comments").params.get("articleid"));
        comments.pause().stop().destroy();

        // sharing opens the share panel with the note's picture; its first choice, WeChat, is not on this phone
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen.findViewById(R.id.rideBlogShareBtn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RideBlogShareDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shareItemView1));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OneButtonMsgDialog);
        assertEquals(app.getString(R.string.B2_8_Text_03),
                ((OneButtonMsgDialog) ShadowDialog.getLatestDialog()).getMessageView().getText().toString());
        browse.pause().stop().destroy();
    }

    @Test
    public void aFullCommentTakesAWordTypedOverItsLastWord() throws Exception {
        cloud.answer("v41/niuyou/article", "{\"status\":0,\"data\":{\"res\":{\"id\":\"907\",\"title\":\"Lake loop\",\"userid\":\"u2\",\"username\":\"Ana\"}}}");
        assertTrue(AppLinkRouter.navigate(app, "https://club.example.com/club/pages/article/index?id=907&type=4"));
        ActivityController<RideBlogBrowseActivity> browse = open(RideBlogBrowseActivity.class);
        EditText box = browse.get().findViewById(R.id.rideBlogCommentEditText);
        // a comment at its 255 limit; its last word, selected, is replaced by one of the same length
        String start = new String(new char[250]).replace('\0', 'a');
        box.setText(start + "lakes");
        box.getText().replace(250, 255, "hills");
        assertEquals(start + "hills", box.getText().toString());
        browse.pause().stop().destroy();
    }

    @Test
    public void scrollingToTheEndOfTheNearbyPlacesAddsTheNextPage() throws Exception {
        StringBuilder places = new StringBuilder();   // 35 places by the lake: a full first page of 30, then 5
        for (int i = 0; i < 35; i++) {
            places.append("Spot ").append(i).append("|Hubin Rd ").append(i).append("|30.2590|120.1390;");
        }
        System.setProperty("amap.places", places.toString());
        Bundle asked = new Bundle();
        asked.putDouble("startLat", 30.2590);
        asked.putDouble("startLng", 120.1390);
        asked.putBoolean("isStart", true);
        ActivityController<RideBlogChosePoiActivity> picker = Robolectric.buildActivity(RideBlogChosePoiActivity.class,
                new Intent(app, RideBlogChosePoiActivity.class).putExtra("bundle", asked)).setup().visible();
        RecyclerView list = laidOut(picker.get().findViewById(R.id.recyclerView), 30);
        RideBlogChosePositionAdapter adapter = (RideBlogChosePositionAdapter) list.getAdapter();
        list.scrollToPosition(adapter.getItemCount() - 1);   // the finger reaches the end of the list
        waitFor(() -> adapter.getData().size() > 30);
        assertEquals(35, adapter.getData().size());
        assertEquals("Spot 34", adapter.getData().get(34).getName());
        picker.pause().stop().destroy();
    }

    /** Taps a place row of the editor, picks a nearby place on the picker's list and confirms it. */
    private void pickPlace(ActivityController<RideBlogCreateActivity> create, View row, int place) throws Exception {
        tap(row);
        Intent asked = shadowOf(app).getNextStartedActivity();
        ActivityController<RideBlogChosePoiActivity> picker = Robolectric.buildActivity(RideBlogChosePoiActivity.class, asked).setup().visible();
        RecyclerView places = laidOut(picker.get().findViewById(R.id.recyclerView), 2);
        tap(row(places, place));
        tap(picker.get().findViewById(R.id.base_titlebar_right));
        shadowOf(create.get()).receiveResult(asked, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> screen) throws InterruptedException {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible();
    }

    /** Waits for a list to hold at least count rows, then lays it out so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list, int count) throws InterruptedException {
        waitFor(() -> list.getAdapter().getItemCount() >= count);
        shadowOf(Looper.getMainLooper()).idle();   // the window lays the list out
        return list;
    }

    /** The list's row at the position, brought into the window as a finger's swipe brings it. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return Swipe.into(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A tap past the wall-clock fast-tap guard, which remembers the last tap (an earlier test's too). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        Screens.tap(Swipe.into(view));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }
}
