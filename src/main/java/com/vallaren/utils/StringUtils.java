/*
 * Static string helpers for URL coding, MAC formatting, clipboard access, display width, number
 * formatting and lenient parsing. The parse methods never throw for bad text: they trim the input,
 * try the JDK parser and fall back to 0, false or null, with parseInt retrying through parseFloat
 * and isTrue building on parseBoolean. Most float formatters share one pattern: zero returns "0"
 * at once, then the value is rounded or passed through BigDecimal or DecimalFormat. No state is
 * kept between calls.
 */
package com.vallaren.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Locale;

public final class StringUtils {


    public static String urlDecode(String url) {
        try {
            // UTF-8 is always supported, so the catch is not reached in practice; "+" decodes to a
            // space, and a malformed escape such as "%zz" makes URLDecoder throw
            // IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String urlEncode(String url) {
        // Spaces become "+" and reserved characters become %XX escapes, so the result fits a
        // single query value rather than a whole URL.
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 将mac地址插入':'
     */
    public static String formatMacAddress(String sn) {
        String s = sn;
        // Only 12-character input is formatted; any other length, such as an address that already
        // has colons, is returned as is, and null throws.
        if (s.length() != 12) {
            return s;
        }
        StringBuilder stringBuilder = new StringBuilder(17);
        stringBuilder.append(s);
        // Each insert index counts the colons already added: "a1b2c3d4e5f6" becomes
        // "a1:b2:c3:d4:e5:f6" and then "A1:B2:C3:D4:E5:F6" after upper-casing.
        stringBuilder.insert(2, ':');
        stringBuilder.insert(5, ':');
        stringBuilder.insert(8, ':');
        stringBuilder.insert(11, ':');
        stringBuilder.insert(14, ':');
        // Locale.ENGLISH keeps the upper-casing the same whatever the device locale is.
        return stringBuilder.toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * 复制到粘贴板
     */
    public static boolean copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        ClipData clipData;
        try {
            // Any Throwable from building or setting the clip is reported as false instead of
            // being thrown.
            clipData = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clipData);
        } catch (Throwable t) {
            return false;
        }
        return true;
    }

    /**
     * 计算字符串的显示宽度，ASCII字符计1，其他字符计2
     *
     * @param text 需要计算的字符串
     * @return int          显示宽度
     */
    public static int getDisplayWidth(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        char charByte;
        for (int i = 0; i < text.length(); i++) {
            charByte = text.charAt(i);
            // Counts UTF-16 units: chars 1 to 126 count 1, while NUL, DEL and everything else
            // count 2, so "ab中" gives 4 and an emoji stored as a surrogate pair gives 4.
            if (charByte > 0 && charByte < 127) {
                count += 1;
            } else {
                count += 2;
            }
        }
        return count;
    }

    public static final String removeSupplementaryChars(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        // Equal counts mean there are no surrogate pairs, so the input is returned without
        // copying.
        if (input.codePointCount(0, input.length()) == input.length()) {
            return input;
        }
        StringBuilder sb = new StringBuilder();
        for (int offset = 0; offset < input.length(); ) {
            int codePoint = input.codePointAt(offset);
            offset += Character.charCount(codePoint);
            // Java uses UTF-16 internally.
            // Supplementary characters are those above 0xFFFF which cannot
            // be represented by a single char, but require a surrogate pair instead.
            if (Character.isSupplementaryCodePoint(codePoint)) {
                continue;
            }
            // A lone surrogate is not a supplementary code point, so it is kept, while "a😀b"
            // becomes "ab".
            sb.appendCodePoint(codePoint);
        }
        return sb.toString();
    }

    /**
     * 将float类型数字四舍五入保留一位小数，并去掉末尾的.0
     */
    public static String formatFloatOneDecimal(float f) {
        // Float.compare treats -0.0 as different from 0.0, so only positive zero takes this
        // shortcut.
        if (Float.compare(f, (float) 0) == 0) {
            return "0";
        }
        // Math.round rounds half up: 2.46 gives 24.6, then 25, then "2.5"; 3.04 gives 30, then
        // "3.0", then "3". Values from 1e7 print in E notation such as "1.0E7", which the ".0"
        // check leaves alone.
        String f1 = Math.round(f * 10) / 10F + "";
        if (f1.endsWith(".0")) {
            f1 = f1.substring(0, f1.lastIndexOf(".0"));
        }
        return f1;
    }

    /**
     * 将float类型数字去掉零位（肉眼能够看出直接去掉.0又最多保留两位小数）
     */
    public static String formatFloatTwoDecimals(float f) {
        if (Float.compare(f, (float) 0) == 0) {
            return "0";
        }
        // Same scheme at two places: 1.236 gives 123.6, then 124, then "1.24"; 4.001 gives 400,
        // then "4.0", then "4".
        String f1 = Math.round(f * 100) / 100F + "";
        if (f1.endsWith(".0")) {
            f1 = f1.substring(0, f1.lastIndexOf(".0"));
        }
        return f1;
    }

    /**
     * 将float类型数字去掉零位（肉眼能够看出直接去掉.0 最多保存三位小数）
     */
    public static String formatFloatThreeDecimals(float f) {
        if (Float.compare(f, (float) 0) == 0) {
            return "0";
        }
        // Three places: 0.12345 gives 123.45, then 123, then "0.123".
        String f1 = Math.round(f * 1000) / 1000F + "";
        if (f1.endsWith(".0")) {
            f1 = f1.substring(0, f1.lastIndexOf(".0"));
        }
        return f1;
    }

    /**
     * float 转为去掉末尾零的普通字符串，0或NaN返回"0"
     **/
    public static String floatToPlainString(float f) {
        // NaN is caught here because new BigDecimal("NaN") throws. Examples: 100f prints "100.0",
        // strips to 1E+2 and comes out as "100"; 1e10f prints "1.0E10" and comes out as
        // "10000000000".
        if (Float.compare(f, (float) 0) == 0 || Float.isNaN(f)) {
            return "0";
        }
        // Going through String.valueOf uses the short decimal form, so 0.1f prints as "0.1".
        // Infinity throws here.
        return new BigDecimal(String.valueOf(f)).stripTrailingZeros().toPlainString();
    }

    /**
     * float的数字在千分位展示，只展示小数点后一位（超过一位小数时四舍五入）
     */
    public static String formatThousandsOneDecimal(float f) {
        if (Float.compare(f, (float) 0) == 0) {
            return "0";
        }
        // A DecimalFormat built from a pattern uses the default locale's symbols, so the grouping
        // and decimal marks can differ by device.
        DecimalFormat df = new DecimalFormat("#,###.#");
        // With HALF_UP, 1234.56 gives "1,234.6", and 12.0 gives "12" because the "#" digits are
        // optional.
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Going through String.valueOf avoids widening noise: 0.1f widened directly is
        // 0.10000000149011612, but parsing "0.1" gives the double nearest 0.1.
        return df.format(new BigDecimal(String.valueOf(f)).doubleValue());
    }

    /**
     * float的数字在千分位展示，只展示小数点后两位（超过两位小数时四舍五入）
     */
    public static String formatThousandsTwoDecimals(float f) {
        if (Float.compare(f, (float) 0) == 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("#,###.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Two places with the same rounding: 1234.567 gives "1,234.57" and 5.5 gives "5.5".
        return df.format(new BigDecimal(String.valueOf(f)).doubleValue());
    }

    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    // 随机UUID
    public static String randomUuid() {
        return java.util.UUID.randomUUID().toString();
    }

    @Nullable
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null) {
            return null;
        }
        int count = clipData.getItemCount();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            // Items are joined with no separator, and coerceToText turns non-text items such as a
            // Uri into text; a clip with no items gives "".
            stringBuilder.append(item.coerceToText(context));
        }
        return stringBuilder.toString();
    }


    public static boolean isEmptyText(String strVal) {
        return TextUtils.isEmpty(strVal);
    }

    public static String removeWhitespace(String originData){
        if(originData == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(originData);
        // Walking backwards lets deleteCharAt run without shifting the indices still to visit: "
        // a\tb\n" becomes "ab". Other whitespace, such as a non-breaking space, stays.
        for(int i = stringBuilder.length() - 1; i >= 0; --i) {
            if (' ' == stringBuilder.charAt(i) ||
                    '\n' == stringBuilder.charAt(i) ||
                    '\t' == stringBuilder.charAt(i) ||
                    '\r' == stringBuilder.charAt(i)) {
                stringBuilder.deleteCharAt(i);
            }
        }
        return stringBuilder.toString();
    }

    public static boolean isTrue(String strVal) {
        // A null from parseBoolean, which means null, empty or null-like text, counts as false.
        Boolean b = parseBoolean(strVal);
        if (b != null) {
            return b;
        } else {
            return false;
        }
    }

    @Nullable
    public static Boolean parseBoolean(String strVal) {

        // A null strVal returns null. Any unrecognised text returns false rather than null.
        if (strVal == null || strVal.length() == 0 || "null".equals(strVal) || "NULL".equals(strVal)) {
            return null;
        }

        if ("true".equalsIgnoreCase(strVal)
                || "1".equals(strVal)) {
            return true;
        }

        if ("false".equalsIgnoreCase(strVal)
                || "0".equals(strVal)) {
            return false;
        }

        // Case matters only for some letters: "y" and "Y" are true and "f" and "F" false, but "t"
        // misses this check and falls through to the final false, as does "yes".
        if ("Y".equalsIgnoreCase(strVal)
                || "T".equals(strVal)) {
            return true;
        }

        if ("F".equalsIgnoreCase(strVal)
                || "N".equals(strVal)) {
            return false;
        }

        return false;
    }

    public static double parseDouble(String strVal) {
        double value;
        if (strVal == null || strVal.length() == 0) {
            // Null or empty gives 0; the JDK parser also accepts "NaN", "Infinity", exponents such
            // as "1e3" and a trailing d or f suffix.
            return 0;
        }
        String temp = strVal.trim();
        value = 0;
        if (temp.length() > 0) {
            try {
                value = Double.parseDouble(temp);
            } catch (Exception e) {
                // 解析失败时返回0
            }
        }
        return value;
    }

    /**
     * 将字符串转换成float
     *
     * @param strValue - 字符串
     */
    public static float parseFloat(String strValue) {
        if (strValue == null || strValue.length() == 0) {
            return 0;
        }

        String temp = strValue.trim();
        if (temp.length() <= 0) {
            return 0;
        }

        try {
            // As in parseDouble, "NaN" and "Infinity" parse to those values rather than to 0.
            return Float.parseFloat(temp);
        } catch (Exception ex) {
            // 解析失败时返回0
        }

        return 0;
    }

    public static int parseInt(String strVal) {
        int value;
        if (strVal == null || strVal.length() == 0) {
            return 0;
        }
        String temp = strVal.trim();
        value = 0;
        if (temp.length() > 0) {
            try {
                // The fallback truncates toward zero and clamps: "3.9" gives 3, "-3.9" gives -3,
                // "3000000000" gives 3.0E9 and then Integer.MAX_VALUE, and "abc" gives 0.
                value = Integer.parseInt(temp);
            } catch (Exception e) {
                // 如"0.00"这类字符串，按float解析后取整
                value = (int) StringUtils.parseFloat(temp);
            }
        }
        return value;
    }

    public static long parseLong(String strVal) {
        long value;
        if (strVal == null || strVal.length() == 0) {
            return 0;
        }
        String temp = strVal.trim();
        value = 0;
        if (temp.length() > 0) {
            try {
                // There is no float fallback here, so "1.5" gives 0, unlike parseInt.
                value = Long.parseLong(temp);
            } catch (Exception e) {
                // 解析失败时返回0
            }
        }
        return value;
    }


    /**
     * 去掉小数字符串末尾多余的0
     *
     * @param floatStr
     */
    public static String trimTrailingZeros(String floatStr) {
        // Input must be non-null; "" and "0" are returned unchanged.
        if ("".equals(floatStr) || "0".equals(floatStr)) {
            return floatStr;
        }
        //如果是以.0和.00结尾的直接去掉这部分
        if (floatStr.endsWith(".0")) {
            return floatStr.substring(0, floatStr.lastIndexOf(".0"));
        }
        if (floatStr.endsWith(".00")) {
            return floatStr.substring(0, floatStr.lastIndexOf(".00"));
        }
        //如果不是以.0和.00结尾，开始遍历删除最后的0
        if (floatStr.contains(".") && floatStr.endsWith("0")) {
            // Reached only when a dot exists, so the loop stops at the dot at the latest: "1.50"
            // gives "1.5" and "2.000" gives "2." and then "2"; "100" has no dot and is left alone.
            StringBuilder stringBuilder = new StringBuilder(floatStr);
            while (stringBuilder.charAt(stringBuilder.length() - 1) == '0') {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            //如删除到最后一个了  这一个是"."时，还要再删一次
            if (stringBuilder.charAt(stringBuilder.length() - 1) == '.') {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            floatStr = stringBuilder.toString();
        }
        return floatStr;
    }

    public static String formatLongWithCommas(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        // Grouping uses the default locale's separator: 1234567 gives "1,234,567" in an English
        // locale.
        return decimalFormat.format(size);
    }

    // 随机得到一个没有-的随机uuid
    public static String randomUuidNoDash() {
        String uuid = java.util.UUID.randomUUID().toString();
        // Removing the dashes leaves the 32 hex digits.
        return uuid.replaceAll("-", "");
    }

    public static String formatPercent(float percent) {
        // The cast truncates toward zero, so 0.129 gives 12.9 and then "12%"; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%d%%", (int) (percent * 100));
    }

    public static boolean isZeroText(String strVal) {
        // Only exact text matches, so "0.00", " 0" and null all give false.
        return "".equals(strVal) || "0".equals(strVal) || "0.0".equals(strVal);
    }
}
