package com.vallaren.cloud.utils;

/**
 * Coordinates and distances as the map and the achievements show them.
 */
public final class CoordinateValidator {

    private static final double MILES_PER_KM = 0.621371;

    private CoordinateValidator() {
    }

    /**
     * A point on the earth that is not the empty 0,0 of a missing fix.
     */
    public static boolean isValid(double lat, double lng) {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }

    /**
     * Kilometres in miles.
     */
    public static double convertDistance(double km) {
        return km * MILES_PER_KM;
    }

    /**
     * The unit symbol of a value, metric or not (e.g. "km" or "mi" for "mileage").
     */
    public static String getUnit(String name, boolean isMetric) {
        return UnitUtils.getUnitSymbol(name, isMetric);
    }
}
