package com.vallaren.utils;

/**
 * Names that users type (nicknames, real names, vehicle names) as they are stored: without emoji or other
 * characters outside the basic plane, line breaks and tabs turned into spaces, and trimmed.
 */
public final class NameFormatUtils {

    private NameFormatUtils() {
    }

    public static String format(String name) {
        if (name == null) {
            return null;
        }
        String text = StringUtils.removeSupplementaryChars(name);
        return text.replaceAll("[\\r\\n\\t]+", " ").trim();
    }

    public static String dealwithName(String name) {
        return format(name);
    }

    /** Whether the text holds a character outside printable ASCII (which an HTTP header cannot carry). */
    public static boolean hasSpecialChars(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                return true;
            }
        }
        return false;
    }
}
