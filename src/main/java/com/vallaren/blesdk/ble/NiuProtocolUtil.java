/*
 * Builds and parses hex-string frames for a BLE command protocol. Outgoing commands are assembled
 * from field lists or fixed prefixes, AES-encrypted in 16-byte blocks when a key is given, and
 * closed with a one-byte additive checksum. Responses are checked for checksum, header and frame
 * count before their data area is decrypted and decoded into JSON or hex. Two frame layouts
 * appear: short frames (a two-byte header, a remainder byte, a data area, then a checksum) and
 * variable-length frames that start with 5aa5, carry a length field and command byte, shift data
 * bytes by 0x33 and end with 96. Multi-frame writers count down the frames still to come, and the
 * read and write parsers use that count to detect lost frames. All members are static and share
 * only constants; a null or empty key makes encryption and decryption pass data through unchanged.
 */
package com.vallaren.blesdk.ble;

import com.vallaren.blesdk.ble.protocol.CustomBleValue;
import com.vallaren.blesdk.ble.protocol.DataField;
import com.vallaren.blesdk.ble.protocol.EcuCmdDataField;
import com.vallaren.blesdk.ble.protocol.EcuCmdDataValue;
import com.vallaren.blesdk.ble.protocol.FieldCmdData;
import com.vallaren.blesdk.ble.protocol.FrameParser;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.ByteUtil;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.blesdk.util.MD5Util;
import com.vallaren.blesdk.util.SecurityUtil;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import log.Logger2;

import org.json.JSONObject;

/**
 * 协议指令处理工具类
 */
public final class NiuProtocolUtil {

    /**
     * Seed given to ByteUtil.crc16 by both formatV2VerifyPwdKey and buildRandomTimeKey, so the two
     * build their trailing 2-byte CRC the same way.
     */
    private static final int CRC_SEED = 41448;

    /**
     * Remainder-byte value that the read and custom parsers skip and that parseWriteBleResponse
     * counts as an acknowledgement; it is always compared ignoring case.
     */
    public static final String FF_HEX = "ff";
    public static final String ZERO_HEX = "00";

    private NiuProtocolUtil() {
    }

    /**
     * All protocol debug output goes through this one tag; most callers test Logger2.isDebug()
     * first, so the concatenated message is only built when it will actually be logged.
     */
    private static void logDebug(String str){
        Logger2.debug("NiuBleProtocolUtil", str);
    }

    /**
     * A frame counts as success when it starts with the 5aa5 header, or otherwise when its
     * remainder byte (characters 4-5) is 00. Example: 01A200... passes by the second test, while
     * 01A2ff... fails. Input shorter than six characters throws StringIndexOutOfBoundsException
     * instead of returning false.
     */
    public static boolean isSuccessFrame(String responseStr) {
        if (responseStr.startsWith("5") && getFrameHeader(responseStr).equalsIgnoreCase("5aa5")) {
            return true;
        } else {
            if (responseStr.charAt(4) == '0' && responseStr.charAt(5) == '0') {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * @param hex   hex字符串
     * @param index 结束索引
     */
    public static String checksumUpTo(String hex, int index) {
        // Null or empty input yields an empty string rather than a checksum, so a caller that
        // appends the result adds no checksum byte at all.
        if (hex == null || hex.equals("")) {
            return "";
        }
        // Sums each byte, read as a pair of hex digits, from position 0 up to index; index must be
        // even and at most hex.length(), otherwise substring throws, and non-hex digits throw
        // NumberFormatException.
        int total = 0;
        for (int i = 0; i < index; i = i + 2) {
            total = total + Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        // Keeps only the low byte of the sum and left-pads it to two digits. Example: bytes 01,
        // 03, 00 sum to 4, giving "04"; a sum of 0x1A5 gives "a5". Integer.toHexString yields
        // lowercase, which is why checksum comparisons elsewhere ignore case.
        String hexStr = Integer.toHexString(total % 256);
        if (hexStr.length() < 2) {
            hexStr = "0" + hexStr;
        }
        return hexStr;
    }

    /**
     * @param dataCmd 十六进制数据命令域
     */
    public static String checksum(String dataCmd) {
        // Sums every byte of the string; builders call this on a finished frame and append the
        // result as its trailing checksum byte.
        return checksumUpTo(dataCmd, dataCmd.length());
    }

    /**
     * 打包命令数据域
     *
     * @param firstBeginStr 第一帧起始串
     * @param nextBeginStr  剩下的帧起始串
     * @param dataDomain    数据域内容
     * @param aeskey        加密密码
     * @return 帧的集合
     * @throws NiuBleException 加密失败异常
     */
    public static String packCmdData(String firstBeginStr, String nextBeginStr, String dataDomain, String aeskey) throws NiuBleException {

        // The frame count is the data length in hex characters divided by 32 (16 bytes per frame),
        // rounded up. Example: 70 characters give two full frames plus 6 left over, so len = 3. An
        // empty data domain gives len = 0, the loop never runs and an empty string is returned.
        int dataLen = dataDomain.length();
        int len = dataLen / 32 + (dataLen % 32 > 0 ? 1 : 0);
        if (Logger2.isDebug())
            logDebug("packagingCmdData, len=" + len + " ,dataDomain=" + dataDomain);

        StringBuilder result = new StringBuilder((len > 0 ? len : 1) * 40);
        StringBuilder packetBuilder;
        for (int k = 0; k < len; k++) {
            packetBuilder = new StringBuilder(40);
            // The byte after the prefix counts the frames still to follow, so with len = 3 the
            // frames carry 02, 01 and 00; parseReadBleResponse turns the first frame's value back
            // into a frame total.
            String hex_pos = Integer.toHexString(len - k - 1);

            if (hex_pos.length() < 2) {
                hex_pos = "0" + hex_pos;
            }
            if (k == 0) {
                packetBuilder.append(firstBeginStr);
                packetBuilder.append(hex_pos);

                // A single-frame domain is right-padded with zeros to 32 characters so it fills
                // exactly one AES block, as aesEncrypt requires when a key is set.
                if (len == 1) {
                    dataDomain = padTo32(dataDomain.substring(0, dataLen));
                    packetBuilder.append(aesEncrypt(dataDomain, aeskey));
                } else {
                    // In a multi-frame domain the first frame always takes exactly the first 32
                    // characters, so only the last frame can need padding.
                    packetBuilder.append(aesEncrypt(dataDomain.substring(0, 32), aeskey));
                }
            } else {
                packetBuilder.append(nextBeginStr);
                packetBuilder.append(hex_pos);

                // The last frame takes whatever remains and pads it. Example with 70 characters:
                // frame index 2 takes characters 64-69 and gets 26 zeros. dataDomain is only
                // overwritten on this final pass, so earlier substrings still index the original
                // string.
                if (k == len - 1) {
                    dataDomain = padTo32(dataDomain.substring(k * 32, dataLen));
                    packetBuilder.append(aesEncrypt(dataDomain, aeskey));
                } else {
                    packetBuilder.append(aesEncrypt(dataDomain.substring(k * 32, (k + 1) * 32), aeskey));
                }
            }
            // Each frame's checksum covers its own prefix, countdown byte and ciphertext, and the
            // frames are concatenated; with a four-character prefix every frame is 40 hex
            // characters, matching the capacity estimate.
            result.append(packetBuilder).append(checksum(packetBuilder.toString()));
        }
        return result.toString();
    }

    /**
     * 构造应答帧
     *
     * @param secondTotal 收到的帧
     * @param code        收到帧的帧头
     * @param protocolKey AES密钥
     * @return 一帧协议内容
     */
    public static String buildProtocolFrame(String secondTotal, String code, String protocolKey) {
        // The reply data area starts as 16 zero bytes and is encrypted with protocolKey when one
        // is given; if encryption throws, the stack trace is printed and the zeros are kept
        // unencrypted.
        String defaultServ = "00000000000000000000000000000000";
        if (protocolKey != null && protocolKey.length() > 0) {
            try {
                defaultServ = aesEncrypt(defaultServ, protocolKey);
            } catch (NiuBleException e) {
                e.printStackTrace();
            }
        }
        // secondStr is the received frame's remainder byte (characters 4-5), so secondTotal must
        // hold at least six characters.
        String secondStr = getRemainderByte(secondTotal);
        StringBuilder sb;

        // If the data area came back empty or null, the reply falls back to a 01C7 frame built
        // from the remainder byte and its checksum.
        if (defaultServ == null || defaultServ.length() <= 0) {
            sb = new StringBuilder();
            sb.append("01C7");
            sb.append(secondStr);
            sb.append(defaultServ);
            defaultServ = sb.toString();
            String resultCs = checksum(defaultServ);
            sb = new StringBuilder();
            sb.append(defaultServ);
            sb.append(resultCs);
            defaultServ = sb.toString();

        } else {
            // Any non-zero remainder byte is collapsed to ff, so these replies carry either 00 or
            // ff. Example: a received remainder of 02 becomes ff.
            if (!"00".equals(secondStr)) secondStr = "ff";
            // Each known request header maps to a reply header with 0x80 added to its second byte
            // (0x27 to 0xA7, 0x07 to 0x87, 0x22 to 0xA2, 0x02 to 0x82); each reply is header,
            // remainder, encrypted zero block and checksum.
            if ("0127".equalsIgnoreCase(code)) {
                defaultServ = "01A7" + secondStr + defaultServ;
                defaultServ = defaultServ + checksum(defaultServ);
            } else if ("0107".equalsIgnoreCase(code)) {
                defaultServ = "0187" + secondStr + defaultServ;
                defaultServ = defaultServ + checksum(defaultServ);

            } else if ("0122".equalsIgnoreCase(code)) {
                defaultServ = "01A2" + secondStr + defaultServ;
                defaultServ = defaultServ + checksum(defaultServ);

            } else if ("0102".equalsIgnoreCase(code)) {
                defaultServ = "0182" + secondStr + defaultServ;
                defaultServ = defaultServ + checksum(defaultServ);
            } else if ("0125".equalsIgnoreCase(code)) {
                // For 0125 the reply echoes part of the received data area; decryption failure is
                // only printed, leaving backHex in its received form, which the length test below
                // then handles.
                String backHex = getDataArea(secondTotal);
                if (protocolKey != null && protocolKey.length() > 0) {
                    try {
                        backHex = aesDecrypt(backHex, protocolKey);
                    } catch (NiuBleException e) {
                        e.printStackTrace();
                    }
                }
                sb = new StringBuilder(32);
                // A data area that is not 32 characters keeps its first 8 characters (or eight
                // zeros if shorter), then status 80 and 22 zero characters; a 32-character one
                // keeps its first 8 and gets 00 followed by zeros. Both paths total 32 characters,
                // one AES block.
                if (backHex.length() != 32) {
                    sb.append(backHex.length() >= 8 ? backHex.substring(0, 8) : "00000000");
                    sb.append("80");
                    sb.append("0000000000000000000000");
                } else {
                    sb.append(backHex.substring(0, 8));
                    sb.append("00");
                    sb.append("00");
                    sb.append("00000000000000000000");
                }
                String defaultStr = sb.toString();
                if (protocolKey != null && protocolKey.length() > 0) {
                    try {
                        defaultStr = aesEncrypt(defaultStr, protocolKey);
                    } catch (NiuBleException e) {
                        e.printStackTrace();
                    }
                }

                // The reply header is 01A5 when the encrypted block is non-empty and 01E5
                // otherwise; remainder and checksum are added as in the other branches, and this
                // branch returns directly.
                backHex = (defaultStr.length() > 0) ? "01A5" : "01E5";
                backHex = backHex + secondStr + defaultStr;
                backHex = backHex + checksum(backHex);
                return backHex;
            } else {
                // Any other request code gets a 01C7 reply carrying the encrypted zero block.
                sb = new StringBuilder();
                sb.append("01C7");
                sb.append(secondStr);
                sb.append(defaultServ);
                defaultServ = sb.toString();
                String resultCs = checksum(defaultServ);
                sb = new StringBuilder();
                sb.append(defaultServ);
                sb.append(resultCs);
                defaultServ = sb.toString();

            }
        }
        return defaultServ;
    }

    /**
     * 创建变长命令协议数据
     *
     * @param hexDataArea 数据域
     * @param cmdCode     命令字
     */
    public static String packVarLengthCmdFrame(String hexDataArea, String cmdCode) {
        // Every data byte is shifted by 0x33 before framing; parseVarLengthCmdResponse and
        // getVarLengthResponseData subtract the same offset when reading a reply.
        String afterOffset = HexUtil.hexAddOffset(hexDataArea, 0x33);
        if (Logger2.isDebug()) {
            logDebug("packagingVarLengthCmdFrame hexDataArea = " + hexDataArea);
            logDebug("packagingVarLengthCmdFrame afterOffset = " + afterOffset);
        }
        StringBuilder sb = new StringBuilder(10 + afterOffset.length());
        sb.append("5aa5");
        // The length field is formatted to four hex digits and counts the command byte, checksum
        // byte and tail byte plus the data bytes, but not the 5aa5 header or the length field
        // itself. Example: 3 data bytes give 1 + 1 + 1 + 3 = 6.
        sb.append(HexUtil.formatIntToHexStr(1 + 1 + 1 + afterOffset.length() / 2, 4));
        sb.append(cmdCode);
        sb.append(afterOffset);
        String cmdDataHex = sb.toString();
        if (Logger2.isDebug()) {
            logDebug("packagingVarLengthCmdFrame hex = " + cmdDataHex);
        }
        // The checksum covers header, length, command and shifted data; the 96 tail is appended
        // after it and is not summed, which is why the parsers strip the tail before verifying.
        String cs = checksum(cmdDataHex);
        sb = new StringBuilder();
        sb.append(cmdDataHex);
        sb.append(cs);
        sb.append("96");
        return sb.toString();
    }

    /**
     * 解析自定义命令codeHex的返回数据
     *
     * @param customValue      CustomBleValue 类的属性值
     * @param responseDataList 响应的数据帧列表
     * @param aeskey           AES密钥
     */
    public static String parseCustomResponse(CustomBleValue customValue, List<String> responseDataList, String aeskey) throws NiuBleException {
        // An empty list is rejected with code 1001 before any frame is read.
        if (responseDataList.isEmpty()) {
            throw new NiuBleException("responseDataList is empty!", "1001");
        }
        final int totalFrameCount = responseDataList.size();
        StringBuilder sb = new StringBuilder(32 * totalFrameCount);

        for (int i = 0; i < totalFrameCount; i++) {
            final String frameStr = responseDataList.get(i);
            String header = getFrameHeader(frameStr);
            if (Logger2.isDebug()) {
                logDebug("parseCustomBleCmd, frameStr: " + i + " | " + frameStr);
            }
            // Every frame's checksum is verified first, so a corrupt ff frame still fails the
            // whole parse with code 80.
            if (!verifyChecksum(frameStr)) {
                throw new NiuBleException("verify custom ble response failure with cs! " + frameStr, "80");
            }
            // Frames whose remainder byte is ff carry no data here and are skipped without
            // decryption.
            if (getRemainderByte(frameStr).equalsIgnoreCase(FF_HEX)) {
                continue;
            }
            // Both 01bf responses and 019f notifications contribute one decrypted 16-byte block;
            // blocks are joined in list order, so the list must be in arrival order.
            if ("01bf".equalsIgnoreCase(header)) {//自定义命令响应
                String backHex = getDataArea(frameStr);
                sb.append(aesDecrypt(backHex, aeskey));
            } else if ("019f".equalsIgnoreCase(header)) {//自定义命令通知上报
                String backHex = getDataArea(frameStr);
                sb.append(aesDecrypt(backHex, aeskey));
            } else if ("01df".equalsIgnoreCase(header)) {//错误帧
                // An 01df frame aborts the parse, using the device's error byte as the exception
                // code.
                String errorCode = getErrorCode(frameStr, aeskey);
                throw new NiuBleException("Header error in custom ble response frame!", errorCode);
            } else {
                throw new NiuBleException("Header error in custom ble response frame! Header=" + header + " cmdCode=" + customValue.cmdCodeHex, "1009");
            }
        }
        String respData = sb.toString();
        if (Logger2.isDebug()) {
            logDebug("parseCustomBleCmd: respData=" + respData);
        }

        Map<String, String> map = new HashMap<>();
        try {
            // The first decrypted byte is the echoed command code, decoded as U8; the next
            // respDataLength bytes, starting at character 2, are decoded with respDataType.
            // Example: respDataLength 2 takes characters 2-5.
            String cmdCodeHex = respData.substring(0, 2);
            cmdCodeHex = NiuProtocolUtil.decodeValue(cmdCodeHex, "U8");

            String realData = respData.substring(2, customValue.respDataLength * 2 + 2);
            final String respDataType = customValue.respDataType;
            String decodeValue = NiuProtocolUtil.decodeValue(realData, respDataType);
            if (Logger2.isDebug()) {
                logDebug("parseCustomBleCmd:cmdCode=" + cmdCodeHex + ", respDataType=" + respDataType + ", oriData:" + realData + ", realData:" + decodeValue);
            }
            map.put("cmdCode", cmdCodeHex);
            map.put("data", decodeValue);
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            throw new NiuBleException(e.getMessage(), "1012");
        }

        // The JSON text is produced before the finally block clears the map, so clearing does not
        // affect the returned string.
        try {
            return new JSONObject(map).toString();
        } catch (Exception e) {
            throw new NiuBleException(e.getMessage(), "1012");
        } finally {
            map.clear();
        }
    }

    /**
     * 解析执行ECU 命令的响应帧
     */
    public static String parseEcuCmdResponse(EcuCmdDataValue ecuValue, List<String> responseDataList, String aeskey) throws NiuBleException {
        if (responseDataList.isEmpty()) {
            throw new NiuBleException("responseDataList is empty!", "1001");
        }
        // Exactly one frame is accepted; a longer list raises code 1000 without looking at its
        // frames.
        if (responseDataList.size() != 1) {
            throw new NiuBleException("Ecu cmd responseDataList size more than 1!", "1000");
        }
        String responseStr = responseDataList.get(0);
        if (!verifyChecksum(responseStr)) {
            throw new NiuBleException("Verify response failure with cs! ecuCmdId=" + ecuValue.id, "80");
        }
        // The data area is decrypted before the header is checked, so a data area that is not 32
        // characters fails here with code 1006 when a key is set.
        String respData = getDataArea(responseStr);
        respData = aesDecrypt(respData, aeskey);
        if (Logger2.isDebug()) {
            logDebug("parseEcuCmdResponse: respData=" + respData);
        }
        // Success is header 0185 with remainder 00. The decrypted block then holds a 4-byte id
        // decoded with the id field's own type, an execution-state byte and a command-state byte.
        // The LinkedHashMap keeps the JSON keys in that order. startsWith is case-sensitive,
        // unlike the header checks elsewhere.
        if (responseStr.startsWith("018500")) {
            Map<String, String> map = new LinkedHashMap<>();
            try {
                String cmdId = respData.substring(0, 8);
                String id = NiuProtocolUtil.decodeValue(cmdId, ecuValue.id.type);
                if (Logger2.isDebug()) {
                    logDebug("parseEcuCmdResponse:id=" + ecuValue.id.value + ", oriData:" + cmdId + ", realData:" + id);
                }
                map.put("id", id);

                String exeState = respData.substring(8, 10);
                exeState = NiuProtocolUtil.decodeValue(exeState, "U8");
                map.put("exeState", exeState);

                String cmdState = respData.substring(10, 12);
                cmdState = NiuProtocolUtil.decodeValue(cmdState, "U8");
                map.put("cmdState", cmdState);

            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                throw new NiuBleException(e.getMessage(), "1012");
            }

            try {
                return new JSONObject(map).toString();
            } catch (Exception e) {
                throw new NiuBleException(e.getMessage(), "1012");
            } finally {
                map.clear();
            }
        } else if (responseStr.startsWith("01C500")) {//错误帧
            // Header 01C5 with remainder 00 is the error reply: the byte after the 4-byte id
            // (characters 8-9) becomes the exception code, and the decoded id goes into the
            // message.
            String cmdId = respData.substring(0, 8);
            String id = NiuProtocolUtil.decodeValue(cmdId, ecuValue.id.type);

            String errorCode = respData.substring(8, 10);
            throw new NiuBleException("Header error in ecu cmd response frame! cmdId=" + id, errorCode);
        } else {
            throw new NiuBleException("Header error in ecu cmd response frame! , ecuCmdId=" + ecuValue.id.value, "1009");
        }
    }

    /**
     * Renders fields as {[name:a, code:b], [name:c, code:d]} for exception messages; the loop
     * stops one short so the last field is followed by the closing brace instead of a separator.
     */
    private static String describeDataFields(List<DataField> dataFieldList) {
        StringBuilder sb = new StringBuilder(32 * dataFieldList.size());
        sb.append("{");
        for (int i = 0, size = dataFieldList.size() - 1; i < size; i++) {
            final DataField field = dataFieldList.get(i);
            sb.append("[name:").append(field.name).append(", code:").append(field.code).append("]");
            sb.append(", ");
        }
        final DataField field = dataFieldList.get(dataFieldList.size() - 1);
        sb.append("[name:").append(field.name).append(", code:").append(field.code).append("]").append("}");
        return sb.toString();
    }

    /**
     * 解析BLE读取命令响应帧
     */
    public static String parseReadBleResponse(FieldCmdData fieldCmdData, List<String> responseDataList, String aeskey) throws NiuBleException {
        if (responseDataList.isEmpty()) {
            throw new NiuBleException("responseDataList is empty!", "1001");
        }
        List<DataField> dataFieldList = fieldCmdData.getFields();

        final int totalFrameCount = responseDataList.size();
        if (Logger2.isDebug()) {
            logDebug("parseReadBleResponseData, totalFrameCount: " + totalFrameCount);
        }
        final String firstHeader, nextHeader;
        final String errorHeader, errorHeader2;
        // Version 2 field commands use the 01AF header family; every other version uses 01A1, 0181
        // and the 01E1/01C1 error headers.
        if (fieldCmdData.getVersion() == 2) {
            firstHeader = "01AF";
            nextHeader = "018F";
            errorHeader = "01EF";
            errorHeader2 = "01CF";
        } else {
            firstHeader = "01A1";
            nextHeader = "0181";
            errorHeader = "01E1";
            errorHeader2 = "01C1";
        }

        // receivableDataFrameCount comes from the first frame's countdown byte,
        // actuallyDataFrameCount counts decrypted data frames; they must agree after the loop.
        int receivableDataFrameCount = 0;//应该接受的数据帧数量
        int actuallyDataFrameCount = 0;//目前实际数据帧数量
        StringBuilder sb = new StringBuilder(totalFrameCount * 32);
        for (int index = 0; index < totalFrameCount; index++) {
            String frameStr = responseDataList.get(index);
            String header = getFrameHeader(frameStr);
            if (Logger2.isDebug()) {
                logDebug("parseReadBleResponseData, frameStr: " + index + " | " + frameStr);
            }
            if (!verifyChecksum(frameStr)) {
                throw new NiuBleException("verify read response failure with cs! dataFieldList=" + describeDataFields(dataFieldList), "80");
            }
            String remainderByte = getRemainderByte(frameStr);
            // ff frames are skipped after their checksum has been verified.
            if (remainderByte.equalsIgnoreCase(FF_HEX)) {
                continue;
            }
            // The first frame's remainder byte is the number of frames that follow it, so the
            // expected data-frame total is that value plus one. Example: remainder 02 means 3 data
            // frames.
            if (firstHeader.equalsIgnoreCase(header)) {
                try {
                    receivableDataFrameCount = Integer.parseInt(remainderByte, 16) + 1;
                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                    throw new NiuBleException(e.getMessage(), "1012");
                }
                if (Logger2.isDebug()) {
                    logDebug("parseReadBleResponseData, ------> firstFrameIndex=" + index + ", receivableDataFrameCount=" + receivableDataFrameCount);
                }
                // Fails early when the list holds fewer frames than announced; skipped ff frames
                // still count in totalFrameCount, so the final count comparison is what detects
                // loss.
                if (totalFrameCount < receivableDataFrameCount) {
                    throw new NiuBleException("The total number of frames received is inconsistent with the total number of frames correctly returned! receivableDataFrameCount = " + receivableDataFrameCount + ", totalFrameCount " + totalFrameCount + ", dataFieldList=" + describeDataFields(dataFieldList), "1000");
                }
                sb.append(aesDecrypt(getDataArea(frameStr), aeskey));
                actuallyDataFrameCount++;
            } else if (nextHeader.equalsIgnoreCase(header)) {
                // Continuation frames are appended in list order after the first frame's block.
                sb.append(aesDecrypt(getDataArea(frameStr), aeskey));
                actuallyDataFrameCount++;
            } else if (errorHeader.equalsIgnoreCase(header) || errorHeader2.equalsIgnoreCase(header)) {
                // Either error header aborts with the device's error byte, decrypted first when a
                // key is set.
                String errorCode = getErrorCode(frameStr, aeskey);
                throw new NiuBleException("Header error in read response frame! dataFieldList=" + describeDataFields(dataFieldList), errorCode);
            } else {
                throw new NiuBleException("Header error in read response frame! Header=" + header + "dataFieldList=" + describeDataFields(dataFieldList), "1009");
            }
        }
        if (Logger2.isDebug()) {
            logDebug("parseReadBleResponseData, receivableDataFrameCount: " + receivableDataFrameCount + ", actuallyDataFrameCount: " + actuallyDataFrameCount);
        }
        // With no first frame receivableDataFrameCount stays 0, so any continuation frame makes
        // the counts differ and raises code 08; a list of only ff frames passes here with empty
        // data.
        if (receivableDataFrameCount != actuallyDataFrameCount) {
            throw new NiuBleException("Response data with frame loss! The number of data frames that should be received is not consistent with the actual number of frames received. receivableDataFrameCount = " + receivableDataFrameCount + ", actuallyDataFrameCount = " + actuallyDataFrameCount + ", dataFieldList=" + describeDataFields(dataFieldList), "08");
        }
        String dataHexStr = sb.toString();
        if (Logger2.isDebug()) {
            logDebug("parseReadBleResponseData, dataHexStr: " + dataHexStr);
        }
        // The joined blocks may end in AES padding; parseDataFields reads only as many bytes as
        // the fields declare.
        return parseDataFields(dataHexStr, dataFieldList);
    }

    /**
     * Walks the hex from the start, taking length*2 characters per field in list order and
     * decoding each with its type; bytes after the last field are ignored. Example: fields of
     * length 1 and 2 over "0a0010..." read "0a" and then "0010".
     */
    private static String parseDataFields(String dataHexStr, List<DataField> dataFieldList) throws NiuBleException {
        //数据字段解析
        Map<String, String> map = new LinkedHashMap<>();
        int startIndex = 0, endIndex = 0;
        try {
            for (int i = 0; i < dataFieldList.size(); i++) {
                final DataField dataField = dataFieldList.get(i);
                endIndex = startIndex + dataField.length * 2;

                String realData = dataHexStr.substring(startIndex, endIndex);
                String decodeValue = NiuProtocolUtil.decodeValue(realData, dataField.type);
                if (Logger2.isDebug()) {
                    logDebug("parseReadBleResponseData: " + dataField + ", oriData:" + realData + ", realData:" + decodeValue);
                }
                // A repeated field name keeps only its last value, at the position of its first
                // insertion, as LinkedHashMap does.
                map.put(dataField.name, decodeValue);

                startIndex = endIndex;
            }
        } catch (NumberFormatException e) {
            throw new NiuBleException(e.getMessage(), "1012");
        } catch (IndexOutOfBoundsException e) {
            throw new NiuBleException("The length of the returned data is not enough! , dataFieldList=" + describeDataFields(dataFieldList), "1012");
        }

        try {
            return new JSONObject(map).toString();
        } catch (Exception e) {
            throw new NiuBleException(e.getMessage(), "1012");
        } finally {
            map.clear();
        }
    }

    /**
     * The plain block is characters 8-15 of randomKey (its bytes 4-7), then randomTimeKey, six
     * zero bytes and a CRC16 over all of that. With an 8-character randomTimeKey this is 8 + 8 +
     * 12 + 4 = 32 characters, the one block aesEncrypt accepts with a key.
     */
    public static String formatV2VerifyPwdKey(String randomKey, String randomTimeKey, String keyPwd) throws NiuBleException {
        StringBuilder sb = new StringBuilder(32);
        sb.append(randomKey.substring(8, 16));
        sb.append(randomTimeKey);
        sb.append("000000000000");
        String crc16 = HexUtil.formatIntToHexStr(ByteUtil.crc16(CRC_SEED, HexUtil.formatStringToBytes(sb.toString())), 4);
        sb.append(crc16);
        if (Logger2.isDebug()) {
            logDebug("====v2FormatVerifyPwdSecondKey: " + sb);
        }
        final String second = sb.toString();

        // The frame is 011400, the block encrypted with keyPwd, and a checksum over both.
        StringBuilder frameBuilder = new StringBuilder(36);
        frameBuilder.append("011400");
        //用keyPwd秘钥，经AES加密形成的字符串
        String dataDomainStr = aesEncrypt(second, keyPwd);
        frameBuilder.append(dataDomainStr);
        String cs = checksum(frameBuilder.toString());
        frameBuilder.append(cs);
        return frameBuilder.toString();
    }

    public static String formatVerifyPwdKey(String firstPwd, String keyNum, String userPwd, String keyPwd) throws NiuBleException {
        // Concatenates firstPwd, keyNum and the UTF-8 bytes of userPwd in hex, then hashes the
        // result with MD5Util.
        String sourceData = firstPwd + keyNum + HexUtil.formatBytesToString(userPwd.getBytes(SecurityUtil.charsetUtf8));
        String verifyPwdSecondKey = MD5Util.getMD5String(sourceData);
        if (Logger2.isDebug()) logDebug("====formatVerifyPwdSecondKey: " + verifyPwdSecondKey);

        // The digest is encrypted with keyPwd and framed as 010300 plus ciphertext; with a key the
        // digest string must be exactly 32 characters or aesEncrypt raises 1005.
        verifyPwdSecondKey = "010300" + aesEncrypt(verifyPwdSecondKey, keyPwd);
        String resultCs = checksum(verifyPwdSecondKey);
        return verifyPwdSecondKey + resultCs;
    }

    /**
     * 格式化设置密码指令帧（数据域右补零至16字节后加密）
     *
     * @param pwdHex 密码数据hex
     * @param aeskey AES密钥
     * @return 构建指令帧
     * @throws NiuBleException 加密失败异常
     */
    public static String formatSetPwdCmd(String pwdHex, String aeskey) throws NiuBleException {
        // pwdHex is right-padded to 32 characters; longer input is passed on unchanged and, when a
        // key is set, rejected by aesEncrypt with code 1005.
        String cmd = "012301" + aesEncrypt(padTo32(pwdHex), aeskey);
        cmd = cmd + checksum(cmd);
        return cmd;
    }

    public static String formatRawFrame(String devFieldValue) {
        //"0134" + 01 + 同步字节数据域 + cs
        devFieldValue = "0134" + "01" + devFieldValue;
        String resultCs = checksum(devFieldValue);
        devFieldValue = devFieldValue + resultCs;
        return devFieldValue;
    }

    /**
     * Inputs already at or beyond strLength are returned unchanged, never truncated. Example:
     * padLeft("a", 4) gives "000a".
     */
    public static String padLeft(String src, int strLength) {
        int strLen = strLength - src.length();
        if (strLen <= 0) {
            return src;
        }
        StringBuilder sb = new StringBuilder(strLength);
        for (int i = 0; i < strLen; i++) {
            sb.append("0");
        }
        sb.append(src);
        return sb.toString();
    }

    /**
     * Same rule as padLeft with zeros added on the right. Example: padRight("12", 6) gives
     * "120000".
     */
    public static String padRight(String src, int strLength) {
        int strLen = strLength - src.length();
        if (strLen <= 0) {
            return src;
        }
        StringBuilder sb = new StringBuilder(strLength);
        sb.append(src);
        for (int i = 0; i < strLen; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * Draws byteLength values in 0-255 from SecureRandom and appends each as formatted by
     * HexUtil.formatCharToHexStr; the builder capacity is only a starting size.
     */
    public static String randomHex(final int byteLength) {
        Random rand = new SecureRandom();
        StringBuilder sb = new StringBuilder(byteLength);
        for (int i = 0; i < byteLength; i++) {
            int character = rand.nextInt(256);
            sb.append(HexUtil.formatCharToHexStr(character));
        }
        return sb.toString();
    }

    /**
     * 拼接所有帧
     *
     * @param frameList 帧列表
     * @return 拼接后的字符串，列表为空时返回空串
     */
    public static String joinFrames(List<String> frameList) {
        // Null is treated like an empty list and gives an empty string.
        if (frameList == null || frameList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(frameList.size() * 40);
        for (String frame : frameList) {
            sb.append(frame);
        }
        return sb.toString();
    }

    /**
     * @param hexFrame 协议16进制字符串
     * @return 帧的头部
     */
    public static String getFrameHeader(String hexFrame) {
        // Short frames are laid out as header (characters 0-3), remainder byte (4-5), data area (6
        // up to the last 2) and checksum (last 2); these accessors read those ranges.
        return hexFrame.substring(0, 4);
    }

    /**
     * @param hexFrame 协议16进制字符串
     * @return 剩余字节
     */
    public static String getRemainderByte(String hexFrame) {
        return hexFrame.substring(4, 6);
    }

    /**
     * @param hexFrame 协议16进制字符串
     * @return 数据域第一个字节
     */
    public static String getFirstDataByte(String hexFrame) {
        // Characters 6-7; getErrorCode reads the error byte from here when no key is set.
        return hexFrame.substring(6, 8);
    }

    public static String getDataArea(String hexFrame) {
        // Everything between the remainder byte and the trailing checksum; for a 40-character
        // frame this is the 32-character encrypted block.
        return hexFrame.substring(6, hexFrame.length() - 2);
    }

    /**
     * 获取错误码
     *
     * @param hexFrame 16进制字符串
     * @param aeskey   AES密钥
     * @return 错误码hex
     */
    public static String getErrorCode(String hexFrame, String aeskey) throws NiuBleException {
        // Without a key the error byte is read in clear as the first data byte; with a key the
        // data area is decrypted first and the first byte of the result is returned.
        if (aeskey == null || aeskey.length() == 0) {
            return getFirstDataByte(hexFrame);
        } else {
            String dataDomain = aesDecrypt(getDataArea(hexFrame), aeskey);
            return dataDomain.substring(0, 2);
        }
    }

    /**
     * 格式化读取数据命令
     *
     * @param cmdDataField 数据字段命令
     * @param aeskey       AES密钥
     * @return 构建指令帧
     * @throws NiuBleException 加密失败异常
     */
    public static String formatReadBleCmd(FieldCmdData cmdDataField, String aeskey) throws NiuBleException {
        // Version 2 reads use the 012F/010F prefixes; all other versions use 0121/0101. Both send
        // only field codes via packDataCmd.
        if (cmdDataField.getVersion() == 2) {
            return packDataCmd("012F", "010F", cmdDataField, aeskey);
        } else {
            return packDataCmd("0121", "0101", cmdDataField, aeskey);
        }
    }

    /**
     * 格式化写字段数据指令帧
     *
     * @param cmdData 数据字段命令
     * @param aeskey  AES密钥
     * @return 构建指令帧
     * @throws NiuBleException 加密失败异常
     */
    public static String formatWriteBleCmd(FieldCmdData cmdData, String aeskey) throws NiuBleException {
        // Version 2 writes use 0130/0110; all other versions use 0122/0102, and packWriteCmd
        // encodes each value after its code.
        if (cmdData.getVersion() == 2) {
            return packWriteCmd("0130", "0110", cmdData, aeskey);
        } else {
            return packWriteCmd("0122", "0102", cmdData, aeskey);
        }
    }

    /**
     * 格式化变长数据命令
     *
     * @param dataField 数据字段命令
     * @return 构建指令帧
     * @throws NiuBleException 数据格式异常
     */
    public static String formatVarLengthCmd(FieldCmdData dataField, boolean deviceAddr) throws NiuBleException {
        List<DataField> dataFieldList = dataField.getFields();
        // A null or empty field list is rejected with code 1014 before anything is built.
        if (dataFieldList == null || dataFieldList.size() == 0) {
            throw new NiuBleException("dataFieldList is empty", "1014");
        }
        StringBuilder sb;
        // With deviceAddr the data area holds only the field codes; otherwise each code is
        // followed by its encoded value. The command byte comes from getDataTypeCode, which also
        // depends on deviceAddr.
        if (deviceAddr) {
            sb = new StringBuilder(dataFieldList.size() * 10);
            for (int i = 0; i < dataFieldList.size(); i++) {
                final DataField field = dataFieldList.get(i);
                sb.append(field.code);
            }
        } else {
            sb = new StringBuilder(dataFieldList.size() * 50);
            for (int i = 0; i < dataFieldList.size(); i++) {
                final DataField field = dataFieldList.get(i);
                String hex = encodeValue(field.name, field.type, field.length, field.value);
                sb.append(field.code).append(hex);
            }
        }
        String codeHex = getDataTypeCode(dataField.getVersion(), deviceAddr);
        return packVarLengthCmdFrame(sb.toString(), codeHex);
    }

    /**
     * 按数据类型把字段值编码为hex
     *
     * @param name   字段名
     * @param type   数据类型
     * @param length 字节长度
     * @param value  字段值
     * @return 编码后的hex，编码不支持时返回空串
     * @throws NiuBleException 数据过长、为空或类型不支持
     */
    public static String encodeValue(String name, String type, int length, String value) throws NiuBleException {
        // US-ASCII_HEX values are already hex and are right-padded with zeros to length bytes;
        // longer values raise 1015. Example: length 4 and value "ab" becomes "ab000000".
        if (type.equals("US-ASCII_HEX")) {
            int hexLength = length * 2;
            if (value.length() < hexLength) {
                value = padRight(value, hexLength);
            } else if (value.length() > hexLength) {
                throw new NiuBleException("Data too long, Max length is " + length + " ," + name + " length is " + value.length(), "1015");
            }
        } else if (type.equals("US-ASCII") || type.equals("UTF-8")) {
            // Text types are encoded with the charset named by type, then padded or rejected the
            // same way; an unsupported charset name prints the trace and returns an empty string.
            try {
                String hex = HexUtil.formatBytesToString(value.getBytes(type));
                if (hex == null) {
                    throw new NiuBleException("The value of " + name + " is empty in the write command", "1014");
                }
                int hexLength = length * 2;
                if (hex.length() < hexLength) {
                    value = padRight(hex, hexLength);
                } else if (hex.length() > hexLength) {
                    throw new NiuBleException("Data too long, " + name + " max length is " + length + ", value length is " + hex.length(), "1015");
                } else {
                    value = hex;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else if (type.equals("U32")) {
            // U32 and U16 both go through Integer.parseInt, so a value above Integer.MAX_VALUE
            // throws NumberFormatException before formatting; packWriteCmd turns that into code
            // 1015.
            value = HexUtil.formatIntToHexStr(Integer.parseInt(value), length * 2);
        } else if (type.equals("U16")) {
            value = HexUtil.formatIntToHexStr(Integer.parseInt(value), length * 2);
        } else if (type.equals("U8")) {
            // U8 ignores length and formats a single byte value.
            value = HexUtil.formatCharToHexStr(Integer.parseInt(value));
        } else if (type.equals("S16")) {
            int intValue = Integer.parseInt(value);
            // Negative S16 keeps the low four hex digits of the 32-bit two's-complement string.
            // Example: -2 gives "fffffffe", and substring(4) is "fffe". Non-negative values must
            // fit in a short, or Short.parseShort throws.
            value = intValue >= 0 ? HexUtil.formatIntToHexStr(Short.parseShort(value), length * 2)
                    : Integer.toHexString(intValue).substring(4);
        } else if (type.equals("S8")) {
            int intValue = Integer.parseInt(value);
            if (intValue >= 0) {
                value = HexUtil.formatCharToHexStr(Integer.parseInt(value));
            } else {
                // Negative S8 keeps the last two hex digits. Example: -1 gives "ffffffff", so
                // "ff".
                value = Integer.toHexString(intValue).substring(6);
            }
        } else if (type.equals("F64")) {
            // Floating-point types ignore length; their width comes from the HexUtil formatter.
            value = HexUtil.formatDoubleToHexStr(Double.parseDouble(value));
        } else if (type.equals("F32")) {
            value = HexUtil.formatFloatToHexStr(Float.parseFloat(value));
        } else {
            // Any other type name raises code 1016 naming the field.
            throw new NiuBleException("Unsupported data types '" + type + "' with " + name, "1016");
        }
        return value;
    }

    /**
     * 格式化执行自定义命令
     *
     * @param customValue CustomBleValue
     * @param aeskey      AES密钥
     * @return 构建指令帧
     * @throws NiuBleException 数据格式异常
     */
    public static String formatCustomCmd(CustomBleValue customValue, String aeskey) throws NiuBleException {
        // The block is device address, command code and fourteen zero bytes; with a one-byte
        // address and code this is 2 + 2 + 28 = 32 characters, the block size aesEncrypt enforces.
        StringBuilder sb = new StringBuilder(32);
        sb.append(customValue.deviceAddressHex);
        sb.append(customValue.cmdCodeHex);
        sb.append("0000000000000000000000000000");

        final String hexDataArea = sb.toString();
        if (Logger2.isDebug()) logDebug("formatCustomBleCmd hex = " + hexDataArea);
        // The frame is 011f00, the encrypted block and a checksum.
        String cmd = "011f00" + aesEncrypt(hexDataArea, aeskey);
        cmd = cmd + checksum(cmd);
        return cmd;
    }

    /**
     * 执行ECU 命令域格式化
     *
     * @param ecuCmdValue ECU 命令结构属性值
     * @param aeskey      AES密钥
     * @return 构建指令帧
     * @throws NiuBleException 数据格式异常
     */
    public static String formatEcuCmd(EcuCmdDataValue ecuCmdValue, String aeskey) throws NiuBleException {
        StringBuilder sb = new StringBuilder(32);
        final EcuCmdDataField id = ecuCmdValue.id;
        // The four fields are encoded in fixed order: id, send timestamp, expire time, command
        // code. Their encoded lengths must total 16 bytes when a key is set, or aesEncrypt raises
        // 1005.
        sb.append(encodeValue(id.name, id.type, id.length, id.value));
        final EcuCmdDataField sendTimestamp = ecuCmdValue.sendTimestamp;
        sb.append(encodeValue(sendTimestamp.name, sendTimestamp.type, sendTimestamp.length, sendTimestamp.value));
        final EcuCmdDataField expireTime = ecuCmdValue.expireTime;
        sb.append(encodeValue(expireTime.name, expireTime.type, expireTime.length, expireTime.value));
        final EcuCmdDataField cmdCode = ecuCmdValue.cmdCode;
        sb.append(encodeValue(cmdCode.name, cmdCode.type, cmdCode.length, cmdCode.value));

        final String hexDataArea = sb.toString();
        if (Logger2.isDebug()) logDebug("====formatEcuCmd: " + hexDataArea);
        // The frame is 010500 plus the ciphertext and checksum; parseEcuCmdResponse expects the
        // matching 0185 or 01C5 reply.
        String cmd = "010500" + aesEncrypt(hexDataArea, aeskey);
        cmd = cmd + checksum(cmd);
        return cmd;
    }

    /**
     * 打包写命令数据域
     *
     * @param firstBeginStr 第一帧起始串
     * @param nextBeginStr  剩下的帧起始串
     * @param cmdData       数据字段命令
     * @param aeskey        AES密钥
     * @return 返回16进制字符串
     */
    public static String packWriteCmd(String firstBeginStr, String nextBeginStr, FieldCmdData cmdData, String aeskey) throws NiuBleException {
        List<DataField> dataFieldList = cmdData.getFields();
        //字段有效性校验
        if (dataFieldList == null || dataFieldList.size() == 0) {
            throw new NiuBleException("dataFieldList is empty", "1014");
        }
        // Encoding errors keep their own codes; parse failures from numeric values and short
        // strings become code 1015.
        try {
            StringBuilder sb = new StringBuilder(dataFieldList.size() * 50);
            for (int i = 0; i < dataFieldList.size(); i++) {
                final DataField field = dataFieldList.get(i);
                String hex = encodeValue(field.name, field.type, field.length, field.value);
                // Each field contributes its code followed by its value; the joined data area may
                // span several frames when packCmdData splits it.
                sb.append(field.code).append(hex);
            }
            final String hexDataArea = sb.toString();
            return packCmdData(firstBeginStr, nextBeginStr, hexDataArea, aeskey);
        } catch (NiuBleException e) {
            throw e;
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            throw new NiuBleException(e.getMessage(), "1015");
        }
    }

    /**
     * 打包读命令数据域
     *
     * @param firstBeginStr 第一帧起始串
     * @param nextBeginStr  剩下的帧起始串
     * @param cmdData       数据字段命令
     * @param aeskey        加密密码
     * @return 返回16进制字符串
     */
    public static String packDataCmd(String firstBeginStr, String nextBeginStr, FieldCmdData cmdData, String aeskey) throws NiuBleException {

        List<DataField> dataFieldList = cmdData.getFields();
        if (dataFieldList == null || dataFieldList.size() == 0) {
            throw new NiuBleException("dataFieldList is empty", "1014");
        }
        // A read request sends only the field codes, concatenated in list order; parseDataFields
        // later decodes the reply in the same order.
        StringBuilder sb = new StringBuilder(dataFieldList.size() * 10);
        for (int i = 0; i < dataFieldList.size(); i++) {
            final DataField field = dataFieldList.get(i);
            sb.append(field.code);
        }

        String hexDataArea = sb.toString();
        return packCmdData(firstBeginStr, nextBeginStr, hexDataArea, aeskey);
    }

    /**
     * 返回至少32位的字符串（不足部分右补零）
     *
     * @return 符合要求的字符
     */
    public static String padTo32(String str) {
        // Strings of 32 or more characters are returned unchanged.
        return padRight(str, 32);
    }

    /**
     * 丢弃尾部几个字节
     *
     * @param src   源字符串
     * @param count 丢弃字符个数
     */
    public static String dropTail(String src, int count) {
        // A count larger than the string length returns the string unchanged instead of throwing;
        // a count equal to the length yields an empty string.
        if (count > src.length()) {
            return src;
        }
        return src.substring(0, src.length() - count);
    }

    /**
     * 剔除多余的零
     */
    public static String trimTrailingZeros(String src) {
        int length = src.length();
        // Odd-length hex is not split into bytes; an empty string is returned.
        if (length % 2 != 0) {
            return "";
        }
        int end = 0;
        // Scans byte pairs from the end and cuts after the last non-zero pair; an all-zero string
        // gives an empty result. Example: "a00000" becomes "a0", because whole pairs are compared
        // and the zero nibble inside a0 is kept.
        for (int i = length - 2; i >= 0; i = i - 2) {
            if (src.charAt(i) != '0' || src.charAt(i + 1) != '0') {
                end = i + 2;
                break;
            }
        }
        return src.substring(0, end);
    }

    /**
     * 按数据类型把hex解码为字符串值
     *
     * @param hex  数据hex
     * @param type 数据类型
     * @return 解码后的值
     */
    public static String decodeValue(String hex, String type) {
        // US-ASCII_HEX and unknown types return the hex unchanged.
        if (type.equals("US-ASCII_HEX")) {
            return hex;
        } else if (type.equals("US-ASCII") || type.equals("UTF-8")) {
            // Text types drop trailing 00 padding, such as that added by encodeValue, before
            // decoding; odd-length or all-zero input yields an empty string.
            byte[] bytes = HexUtil.formatStringToBytes(trimTrailingZeros(hex));
            if (bytes.length == 0) {
                return "";
            }
            try {
                return new String(bytes, type);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return hex;
            }
        } else if (type.equals("U32")) {
            // U32 uses the long conversion, while U8 and U16 share the int conversion.
            return "" + HexUtil.formatHexStrToLong(hex);
        } else if (type.equals("U8") || type.equals("U16")) {
            return "" + HexUtil.formatHexStrToInt(hex);
        } else if (type.equals("S16")) {
            // S16 and S8 both pass the raw field hex to HexUtil.formatSignedInt.
            return String.valueOf(HexUtil.formatSignedInt(hex));
        } else if (type.equals("S8")) {
            return String.valueOf(HexUtil.formatSignedInt(hex));
        } else if (type.equals("F64")) {
            return "" + HexUtil.formatHexStrToDouble(hex);
        } else if (type.equals("F32")) {
            return "" + HexUtil.formatHexStrToFloat(hex);
        } else {
            return hex;
        }
    }

    /**
     * AES字符串加密
     *
     * @param content 要加密的字符串
     * @param aeskey  密钥
     * @return 加密后的字符串
     * @throws NiuBleException 加密失败异常
     */
    public static String aesEncrypt(String content, String aeskey) throws NiuBleException {
        // No key means no encryption: content is returned as is and its length is not checked.
        if (aeskey == null || aeskey.length() == 0) {
            return content;
        } else {
            // With a key, content must be exactly one 16-byte block in hex (32 characters); any
            // other length raises 1005 before the cipher is called.
            if (content.length() != 32)
                throw new NiuBleException("AES encrypted data length is not 16 bytes", "1005");

            try {
                // A 16-character key goes to the String overload of SecurityUtil.encrypt; a key of
                // any other length is treated as hex and converted to bytes first.
                if (aeskey.length() == 16) {
                    return HexUtil.formatBytesToString(SecurityUtil.encrypt(aeskey, HexUtil.formatStringToBytes(content)));
                } else {
                    return HexUtil.formatBytesToString(SecurityUtil.encrypt(HexUtil.formatStringToBytes(aeskey), HexUtil.formatStringToBytes(content)));
                }
            } catch (Exception e) {
                // Any failure in conversion or encryption is wrapped with code 1005.
                throw new NiuBleException(e, "1005");
            }
        }

    }

    /**
     * AES加密字节数组
     *
     * @param content 要加密的字节数组
     * @param aeskey  密钥
     * @return 加密后的字节数组
     * @throws NiuBleException 加密失败异常
     */
    public static byte[] aesEncryptBytes(byte[] content, String aeskey) throws NiuBleException {
        // Same key rules as aesEncrypt, applied to bytes: no key returns the array itself, and
        // with a key it must be exactly 16 bytes.
        if (aeskey == null || aeskey.length() == 0) {
            return content;
        } else {
            if (content.length != 16)
                throw new NiuBleException("AES encrypted data length is not 16 bytes", "1005");
            try {
                if (aeskey.length() == 16) {
                    return SecurityUtil.encrypt(aeskey, content);
                } else {
                    return SecurityUtil.encrypt(HexUtil.formatStringToBytes(aeskey), content);
                }
            } catch (Exception e) {
                throw new NiuBleException(e, "1005");
            }
        }

    }

    /**
     * 校验和
     */
    public static boolean verifyChecksum(String s) {
        // Recomputes the sum over everything except the last two characters and compares it with
        // them, ignoring case. Example: "0103000004" sums 01 + 03 + 00 + 00 = 04, which matches.
        // Input shorter than two characters throws.
        String cs = checksumUpTo(s, s.length() - 2);
        String check = s.substring(s.length() - 2, s.length());
        return check.equalsIgnoreCase(cs);
    }

    /**
     * AES字符串解密
     *
     * @param content AES密文
     * @param aeskey  密钥
     * @return 解密后字符串
     * @throws NiuBleException 解密失败异常
     */
    public static String aesDecrypt(String content, String aeskey) throws NiuBleException {
        // Mirror of aesEncrypt: no key returns the content, and with a key it must be 32 hex
        // characters, or code 1006 is raised; cipher failures are also wrapped with 1006.
        if (aeskey == null || aeskey.length() == 0) {
            return content;
        } else {
            if (content.length() != 32)
                throw new NiuBleException("AES decrypt data length is not 16 bytes", "1006");

            try {
                if (aeskey.length() == 16) {
                    return HexUtil.formatBytesToString(SecurityUtil.decrypt(aeskey, HexUtil.formatStringToBytes(content)));
                } else {
                    return HexUtil.formatBytesToString(SecurityUtil.decrypt(HexUtil.formatStringToBytes(aeskey), HexUtil.formatStringToBytes(content)));
                }
            } catch (Exception e) {
                throw new NiuBleException(e, "1006");
            }
        }

    }

    /**
     * 构建带截止时间（当前时间加一天）的验证码
     *
     * @param lockToken AES密钥
     * @return 加密后的验证码，失败时返回空串
     */
    public static String buildRandomTimeKey(String lockToken) {
        // 4字节
        String randomHex = randomHex(4);
        // 4字节
        String hexUnixTimeStamp = HexUtil.formatIntToHexStr((int) (System.currentTimeMillis() / 1000) + 86400, 8);

        // The expiry is the current Unix time in seconds plus 86400 (one day), cast to int and
        // formatted to 8 hex digits. With 4 random bytes, 6 zero bytes and the 2-byte CRC, the
        // block is 16 bytes.
        StringBuilder extra = new StringBuilder(32);
        // 随机数(4字节) + 截止时间(4字节) + 6字节0 + CRC16(2字节)
        extra.append(randomHex);
        extra.append(hexUnixTimeStamp);
        extra.append("000000000000");

        // The CRC covers the first 14 bytes with CRC_SEED, the same construction
        // formatV2VerifyPwdKey uses for its block.
        String crc16 = HexUtil.formatIntToHexStr(ByteUtil.crc16(CRC_SEED, HexUtil.formatStringToBytes(extra.toString())), 4);
        extra.append(crc16);

        // Any encryption failure yields an empty string instead of an exception; a null or empty
        // lockToken returns the unencrypted block.
        try {
            return NiuProtocolUtil.aesEncrypt(extra.toString(), lockToken);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 密码设置响应解析
     */
    public static String parseSetPwdResponse(String frameStr, String aeskey) throws NiuBleException {
        // Success header 01A3, error header 01C3.
        return parsePwdResponse(frameStr, "01A3", "01C3", aeskey);
    }

    /**
     * 密码验证响应解析
     */
    public static String parseVerifyPwdResponse(String frameStr, String aeskey) throws NiuBleException {
        // Success header 0183, error header 01C3, the same error header as setting a password.
        return parsePwdResponse(frameStr, "0183", "01C3", aeskey);
    }

    /**
     * 密码操作解析
     */
    private static String parsePwdResponse(String frameStr, String header, String errorHeader, String aeskey) throws NiuBleException {
        // Only the success header gets a checksum check, and its result is the decrypted 16-byte
        // block as hex. The error header goes straight to getErrorCode, and any other header
        // raises 1009.
        String frameHeader = getFrameHeader(frameStr);
        if (header.equalsIgnoreCase(frameHeader)) {
            if (!verifyChecksum(frameStr)) {
                throw new NiuBleException("verify pwd response failure with cs!", "80");
            }
            return aesDecrypt(getDataArea(frameStr), aeskey);
        } else if (frameHeader.equalsIgnoreCase(errorHeader)) {
            throw new NiuBleException("verify pwd response error!", getErrorCode(frameStr, aeskey));
        } else {
            throw new NiuBleException("verify pwd response frame header is error! Header=" + frameHeader, "1009");
        }
    }

    /**
     * 解析解锁指令
     */
    public static String parseUnlockResponse(String responseHexStr, String passwd) throws NiuBleException {
        // Success header 01B4, error header 01D4; passwd is used as the AES key.
        return parsePwdResponse(responseHexStr, "01B4", "01D4", passwd);
    }

    /**
     * 解析上锁指令
     */
    public static String parseLockResponse(String responseHexStr, String passwd) throws NiuBleException {
        // Success header 0194, sharing the 01D4 error header with unlock.
        return parsePwdResponse(responseHexStr, "0194", "01D4", passwd);
    }

    /**
     * 解析变长类型的命数据返回帧
     */
    public static String parseVarLengthCmdResponse(FieldCmdData fieldCmdData, boolean deviceAddr, List<String> responseDataList) throws NiuBleException {
        // An empty list is rejected with code 1001; only the first frame of the list is examined.
        if (responseDataList.isEmpty()) {
            throw new NiuBleException("responseDataList is empty!", "1001");
        }
        String responseStr = responseDataList.get(0);
        String header = getFrameHeader(responseStr);
        if (!header.equalsIgnoreCase("5aa5")) {
            throw new NiuBleException("Header error in response frame! frameHeader=" + header, "1009");
        }

        if (!responseStr.endsWith("96"))
            throw new NiuBleException("Frame tail structure error!", "1019");

        // The 96 tail is stripped before the checksum check, because packVarLengthCmdFrame appends
        // it after the checksum.
        if (!verifyChecksum(responseStr.substring(0, responseStr.length() - 2))) {
            throw new NiuBleException("Verify response failure with cs!", "80");
        }

        int totalLength = FrameParser.parseLength(responseStr);
        // The whole frame is the length field plus 4 bytes for the header and the length field.
        // Example: length 0006 means a 10-byte frame, 20 hex characters.
        if (responseStr.length() != (totalLength + 4) * 2)
            throw new NiuBleException("Frame length error!", "08");

        final String responseCmdCode = FrameParser.extractCmdByte(responseStr);
        // The expected command byte is recomputed from version and deviceAddr exactly as
        // formatVarLengthCmd chose it.
        final String cmdCode = getDataTypeCode(fieldCmdData.getVersion(), deviceAddr);
        List<DataField> dataFieldList = fieldCmdData.getFields();

        String errorCode = "";
        // Each request code N has an error reply N + 0xC0 and a success reply N + 0x80 (01 to
        // c1/81, 13 to d3/93); the error byte sits at characters 10-11, right after the command
        // byte. Any other reply code, or an unknown request code, becomes 08.
        if ("01".equalsIgnoreCase(cmdCode)) {
            if ("c1".equalsIgnoreCase(responseCmdCode)) {
                errorCode = responseStr.substring(10, 12);
            } else if ("81".equalsIgnoreCase(responseCmdCode)) {
                errorCode = "";
            } else {
                errorCode = "08";
            }
        } else if ("02".equalsIgnoreCase(cmdCode)) {
            if ("c2".equalsIgnoreCase(responseCmdCode)) {
                errorCode = responseStr.substring(10, 12);
            } else if ("82".equalsIgnoreCase(responseCmdCode)) {
                errorCode = "";
            } else {
                errorCode = "08";
            }
        } else if ("03".equalsIgnoreCase(cmdCode)) {
            if ("c3".equalsIgnoreCase(responseCmdCode)) {
                errorCode = responseStr.substring(10, 12);
            } else if ("83".equalsIgnoreCase(responseCmdCode)) {
                errorCode = "";
            } else {
                errorCode = "08";
            }
        } else if ("04".equalsIgnoreCase(cmdCode)) {
            if ("c4".equalsIgnoreCase(responseCmdCode)) {
                errorCode = responseStr.substring(10, 12);
            } else if ("84".equalsIgnoreCase(responseCmdCode)) {
                errorCode = "";
            } else {
                errorCode = "08";
            }
        } else if ("06".equalsIgnoreCase(cmdCode)) {
            if ("c6".equalsIgnoreCase(responseCmdCode)) {
                errorCode = responseStr.substring(10, 12);
            } else if ("86".equalsIgnoreCase(responseCmdCode)) {
                errorCode = "";
            } else {
                errorCode = "08";
            }
        } else if ("13".equalsIgnoreCase(cmdCode)) {
            if ("d3".equalsIgnoreCase(responseCmdCode)) {
                errorCode = responseStr.substring(10, 12);
            } else if ("93".equalsIgnoreCase(responseCmdCode)) {
                errorCode = "";
            } else {
                errorCode = "08";
            }
        } else {
            errorCode = "08";
        }
        // Device error bytes are un-shifted by 0x33 like data, but the locally chosen 08 is raised
        // as is.
        if (errorCode.length() > 0) {
            if (!"08".equals(errorCode)) {
                errorCode = HexUtil.hexMinusOffset(errorCode, 0x33);
            }
            throw new NiuBleException("Verify response failure with 5aa5-" + cmdCode + ", response cmdCode = " + responseCmdCode + ", dataFieldList=" + describeDataFields(dataFieldList), errorCode);
        }

        // 数据域长度 = 长度字段 - 命令字 - 校验和 - 帧尾
        int dataDomainHexStrLen = (totalLength - 1 - 1 - 1) * 2;
        // The data length is the length field minus the command, checksum and tail bytes, and the
        // data starts at character 10, after header (4), length (4) and command (2). Example:
        // length 0006 gives 3 data bytes, characters 10-15.
        String dataDomainHex = responseStr.substring(10, 10 + dataDomainHexStrLen);

        final String afterOffset = HexUtil.hexMinusOffset(dataDomainHex, 0x33);
        if (Logger2.isDebug()) {
            logDebug("parseVarLengthCmdResponse, dataAreaHex: " + dataDomainHex);
            logDebug("parseVarLengthCmdResponse, afterOffset: " + afterOffset);
        }

        // Without deviceAddr the un-shifted data is returned as raw hex; with it the data is split
        // into named fields by parseDataFields.
        if (!deviceAddr) {
            return afterOffset;
        }

        //数据字段解析
        return parseDataFields(afterOffset, fieldCmdData.getFields());
    }

    /**
     * 获取变长类型的数据域十六进制字符串
     */
    public static String getVarLengthResponseData(String responseStr) throws NiuBleException {
        // Same framing checks as parseVarLengthCmdResponse. The command byte, however, must be one
        // of the request codes 01, 02, 03, 04, 06 or 13 rather than a reply code, and no error
        // byte is interpreted.
        String header = getFrameHeader(responseStr);
        if (!header.equalsIgnoreCase("5aa5")) {
            throw new NiuBleException("Header error in response frame! Header=" + header, "1009");
        }

        if (!responseStr.endsWith("96"))
            throw new NiuBleException("Frame tail structure error!", "1019");

        if (!verifyChecksum(responseStr.substring(0, responseStr.length() - 2)))
            throw new NiuBleException("Verify response failure with cs!", "80");

        int totalLength = FrameParser.parseLength(responseStr);
        if (responseStr.length() != (totalLength + 4) * 2)
            throw new NiuBleException("Frame length error!", "08");


        String cmdCodeStr = FrameParser.extractCmdByte(responseStr);
        if (!("01".equalsIgnoreCase(cmdCodeStr))
                && !("02".equalsIgnoreCase(cmdCodeStr))
                && !("03".equalsIgnoreCase(cmdCodeStr))
                && !("04".equalsIgnoreCase(cmdCodeStr))
                && !("06".equalsIgnoreCase(cmdCodeStr))
                && !("13".equalsIgnoreCase(cmdCodeStr))
        )
            throw new NiuBleException("Verify frame fail! cmdCode = " + cmdCodeStr + ", response cmdCode = " + cmdCodeStr, "08");

        // 数据域长度 = 长度字段 - 命令字 - 校验和 - 帧尾
        int dataDomainHexStrLen = (totalLength - 1 - 1 - 1) * 2;
        // Same offsets as parseVarLengthCmdResponse: data starts at character 10 and excludes the
        // command, checksum and tail bytes.
        String dataAreaHex = responseStr.substring(10, 10 + dataDomainHexStrLen);

        byte[] bytes = HexUtil.formatStringToBytes(dataAreaHex);
        // The offset is removed from the byte array in place, since the call's result is not used,
        // and the array is then turned back into hex.
        ByteUtil.bytesMinusOffset(bytes, 0x33);
        final String afterOffset = HexUtil.formatBytesToString(bytes);

        if (Logger2.isDebug()) {
            logDebug("getVarLengthCmdResponseDataHex, dataAreaHex: " + dataAreaHex);
            logDebug("getVarLengthCmdResponseDataHex, afterOffset: " + afterOffset);
        }

        return afterOffset;
    }

    /**
     * 解析控制写命令的BLE响应帧
     */
    public static String parseWriteBleResponse(FieldCmdData fieldCmdData, List<String> responseDataList, String aeskey) throws NiuBleException {
        if (responseDataList.isEmpty()) {
            // An empty list is rejected with code 1001; a list of one frame skips the counting
            // loop entirely.
            throw new NiuBleException("responseDataSet is empty!", "1001");
        }
        final String positiveResponse;
        final String negativeResponse;
        final String errorCodeHeader1, errorCodeHeader2;
        // Version 2 writes use the 01B0 family; all other versions use 01A2, 0182 and the
        // 01E2/01C2 error headers.
        if (fieldCmdData.getVersion() == 2) {
            positiveResponse = "01B0";
            negativeResponse = "0190";
            errorCodeHeader1 = "01F0";
            errorCodeHeader2 = "01D0";
        } else {
            positiveResponse = "01A2";
            negativeResponse = "0182";
            errorCodeHeader1 = "01E2";
            errorCodeHeader2 = "01C2";
        }

        final int size = responseDataList.size();
        int recReplyFrameCount = 0; //接收到响应数据帧的数量
        int totalFeedbackFrames = 0;// 总反馈帧数
        // All frames except the last are scanned. A positive-response header supplies the expected
        // acknowledgement count as its first data byte, decrypted when a key is set, and every
        // frame whose remainder is ff counts as one received acknowledgement.
        for (int i = 0; i < size - 1; i++) {
            String receivedFrame = responseDataList.get(i);
            String firstByteStr = getRemainderByte(receivedFrame);
            String header = getFrameHeader(receivedFrame);
            if (positiveResponse.equalsIgnoreCase(header)) {
                totalFeedbackFrames = HexUtil.formatHexStrToInt(getErrorCode(receivedFrame, aeskey));
            }
            if (firstByteStr.equalsIgnoreCase(FF_HEX)) {
                recReplyFrameCount++;
            }
        }
        final String lastFrameResponseStr = responseDataList.get(size - 1);
        String lastFrameRemainderCount = getRemainderByte(lastFrameResponseStr);
        if (Logger2.isDebug()) {
            logDebug("writeBleResponseData, lastFrameResponseStr=" + lastFrameResponseStr + " ,lastFrameRemainderCount=" + lastFrameRemainderCount);
            logDebug("writeBleResponseData, recReplyFrameCount=" + recReplyFrameCount + " ,totalFeedbackFrames = " + totalFeedbackFrames);
        }
        // The write is accepted only when the counts match and the last frame's remainder is 00. A
        // positive or negative header then returns the first data byte as hex. Example: a
        // single-frame list leaves both counts at 0, so the last frame alone decides.
        if (recReplyFrameCount == totalFeedbackFrames && lastFrameRemainderCount.equals("00")) {
            final String header = getFrameHeader(lastFrameResponseStr);
            final String errorCode = getErrorCode(lastFrameResponseStr, aeskey);
            // Error headers raise with the device's error byte even when the counts match; any
            // other header raises 1009.
            if (header.equalsIgnoreCase(errorCodeHeader1) || header.equalsIgnoreCase(errorCodeHeader2)) {
                throw new NiuBleException("Header error in write response frame! No this data.", errorCode);
            } else if (header.equalsIgnoreCase(positiveResponse) || header.equalsIgnoreCase(negativeResponse)) {
                return errorCode;
            }
            throw new NiuBleException("Write response fail! Header=" + header, "1009");
        } else {
            String header = getFrameHeader(lastFrameResponseStr);
            // On a count mismatch an error header still reports the device's code; otherwise the
            // loss is reported as code 1000.
            if (header.equalsIgnoreCase(errorCodeHeader1) || header.equalsIgnoreCase(errorCodeHeader2)) {
                final String errorCode = getErrorCode(lastFrameResponseStr, aeskey);
                throw new NiuBleException("Header error in write response frame.", errorCode);
            } else {
                throw new NiuBleException("The number of Bluetooth response frames is not equal to the number of frames received by app!", "1000");
            }
        }
    }

    /**
     * 获取变长命令码
     */
    public static String getDataTypeCode(int version, boolean deviceAddr) {
        String cmdCode;
        // Version 4 picks 03 or 04 by deviceAddr, versions 5 and 6 ignore deviceAddr (06 and 13),
        // and all other versions use 01 with a device address or 02 without. Example: version 2
        // without deviceAddr gives 02.
        switch (version) {
            case 4:
                cmdCode = deviceAddr ? "03" : "04";
                break;
            case 5:
                cmdCode = "06";
                break;
            case 6:
                cmdCode = "13";
                break;
            default:
                cmdCode = deviceAddr ? "01" : "02";
                break;
        }
        return cmdCode;
    }

}
