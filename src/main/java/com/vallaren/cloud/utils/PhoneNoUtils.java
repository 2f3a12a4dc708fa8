package com.vallaren.cloud.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import app.country.CountryCodeHelper;

/**
 * Phone numbers and accounts: shown with their country code, grouped or masked, checked before
 * they are sent; and the country codes the phone and the country list offer.
 */
public final class PhoneNoUtils {

    private PhoneNoUtils() {
    }

    /**
     * "+86 13800000000"; the number alone when there is no country code.
     */
    public static String formatPhone(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (TextUtils.isEmpty(countryCode)) {
            return phone;
        }
        return "+" + countryCode.replace("+", "") + " " + phone;
    }

    /**
     * The number in groups, e.g. "138 0000 0000"; other lengths keep groups of four from the end.
     */
    public static String formatPhoneNo(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String digits = toPlainPhoneNo(phone);
        StringBuilder grouped = new StringBuilder();
        int head = digits.length() == 11 ? 3 : digits.length() % 4;
        if (head > 0) {
            grouped.append(digits, 0, head);
        }
        for (int i = head; i < digits.length(); i += 4) {
            if (grouped.length() > 0) {
                grouped.append(' ');
            }
            grouped.append(digits, i, Math.min(i + 4, digits.length()));
        }
        return grouped.toString();
    }

    public static String formatPhoneNo(String countryCode, String phone) {
        return formatPhone(countryCode, formatPhoneNo(phone));
    }

    /**
     * A number without the spaces and dashes it was shown with.
     */
    public static String toPlainPhoneNo(String phone) {
        return phone == null ? "" : phone.replaceAll("[\\s-]", "");
    }

    /**
     * "138****0000": the first three and last four digits stay.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Digits only, 5 to 15 of them (the longest international number).
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("\\d{5,15}");
    }

    /**
     * 8 to 20 characters with at least one letter and one digit.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 8 && password.length() <= 20
                && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The dialing code of the phone's country (from the SIM, else the language).
     */
    public static String getCountryCode(Context context) {
        return CountryCodeHelper.getDialingCode(context);
    }

    /**
     * The countries with their dialing codes, as the country list shows them.
     */
    public static JSONArray getCountries(Context context) {
        return toFastJson(CountryCodeHelper.loadCountryCodes(context));
    }

    /**
     * The countries shown first in the country list.
     */
    public static JSONArray getHotCountries(Context context) {
        return toFastJson(CountryCodeHelper.loadPriorityCodes(context));
    }

    private static JSONArray toFastJson(org.json.JSONArray array) {
        return array == null ? new JSONArray() : JSON.parseArray(array.toString());
    }
}
