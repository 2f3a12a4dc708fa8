package com.vallaren.blesdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telink.ByteArrays;

/** CRC, AES, hex and byte helpers of the BLE protocol. */
@RunWith(RobolectricTestRunner.class)
public class ByteHelpersTest {

    private static final byte[] CHECK = "123456789".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void crcAndAesMatchKnownVectors() throws Exception {
        assertEquals(0x4B37, ByteUtil.crc16(0xA001, CHECK));
        assertEquals(0xCBF43926L,
                ByteUtil.crc32(0xFFFFFFFFL, 0xEDB88320L, CHECK, CHECK.length) ^ 0xFFFFFFFFL);
        byte[] key = HexUtil.formatStringToBytes("000102030405060708090a0b0c0d0e0f");
        byte[] plain = HexUtil.formatStringToBytes("00112233445566778899aabbccddeeff");
        byte[] cipher = SecurityUtil.encrypt(key, plain, "AES/ECB/NoPadding");
        assertEquals("69c4e0d86a7b0430d8cdb78070b4c55a", HexUtil.formatBytesToString(cipher));
        assertArrayEquals(plain, SecurityUtil.decrypt(key, cipher, "AES/ECB/NoPadding"));
        assertEquals("25f9e794323b453885f5181f1b624d0b", MD5Util.getMD5String("123456789"));
    }

    @Test
    public void hexNumbersAreBigEndianAndSignedByWidth() {
        assertEquals("0001f4", HexUtil.formatIntToHexStr(500, 6));
        assertEquals("34", HexUtil.formatIntToHexStr(0x1234, 2));
        assertEquals("0a", HexUtil.formatIntToHexStr(10));
        assertEquals(-1, HexUtil.formatSignedInt("ff"));
        assertEquals(255, HexUtil.formatSignedInt("00ff"));
        assertEquals(-2, HexUtil.formatSignedInt("fffe"));
        assertEquals(4294967295L, HexUtil.formatHexStrToLong("ffffffff"));
        assertEquals(1.5f, HexUtil.formatHexStrToFloat(HexUtil.formatFloatToHexStr(1.5f)), 0f);
        assertEquals("3300ff", HexUtil.hexAddOffset("00cdcc", 0x33));
        assertEquals("00cdcc", HexUtil.hexMinusOffset("3300ff", 0x33));
        assertEquals("44332211", HexUtil.reverseData("11223344"));
        assertEquals("01 ab", HexUtil.formatBytesToString(new byte[]{1, (byte) 0xAB}, true));
        assertEquals(0x12345678, ByteUtil.getInt(ByteUtil.putInt(0x12345678, 0), 0));
    }

    @Test
    public void addressAndPinChecksRejectBadInput() {
        assertFalse(BleSdkUtils.checkBluetoothAddress("00:00:00:00:00:00"));
        assertFalse(BleSdkUtils.checkBluetoothAddress("12:34"));
        assertTrue(BleSdkUtils.checkBluetoothAddress("AA:BB:CC:DD:EE:FF"));
        assertNull(BleSdkUtils.convertPinToBytes("12345678901234567"));
        assertArrayEquals(new byte[]{0x0F}, ByteArrays.hexToBytes("f"));
        assertEquals("0A-FF", ByteArrays.joinBytes(new byte[]{10, -1}, "-"));
    }

    @Test
    public void joinedBytesKeepASpaceSeparator() {
        assertEquals("0A FF", ByteArrays.joinBytes(new byte[]{10, -1}, " "));
    }
}
