package com.vallaren.blesdk.ble.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.vallaren.blesdk.ble.NiuProtocolUtil;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.blesdk.util.SecurityUtil;

import datapoint.BleFieldFactory;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BLE command frames and their fields, encrypted and variable-length. */
@RunWith(RobolectricTestRunner.class)
public class BleFrameCodecTest {

    private static final String KEY = "000102030405060708090a0b0c0d0e0f";

    @BeforeClass
    public static void algorithm() {
        SecurityUtil.cipherAlgorithm = "AES/ECB/NoPadding";
    }

    /** A frame as the device sends it: header, frames left, encrypted block, checksum. */
    private static String deviceFrame(String header, String left, String plainHex) throws NiuBleException {
        String frame = header + left + NiuProtocolUtil.aesEncrypt(NiuProtocolUtil.padTo32(plainHex), KEY);
        return frame + NiuProtocolUtil.checksum(frame);
    }

    private static FieldCmdData readSpeedAndSn() {
        return new FieldCmdData(Arrays.asList(
                BleFieldFactory.INSTANCE.getField(BleFieldFactory.VCU_DB_SPEED_KEY),
                BleFieldFactory.INSTANCE.getField(BleFieldFactory.DB_SERIAL_NUMBER_KEY)));
    }

    @Test
    public void readCommandRoundTrip() throws Exception {
        EcuEncoder encoder = new EcuEncoder();
        encoder.setName(KEY);
        BleCommand command = new BleCommand().setName("read").setCmdData(readSpeedAndSn());
        String request = encoder.encodeRequest(command);
        assertEquals("012100", request.substring(0, 6));
        assertTrue(NiuProtocolUtil.verifyChecksum(request));
        assertEquals("040045050005", NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(request), KEY).substring(0, 12));

        String data = "01f4" + HexUtil.formatBytesToString("N1234567890ABCDE".getBytes("US-ASCII"));
        List<String> reply = Arrays.asList(
                deviceFrame("01A1", "01", data.substring(0, 32)),
                deviceFrame("0181", "00", data.substring(32)));
        JSONObject json = new JSONObject(NiuProtocolUtil.parseReadBleResponse(readSpeedAndSn(), reply, KEY));
        assertEquals("500", json.getString(BleFieldFactory.VCU_DB_SPEED_KEY));
        assertEquals("N1234567890ABCDE", json.getString(BleFieldFactory.DB_SERIAL_NUMBER_KEY));
    }

    @Test
    public void replyErrorsCarryTheirCodes() throws Exception {
        String good = deviceFrame("01A1", "00", "01f4");
        String badSum = good.substring(0, good.length() - 2) + (good.endsWith("00") ? "01" : "00");
        assertEquals("80", assertThrows(NiuBleException.class,
                () -> NiuProtocolUtil.parseReadBleResponse(readSpeedAndSn(), Arrays.asList(badSum), KEY)).getCode());
        String refused = deviceFrame("01E1", "00", "07");
        assertEquals("07", assertThrows(NiuBleException.class,
                () -> NiuProtocolUtil.parseReadBleResponse(readSpeedAndSn(), Arrays.asList(refused), KEY)).getCode());
        // two frames announced, one came
        String first = deviceFrame("01A1", "01", "01f4");
        assertEquals("1000", assertThrows(NiuBleException.class,
                () -> NiuProtocolUtil.parseReadBleResponse(readSpeedAndSn(), Arrays.asList(first), KEY)).getCode());
    }

    @Test
    public void fieldValuesEncodeByTypeAndWidth() throws Exception {
        assertEquals("fff6", NiuProtocolUtil.encodeValue("rssi", "S16", 2, "-10"));
        assertEquals("fe", NiuProtocolUtil.encodeValue("gear", "S8", 1, "-2"));
        assertEquals("000001f4", NiuProtocolUtil.encodeValue("u32", "U32", 4, "500"));
        assertEquals("3fc00000", NiuProtocolUtil.encodeValue("f32", "F32", 4, "1.5"));
        assertEquals("41420000", NiuProtocolUtil.encodeValue("name", "US-ASCII", 4, "AB"));
        assertEquals("-10", NiuProtocolUtil.decodeValue("fff6", "S16"));
        assertEquals("AB", NiuProtocolUtil.decodeValue("41420000", "US-ASCII"));
        assertEquals("1015", assertThrows(NiuBleException.class,
                () -> NiuProtocolUtil.encodeValue("name", "US-ASCII", 2, "ABC")).getCode());
        assertEquals("1016", assertThrows(NiuBleException.class,
                () -> NiuProtocolUtil.encodeValue("x", "U64", 8, "1")).getCode());
    }

    @Test
    public void variableLengthFramesAreOffsetAndFramed() throws Exception {
        FieldCmdData write = new FieldCmdData(Arrays.asList(
                BleFieldFactory.INSTANCE.getField(BleFieldFactory.BLE_VOLUME_LEVEL_KEY, "3")));
        write.setVersion(4);
        BleCommand command = new BleCommand().setName("volume").setCmdData(write);
        String frame = new EcuEncoder().encodeReply(command);
        assertFalse(command.isCacheable());
        // 5aa5, length 3 + 4 bytes, command 04, "07001a03" each byte + 0x33, checksum, 96
        assertEquals("5aa5000704" + "3a334d36", frame.substring(0, 18));
        assertTrue(frame.endsWith("96"));
        assertEquals(7, FrameParser.parseLength(frame));
        assertEquals("04", FrameParser.extractCmdByte(frame));

        FieldCmdData read = new FieldCmdData(Arrays.asList(
                BleFieldFactory.INSTANCE.getField(BleFieldFactory.BLE_VOLUME_LEVEL_KEY)));
        read.setVersion(4);
        String body = "5aa5000483" + HexUtil.hexAddOffset("05", 0x33);
        String reply = body + NiuProtocolUtil.checksum(body) + "96";
        assertEquals("{\"ble_volume_level\":\"5\"}", NiuProtocolUtil.parseVarLengthCmdResponse(read, true, Arrays.asList(reply)));
        String refusedBody = "5aa50004c3" + HexUtil.hexAddOffset("09", 0x33);
        String refused = refusedBody + NiuProtocolUtil.checksum(refusedBody) + "96";
        assertEquals("09", assertThrows(NiuBleException.class,
                () -> NiuProtocolUtil.parseVarLengthCmdResponse(read, true, Arrays.asList(refused))).getCode());
    }
}
