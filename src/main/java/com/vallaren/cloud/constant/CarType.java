/*
 * Classifies vehicles and accessories in two ways: by a type string, matched against each
 * constant's typeKey or against plain string constants, and by serial number or SKU, matched
 * against text prefixes and markers. The type helpers combine single checks into groups such as
 * the native family, BLE support or no-data types. Some of them also depend on
 * AppConfig.isDomestic or on flags the caller passes. The serial helpers check for null and empty
 * input first, and typeKey checks use equalsIgnoreCase, which returns false for null.
 */
package com.vallaren.cloud.constant;

import app.common.AppConstants;
import app.config.AppConfig;

import com.vallaren.cloud.store.UserSessionStore;

import java.util.Locale;

public enum CarType {

    NATIVE("native"),
    NATIVE_LITE("native_litexx"),
    GOVA("gova"),
    NCTV1("nct"),
    NCTV3("nctv3"),
    NCTV1_GOVA("nct_gova"),
    NCTV3_GOVA("nctv3_gova"),
    /**
     * Its key is upper case, unlike the others, but every match ignores case, so "smart_gova" also
     * matches.
     */
    SMART_GOVA("SMART_GOVA"),
    SMART_WATCH("smart_watch"),
    BIKE("nscs"),
    BATTERY("batt"),
    bleKickScooter("ble_kick_scooter"),
    bleKickScooterV2("k_v2xx"),
    E_BIKE("ebike");

    /**
     * Every helper that uses this key compares it with equalsIgnoreCase, so "nct" and "NCT" name
     * the same type.
     */
    public final String typeKey;

    CarType(String typeKey) {
        this.typeKey = typeKey;
    }


    /**
     * These accessory keys are plain strings, not enum constants, and are compared with equals, so
     * unlike typeKey checks they are case-sensitive: "TIRE_GAUGE" is not a tire gauge.
     */
    public static final String NON_SMART_BATTERY = "non_smart_battery";
    public static final String TIRE_GAUGE = "tire_gauge";
    public static final String TIRE_GAUGE_V2 = "tire_gauge_v2";
    public static final String TIRE_GAUGE_V3 = "tire_gauge_v3";
    public static final String SMARTPHONE_SHELF = "smartphone_shelf";

    /**以 N-GT、NGT 或 NQi-GT 开头的设备*/
    public static boolean startsWithNgt(String sn) {
        // The prefixes are case-sensitive, and "NQi-GT..." counts here even though it starts with
        // neither "N-GT" nor "NGT".
        return sn != null && sn.length() != 0 && (sn.startsWith("N-GT") || sn.startsWith("NGT") || sn.startsWith("NQi-GT"));
    }

    public static boolean startsWithU(String sn) {
        // Matches any serial whose first character is an upper-case U, so it also covers the
        // narrower U checks below.
        return sn != null && sn.length() != 0 && sn.startsWith("U");
    }

    public static boolean startsWithRqi(String sn) {
        return sn != null && sn.length() != 0 && sn.startsWith("RQi");
    }

    public static boolean startsWithSqi(String sn) {
        return sn != null && sn.length() != 0 && sn.startsWith("SQi");
    }

    public static boolean isU1yUayUby(String sn) {
        // Requires at least three characters; e.g. "UAY123" is true and "UA" is false.
        return sn != null && sn.length() >= 3 && (sn.startsWith("U1Y") || sn.startsWith("UAY") || sn.startsWith("UBY"));
    }

    public static boolean containsUm(String sn) {
        // Matches "UM" anywhere in the serial, not only as a prefix.
        return sn != null && sn.length() != 0 && sn.contains("UM");
    }

    public static boolean containsUPlus(String sn) {
        return sn != null && sn.length() != 0 && sn.contains("U+");
    }

    public static boolean isUqiPlus2022(String sn) {
        // Needs both the "UQi+" prefix and "2022" at any position; e.g. "UQi+2022X" is true and
        // "UQi+2021" is false.
        return sn != null && sn.length() != 0 && sn.startsWith("UQi+") && sn.contains("2022");
    }

    private static final String UM_MARK = "UM";
    private static final String U_PLUS_MARK = "U+";
    private static final String US_MARK = "US";

    public static boolean containsUs(String sn) {
        return sn != null && sn.length() != 0 && sn.contains(US_MARK);
    }

    public static boolean isBleOrEBike(String type) {
        // Covers the first-generation BLE scooter key and the e-bike key; isBleOrEBikeV2 adds the
        // second-generation scooter key.
        return bleKickScooter.typeKey.equalsIgnoreCase(type) || E_BIKE.typeKey.equalsIgnoreCase(type);
    }


    public static boolean isBleKickScooterType(String type) {
        return bleKickScooter.typeKey.equalsIgnoreCase(type) || bleKickScooterV2.typeKey.equalsIgnoreCase(type);
    }


    public static boolean isNctGovaType(String type, boolean hasSmartGova) {
        // SMART_GOVA counts only when the caller passes hasSmartGova as true, while the two nct
        // gova keys always count.
        return NCTV1_GOVA.typeKey.equalsIgnoreCase(type) || NCTV3_GOVA.typeKey.equalsIgnoreCase(type) || (hasSmartGova && SMART_GOVA.typeKey.equalsIgnoreCase(type));
    }

    public static boolean isNativeType(String type, boolean hasNativeLiteX) {
        // native_litexx counts only when hasNativeLiteX is true.
        return NATIVE.typeKey.equalsIgnoreCase(type) || (hasNativeLiteX && NATIVE_LITE.typeKey.equalsIgnoreCase(type));
    }

    public static boolean isGovaType(String type) {
        // Includes plain "gova"; isGovaFamily below is the same set without it.
        return GOVA.typeKey.equalsIgnoreCase(type) || NCTV1_GOVA.typeKey.equalsIgnoreCase(type) || NCTV3_GOVA.typeKey.equalsIgnoreCase(type) || SMART_GOVA.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isGova(String type) {
        return GOVA.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isNative(String type) {
        return NATIVE.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isSmartGova(String type) {
        return SMART_GOVA.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isNativeFamily(String type) {
        // Six keys: native, its lite variant and all gova keys; nct and nctv3 are outside this
        // family.
        return NATIVE.typeKey.equalsIgnoreCase(type)
                || NATIVE_LITE.typeKey.equalsIgnoreCase(type)
                || GOVA.typeKey.equalsIgnoreCase(type)
                || NCTV1_GOVA.typeKey.equalsIgnoreCase(type)
                || NCTV3_GOVA.typeKey.equalsIgnoreCase(type)
                ||SMART_GOVA.typeKey.equalsIgnoreCase(type)
                ;

    }
    public static boolean isGovaFamily(String type) {
        return NCTV1_GOVA.typeKey.equalsIgnoreCase(type)
                || NCTV3_GOVA.typeKey.equalsIgnoreCase(type)
                ||SMART_GOVA.typeKey.equalsIgnoreCase(type)
                ;

    }

    public static boolean isSmartWatchEnabled(String type) {
        // Also false whenever AppConfig.isDomestic is false; isSmartWatch below ignores that flag.
        return AppConfig.isDomestic && SMART_WATCH.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isSmartWatch(String type) {
        return SMART_WATCH.typeKey.equalsIgnoreCase(type);
    }

    //PS:这里的胎压计都作为车型来管理
    public static boolean isTireGauge(String type) {
        return TIRE_GAUGE.equals(type) || TIRE_GAUGE_V2.equals(type)
                || TIRE_GAUGE_V3.equals(type);
    }

    public static boolean isNotTireGauge(String type) {
        // Negates only the first-generation check, so "tire_gauge_v2" and "tire_gauge_v3" count as
        // not a tire gauge, and null gives true.
        return !isTireGaugeV1(type);
    }

    public static boolean isTireGaugeV1(String type) {
        return TIRE_GAUGE.equals(type);
    }

    public static boolean isTireGaugeV3(String type) {
        return TIRE_GAUGE_V3.equals(type);
    }


    public static boolean isSmartWatchOrBikeEnabled(String type) {
        // Gated on AppConfig.isDomestic, like isSmartWatchEnabled and isBikeEnabled.
        return AppConfig.isDomestic && (SMART_WATCH.typeKey.equalsIgnoreCase(type) || BIKE.typeKey.equalsIgnoreCase(type));
    }

    public static boolean isBattery(String type) {
        return BATTERY.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isBikeEnabled(String type) {
        return AppConfig.isDomestic && BIKE.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isBatteryCapable(String type) {
        // Seven keys: native, every gova variant except plain "gova", both nct keys and "batt";
        // native_litexx is not included.
        return NATIVE.typeKey.equalsIgnoreCase(type)
                || SMART_GOVA.typeKey.equalsIgnoreCase(type)
                || NCTV3_GOVA.typeKey.equalsIgnoreCase(type)
                || NCTV1_GOVA.typeKey.equalsIgnoreCase(type)
                || NCTV3.typeKey.equalsIgnoreCase(type)
                || NCTV1.typeKey.equalsIgnoreCase(type)
                || BATTERY.typeKey.equalsIgnoreCase(type)
                ;
    }

    public static boolean isBleKickScooter(String type) {
        return bleKickScooter.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isBleKickScooterV2(String type) {
        return bleKickScooterV2.typeKey.equalsIgnoreCase(type);
    }

    /**Ebike*/
    public static boolean isEBike(String type) {
        return E_BIKE.typeKey.equalsIgnoreCase(type);
    }
    public static boolean isNctV3(String type) {
        return NCTV3.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isNctV1(String type) {
        return NCTV1.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isNctV1OrV3(String type) {
        return NCTV1.typeKey.equalsIgnoreCase(type) || NCTV3.typeKey.equalsIgnoreCase(type);
    }

    public static boolean isNativeLite(String type) {
        return NATIVE_LITE.typeKey.equalsIgnoreCase(type);
    }
    public static boolean startsWithKqi1(String kqiSn) {
        // Lower-cases with Locale.ENGLISH so "KQI1..." matches in any device locale; under a
        // Turkish default locale, "I" would lower-case to a dotless i and miss.
        return kqiSn != null && kqiSn.length() != 0 && kqiSn.toLowerCase(Locale.ENGLISH).startsWith("kqi1");
    }
    public static boolean startsWithKqi2(String sn) {
        return sn != null && sn.length() != 0 && sn.toLowerCase(Locale.ENGLISH).startsWith("kqi2");
    }

    public static boolean startsWithKqi3(String sn) {
        return sn != null && sn.length() != 0 && sn.toLowerCase(Locale.ENGLISH).startsWith("kqi3");
    }

    public static boolean isKqi3Sport(String sn, String tboxType) {
        // Once the serial starts with kqi3, tboxType is lower-cased without a null check, so it
        // must be non-null there; "Sport" anywhere in it matches.
        return sn != null && sn.length() != 0 && sn.toLowerCase(Locale.ENGLISH).startsWith("kqi3") && tboxType.toLowerCase(Locale.ENGLISH).contains("sport");
    }

    /**BLE kick scooters & e-bikes*/
    public static boolean isBleOrEBikeV2(String type) {
        return bleKickScooter.typeKey.equalsIgnoreCase(type)||bleKickScooterV2.typeKey.equalsIgnoreCase(type) || E_BIKE.typeKey.equalsIgnoreCase(type);
    }

    /**以M开头设备*/
    public static boolean startsWithM(String sn) {
        return sn != null && sn.length() != 0 && sn.startsWith("M");
    }

    /**MQi2 或 MQi2s 设备*/
    public static boolean isMqi2Family(String sn) {
        // The first prefix already covers every "MQi2s" serial, so this is true for any serial
        // starting with "MQi2".
        return sn != null && sn.length() != 0 && (sn.startsWith("MQi2") || startsWithMqi2s(sn));
    }

    public static boolean startsWithMqiGt(String sn) {
        return sn != null && sn.length() != 0 && sn.startsWith("MQi-GT");
    }

    public static boolean containsMPlus(String sn) {
        return sn != null && sn.length() != 0 && sn.contains("M+");
    }

    public static boolean isMqi2022(String sn) {
        // Needs the "MQi" prefix plus "2022" anywhere, so a serial such as "MQi2s 2022" matches
        // here as well as in isMqi2Family.
        return sn != null && sn.length() != 0 && sn.startsWith("MQi") && sn.contains("2022");
    }

    public static boolean startsWithMqi2s(String sn) {
        return sn != null && sn.length() != 0 && sn.startsWith("MQi2s");
    }

    public static boolean startsWithMqiPlusS(String sn) {
        return sn != null && sn.length() != 0 && sn.startsWith("MQi+s");
    }

    public static boolean startsWithMqis(String sn) {
        return sn != null && sn.length() != 0 && sn.startsWith("MQis");
    }

    /**以N开头设备*/
    public static boolean startsWithN(String sn) {
        // Any serial starting with an upper-case N, including the "N-GT", "NGT" and "NQi-GT"
        // serials of startsWithNgt.
        return sn != null && sn.length() != 0 && sn.startsWith("N");
    }
    public static boolean isBleTireGauge(String type) {
        // True only for "tire_gauge_v2" and "tire_gauge_v3", in exact case.
        return isTireGauge(type) && !isTireGaugeV1(type);
    }

    /** The bike with the bike computer (see CarManager.isAeroCar). */
    public static boolean isAero(String type) {
        return BIKE.typeKey.equalsIgnoreCase(type);
    }

    /** Connected cars with the smart service: not the aero bike, plain GOVA or the BLE scooters. */
    public static boolean isSmartCar(String type) {
        // From the native family this drops only plain "gova" and adds nct and nctv3, giving
        // native, native_litexx, both nct gova keys, SMART_GOVA, nct and nctv3.
        return (isNativeFamily(type) && !isGova(type)) || isNctV1OrV3(type);
    }
    /** Vehicles the phone reaches over BLE: the BLE-only devices, and the smart key or dashboard BLE of the connected cars. */
    public static boolean isSupportBle(String type) {
        // The union of the three scooter and e-bike keys, the six native-family keys and the two
        // nct keys; "nscs", "batt" and smart_watch fall outside.
        return isBleOrEBikeV2(type) || isNativeFamily(type) || isNctV1OrV3(type);
    }

    /** Accessories rather than vehicles: no riding or status data of their own. */
    public static boolean isNoDataType(String type) {
        // Mixes matching rules: "batt" and smart_watch ignore case, while the non-smart battery,
        // phone shelf and tire gauge keys must match exactly.
        return isBattery(type) || NON_SMART_BATTERY.equals(type) || isTireGauge(type)
                || SMARTPHONE_SHELF.equals(type) || isSmartWatch(type);
    }

    /** Vehicles that report no status to the cloud: the plain GOVA and the bike of the bike computer. */
    public static boolean isNoStatusType(String type) {
        // Only "gova" and "nscs", with case ignored.
        return isGova(type) || isAero(type);
    }

    /** The placeholder car, or any car while the app runs in experience mode (demo cars, no real details). */
    public static boolean isExperienceCar(String sn) {
        // The placeholder check runs first; if it fails, the result depends only on the session
        // store's experience flag, not on sn.
        return AppConstants.PLACEHOLDER_SERIAL.equals(sn) || UserSessionStore.getInstance().isExperienceMode();
    }
    private static final String M_PLUS_MARK = "M+";
    private static final String RQI_PREFIX = "RQi";
    private static final String MQIS_PREFIX = "MQis";
    private static final String MQI_GT_PREFIX = "MQi-GT";
    private static final String MQI2_PREFIX = "MQi2";
    private static final String MQI2S_PREFIX = "MQi2s";
    private static final String N_GT_PREFIX = "N-GT";
    /**
     * SKUs whose daytime running lamp follows the automatic lamp (the lamp screen lists auto lamp, DRL and its note
     * together). The first commit names none of them; a SKU goes into the set that fits its generation.
     */
    private static final java.util.Set<String> DRL_LINKED_SKUS = new java.util.HashSet<>();
    private static final java.util.Set<String> NEW_DRL_LINKED_SKUS = new java.util.HashSet<>();

    public static boolean isDrlLinkedSku(String sku) {
        // A null SKU returns false before the lookup, and matching is exact and case-sensitive.
        return sku != null && DRL_LINKED_SKUS.contains(sku);
    }

    public static boolean isNewDrlLinkedSku(String sku) {
        return sku != null && NEW_DRL_LINKED_SKUS.contains(sku);
    }
    /** The NQi line (SKU names such as "NQi GTS", "NQi-GT"). */
    public static boolean isNqiSeries(String sku) {
        // Case-sensitive "NQi" prefix, so "N-GT" or "nqi ..." SKUs are not in the series.
        return sku != null && sku.startsWith("NQi");
    }

    /**
     * SKUs whose pairing is confirmed by pressing the P key rather than on the dashboard; the first commit names
     * none of them.
     */
    private static final java.util.Set<String> PRESS_P_KEY_TIP_SKUS = new java.util.HashSet<>();

    public static boolean isPressPKeyTipType(String sku) {
        // Exact, case-sensitive set lookup; null returns false.
        return sku != null && PRESS_P_KEY_TIP_SKUS.contains(sku);
    }
}
