/*
 * Works out the user's country and dialing code. It reads the SIM country first and then the
 * default locale's country, and looks the code up in the bundled asset country_code_andr.json.
 * When any step yields nothing, it falls back to a fixed choice based on the configured UI
 * language. Each lookup rereads and reparses the asset through readAssetText and loadCountryCodes,
 * and nothing is cached. listCountries and listPriorityCountries turn the full asset and the
 * priority asset into CountryInfo lists, and the class has only static methods.
 */
package app.country;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountryCodeHelper {
    /**
     * Maps the language of the first configuration locale to a fixed CountryInfo without reading
     * any asset. English gives the United Kingdom only for region GB and the United States
     * otherwise, so en_AU yields "1". Languages not listed fall through to a region check: region
     * TW gives 886, and anything else, such as ja_JP, gives 86.
     */
    private static CountryInfo defaultCountry(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale;
        // From N_MR1 up, the first entry of the locale list is used; below that, the single locale
        // field is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        String lang = locale.getLanguage();
        if (lang.startsWith(Locale.US.getLanguage())) {
            if (Locale.UK.getCountry().equals(locale.getCountry())) {
                return new CountryInfo("United Kingdom", "44", Locale.UK.getCountry(), "flag_of_United_Kingdom.jpg");
            }
            return new CountryInfo("United States", "1", Locale.US.getCountry(), "flag_of_United_States_of_America.jpg");
        }
        if (lang.startsWith(Locale.FRANCE.getLanguage())) {
            return new CountryInfo("France", "33", Locale.FRANCE.getCountry(), "flag_of_France.jpg");
        } else if (lang.startsWith(Locale.GERMANY.getLanguage())) {
            return new CountryInfo("Deutschland", "49", Locale.GERMANY.getCountry(), "flag_of_Germany.jpg");
        } else if (lang.startsWith("nl")) {
            return new CountryInfo("Nederland", "31", "NL", "flag_of_Netherlands.jpg");
        } else if (lang.startsWith("es")) {
            return new CountryInfo("España", "34", "ES", "flag_of_Spain.jpg");
        } else if (lang.startsWith("it")) {
            return new CountryInfo("Italy", "39", "IT", "flag_of_Italy.jpg");
        } else if (lang.startsWith("sv")) {
            return new CountryInfo("Sverige", "46", "SE", "flag_of_Sweden.jpg");
        } else if (lang.startsWith("ko")) {
            return new CountryInfo("South Korea", "82", "KR", "flag_of_Korea_South.jpg");
        } else if (Locale.TRADITIONAL_CHINESE.getCountry().equals(locale.getCountry())) {
            return new CountryInfo("Taiwan, China", "886", "TW", "flag_of_China.jpg");
        } else {
            return new CountryInfo("中国", "86", "CN", "flag_of_China.jpg");
        }
    }

    /**
     * Returns only the phone code, as a string such as "86". Unlike detectCountry, it does not
     * return early on an empty asset array; the loop just doesn't run and the same default
     * applies.
     */
    public static String getDialingCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return defaultCountry(context).phoneCode;
        }
        //取得SIM卡的ISO 3166-1 two letters CountryCode编码
        String countryCode = "";
        // Any exception is printed and countryCode stays empty, which sends the lookup to the
        // locale fallback below.
        try {
            countryCode = telephonyManager.getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(countryCode)) {
            return defaultCountry(context).phoneCode;
        }
        // Upper-cased with Locale.ENGLISH so the result doesn't depend on the device locale.
        countryCode = countryCode.toUpperCase(Locale.ENGLISH);
        JSONArray jsonArray = loadCountryCodes(context);
        if (jsonArray != null) {
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                JSONObject jo = null;
                try {
                    jo = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jo == null) {
                    continue;
                }
                String pc = jo.optString("phoneCode");
                String cc = jo.optString("countryCode");
                // The first matching entry wins. For example, SIM "gb" becomes "GB", matches an
                // entry with countryCode "GB" and returns its phoneCode. Elements that are not
                // JSON objects are skipped.
                if (cc.equalsIgnoreCase(countryCode)) {
                    return pc;
                }
            }
        }
        return defaultCountry(context).phoneCode;
    }

    /**
     * Returns null when the asset can't be read (readAssetText gives "") or isn't a valid JSON
     * array, so callers must handle null.
     */
    public static JSONArray loadCountryCodes(Context context) {
        String jsonStr = readAssetText(context, "country_code_andr.json");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            return new JSONArray(jsonStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same source order as getDialingCode, but builds a full CountryInfo from the matched
     * entry, leaving firstCode as "". It never returns null, because every failure path ends in
     * defaultCountry.
     */
    @NonNull
    public static CountryInfo detectCountry(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return defaultCountry(context);
        }
        //取得SIM卡的ISO 3166-1 two letters CountryCode编码
        String countryCode = "";
        try {
            countryCode = telephonyManager.getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(countryCode)) {
            return defaultCountry(context);
        }
        countryCode = countryCode.toUpperCase(Locale.ENGLISH);
        JSONArray jsonArray = loadCountryCodes(context);
        if (jsonArray == null || jsonArray.length() <= 0) {
            return defaultCountry(context);
        }
        for (int i = 0, length = jsonArray.length(); i < length; i++) {
            JSONObject jo = null;
            try {
                jo = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jo == null) {
                continue;
            }
            String phoneCode = jo.optString("phoneCode");
            String countryName = jo.optString("countryName");
            String code = jo.optString("countryCode");
            String countryFlag = jo.optString("countryFlag");

            if (code.equalsIgnoreCase(countryCode)) {
                return new CountryInfo(countryName, phoneCode, code, countryFlag);
            }
        }
        return defaultCountry(context);
    }

    /**
     * Looks up a caller-given code case-insensitively, so "fr" matches "FR". countryCode must be
     * non-null, since it is upper-cased before any check. An unknown code gives the language-based
     * default rather than null.
     */
    @NonNull
    public static CountryInfo findCountryByCode(Context context, String countryCode) {
        countryCode = countryCode.toUpperCase(Locale.ENGLISH);
        JSONArray jsonArray = loadCountryCodes(context);
        if (jsonArray == null || jsonArray.length() <= 0) {
            return defaultCountry(context);
        }
        for (int i = 0, length = jsonArray.length(); i < length; i++) {
            JSONObject jo = null;
            try {
                jo = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jo == null) {
                continue;
            }
            String phoneCode = jo.optString("phoneCode");
            String countryName = jo.optString("countryName");
            String code = jo.optString("countryCode");
            String countryFlag = jo.optString("countryFlag");

            if (code.equalsIgnoreCase(countryCode)) {
                return new CountryInfo(countryName, phoneCode, code, countryFlag);
            }
        }
        return defaultCountry(context);
    }

    /**
     * Unlike the lookups, this returns null instead of a default when the asset is missing,
     * unparsable or empty. Entries keep asset order and carry firstCode, and non-object elements
     * are dropped, so the list can be shorter than the array.
     */
    @Nullable
    public static List<CountryInfo> listCountries(Context context) {
        JSONArray jsonArray = loadCountryCodes(context);
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<CountryInfo> countries = new ArrayList<>(jsonArray.length());
        for (int i = 0, length = jsonArray.length(); i < length; i++) {
            JSONObject jo = null;
            try {
                jo = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jo == null) {
                continue;
            }
            String countryName = jo.optString("countryName");
            String phoneCode = jo.optString("phoneCode");
            String countryCode = jo.optString("countryCode");
            String countryFlag = jo.optString("countryFlag");
            String firstCode = jo.optString("firstCode");
            CountryInfo ci = new CountryInfo(countryName, phoneCode, countryCode, countryFlag, firstCode);
            countries.add(ci);
        }
        return countries;
    }

    /**
     * Same contract as loadCountryCodes, but reads the priority asset; listPriorityCountries below
     * builds its list from this in the same way listCountries does.
     */
    public static JSONArray loadPriorityCodes(Context context) {
        String jsonStr = readAssetText(context, "country_code_andr_priority.json");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            return new JSONArray(jsonStr);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static List<CountryInfo> listPriorityCountries(Context context) {
        JSONArray jsonArray = loadPriorityCodes(context);
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<CountryInfo> countries = new ArrayList<>(jsonArray.length());
        for (int i = 0, length = jsonArray.length(); i < length; i++) {
            JSONObject jo = null;
            try {
                jo = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jo == null) {
                continue;
            }
            String countryName = jo.optString("countryName");
            String phoneCode = jo.optString("phoneCode");
            String countryCode = jo.optString("countryCode");
            String countryFlag = jo.optString("countryFlag");
            String firstCode = jo.optString("firstCode");
            CountryInfo ci = new CountryInfo(countryName, phoneCode, countryCode, countryFlag, firstCode);
            countries.add(ci);
        }
        return countries;
    }


    /**
     * Joins the lines with no separator, since readLine strips line ends, so lines "[" and "{}]"
     * give "[{}]", which is still valid JSON. Any failure, including a missing asset, is printed
     * and returns "". Both readers are closed in finally whether or not reading succeeded.
     */
    private static String readAssetText(Context context, String name) {
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            isr = new InputStreamReader(context.getResources().getAssets().open(name));
            reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder(512);
            for (String line; (line = reader.readLine()) != null; ) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Private, so this static helper can't be instantiated.
     */
    private CountryCodeHelper() {
    }
}
