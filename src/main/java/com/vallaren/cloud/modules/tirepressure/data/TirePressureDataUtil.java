/*
 * Static helpers for tire-pressure display and setup. They convert stored pressures into psi or
 * kPa and temperatures into Fahrenheit through MathUtil, round a chart's pressure range to whole
 * axis steps, and format values and unit symbols. They also write the paired sensor MACs to the
 * connected vehicle over BLE. getPressureRange first converts each value and then rounds it, so
 * axis steps are chosen in the target unit.
 */
package com.vallaren.cloud.modules.tirepressure.data;

import com.vallaren.blesdk.ble.protocol.DataField;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.lordazo.BleCommandHelper;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureStatisticsBean;
import com.vallaren.utils.MathUtil;
import com.vallaren.utils.StringUtils;

import java.util.ArrayList;

import datapoint.DataPointTable;
import log.Logger2;

public class TirePressureDataUtil {

    public static float convertPressure(float value, String unit) {
        // Zero is returned as is without calling MathUtil. A null or unmatched unit returns the
        // value unchanged, and matching ignores case.
        if (value == 0) {
            return 0;
        }
        String target = unit == null? "" : unit;
        if ("psi".equalsIgnoreCase(target)) {
            value = MathUtil.barToPsi(value);
        } else if ("kPa".equalsIgnoreCase(target)) {
            value = MathUtil.barToKpa(value);
        }
        return value;
    }

    public static float convertTemperature(float value, String unit) {
        // Only "f", in either case, converts. Any other unit, including null, returns the input
        // unchanged.
        String target = unit == null? "" : unit;
        if ("f".equalsIgnoreCase(target)) {
            value = MathUtil.celsiusToFahrenheit(value);
        }
        return value;
    }

    public static float[] getPressureRange(ArrayList<TirePressureStatisticsBean> data, String pressureUnit) {
        float pressureMax = Float.NaN;
        float pressureMin = Float.NaN;

        // Returns {max, min}. Both are NaN when the list is empty or every entry has a negative
        // maximum. Only the maximum is checked for validity, and the minimum is used as given.
        // Example in bar: maxima 2.3 then 2.6 give axis 2.5, then 3.0, because 2.6 > 2.5.
        for (TirePressureStatisticsBean bean : data) {
            if (isInvalidPressure(bean.getMaxTirePressure())) {
                continue;
            }
            //统一单位
            float max = TirePressureDataUtil.convertPressure(bean.getMaxTirePressure(), pressureUnit);
            float min = TirePressureDataUtil.convertPressure(bean.getMinTirePressure(), pressureUnit);

            if (Float.isNaN(pressureMax)) {
                pressureMax = TirePressureDataUtil.getAxisMax(max, pressureUnit);
            } else {
                if (max > pressureMax) {
                    pressureMax = TirePressureDataUtil.getAxisMax(max, pressureUnit);
                }
            }

            if (Float.isNaN(pressureMin)) {
                pressureMin = TirePressureDataUtil.getAxisMin(min, pressureUnit);
            } else {
                if (min < pressureMin) {
                    pressureMin = TirePressureDataUtil.getAxisMin(min, pressureUnit);
                }
            }

        }
        return new float[]{pressureMax, pressureMin};
    }

    public static float getAxisMax(float value, String unit) {
        float axisMax;
        // Units are matched exactly and case-sensitively, and a null unit throws
        // NullPointerException. Each branch returns the next step strictly above the value: bar
        // 2.5 gives 6 × 0.5 = 3.0, kPa 230 gives 5 × 50 = 250, and any other unit with 36 gives
        // 40, with floors of 1, 100 and 20.
        if (unit.equals("bar")) {
            axisMax = (int) (value / 0.5f) + 1;
            axisMax *= 0.5f;
            if (axisMax < 1) {
                return 1;
            }
        } else if (unit.equals("kPa")) {
            axisMax = (int) (value / 50) + 1;
            axisMax *= 50;
            if (axisMax < 100) {
                return 100;
            }
        } else {
            axisMax = (int) (value / 10) + 1;
            axisMax *= 10;
            if (axisMax < 20) {
                return 20;
            }
        }
        return axisMax;
    }

    public static float getAxisMin(float value, String unit) {
        float axisMin;
        // Goes one step below the step multiple under the value, never under 0. For example, bar
        // 2.3 gives (4 - 1) × 0.5 = 1.5, kPa 180 gives (3 - 1) × 50 = 100, and 5 in any other unit
        // gives 0. Negative values truncate to 0 or below and take the zero branch.
        if (unit.equals("bar")) {
            axisMin = (int) (value / 0.5f);
            if (axisMin > 0) {
                axisMin = axisMin - 1;
            } else {
                axisMin = 0;
            }
            axisMin *= 0.5f;
        } else if (unit.equals("kPa")) {
            axisMin = (int) (value / 50);
            if (axisMin > 0) {
                axisMin = axisMin - 1;
            } else {
                axisMin = 0;
            }
            axisMin *= 50;

        } else {
            axisMin = (int) (value / 10);
            if (axisMin > 0) {
                axisMin = axisMin - 1;
            } else {
                axisMin = 0;
            }
            axisMin *= 10;
        }
        return axisMin;
    }

    public static void writeTirePressureMac(String sn, String deviceType, String mac1, String mac2) {
        if (Logger2.isDebug()) {
            Logger2.debug("TirePressureDataUtil", "writeTirePressureMac deviceType="+deviceType+ " mac1="+ mac1 + " mac2=" + mac2);
        }
        // Writes only when the device type qualifies, the connected BLE car has this serial and
        // the car supports the feature. Otherwise it returns silently.
        if(!CarType.isTireGaugeV3(deviceType)) {
            return;
        }
        if(!LordaZoManager.getInstance().getCarSn().equals(sn) || !LordaZoManager.getInstance().isConnected()) {
            return;
        }
        CarManageBean carManageBean = CarManager.getInstance().getCarBySn(sn);
        if (carManageBean == null || !carManageBean.isSupportBtTireGauge()) {
            return;
        }
        ArrayList<DataField> dataPoints = new ArrayList<>(2);
        DataField dataPoint = null;
        // A null MAC is left out, so one slot can be written alone. If both are null, nothing is
        // sent.
        if (mac1 != null) {
            dataPoint = DataPointTable.INSTANCE.writeDataPoint("ecu_bt_slave_mac_1", mac1);
            dataPoints.add(dataPoint);
        }
        if (mac2 != null) {
            dataPoint = DataPointTable.INSTANCE.writeDataPoint("ecu_bt_slave_mac_2", mac2);
            dataPoints.add(dataPoint);
        }
        if (dataPoints.isEmpty()){
            return;
        }
        // The outcome is only logged, and callers get no result.
        BleCommandHelper.INSTANCE.writeFieldsForMac("set.ecu_bt_slave_mac", dataPoints , new BleCommand.ResultCallback() {
            @Override
            public void onError(@NonNull NiuBleException exception) {
                Logger2.warn("TirePressureDataUtil", "set mac by ble fail");
            }

            @Override
            public void onSuccess(@NonNull String s) {
                Logger2.debug("TirePressureDataUtil", "set mac by ble success");
            }
        }, LordaZoManager.getInstance().getProtocolVersion(), LordaZoManager.getInstance().getMac());
    }

    public static String formatPressure(float value, String pressureUnit) {
        // The value is converted first, so the decimal is in the display unit.
        value = convertPressure(value, pressureUnit);
        return StringUtils.formatFloatOneDecimal(value);
    }

    public static boolean isInvalidPressure(float pressure) {
        // Only negative values count as invalid, so zero is a valid reading.
        return pressure < 0;
    }

    public static String getTemperatureUnitSymbol(String temperatureUnit) {
        // The match ignores case, as in convertTemperature. "F" therefore gets the
        // Fahrenheit symbol and a Fahrenheit value.
        if("f".equalsIgnoreCase(temperatureUnit)) {
            return "\u2109";
        }
        // Any other value, including null, gets the Celsius symbol.
        return "\u2103";
    }

    public static String getPressureUnit(String pressureUnit) {
        // Null or empty falls back to "bar", the unit convertPressure leaves unchanged and the
        // first branch of the axis helpers.
        if (TextUtils.isEmpty(pressureUnit)) {
            return "bar";
        }
        return pressureUnit;
    }
}
