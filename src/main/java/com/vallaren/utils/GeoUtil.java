/*
 * Converts coordinates between the WGS-84, GCJ-02 and BD-09 datums, and also measures distance,
 * validates coordinates and decides day or night. WGS-84 to GCJ-02 adds an offset built from
 * transformLat and transformLng, which is turned into degrees with the ellipsoid radius and
 * eccentricity. Points outside a rectangle around China pass through unchanged. GCJ-02 back to
 * WGS-84 is approximated by a single reflection step. BD-09 adds a small rotation, scaling and
 * fixed shift on top of GCJ-02. isDayTime estimates sunrise and sunset from the device time zone
 * and the coordinate, and uses fixed hours when the coordinate is invalid.
 */
package com.vallaren.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import log.Logger2;

/**
 * Description: 地理信息辅助工具
 */
public final class GeoUtil {

    private static final String logTag = "k";

    /**
     * bd-09
     * Description: 百度坐标系转换用的角度系数
     */
    private static final double ANGLE_FACTOR = 3000.0 * Math.PI / 180.0;
    /**
     * Ellipsoid semi-major axis in metres; with the squared eccentricity below, it turns the metre
     * offsets into degrees.
     */
    private static final double EARTH_RADIUS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * bd-09 转 gcj-02
     *
     * @param latitude
     * @param longitude
     * @return
     */
    public static double[] bdEncrypt(double latitude, double longitude) {
        // Removes the fixed 0.0065 longitude and 0.006 latitude shift, then shrinks the radius and
        // turns back the angle by small terms. This approximately undoes bdDecrypt, and the array
        // holds latitude first, then longitude.
        double lng = longitude - 0.0065;
        double lat = latitude - 0.006;
        double dist = Math.sqrt((lng * lng) + (lat * lat)) - 0.00002 * Math.sin(lat * ANGLE_FACTOR);
        double theta = Math.atan2(lat, lng) - 0.000003 * Math.cos(lng * ANGLE_FACTOR);
        return new double[]{dist * Math.sin(theta), dist * Math.cos(theta)};
    }


    /**
     * 百度定位转原始gps
     *
     * @param bd_lat
     * @param bd_lon
     * @return
     */
    public static double[] bdToWgs84(double bd_lat, double bd_lon) {
        // Chains two approximate inverses, BD-09 to GCJ-02 and then GCJ-02 to WGS-84, and rounds
        // both components to six decimals.
        double[] bdEncryptResult = GeoUtil.bdEncrypt(bd_lat, bd_lon);
        double[] wgs84Resutl = GeoUtil.gcjToWgs84(bdEncryptResult[0], bdEncryptResult[1]);
        wgs84Resutl[0] = round6(wgs84Resutl[0]);
        wgs84Resutl[1] = round6(wgs84Resutl[1]);
        return wgs84Resutl;
    }

    /**
     * gcj-02 转 bd-09
     *
     * @param latitude
     * @param longitude
     * @return
     */
    public static double[] bdDecrypt(double latitude, double longitude) {
        // Treats longitude as x and latitude as y in polar form. The radius grows by
        // 0.00002·sin(y·factor) and the angle by 0.000003·cos(x·factor). The result is then
        // shifted by +0.0065 longitude and +0.006 latitude.
        double x = longitude;
        double y = latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * ANGLE_FACTOR);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * ANGLE_FACTOR);
        longitude = z * Math.cos(theta) + 0.0065;
        latitude = z * Math.sin(theta) + 0.006;
        return new double[]{latitude, longitude};
    }

    /**
     * gcj02转gps84
     *
     * @param gcj02Lat
     * @param gcj02Lon
     * @return
     */
    public static double[] gcjToWgs84(double gcj02Lat, double gcj02Lon) {
        // Inverts the forward offset in one step. If the forward map sends g to g + d, then 2g −
        // (g + d) = g − d, treating d as nearly the same at the shifted point. Outside the
        // rectangle the forward map returns its input, so the point comes back unchanged.
        double[] wgsPoint = wgs84ToGcj02Delta(gcj02Lat, gcj02Lon);
        return new double[]{gcj02Lat * 2 - wgsPoint[0], gcj02Lon * 2 - wgsPoint[1]};
    }

    /**
     * 原始gps转google经纬度
     *
     * @param wgs84Lat
     * @param wgs84Lon
     * @return
     */
    public static double[] wgs84ToGcj02(double wgs84Lat, double wgs84Lon) {
        // Outside the rectangle, no offset is applied.
        if (isOutOfChina(wgs84Lat, wgs84Lon)) {
            return new double[]{wgs84Lat, wgs84Lon};
        }
        // Offsets are taken relative to 105°E, 35°N. transformLat receives the longitude
        // difference as x and the latitude difference as y.
        double dLat = transformLat(wgs84Lon - 105.0, wgs84Lat - 35.0);
        double dLon = transformLng(wgs84Lon - 105.0, wgs84Lat - 35.0);
        double radLat = wgs84Lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // magic is 1 − e²·sin²φ. The metre offsets are divided by the meridian radius
        // a(1−e²)/magic^1.5 and by the parallel radius a·cos φ/√magic, then multiplied by 180/π to
        // give degrees.
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * Math.PI);
        double AddDeltaX = wgs84Lat + dLat;
        double AddDeltaY = wgs84Lon + dLon;
        return new double[]{AddDeltaX, AddDeltaY};
    }

    /**
     * gps84转bd09
     *
     * @param wgs84Lat
     * @param wgs84Lon
     * @return
     */
    public static double[] wgs84ToBd09(double wgs84Lat, double wgs84Lon) {
        // Goes through GCJ-02, so a point outside the rectangle still gets the BD-09 rotation and
        // shift.
        double[] gcjPointLat = wgs84ToGcj02(wgs84Lat, wgs84Lon);
        return bdDecrypt(gcjPointLat[0], gcjPointLat[1]);
    }

    // 保留6位小数
    private static final double round6(double d) {

        // Locale.US keeps the decimal separator a dot, which Double.valueOf needs; for example,
        // 121.4737021 becomes 121.473702.
        return Double.valueOf
                (String.format(Locale.US, "%.6f", d));
    }

    // 与 wgs84ToGcj02 相同的 gps84 转 gcj02 计算
    public static double[] wgs84ToGcj02Delta(double wgs84Lat, double wgs84Lon) {
        // Computes the same result as wgs84ToGcj02. gcjToWgs84 feeds it a GCJ-02 point as if it
        // were WGS-84.
        if (isOutOfChina(wgs84Lat, wgs84Lon)) {
            return new double[]{wgs84Lat, wgs84Lon};
        }
        double dLat = transformLat(wgs84Lon - 105.0, wgs84Lat - 35.0);
        double dLon = transformLng(wgs84Lon - 105.0, wgs84Lat - 35.0);
        double radLat = wgs84Lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{wgs84Lat + dLat, wgs84Lon + dLon};
    }

    public static double transformLat(double x, double y) {
        // Latitude offset in metres for x, y degrees away from the reference point. It is a
        // quadratic base plus three sine groups, each weighted by 2/3, with periods of 1/3 and 1,
        // then 2 and 6, then 24 and 60 degrees. At x = y = 0 every sine vanishes, and the result
        // is −100.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math
                .sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math
                .sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math
                .sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLng(double x, double y) {
        // Longitude counterpart with the same structure, but every periodic term depends on x
        // alone; at x = y = 0 it returns 300.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math
                .sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math
                .sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math
                .sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Mean Earth radius in kilometres; distanceMeters multiplies by 1000 at the end.
     */
    private static final double R = 6371D; // 地球半径

    public static float distanceMeters(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        double lat1 = startLatitude * (Math.PI / 180);
        double lat2 = endLatitude * (Math.PI / 180);
        double lon1 = startLongitude * (Math.PI / 180);
        double lon2 = endLongitude * (Math.PI / 180);
        // Spherical law of cosines. The cosine is clamped to [−1, 1], so rounding on identical or
        // antipodal points cannot push acos to NaN. For example, one degree of longitude on the
        // equator gives 6371 × π/180 ≈ 111.19 km, returned as about 111195 m.
        double d = Math.acos(Math.min(1D, Math.max(-1D, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)))) * R;
        return (float) (d * 1000);
    }


    public static boolean isValidCoordinate(double latitude, double longitude) {
        // The exact origin 0,0 counts as invalid even though it is in range. The bounds ±90 and
        // ±180 themselves are accepted.
        if (latitude == 0.0D && longitude == 0.0D) {
            return false;
        }
        if ((latitude > 90.0D) || (latitude < -90.0D)) {
            return false;
        }
        if ((longitude < -180.0D) || (longitude > 180.0D)) {
            return false;
        }
        return true;
    }

    public static boolean isOutOfChina(double earthlati, double earthlongi) {
        // A plain rectangle from 72.004 to 137.8347 east and 0.8293 to 55.8271 north, not a border
        // test.
        return (earthlongi < 72.004) || (earthlongi > 137.8347) || (earthlati < 0.8293) || (earthlati > 55.8271);
    }

    public static boolean isDayTime(double latitude, double longitude) {
        Logger2.debug(logTag, "isDayLightMode," + "  " + ",lat=" + latitude + " ,lng=" + longitude);
        boolean isDayLightMode = true;
        // Takes the device's current time and default zone. The coordinate only enters the sunrise
        // formula, never the choice of zone.
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (isValidCoordinate(latitude, longitude)) {
            // The zone offset comes from the short English zone name rather than getRawOffset.
            // Names matching none of the cases below keep 8 hours.
            String timeZoneName = tz.getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH);
            Logger2.debug(logTag, "isDayLightMode, timeZoneName=" + timeZoneName);
            boolean hasDST = false;
            float timeZoneFloat = 8;
            // 根据时区短名称推算时区偏移,北美等时区名称按夏令时处理,其余默认东八区
            if (timeZoneName.contains("GMT")) {
                timeZoneFloat = 8;//带GMT的时区不按夏令时处理
                if (timeZoneName.equals("GMT")) {
                    timeZoneFloat = 0;
                } else if (timeZoneName.contains(":")) {
                    try {
                        String[] timeArray = timeZoneName.replace("GMT", "").split(":");
                        if (timeArray.length > 0) {
                            timeZoneFloat = Float.parseFloat(timeArray[0]);//"+8"->8
                        }
                        if (timeArray.length > 1) {
                            timeZoneFloat = timeZoneFloat + (timeArray[0].trim().startsWith("-") ? -1 : 1) * Float.parseFloat(timeArray[1]) / 60;//"+8:30"->8+0.5
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                if (timeZoneName.contains("EST")) {
                    timeZoneFloat = -5;
                    hasDST = true;
                } else if (timeZoneName.contains("CST") && tz.getRawOffset() < 0) {
                    timeZoneFloat = -6;
                    hasDST = true;
                } else if (timeZoneName.contains("MST")) {
                    timeZoneFloat = -7;
                    hasDST = true;
                } else if (timeZoneName.contains("PST")) {
                    timeZoneFloat = -8;
                    hasDST = true;
                } else if (timeZoneName.contains("AKST")) {
                    timeZoneFloat = -9;
                    hasDST = true;
                } else if (timeZoneName.contains("HAST")) {
                    timeZoneFloat = -10;
                    hasDST = true;
                } else if (timeZoneName.contains("AST")) {
                    timeZoneFloat = -4;
                    hasDST = true;
                } else if (timeZoneName.contains("SST")) {
                    timeZoneFloat = -11;
                    hasDST = false;
                } else if (timeZoneName.contains("ChST")) {
                    timeZoneFloat = 10;
                    hasDST = false;
                }
            }
            // Only zones flagged above get the extra hour, and every year it runs from March
            // through October inclusive.
            if (hasDST && (month >= 3 && month <= 10)) {
                //3-10月按夏令时加一小时
                timeZoneFloat = timeZoneFloat + 1;
            }
            Logger2.debug(logTag, "isDayLightMode, timeZoneFloat=" + timeZoneFloat);
            // At the December solstice, about day 356, the shifted day is 365 and the cosine is 1.
            // Then 0.409 rad is minus the declination, so acos(tan(−δ)·tan φ) gives the half-day
            // hour angle.
            dayOfYear += 9;
            // 日出日落时角(弧度), 0.409066391572982 约为黄赤交角
            double hourAngleRadian = Math.acos(Math.tan(Math.cos(dayOfYear * (2 * Math.PI) / 365) * 0.409066391572982)
                    * Math.tan(latitude * Math.PI / 180));
            // offsetAngle / 15 is local solar noon in zone hours. For example, zone 8 at longitude
            // 120 gives noon 12.0, and a 90° hour angle gives sunrise 6.0 and sunset 18.0.
            double offsetAngle = timeZoneFloat * 15 + 180 - longitude;
            // Near the poles the acos argument can leave [−1, 1] and give NaN. Every comparison
            // below is then false, so the result is night.
            double ha = hourAngleRadian * 180 / Math.PI;
            double timezoneHOfSunrise = (offsetAngle - ha) / 15;
            double timezoneHOfSunset = (offsetAngle + ha) / 15;
            // Clock time as fractional hours, so 18:45 is 18.75; both sunrise and sunset bounds
            // are inclusive.
            float hourFloatValue = hour + (float) minute / 60;
            Logger2.debug(logTag, "isDayLightMode, sunrise=" + timezoneHOfSunrise + " ,sunset=" + timezoneHOfSunset + " ,hourFloatValue=" + hourFloatValue);
            isDayLightMode = (hourFloatValue >= timezoneHOfSunrise && hourFloatValue <= timezoneHOfSunset);
        } else {//无坐标时按月份使用固定白天时段
            // With no valid coordinate, May to October counts 06:00 to 19:29 as day; other months
            // count 07:00 to 17:59.
            if (month >= 5 && month <= 10) {
                isDayLightMode = (hour >= 6 && hour <= 19 && !(hour == 19 && minute >= 30));
            } else {
                isDayLightMode = (hour >= 7 && hour < 18);
            }
        }
        return isDayLightMode;
    }
}
