package com.vallaren.cloud.modules.tirepressure.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.vallaren.cloud.ble.ibeacon.BeaconRegionProcessor;
import com.vallaren.cloud.ble.ibeacon.NiuBeaconParser;
import com.vallaren.utils.ActivityStack;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tire sensors report over iBeacon frames. The parser joins the beacon scan as the tire data
 * manager joins it; the beacon library's ranging callback hands it two sensors' frames, one a
 * reading and one with the low-battery temperature code.
 */
@RunWith(RobolectricTestRunner.class)
public class TirePressureBeaconTest {

    private static final String TIRE_UUID = "b54adc00-67f9-11d9-9669-0800200c9a66";

    @Test
    public void sensorFramesBecomeReadingsAndLowBattery() {
        ActivityStack.INSTANCE.init(RuntimeEnvironment.getApplication());
        final List<String> seen = new ArrayList<>();
        TirePressureBeaconParser parser = new TirePressureBeaconParser();
        parser.setListener(new OnTirePressureDataReceivedListener() {
            @Override
            public void onTirePressureDataReceived(String id, float tirePressure, float temperature) {
                seen.add(id + " " + tirePressure + " bar " + temperature + " C");
            }

            @Override
            public void onTireSensorLowBattery(String id, float tirePressure) {
                seen.add(id + " " + tirePressure + " bar low battery");
            }
        });
        BeaconRegionProcessor.getInstance().addFilter(RuntimeEnvironment.getApplication(), parser);

        // the parser the scan registers reads the advertised frames
        NiuBeaconParser frameParser = (NiuBeaconParser) new NiuBeaconParser("Sysgration")
                .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        List<Beacon> beacons = new ArrayList<>();
        // id bit 1 + "1234", temperature 65 - 40 = 25, pressure 0x50 * 0.025 = 2.0
        beacons.add(frameParser.fromScanData(frame(0x12, 0x34, 0xC1, 0x50), -60, null, 0L));
        // id bit 0 + "abcd", temperature bits all ones: the sensor's battery is low
        beacons.add(frameParser.fromScanData(frame(0xAB, 0xCD, 0x7F, 0x64), -60, null, 0L));
        assertNotNull(beacons.get(0));
        assertNotNull(beacons.get(1));

        RangeNotifier scan = BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication())
                .getRangingNotifiers().iterator().next();
        scan.didRangeBeaconsInRegion(beacons, new Region(TIRE_UUID, null, null, null));
        ShadowLooper.idleMainLooper();

        assertEquals(2, seen.size());
        assertEquals("11234 2.0 bar 25.0 C", seen.get(0));
        assertEquals("0ABCD 2.5 bar low battery", seen.get(1));
    }

    /** An advertising packet: the flags, then Apple's iBeacon record with the tire uuid. */
    private static byte[] frame(int id2a, int id2b, int id3a, int id3b) {
        byte[] packet = new byte[62];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, packet, 0, head.length);
        String hex = TIRE_UUID.replace("-", "");
        for (int i = 0; i < 16; i++) {
            packet[head.length + i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        int at = head.length + 16;
        packet[at] = (byte) id2a;
        packet[at + 1] = (byte) id2b;
        packet[at + 2] = (byte) id3a;
        packet[at + 3] = (byte) id3b;
        packet[at + 4] = (byte) 0xC5;
        return packet;
    }
}
