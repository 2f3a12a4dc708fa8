package com.vallaren.cloud.utils;

/**
 * Checks of what the user typed.
 */
public final class PatternUtils {

    private PatternUtils() {
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * Any phone number: 5 to 15 digits.
     */
    public static boolean isPhoneNumber(String text) {
        return PhoneNoUtils.isValidPhone(text);
    }

    public static boolean isValidPhone(String text) {
        return PhoneNoUtils.isValidPhone(text);
    }

    public static boolean isValidPhoneNumber(String text) {
        return PhoneNoUtils.isValidPhone(text);
    }

    /**
     * A number, with a decimal point if any.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }
}
