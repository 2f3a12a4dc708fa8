package com.vallaren.cloud.modules.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vallaren.cloud.Screens.tap;
import static com.vallaren.cloud.Swipe.into;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardDvrView;
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager;
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.ActivityStack;
import com.vallaren.view.wheelview.view.WheelView;

import common.NetworkMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.cloud.CloudStandIn;
import stubs.recorder.DashCamStandIn;

/**
 * The dash-cam, from the home page's dash-cam card. The card opens the connection page; the cloud gives the
 * camera's Wi-Fi, the phone is on it, so the page moves on to the camera's main page, which starts the camera
 * (connect, date and time, movie mode, recording) over the dash-cam stand-in and hands the live stream's address to
 * the player (the stand-in serves no video: the live view stops there). The album lists the card's clips by day; a
 * day's page refuses to download more than five clips at once, then downloads one (the test plays the system's
 * download service: it fetches the address the app queued) and plays another. The settings page changes the loop length, and a
 * command tapped once the phone is off the network is refused before it is sent, with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingRecorderMainActivityTest {

    private static final String SSID = "CARDV-7788";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private CloudStandIn cloud;
    private NetworkInfo online;
    private String previousSn;
    private DashCamStandIn dashCam;

    @Before
    public void setUp() throws Exception {
        ActivityStack.INSTANCE.init(app);
        LoginShare.getInstance().saveToken("tok-20", "ref-20", 0);
        previousSn = CarShareStore.getInstance().getSn();
        CarShareStore.getInstance().setSn("SN20");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cloud = CloudStandIn.start();
        cloud.answer("v5/dvr/wifi_info", "{\"status\":0,\"desc\":\"ok\",\"data\":{\"wifi_name\":\"" + SSID
                + "\",\"wifi_secret\":\"12345678\",\"device_id\":\"DVR0007788\",\"is_activate\":true}}");
        dashCam = DashCamStandIn.start(SSID);
        for (int i = 0; i < 6; i++) {
            dashCam.addFile("A:\\CARDV\\MOVIE\\REC\\" + (i == 1 ? "Fjord & Pier.MP4" : "2026_1214_10" + i + "000_00" + i + "A.MP4"),
                    "2026/12/14 10:0" + i + ":00");   // the device writes the & as &amp;
        }
        dashCam.addFile("A:\\CARDV\\MOVIE\\REC\\2026_1214_110000_009A.MP4", null);   // listed without a time: on no day's page
        dashCam.addFile("A:\\CARDV\\MOVIE\\REC\\2026_1213_090000_011A.MP4", "2026/12/13 09:00:00");
        dashCam.addFile("A:\\CARDV\\MOVIE\\REC\\2026_1213_091000_012B.MP4", "2026/12/13 09:10:00");
        // the phone is on the camera's Wi-Fi
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        online = cm.getActiveNetworkInfo();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(SSID);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
    }

    @After
    public void tearDown() {
        // back online, and the app's network check knows it, for the tests that follow
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online);
        NetworkMonitor.getInstance().isNetworkAvailable();
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        DrivingRecorderManager.INSTANCE.setSsid("");
        DrivingRecorderManager.INSTANCE.setDeviceId("");
        DrivingRecorderManager.INSTANCE.setStatus(DrivingRecorderManager.STATE_CONNECTED);
        CarShareStore.getInstance().setSn(previousSn);
        dashCam.stop();
        cloud.stop();
    }

    @Test
    public void connectsBrowsesDownloadsAndSetsTheCamera() throws Exception {
        // the home page's dash-cam card, not yet on the camera: it opens the connection page
        ActivityController<Activity> home = open(Activity.class, null);
        NiuStateCardDvrView card = new NiuStateCardDvrView(home.get(), new NiuStateCardBean2("CARD_0016"));
        home.get().setContentView(card);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);   // past the wall-clock fast-tap guard
        tap(card);
        ((ViewGroup) card.getParent()).removeView(card);
        DrivingRecorderConnectionActivity connection = open(DrivingRecorderConnectionActivity.class, next()).get();
        Intent mainIntent = next();
        assertEquals(DrivingRecorderMainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertEquals("SN20", cloud.lastRequest("v5/dvr/wifi_info").params.get("sn"));
        assertEquals(getString(R.string.Text_1615_L) + SSID, connection.getBinding().drivingRecorderConnectionWifiTv.getText().toString());
        assertEquals(getString(R.string.Text_2424_L) + "12345678", connection.getBinding().drivingRecorderConnectionPwTv.getText().toString());
        assertTrue(connection.isFinishing());

        // the main page starts the camera and hands the live stream to the player
        DrivingRecorderMainActivity main = open(DrivingRecorderMainActivity.class, mainIntent).get();
        waitFor(() -> main.getViewModel().getRtspUrl().getValue() != null);
        assertEquals("rtsp://127.0.0.1/xxx.mov", main.getViewModel().getRtspUrl().getValue());
        List<DashCamStandIn.Command> commands = dashCam.commands();
        assertEquals("8099", commands.get(0).cmd);
        assertEquals("7788", commands.get(0).params.get("str"));
        assertEquals(List.of("8099", "3005", "3006", "3014", "3001"), commands.subList(0, 5).stream().map(c -> c.cmd).collect(Collectors.toList()));
        assertEquals("2001", commands.get(commands.size() - 1).cmd);
        assertTrue(dashCam.isRecording());

        // the album: the camera goes to playback mode, the card's clips are listed by day
        tap(main.getBinding().albumBtn);
        confirm();
        DrivingRecorderAlbumActivity album = open(DrivingRecorderAlbumActivity.class, next()).get();
        waitFor(() -> adapterSize(album, R.id.driving_recorder_album_normal_rv) == 2);
        assertEquals(2, adapterSize(album, R.id.driving_recorder_album_normal_rv));
        assertEquals("2", lastCommand("3001").params.get("par"));
        assertNotNull(lastCommand("3015"));
        RecyclerView days = album.findViewById(R.id.driving_recorder_album_normal_rv);
        tap(row(days, 1));   // 14 December, six clips

        // that day's clips: more than five picked for download is refused; one is downloaded
        DrivingRecorderAlbumDetailActivity day = open(DrivingRecorderAlbumDetailActivity.class, next()).get();
        RecyclerView clips = day.getBinding().drivingRecorderAlbumDetailRv;
        assertEquals(6, clips.getAdapter().getItemCount());
        tap(day.findViewById(R.id.base_titlebar_right_icon));
        for (int i = 0; i < 6; i++) {
            tap(row(clips, i));
        }
        tap(day.getBinding().drivingRecorderVideoOptionLayout.albumDownloadBtn);
        assertEquals(getString(R.string.Text_1705_L), ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        for (int i = 1; i < 6; i++) {
            tap(row(clips, i));
        }
        tap(day.getBinding().drivingRecorderVideoOptionLayout.albumDownloadBtn);
        confirm();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        queued.close();
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        ShadowDownloadManager.ShadowRequest queuedRequest = shadowOf(request);
        assertEquals(dashCam.address() + "CARDV/MOVIE/REC/2026_1214_100000_000A.MP4", queuedRequest.getUri().toString());
        File target = new File(queuedRequest.getDestination().getPath());
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(queuedRequest.getUri().toString()).openStream()) {
            Files.write(target.toPath(), in.readAllBytes());
        }
        queuedRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        waitFor(() -> getString(R.string.Text_1629_L).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(getString(R.string.Text_1629_L), ShadowToast.getTextOfLatestToast());
        assertEquals("recording 2026_1214_100000_000A.MP4 2026/12/14 10:00:00",
                new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // a tap on a clip plays it (the player is the plain video stand-in: it decodes nothing)
        tap(row(clips, 1));
        Intent playIntent = next();
        open(DrivingRecorderPlayActivity.class, playIntent);
        DrivingRecorderCommandResultBean.RecorderFile played = (DrivingRecorderCommandResultBean.RecorderFile) playIntent.getSerializableExtra("date");
        assertEquals("A:\\CARDV\\MOVIE\\REC\\Fjord & Pier.MP4", played.getFilePath());
        assertEquals("Fjord & Pier.MP4", played.getFileName());

        // the settings: recording stops, the page reads the camera's state, the loop becomes 10 minutes
        View settingsIcon = main.getBinding().titleBinding.rightLayout.getChildAt(main.getBinding().titleBinding.rightLayout.getChildCount() - 1);
        tap(settingsIcon);
        confirm();
        DrivingRecorderSettingActivity settings = open(DrivingRecorderSettingActivity.class, next()).get();
        TextView loop = settings.getBinding().recordingDurationTv;
        waitFor(() -> getString(R.string.Text_1638_L).contentEquals(loop.getText()));
        assertEquals(getString(R.string.Text_1638_L), loop.getText().toString());
        assertEquals("0", lastCommand("2001").params.get("par"));
        tap(into(loop));
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), WheelView.class).setCurrentItem(2);
        tap(picker.findViewById(R.id.tv_btn));
        waitFor(() -> lastCommand("2003") != null);
        assertEquals("10", lastCommand("2003").params.get("par"));
        assertEquals(getString(R.string.Text_1640_L), loop.getText().toString());

        // the phone drops off the network: the next command (the picture-in-picture switch) is refused before it is
        // sent, and the page says so
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        Thread.sleep(2100);   // past the age of the app's last network check
        tap(main.getBinding().surfaceView);
        waitFor(() -> getString(R.string.A2_1_Title_09_20).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(getString(R.string.A2_1_Title_09_20), ShadowToast.getTextOfLatestToast());
        assertNull(lastCommand("3028"));
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The next screen the app started, waiting for it. */
    private Intent next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    /** Confirms the dialog just shown (its buttons answer once it is on the window). */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        tap(((TwoButtonDialog) ShadowDialog.getLatestDialog()).getRightButton());
    }

    private DashCamStandIn.Command lastCommand(String cmd) {
        DashCamStandIn.Command last = null;
        for (DashCamStandIn.Command command : dashCam.commands()) {
            if (command.cmd.equals(cmd)) {
                last = command;
            }
        }
        return last;
    }

    private static int adapterSize(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list's row at the position, once the window has laid the list out and a swipe has brought the row in. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return into(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String getString(int id) {
        return app.getString(id);
    }

    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
