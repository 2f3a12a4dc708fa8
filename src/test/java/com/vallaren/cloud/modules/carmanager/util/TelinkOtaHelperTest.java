package com.vallaren.cloud.modules.carmanager.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Telink firmware engine reads the firmware file and sends it to the device, telling start, progress and result. */
@RunWith(RobolectricTestRunner.class)
public class TelinkOtaHelperTest {

    private final TelinkOtaHelper helper = TelinkOtaHelper.Companion.getInstance();
    private final List<String> events = new ArrayList<>();
    private final List<Boolean> loaded = new ArrayList<>();

    @After
    public void tearDown() {
        helper.stop(true);
    }

    @Test
    public void theFirmwareGoesToTheDeviceAndAMissingFileIsRefused() throws Exception {
        helper.setCallback(new TelinkOtaHelper.OtaCallback() {
            public void onTelinkOtaFail(boolean byConnectFail, String tag) { events.add("fail"); }
            public void onTelinkOtaProgress(int progress, String tag) { events.add(progress + "%"); }
            public void onTelinkOtaStart(String tag) { events.add("start"); }
            public void onTelinkOtaSuccess(String tag) { events.add("success"); }
        });
        helper.init("/no/such/firmware.bin", loaded::add);
        waitFor(() -> loaded.size() == 1);
        assertEquals(Boolean.FALSE, loaded.get(0));

        File firmware = File.createTempFile("firmware", ".bin");
        Files.write(firmware.toPath(), new byte[40]);
        helper.init(firmware.getPath(), loaded::add);
        waitFor(() -> loaded.size() == 2);
        assertEquals(Boolean.TRUE, loaded.get(1));

        helper.start(RuntimeEnvironment.getApplication(), BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:06"));
        waitFor(() -> events.contains("success") || events.contains("fail"));
        assertEquals(Arrays.asList("start", "40%", "80%", "100%", "success"), events);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }
}
