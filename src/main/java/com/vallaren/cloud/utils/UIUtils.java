/*
 * Small view helpers. Both click checks share lastClickTime, so a click accepted by one starts the
 * window for the other. The signal and battery lookups map numbers to resource ids, and the
 * remaining methods resolve measure specs or take view measurements.
 */
package com.vallaren.cloud.utils;

import android.support.annotation.ColorRes;
import android.view.View;

import com.vallaren.cloud.R;

public class UIUtils {

    // 点击的时间
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only clicks that return false update lastClickTime, so the window runs from the last
        // accepted click: clicks at 0, 300 and 600 ms give false, true, false. timeD must be
        // positive, so a repeat in the same millisecond counts as a new click, and so does a clock
        // set back. The first call sees lastClickTime 0 and is accepted.
        if (0 < timeD && timeD < 500) {
            // 双击事件,执行双击后的动作
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public synchronized static boolean isFastClickWithin(int delta) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The same rule applies, with the window given in milliseconds by delta.
        if (0 < timeD && timeD < delta) {
            // 双击事件,执行双击后的动作
            return true;
        }
        lastClickTime = time;
        return false;
    }


    public static int getSignalIconRes(int signal){
        int iconRes = 0;
        // Levels 0 to 5 map to the six icons; any other value leaves 0, which is no resource.
        switch (signal){
            case 0:
                iconRes = R.mipmap.signal_0;
                break;
            case 1:
                iconRes = R.mipmap.signal_1;
                break;
            case 2:
                iconRes = R.mipmap.signal_2;
                break;
            case 3:
                iconRes = R.mipmap.signal_3;
                break;
            case 4:
                iconRes = R.mipmap.signal_4;
                break;
            case 5:
                iconRes = R.mipmap.signal_5;
                break;
        }
        return iconRes;
    }

    public static int getSignalIconFromRssi(int rssi){
        // Below 0 gives signal_0, 0–2 gives signal_1, 3–4 gives signal_2, 5 gives signal_3, 6–10
        // gives signal_4 and 11–31 gives signal_5; above 31 returns 0.
        if(rssi < 0){
            return R.mipmap.signal_0;
        }else if(rssi < 3){
            return R.mipmap.signal_1;
        }else if(rssi < 5){
            return R.mipmap.signal_2;
        }else if(rssi < 6){
            return R.mipmap.signal_3;
        }else if(rssi < 11){
            return R.mipmap.signal_4;
        }else if(rssi <= 31){
            return R.mipmap.signal_5;
        }else{
            return 0;
        }
    }

    @ColorRes
    public static int getBatteryColorRes(int batteryPercent, @ColorRes int defRes){
        // At 15 percent or less this fixed color is returned in place of defRes.
        if(batteryPercent <= 15){
            return R.color.battery_sun_11;
        }
        return defRes;
    }

    /**
     * Resolves the desired size against the given measure spec.
     */
    public static int resolveSize(int measureSpec, int desSize) {
        // For example, AT_MOST with specSize 300 and desSize 500 gives 300, and EXACTLY 300 gives
        // 300 whatever desSize is.
        int result = desSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED:
                /* Parent says we can be as big as we want. Just don't be larger
                   than max size imposed on ourselves.
                */
                result = desSize;
                break;

            case View.MeasureSpec.AT_MOST:
                // Parent says we can be as big as we want, up to specSize.
                // Don't be larger than specSize, and don't be larger than
                // the max size imposed on ourselves.
                result = Math.min(desSize, specSize);
                break;

            case View.MeasureSpec.EXACTLY:
                // No choice. Do what we are told.
                result = specSize;
                break;
        }
        return result;
    }

    public static void setVisibilityIfChanged(View view, int visibility){
        // Skips the setVisibility call when the view already has that visibility.
        if(view.getVisibility() != visibility){
            view.setVisibility(visibility);
        }
    }

    public static int measureHeight(View view){
        // Both specs are UNSPECIFIED, so the view reports its preferred size with no parent limit;
        // this replaces its measured size until the next layout measures it again.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.getMeasuredWidth();
        return view.getMeasuredHeight();
    }

    public static int measureWidth(View view){
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

}
