/*
 * Decodes Bluetooth Cycling Speed and Cadence measurement packets into CscData and passes each
 * result to the subclass's onMeasurement, which receives null for empty or truncated buffers. The
 * flags byte selects a 6-byte wheel block (uint32 revolutions, uint16 event time) and a 4-byte
 * crank block (two uint16 values), all little-endian. Speed, distance and cadence come from
 * differences between consecutive samples, so the parser keeps the previous counts and event times
 * across calls, and the first sample of each kind only primes that state. reset clears this state,
 * and setWheelCircumference changes the millimetres-per-revolution factor for later packets.
 */
package com.vallaren.aero.sensor.csc;

import androidx.annotation.Nullable;

public abstract class CscDataParser {

    /**
     * 轮子圆周长 (单位毫米)<br>
     * --24 英寸 轮子周长约 1913 mm<br>
     * --26 英寸轮子周长约 2099 mm<br>
     * --27 英寸轮子周长约 2170 mm<br>
     */
    private int wheelCircumference = 2099;// 默认 2099

    /**
     * A value of -1 means no sample has been seen yet. firstWheelRevolutions is the baseline for
     * CscData's distance.
     */
    private long firstWheelRevolutions = -1;
    private long lastWheelRevolutions = -1;
    private int lastWheelEventTime = -1;

    private int lastCrankRevolutions = -1;
    private int lastCrankEventTime = -1;

    private float lastWheelCadence = -1;


    public void parseMeasurement(@Nullable byte[] buffer) {
        if (buffer == null || buffer.length < 1) {
            onMeasurement(null);
            return;
        }
        int flagsOffset = 0;
        int flags = toUnsignedByte(buffer[flagsOffset]);// 取第一个字节，标记
        boolean wheelRevolutionDataPresent = (flags & 0x01) != 0;
        boolean crankRevolutionDataPresent = (flags & 0x02) != 0;
        // For example, flags 0x03 require 1 + 6 + 4 = 11 bytes, while flags 0x00 need only the
        // flags byte and yield a CscData with every field at its default.
        int minLength = 1 + (wheelRevolutionDataPresent ? 6 : 0) + (crankRevolutionDataPresent ? 4 : 0);
        if (buffer.length < minLength) {
            onMeasurement(null);
            return;
        }
        CscData cscData = new CscData();
        int offset = 1;
        if (wheelRevolutionDataPresent) {
            // readUint32LE returns a negative int when the top byte is 0x80 or more; the mask
            // restores the unsigned range 0 to 4294967295 as a long.
            long cumulativeWheelRevolutions = (long) readUint32LE(buffer[offset++], buffer[offset++], buffer[offset++], buffer[offset++]) & 0xFFFFFFFFL;
            int lastWheelEventTime = readUint16LE(buffer[offset++], buffer[offset++]);
            if (firstWheelRevolutions < 0) {
                firstWheelRevolutions = cumulativeWheelRevolutions;
            }
            updateWheelData(cscData, cumulativeWheelRevolutions, lastWheelEventTime);
        }
        if (crankRevolutionDataPresent) {
            int cumulativeCrankRevolutions = readUint16LE(buffer[offset++], buffer[offset++]);
            int lastCrankEventTime = readUint16LE(buffer[offset++], buffer[offset++]);
            updateCrankData(cscData, cumulativeCrankRevolutions, lastCrankEventTime);
        }
        onMeasurement(cscData);
    }

    private void updateWheelData(final CscData data, final long wheelRevolutions, final int wheelEventTime) {
        // An unchanged event time means no new revolution event. Returning early keeps the
        // previous baseline, and the wheel fields of this CscData stay at their defaults.
        if (lastWheelEventTime == wheelEventTime)
            return;

        // Skipped for the first wheel sample, which only records the baseline below. Event times
        // are in 1/1024 s and wrap at 65536; for example, last 65000 and now 500 gives 65536 + 500
        // − 65000 = 1036 ticks, about 1.012 s.
        if (lastWheelRevolutions >= 0) {
            // 数据差值对应的时间差值:
            final float difference = (wheelEventTime < lastWheelEventTime ? Math.abs(65536 + wheelEventTime - lastWheelEventTime) : wheelEventTime - lastWheelEventTime) / 1024.0f;// 将以 1/1024 秒为单位的轮转事件时间转换为秒

            //m_WheelLength 转成float是为了保留小数点（轮子周长，单位毫米）
            final float m_WheelLength = wheelCircumference;

            //总路程，单位米
            final float totalDistance = m_WheelLength * wheelRevolutions / 1000.0f;
            // 数据差值对应的路程
            final float distanceDifference = Math.abs(wheelRevolutions - lastWheelRevolutions) * wheelCircumference / 1000.0f;
            // For example, with a first count of 1000, a current count of 1010 and a 2099 mm
            // wheel, this gives 10 × 2099 / 1000 = 20.99 m.
            final float distance = m_WheelLength * (wheelRevolutions - firstWheelRevolutions) / 1000.0f;

            // Revolutions per minute: 3 revolutions over 1.012 s gives 3 × 60 / 1.012 ≈ 178.
            lastWheelCadence = (wheelRevolutions - lastWheelRevolutions) * 60.0f / difference;// 轮子转速
            data.setWheelRevPresent(true);// 车轮数据存在
            data.setTotalDistance(totalDistance);// 总路程距离
            data.setDistanceDifference(distanceDifference);// 差值路程距离
            data.setDistance(distance);// 总路程距离（首次数据发现值位0）
            // Metres per second: 3 revolutions × 2099 mm = 6.297 m over 1.012 s gives about 6.22
            // m/s.
            final float speed = distanceDifference / difference; // 用路程差值除以时间差值
            data.setSpeed(speed);// 行驶速度
        }
        // Updated on the first sample too, so that the next call has a baseline to subtract from.
        lastWheelRevolutions = wheelRevolutions;
        lastWheelEventTime = wheelEventTime;
    }

    private void updateCrankData(final CscData data, final int crankRevolutions, final int crankEventTime) {
        if (lastCrankEventTime == crankEventTime)
            return;

        if (lastCrankRevolutions >= 0) {
            // 曲柄转速
            final int difference = crankRevolutions - lastCrankRevolutions;
            // Uses the same 16-bit wrap handling as the wheel event time, in 1/1024 s ticks.
            final float time = crankEventTime < lastCrankEventTime ? 65536 + crankEventTime - lastCrankEventTime : crankEventTime - lastCrankEventTime;
            // For example, 2 revolutions over 2048 ticks (2 s) gives 2 × 60 / 2 = 60 rpm; the int
            // cast below truncates any fraction.
            final float crankCadence = difference * 60.0f / (time / 1024.0f);
            // When the revolution difference is zero or negative, no cadence is reported and the
            // crank flag stays false, but the baseline below is still advanced.
            if (crankCadence > 0) {
                data.setCrankCadence((int) crankCadence);
                data.setCrankRevPresent(true);
            }
        }
        lastCrankRevolutions = crankRevolutions;
        lastCrankEventTime = crankEventTime;
    }

    /**
     * After a reset, the next wheel and crank samples are treated as first samples again. The
     * wheel circumference is left unchanged.
     */
    public void reset() {
        firstWheelRevolutions = -1;
        lastWheelRevolutions = -1;
        lastWheelEventTime = -1;

        lastCrankRevolutions = -1;
        lastCrankEventTime = -1;

        lastWheelCadence = -1;
    }

    /**
     * Value in millimetres with no range check. It affects only packets parsed after the call.
     */
    public void setWheelCircumference(int wheelCircumference) {
        this.wheelCircumference = wheelCircumference;
    }

    /**
     * Called synchronously on the thread that called parseMeasurement, with null when the buffer
     * is missing or shorter than its flags require.
     */
    protected abstract void onMeasurement(CscData cscData);

    private static int toUnsignedByte(final byte value) {
        return value & 0xFF;
    }

    private static long toUnsignedLong(final byte value) {
        return value & 0xFFL;
    }

    /**
     * Low byte first: bytes 0x00, 0x04 give 0 + (4 << 8) = 1024.
     */
    private static int readUint16LE(final byte b1, final byte b2) {
        return toUnsignedByte(b1) + (toUnsignedByte(b2) << 8);
    }

    private static int readUint32LE(final byte b1, final byte b2, final byte b3, final byte b4) {
        return toUnsignedByte(b1) + (toUnsignedByte(b2) << 8) + (toUnsignedByte(b3) << 16) + (toUnsignedByte(b4) << 24);
    }


}
