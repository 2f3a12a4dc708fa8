package com.vallaren.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Unit conversions, rounding and map coordinates. */
public class UnitsAndGeoTest {

    @Test
    public void convertsUnitsAndRounds() {
        assertEquals(212f, MathUtil.celsiusToFahrenheit(100f), 0.001f);
        assertEquals(100f, MathUtil.fahrenheitToCelsius(212f), 0.001f);
        assertEquals(62.137f, MathUtil.kmToMile(100f), 0.001f);
        assertEquals(2.5f, MathUtil.kpaToBar(250f), 0.0001f);
        assertEquals(1.2f, MathUtil.roundFloat(1.24f, 1), 0.0001f);
        assertEquals(1.3f, MathUtil.roundFloat(1.25f, 1), 0.0001f);
        long flags = MathUtil.setLongFlag(0L, 512, true);
        assertTrue(MathUtil.hasLongFlag(flags, 512));
        assertFalse(MathUtil.hasLongFlag(MathUtil.setLongFlag(flags, 512, false), 512));
    }

    @Test
    public void floorsFloatToTheShownDecimal() {
        // 13000 counts show as 1.3万, not 1.2万
        assertEquals(1.3f, MathUtil.floorFloat(1.3f, 1), 0f);
    }

    @Test
    public void samePointIsZeroMetresAway() {
        // sin and cos round differently on Arm and x86, leaving the same point up to some centimetres away
        assertEquals(0f, GeoUtil.distanceMeters(20.0042, 110.3312, 20.0042, 110.3312), 0.5f);
    }

    @Test
    public void showsATirePressureAsItsShortNumber() {
        // the tire monitor's scale labels: 2.4 bar reads "2.4", not the float's binary expansion
        assertEquals("2.4", StringUtils.floatToPlainString(2.4f));
    }

    @Test
    public void shiftsCoordinatesInChinaOnly() {
        // Beijing: GCJ-02 lies a few hundred metres off WGS-84, and converting back returns the point
        double[] gcj = GeoUtil.wgs84ToGcj02(39.9087, 116.3975);
        assertTrue(GeoUtil.distanceMeters(39.9087, 116.3975, gcj[0], gcj[1]) > 100);
        double[] back = GeoUtil.gcjToWgs84(gcj[0], gcj[1]);
        assertEquals(39.9087, back[0], 1e-4);
        assertEquals(116.3975, back[1], 1e-4);

        // Paris lies outside China and keeps its coordinates
        assertTrue(GeoUtil.isOutOfChina(48.8566, 2.3522));
        assertArrayEquals(new double[]{48.8566, 2.3522}, GeoUtil.wgs84ToGcj02(48.8566, 2.3522), 1e-9);
        // a position of (0, 0) is no fix, and a latitude past the pole none at all
        assertTrue(GeoUtil.isValidCoordinate(48.8566, 2.3522));
        assertFalse(GeoUtil.isValidCoordinate(0, 0));
        assertFalse(GeoUtil.isValidCoordinate(95, 10));
    }
}
