/*
 * Maps the code strings that come with vehicle data to Android string resources, so screens can
 * show them as text. Each resource-id method switches on the code and returns -1 for an empty or
 * unknown code. getMileageRangeText instead builds the finished text with MessageFormat and
 * returns an empty string for those cases.
 */
package com.vallaren.cloud.manager;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.vallaren.cloud.R;

import java.text.MessageFormat;

/**
 * <p>
 * 字典管理者.<br><br>
 */
public final class DictionaryManager {

    /**
     * 获车辆状态描述.
     */
    public static int getStatusResId(String key) {
        // Only "1" and "2" are mapped; any other code, or an empty one, gives -1.
        int resID = -1;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "1":
                    resID = R.string.A3_17_Text_03_30;
                    break;
                case "2":
                    resID = R.string.A3_17_Text_02_30;
                    break;

            }
        }
        return resID;
    }

    /**
     * 获取车辆模式描述.
     */
    public static int getModeResId(String key) {

        // Codes "0" to "6" are mapped. "0" uses a string from a different group than "1" to "6".
        int resID = -1;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "1":
                    resID = R.string.A3_19_Text_02;
                    break;
                case "2":
                    resID = R.string.A3_19_Text_03;
                    break;
                case "3":
                    resID = R.string.A3_19_Text_04;
                    break;
                case "4":
                    resID = R.string.A3_19_Text_05;
                    break;
                case "5":
                    resID = R.string.A3_19_Text_06;
                    break;
                case "6":
                    resID = R.string.A3_19_Text_07;
                    break;
                case "0":
                    resID = R.string.C10_1_Title_02_20;
                    break;
            }
        }

        return resID;
    }

    /**
     * 获取车辆电池类型描述.
     */
    public static int getBatteryTypeResId(String key) {
        // Only "1" and "2" are mapped; anything else gives -1.
        int resID = -1;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "1":
                    resID = R.string.A3_18_Text_07_30;
                    break;
                case "2":
                    resID = R.string.A3_18_Text_08_30;
                    break;

            }
        }

        return resID;
    }

    /**
     * 获取车辆行动里程范围描述.
     */
    public static String getMileageRangeText(Context context, String key) {
        // An empty key returns "" before the resources are read.
        String result = "";
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        Resources resources = context.getResources();
        switch (key) {
            case "1":
                // The first and last bands use one-number templates; codes "2" to "5" share a
                // two-number template. Example: "3" fills that template with "7000" and "10000".
                result = MessageFormat.format(resources.getString(R.string.A3_18_Text_10_30), "4000");
                break;

            case "2":
                result = MessageFormat.format(resources.getString(R.string.A3_18_Text_09_30), "4000", "7000");
                break;
            case "3":
                result = MessageFormat.format(resources.getString(R.string.A3_18_Text_09_30), "7000", "10000");
                break;
            case "4":
                result = MessageFormat.format(resources.getString(R.string.A3_18_Text_09_30), "10000", "15000");
                break;
            case "5":
                result = MessageFormat.format(resources.getString(R.string.A3_18_Text_09_30), "15000", "20000");
                break;
            case "6":
                result = MessageFormat.format(resources.getString(R.string.A3_18_Text_11_30), "20000");
                break;
            case "0":
                // "0" uses a fixed string with no number filled in; any unmapped code leaves the
                // result as "".
                result = resources.getString(R.string.A3_18_Text_12_30);
                break;

        }
        return result;
    }


    /**
     * 获取标题描述.
     */
    public static int getTitleResId(String key) {
        // Codes "0" to "4" are mapped; any other code, or an empty one, gives -1.
        int resID = -1;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "1":
                    resID = R.string.A3_18_Text_02_30;
                    break;
                case "2":
                    resID = R.string.A3_18_Text_03_30;
                    break;
                case "3":
                    resID = R.string.A3_18_Text_04_30;
                    break;
                case "4":
                    resID = R.string.A3_18_Text_05_30;
                    break;
                case "0":
                    resID = R.string.A3_18_Text_06_30;
                    break;

            }
        }

        return resID;
    }


}
