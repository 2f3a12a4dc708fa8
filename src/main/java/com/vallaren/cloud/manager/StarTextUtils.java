/*
 * Maps small numeric codes to localized display strings from app resources. Each method checks the
 * code against a fixed switch and returns "" for a code it does not know; the string methods also
 * return "" for null or empty input. getPowerRangeText fills numeric bounds into message patterns
 * with MessageFormat. getLevelTitle and getUserCarPurpose map codes "0" to "6" to the same
 * resources.
 */
package com.vallaren.cloud.manager;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.vallaren.cloud.R;

import java.text.MessageFormat;

public final class StarTextUtils {

    /**
     * Accepts stars 1 to 5; zero, negative or larger values return "".
     */
    public static String getStarLabel(Context context, int star){
        String label = "";
        switch (star) {
            case 1:
                label = context.getString(R.string.Text_1564_L);
                break;
            case 2:
                label = context.getString(R.string.Text_1565_L);
                break;
            case 3:
                label = context.getString(R.string.Text_1566_L);
                break;
            case 4:
                label = context.getString(R.string.Text_1567_L);
                break;
            case 5:
                label = context.getString(R.string.Text_1568_L);
                break;
            default:
                label = "";
                break;
        }
        return label;
    }
    /**
     * 获取等级标题
     */
    public static String getLevelTitle(Context context, String level) {
        // Codes "1" to "6" use the A3_19 run of titles and "0" uses a separate title; anything
        // else returns "".
        String title;
        if(TextUtils.isEmpty(level)) {
            return "";
        }
        switch (level) {
            case "0":
                title = context.getResources().getString(R.string.C10_1_Title_02_20);
                break;
            case "1":
                title = context.getResources().getString(R.string.A3_19_Text_02);
                break;
            case "2":
                title = context.getResources().getString(R.string.A3_19_Text_03);
                break;
            case "3":
                title = context.getResources().getString(R.string.A3_19_Text_04);
                break;
            case "4":
                title = context.getResources().getString(R.string.A3_19_Text_05);
                break;
            case "5":
                title = context.getResources().getString(R.string.A3_19_Text_06);
                break;
            case "6":
                title = context.getResources().getString(R.string.A3_19_Text_07);
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * 获取第一项状态文本
     */
    public static String getFirstStatusText(Context context, String status) {
        // Only "2" and "1" have text; note that "2" maps to Text_02 and "1" to Text_03.
        String name;
        if(TextUtils.isEmpty(status)){
            return "";
        }
        switch (status) {
            case "2":
                name = context.getResources().getString(R.string.A3_17_Text_02_30);
                break;
            case "1":
                name = context.getResources().getString(R.string.A3_17_Text_03_30);
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * 获取第二项状态文本
     */
    public static String getSecondStatusText(Context context, String status) {
        // The mapping is reversed against the resource numbering: "2" uses Text_08 and "1" uses
        // Text_07.
        String name;
        if(TextUtils.isEmpty(status)){
            return "";
        }
        switch (status) {
            case "2":
                name = context.getResources().getString(R.string.A3_18_Text_08_30);
                break;
            case "1":
                name = context.getResources().getString(R.string.A3_18_Text_07_30);
                break;
            default:
                name = "";
                break;
        }
        return name;
    }


    /**
     * 获取数值范围文本
     */
    public static String getPowerRangeText(Context context, String range) {
        // Codes "1" to "6" give bounded ranges and "0" gives a fixed text with no numbers.
        if(TextUtils.isEmpty(range)) {
            return "";
        }
        String content;
        Resources resources = context.getResources();
        switch (range) {
            case "6":
                // The bounds are passed as strings, so MessageFormat inserts them unchanged
                // instead of formatting them as numbers with locale grouping such as "20,000".
                content = MessageFormat.format(resources.getString(R.string.A3_18_Text_11_30), "20000");
                break;
            case "1":
                content = MessageFormat.format(resources.getString(R.string.A3_18_Text_10_30), "4000");
                break;
            case "2":
                // Codes "2" to "5" share one two-placeholder pattern; for example "3" fills it
                // with "7000" and "10000", and each upper bound is the next code's lower bound.
                content = MessageFormat.format(resources.getString(R.string.A3_18_Text_09_30), "4000", "7000");
                break;
            case "3":
                content = MessageFormat.format(resources.getString(R.string.A3_18_Text_09_30), "7000", "10000");
                break;
            case "4":
                content = MessageFormat.format(resources.getString(R.string.A3_18_Text_09_30), "10000", "15000");
                break;
            case "5":
                content = MessageFormat.format(resources.getString(R.string.A3_18_Text_09_30), "15000", "20000");
                break;
            case "0":
                content = resources.getString(R.string.A3_18_Text_12_30);
                break;
            default:
                content = "";
        }
        return content;
    }

    /**
     * 获取范围文本
     */
    public static String getRangeText(Context context, String range) {
        // The switch is written out of order, but each code maps to one resource: "1" to "4" use
        // Text_02 to Text_05 and "0" uses Text_06.
        if(TextUtils.isEmpty(range)) {
            return "";
        }
        String text ;
        switch (range) {
            case "3":
                text = context.getResources().getString(R.string.A3_18_Text_04_30);
                break;
            case "2":
                text = context.getResources().getString(R.string.A3_18_Text_03_30);
                break;
            case "4":
                text = context.getResources().getString(R.string.A3_18_Text_05_30);
                break;
            case "1":
                text = context.getResources().getString(R.string.A3_18_Text_02_30);
                break;
            case "0":
                text = context.getResources().getString(R.string.A3_18_Text_06_30);
                break;
            default:
                text = "";
        }
        return text;
    }

    /**
     * 获取用车目的文本: one purpose code as the car purpose list names it ("0" other), "" for an
     * unknown code.
     */
    public static String getUserCarPurpose(Context context, String purpose) {
        // Returns straight from each case and gives the same resource per code as getLevelTitle.
        if (TextUtils.isEmpty(purpose)) {
            return "";
        }
        Resources resources = context.getResources();
        switch (purpose) {
            case "1":
                return resources.getString(R.string.A3_19_Text_02);
            case "2":
                return resources.getString(R.string.A3_19_Text_03);
            case "3":
                return resources.getString(R.string.A3_19_Text_04);
            case "4":
                return resources.getString(R.string.A3_19_Text_05);
            case "5":
                return resources.getString(R.string.A3_19_Text_06);
            case "6":
                return resources.getString(R.string.A3_19_Text_07);
            case "0":
                return resources.getString(R.string.C10_1_Title_02_20);
            default:
                return "";
        }
    }

}
