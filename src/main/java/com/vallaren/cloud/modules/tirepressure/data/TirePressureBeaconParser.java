/*
 * Decodes tire-sensor beacons into a sensor ID, a pressure and a temperature, and hands them to
 * one OnTirePressureDataReceivedListener. The base filter is built with a fixed UUID and calls
 * onBeaconMatched for each beacon. The two 2-byte identifier fields are turned into four
 * 8-character bit strings and then sliced. The first bit of the third byte plus the hex digits of
 * the first two bytes form the ID, the other seven bits of the third byte the temperature, and the
 * fourth byte the pressure. One reserved temperature pattern sends the reading to the low-battery
 * callback instead.
 */
package com.vallaren.cloud.modules.tirepressure.data;

import androidx.annotation.NonNull;

import com.vallaren.cloud.ble.ibeacon.BeaconFilter;
import com.vallaren.cloud.ble.ibeacon.NiuBeacon;

import java.util.Locale;

import log.Logger2;

public class TirePressureBeaconParser extends BeaconFilter {
    private static final String TAG = "c";
    private static final String beaconUuid = "b54adc00-67f9-11d9-9669-0800200c9a66";
    /**
     * Compared against the 8-character string built from the third byte, whose leading character
     * is always a forced "0". Only the seven low bits decide a match.
     */
    private static final String INVALID_TEMPERATURE_CODE = "01111111";//无效的温度数值

    private OnTirePressureDataReceivedListener listener;

    public TirePressureBeaconParser() {
        super(beaconUuid);
    }
    /**
     * Convert a byte to a binary string representation.
     *
     * @param byteValue The byte value to be converted.
     * @return A binary string representation of the byte value.
     */
    private static String toBinaryString(byte byteValue) {
        // Appends each bit from most to least significant, so the result is always exactly 8
        // characters. Masking with 0x1 after the shift turns the sign-extended bits of negative
        // bytes into 1: for example, -1 gives "11111111" and 5 gives "00000101".
        String binary = "";
        binary += (byte) (byteValue >> 7 & 0x1);
        binary += (byte) (byteValue >> 6 & 0x1);
        binary += (byte) (byteValue >> 5 & 0x1);
        binary += (byte) (byteValue >> 4 & 0x1);
        binary += (byte) (byteValue >> 3 & 0x1);
        binary += (byte) (byteValue >> 2 & 0x1);
        binary += (byte) (byteValue >> 1 & 0x1);
        binary += (byte) (byteValue >> 0 & 0x1);
        return binary;
    }

    public void setListener(OnTirePressureDataReceivedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns without a callback when no listener is set. Worked example: id2 = {0x1A, 0x2B} and
     * id3 = {0x85, 0x64}. The third byte "10000101" gives ID "1" + "1a2b", upper-cased to "11A2B".
     * Temperature bits "00000101" give 5, which is below 20, so the reported temperature stays 0.
     * Pressure 0x64 = 100 gives 100 × 2.5 / 100 = 2.5.
     */
    @Override
    protected void onBeaconMatched(@NonNull NiuBeacon bean) {
        Logger2.info(TAG, "onHandleNiuBeacon");
        if (listener == null) {
            Logger2.warn(TAG, "mOnTirePressureDataReceivedListener is null");
            return;
        }
        byte[] id2Bytes = bean.getId2Bytes();
        byte[] id3Bytes = bean.getId3Bytes();
        // Each identifier must be exactly 2 bytes. Shorter, longer or null fields are dropped
        // without a log entry.
        if (id2Bytes ==null || id2Bytes.length != 2) {
            return;
        }
        if (id3Bytes == null || id3Bytes.length != 2) {
            return;
        }
        String byte1BinaryStr = TirePressureBeaconParser.toBinaryString(id2Bytes[0]);
        String byte2BinaryStr = TirePressureBeaconParser.toBinaryString(id2Bytes[1]);
        String byte3BinaryStr = TirePressureBeaconParser.toBinaryString(id3Bytes[0]);
        String byte4BinaryStr = TirePressureBeaconParser.toBinaryString(id3Bytes[1]);
        Logger2.verbose(TAG, "onHandleNiuBeacon " + byte1BinaryStr + " " + byte2BinaryStr + " " + byte3BinaryStr + " " + byte4BinaryStr);
        //ID: byte3 的第1bit + byte1、byte2 每4bit对应的十六进制位
        String id = "" + byte3BinaryStr.charAt(0);
        id = id + extractHexDigit(byte1BinaryStr.substring(0,4));
        id = id + extractHexDigit(byte1BinaryStr.substring(4,8));
        id = id + extractHexDigit(byte2BinaryStr.substring(0,4));
        id = id + extractHexDigit(byte2BinaryStr.substring(4,8));
        String temperatureData = "0" + byte3BinaryStr.substring(1, 4);//第1bit属于ID，取后7bit
        temperatureData = temperatureData + byte3BinaryStr.substring(4, 8);
        Logger2.verbose(TAG, "onHandleNiuBeacon temperatureData = " + temperatureData);
        // Parsing the 8-character bit string yields the unsigned byte value, 0 to 255, even for
        // bytes that are negative in Java.
        int rawPressure = Integer.parseInt(byte4BinaryStr, 2);
        float tirePressure = rawPressure * 2.5f / 100;
        if (tirePressure < 0) {
            tirePressure = 0;
        } else if (tirePressure > 20) {
            tirePressure = 20;
        }
        float temperature = 0;
        // A matching temperature field skips temperature decoding entirely and reports only ID and
        // pressure as low battery.
        if (INVALID_TEMPERATURE_CODE.equals(temperatureData)) {
            //无效温度数据0x7F
            if (listener != null) {
                listener.onTireSensorLowBattery(id.toUpperCase(Locale.ENGLISH), tirePressure);
            }
            return;
        }
        if (listener != null) {
            // The 7-bit value ranges from 0 to 126 here. Values of 20 and above are offset by -40
            // (65 gives 25), and anything lower leaves the temperature at 0.
            int temperatureInt = Integer.parseInt(temperatureData, 2);
            if (temperatureInt >= 20) {
                temperature = temperatureInt - 40;
            }
            listener.onTirePressureDataReceived(id.toUpperCase(Locale.ENGLISH), tirePressure, temperature);
        }
    }

    /**
     * Extract a hex digit from a binary string representation of a 4-bit value.
     *
     * @param binaryString A 4-bit binary string.
     * @return A string representation of the hex digit.
     */
    private static String extractHexDigit(String binaryString) {
        // A 4-bit string parses to 0–15, so toHexString gives one lowercase digit, such as "1010"
        // giving "a". The caller upper-cases the whole ID afterwards.
        int value = Integer.parseInt(binaryString, 2);
        String hexString = Integer.toHexString(value);
        if (hexString.length() > 1) {
            return hexString.charAt(1) + "";
        } else {
            return hexString;
        }
    }
}
