package com.vallaren.aero.sensor.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Cycling speed and cadence measurements (little-endian, 1/1024 s event times). */
public class CscDataParserTest {

    private final List<CscData> results = new ArrayList<>();
    private final CscDataParser parser = new CscDataParser() {
        @Override
        protected void onMeasurement(CscData cscData) {
            results.add(cscData);
        }
    };

    private static byte[] packet(int wheelRevs, int wheelTime, int crankRevs, int crankTime) {
        return new byte[]{0x03,
                (byte) wheelRevs, (byte) (wheelRevs >> 8), (byte) (wheelRevs >> 16), (byte) (wheelRevs >> 24),
                (byte) wheelTime, (byte) (wheelTime >> 8),
                (byte) crankRevs, (byte) (crankRevs >> 8),
                (byte) crankTime, (byte) (crankTime >> 8)};
    }

    @Test
    public void secondSampleGivesSpeedDistanceAndCadence() {
        parser.parseMeasurement(packet(100, 1024, 50, 1024));
        parser.parseMeasurement(packet(102, 2048, 51, 2048));
        assertFalse(results.get(0).isWheelRevPresent());
        CscData data = results.get(1);
        assertTrue(data.isWheelRevPresent());
        assertEquals(4.198f, data.getSpeed(), 0.001f);        // 2 x 2099 mm in 1 s
        assertEquals(4.198f, data.getDistance(), 0.001f);     // since the first sample
        assertEquals(214.098f, data.getTotalDistance(), 0.01f);
        assertTrue(data.isCrankRevPresent());
        assertEquals(60, data.getCrankCadence());
    }

    @Test
    public void clockRolloverRepeatedTimeAndShortPacket() {
        parser.setWheelCircumference(2000);
        parser.parseMeasurement(packet(10, 65000, 5, 65000));
        parser.parseMeasurement(packet(11, 65000 + 1024 - 65536, 6, 65000 + 1024 - 65536));
        assertEquals(2.0f, results.get(1).getSpeed(), 0.01f);
        assertEquals(60, results.get(1).getCrankCadence());
        parser.parseMeasurement(packet(12, 65000 + 1024 - 65536, 6, 65000 + 1024 - 65536));
        assertFalse(results.get(2).isWheelRevPresent());
        parser.parseMeasurement(new byte[]{0x01, 1, 2, 3});
        assertNull(results.get(3));
    }
}
