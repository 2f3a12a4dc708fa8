/*
 * Builds and parses the hex-string frames of a BLE command protocol. Each frame is a two-byte
 * header, a one-byte remaining-frame count and a data domain, followed by a one-byte checksum from
 * makeCS. Outgoing commands encode field values with formatDataFieldValue and split the data into
 * 16-byte chunks in packagingCmdData. Each chunk is encrypted by aesEncrypt, which is skipped when
 * the key is empty. Incoming frames are checked with checkCS, sliced by the sub* helpers and
 * decrypted by aesDecrypt; read responses are then cut into fields and converted by
 * convertHexToRealData into a JSON object string. The class keeps no state between calls apart
 * from the static DEBUG flag.
 */
package com.vallaren.blesdk.ble;

import com.vallaren.blesdk.ble.protocol.DataField;
import com.vallaren.blesdk.ble.protocol.EcuCmdDataField;
import com.vallaren.blesdk.ble.protocol.EcuCmdDataValue;
import com.vallaren.blesdk.ble.protocol.NormalCmdDataValue;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.ByteUtil;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.blesdk.util.MD5Util;
import com.vallaren.blesdk.util.SecurityUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NiuBleProtocolUtil {
    /**
     * Copied from Log.DEBUG when the class loads. It gates only the extra per-field logs in the
     * parse methods; log() itself writes every time.
     */
    public static boolean DEBUG = Log.DEBUG;
    /**
     * Value of the remaining-frame count in the final frame of a sequence, meaning no frames
     * follow.
     */
    public static final String REMAINDER_FRAME_LAST = "00";
    /**
     * Value of the remaining-frame count that marks an acknowledgement frame; the parsers skip or
     * count these rather than reading data from them.
     */
    public static final String REMAINDER_FRAME_REPLY = "ff";


    /**
     * Writes under a fixed tag whatever DEBUG is.
     */
    private static void log(String msg){
        Log.d("NiuBleProtocolUtil", msg);
    }

    public static String random16Bit(){
        StringBuilder builder = new StringBuilder(16);
        // A new SecureRandom is created on each call, so nothing is kept between calls.
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            // Builds sixteen random values, each formatted by HexUtil. nextInt(0x100) yields 0 to
            // 255.
            builder.append(HexUtil.formatCharToHexStr(random.nextInt(0x100)));
        }
        return builder.toString();
    }


    /**
     * Builds the reply frame for data actively sent by the device.
     */
    public static String packagingRespActivelySentData(String recvCmdFrame, String des) {
        // The reply payload is 16 zero bytes (32 hex chars). With a key it is encrypted; if
        // encryption fails the trace is printed and the zeros go out unencrypted.
        String dataDomain = "00000000000000000000000000000000";
        if (des != null && des.length() > 0) {
            try {
                dataDomain = NiuBleProtocolUtil.aesEncrypt(dataDomain, des);
            } catch (NiuBleException ex) {
                ex.printStackTrace();
            }
        }
        // Default count, kept when the received frame is null or empty, or its header is 0127.
        String remainFrameCount = "ff";
        if (recvCmdFrame != null && !recvCmdFrame.isEmpty()) {
            // A non-empty frame shorter than four characters makes this substring throw.
            String cmdFrameHeader = NiuBleProtocolUtil.subFrameHeader(recvCmdFrame);
            if (dataDomain != null && dataDomain.length() > 0) {
                // A 0127 frame gets a 01A7 reply with count ff, e.g. "01A7ff" + payload +
                // checksum.
                if ("0127".equalsIgnoreCase(cmdFrameHeader)) {
                    String replyFrame = "01A7" + remainFrameCount + dataDomain;
                    return replyFrame + NiuBleProtocolUtil.makeCS(replyFrame);
                } else {
                    // For every other header the received count is echoed back. This happens
                    // before the 0187 test, so it also applies to the 01C7 fallback below.
                    remainFrameCount = NiuBleProtocolUtil.subRemainderFrameCount(recvCmdFrame);
                    if ("0187".equalsIgnoreCase(cmdFrameHeader)) {
                        String replyFrame = "0187" + remainFrameCount + dataDomain;
                        return replyFrame + NiuBleProtocolUtil.makeCS(replyFrame);
                    }
                }
            }
        }
        // Fallback reply. Example: a received "015002…" is not 0127 or 0187, so it produces
        // "01C702" + payload + checksum.
        String replyFrame = "01C7" + remainFrameCount + dataDomain;
        return replyFrame + NiuBleProtocolUtil.makeCS(replyFrame);
    }

    /**
     * A read command carries only the field codes, concatenated in list order with no values, and
     * is then framed by packagingCmdData.
     */
    public static String formatReadCmd(String headerFirst, String headerOtherFrame, NormalCmdDataValue dataValue, String des) throws NiuBleException {

        List<DataField> dataFieldList = dataValue.getDataFieldList();
        if (dataFieldList == null || dataFieldList.size() == 0) {
            throw new NiuBleException("dataFieldList is empty", "1012");
        }

        // The capacity is only a size hint; codes of any length are appended.
        StringBuilder builder = new StringBuilder(dataFieldList.size() * 10);
        for (int i = 0; i < dataFieldList.size(); i++) {
            DataField dataField = dataFieldList.get(i);
            builder.append(dataField.code);
        }

        String cmdData = builder.toString();
        return packagingCmdData(headerFirst, headerOtherFrame, cmdData, des);
    }

    public static String formatReadCmd(NormalCmdDataValue dataValue, String des) throws NiuBleException {
        // Default headers: 0121 for the first frame and 0101 for the frames after it.
        return formatReadCmd("0121", "0101", dataValue, des);
    }


    /**
     * Builds the first password verification frame: the zero-padded password, AES encrypted.
     */
    public static String formatVerifyPwdFirstKey(String pwd, String des) throws NiuBleException {
        // addZero pads the password on the right to 32 hex chars (16 bytes); a longer password is
        // passed on unchanged.
        String formatZeroCmdPwd = addZero(pwd);
        String dataDomain = aesEncrypt(formatZeroCmdPwd, des);
        // Header 0123 followed by count 01, because the second key frame is still to come.
        String cmdFrame = "012301" + dataDomain;
        return cmdFrame + makeCS(cmdFrame);
    }


    /**
     * Builds the second password verification frame: MD5 of the AES key, the password
     * and the hex of the BLE code, AES encrypted.
     */
    public static String formatVerifyPwdSecondKey(String aesKey,
                                                  String pwd,
                                                  String bleCode,
                                                  String des) throws NiuBleException {
        // The BLE code's UTF-8 bytes are written as hex before being appended, so the MD5 input is
        // the AES key, then the password, then that hex text.
        String strAesAndPwd = aesKey + pwd + HexUtil.formatBytesToString(bleCode.getBytes(Charset.forName("utf-8")));
        strAesAndPwd = MD5Util.getMD5String(strAesAndPwd);
        log("====formatVerifyPwdSecondKey: " + strAesAndPwd);

        String dataDomain = aesEncrypt(strAesAndPwd, des);
        // Header 0103 with count 00, the final frame of the exchange. No padding is added here.
        String cmdFrame = "010300" + dataDomain;
        return cmdFrame + makeCS(cmdFrame);
    }


    public static String formatWriteCmd(String headerFirst, String headerOtherFrame,
                                        NormalCmdDataValue dataValue, String des) throws NiuBleException {

        // An empty or null list is rejected with 1012 before anything is encoded.
        List<DataField> dataFieldList = dataValue.getDataFieldList();
        if (dataFieldList == null || dataFieldList.size() == 0) {
            throw new NiuBleException("dataFieldList is empty", "1012");
        }

        try{
            StringBuilder builder = new StringBuilder(dataFieldList.size() * 50);
            for (int i = 0; i < dataFieldList.size(); i++) {
                DataField dataField = dataFieldList.get(i);
                // Converts the field's text value into its fixed-length hex form; an invalid or
                // too-long value throws here.
                String value = NiuBleProtocolUtil.formatDataFieldValue(dataField.name,
                        dataField.type,
                        dataField.length,
                        dataField.value);
                // Each field goes out as its code immediately followed by its encoded value.
                builder.append(dataField.code);
                builder.append(value);
            }

            String cmdData = builder.toString();
            return packagingCmdData(headerFirst, headerOtherFrame, cmdData, des);

        }catch (NiuBleException ex){
            // Rethrown unchanged so that only NumberFormatException is remapped.
            throw ex;

        }catch (NumberFormatException ex){
            // Numeric text that fails to parse in formatDataFieldValue is reported as code 1011.
            throw new NiuBleException(ex.getMessage(), "1011");
        }
    }

    public static String formatWriteCmd(NormalCmdDataValue dataValue, String des) throws NiuBleException {
        // Default headers: 0122 for the first frame and 0102 for the frames after it.
        return formatWriteCmd("0122", "0102", dataValue, des);
    }


    public static String formatEcuCmd(EcuCmdDataValue ecuCmdValue, String des) throws NiuBleException {
        // The four fields are encoded in a fixed order (id, send time, expiry, command code)
        // without field codes. The result is encrypted as one block with no splitting and no
        // addZero.
        StringBuilder builder = new StringBuilder(32);
        EcuCmdDataField field = ecuCmdValue.id;
        builder.append(formatDataFieldValue(field.name, field.type, field.length, field.value));
        field = ecuCmdValue.sendTimestamp;
        builder.append(formatDataFieldValue(field.name, field.type, field.length, field.value));
        field = ecuCmdValue.expireTime;
        builder.append(formatDataFieldValue(field.name, field.type, field.length, field.value));
        field = ecuCmdValue.cmdCode;
        builder.append(formatDataFieldValue(field.name, field.type, field.length, field.value));

        String rawData = builder.toString();
        log("====formatEcuCmd: " + rawData);
        String dataDomain = aesEncrypt(rawData, des);
        // Header 0105 with count 00: a single-frame command.
        String realData = "010500" + dataDomain;
        return realData + makeCS(realData);
    }

    /**
     * Splits the command data into frames of 16 bytes; each frame is header, remaining
     * frame count, encrypted payload and checksum.
     */
    private static String packagingCmdData(String headerFirst, String headerOtherFrame, String cmdData,
                                           String des) throws NiuBleException {
        // Lengths are in hex characters, so 32 chars make one 16-byte frame payload.
        int dataLen = cmdData.length();
        // The frame count is the length divided by 32, rounded up. Example: 70 chars gives 2, plus
        // 1 for the remainder, so 3 frames covering chars 0–32, 32–64 and 64–70.
        int framesCount = dataLen / 32;
        if (dataLen % 32 > 0) {
            framesCount += 1;
        }

        log("packagingCmdData, len=" + framesCount + " ,dataDomain=" + cmdData);
        // Empty cmdData yields zero frames, so the loop never runs and an empty string is
        // returned; the ternary only keeps the capacity positive.
        StringBuilder builder = new StringBuilder((framesCount > 0 ? framesCount : 1) * 40);
        for (int i = 0; i < framesCount; i++) {
            StringBuilder builder1 = new StringBuilder(40);
            // Despite its name, this holds the remaining-frame count: with 3 frames it is 2, 1,
            // then 0. It is padded to two hex digits, which fits counts 0 to 255.
            String frameHeader = Integer.toHexString(framesCount - i - 1);
            if (frameHeader.length() < 2) {
                frameHeader = "0" + frameHeader;
            }

            if (i == 0) {
                builder1.append(headerFirst);
                builder1.append(frameHeader);
                // A single frame carries all the data, zero-padded to 32 chars.
                if (framesCount == 1) {
                    builder1.append(aesEncrypt(addZero(cmdData.substring(0, dataLen)), des));
                } else {
                    // The first of several frames always takes exactly 32 chars, so it needs no
                    // padding.
                    builder1.append(aesEncrypt(cmdData.substring(0, 32), des));
                }

            } else {
                builder1.append(headerOtherFrame);
                builder1.append(frameHeader);
                // the last frame is zero-padded to full length
                if (i == framesCount - 1) {
                    builder1.append(aesEncrypt(addZero(cmdData.substring(i * 32, dataLen)), des));
                } else {
                    // Middle frames take the next full 32-char slice.
                    builder1.append(aesEncrypt(cmdData.substring(i * 32, (i + 1) * 32), des));
                }
            }

            String realFrame = builder1.toString();
            builder.append(realFrame);
            // The checksum covers header, count and encrypted payload. Frames are joined with no
            // separator, e.g. 0121 02 … cs 0101 01 … cs 0101 00 … cs.
            builder.append(makeCS(realFrame));
        }

        return builder.toString();
    }

    public static String packagingHexPacket(List<String> dataList) {
        // Null or empty input gives an empty string; otherwise the items are joined in order with
        // no separator.
        if (dataList == null || dataList.isEmpty())
            return "";

        StringBuilder builder = new StringBuilder(dataList.size() * 40);
        for (String item : dataList) {
            builder.append(item);
        }

        return builder.toString();
    }


    /**
     * Checks the trailing checksum byte of a frame.
     */
    public static boolean checkCS(String daliyPacketStr) {
        // The last two hex chars are the received checksum; they are compared, ignoring case, with
        // makeCS over everything before them. Example: "010203" passes because 0x01 + 0x02 = 03.
        String recCs = daliyPacketStr.substring(daliyPacketStr.length() - 2, daliyPacketStr.length());
        String cs = makeCS(daliyPacketStr.substring(0, daliyPacketStr.length() - 2));
        return recCs.equalsIgnoreCase(cs);
    }

    public static boolean isResponseDataFinish(String dailyPacketStr) {
        String remainFrameCount = NiuBleProtocolUtil.subRemainderFrameCount(dailyPacketStr);
        log("isResponseDataFinish ,remainderFrame = " + remainFrameCount);
        // True only when the count byte is "00", meaning no frames follow this one.
        return remainFrameCount.equals("00");
    }

    private static String pwdCheckResponse(String responseData, String header, String des) throws NiuBleException {
        // The header is taken from the start of the frame and decides which of three outcomes
        // follows.
        String firstLine_header = NiuBleProtocolUtil.subFrameHeader(responseData);
        if (header.equalsIgnoreCase(firstLine_header)) {
            // The checksum is verified only for the expected header; the 01C3 error path reads its
            // code without a checksum check.
            if (!checkCS(responseData)) {
                throw new NiuBleException("verify pwd response failure with cs!", "80");
            }
            String dataDomain = NiuBleProtocolUtil.subResponseData(responseData);
            // With a key, the decrypted payload is returned; with an empty key, the raw payload
            // hex is returned.
            dataDomain = NiuBleProtocolUtil.aesDecrypt(dataDomain, des);
            return dataDomain;
        } else if (firstLine_header.equalsIgnoreCase("01C3")) {
            // The error code is the first payload byte, decrypted first when a key is given.
            throw new NiuBleException("verify pwd response error!",
                    NiuBleProtocolUtil.subResponseCode(responseData, des));
        } else {
            throw new NiuBleException("verify pwd response frame header is error!", "1008");
        }
    }


    public static String parseVerifyPwdFirstResponse(String responseData, String des) throws NiuBleException {
        // The first verification reply must carry header 01A3; the decrypted payload is handed
        // back to the caller.
        return pwdCheckResponse(responseData, "01A3", des);
    }


    public static boolean parseVerifyPwdSecondResponse(String responseData, String des) throws NiuBleException {
        String dataDomain = pwdCheckResponse(responseData, "0183", des);
        // The second verification succeeds when the first decrypted payload byte is 00.
        return dataDomain.startsWith("00");
    }

    public static String subFrameHeader(String responseData) {
        // Characters 0–3 are the two-byte frame header.
        return responseData.substring(0, 4);
    }

    public static String subRemainderFrameCount(String responseData) {
        // Characters 4–5 are the remaining-frame count.
        return responseData.substring(4, 6);
    }

    public static String subResponseCode(String responseData) {
        // Characters 6–7 are the first payload byte, read as it stands without decrypting.
        return responseData.substring(6, 8);
    }

    private static String subResponseCode(String responseData, String des) throws NiuBleException {
        if (des == null || des.length() == 0) {
            return subResponseCode(responseData);
        }

        // With a key, the whole payload has to be decrypted before its first byte can be read as
        // the code.
        String decryptData = aesDecrypt(subResponseData(responseData), des);
        return decryptData.substring(0, 2);
    }

    public static String subResponseData(String responseData) {
        // Strips the header, the count and the trailing checksum, leaving the data domain.
        return responseData.substring(6, responseData.length() - 2);
    }


    /**
     * AES encrypts a hex string; returns it unchanged when no key is given.
     */
    public static String aesEncrypt(String hexStr, String des) throws NiuBleException {
        // An empty or null key returns the input unchanged, which is how the unencrypted mode
        // works throughout.
        if (des == null || des.length() == 0) {
            return hexStr;
        }

        byte[] bytes = null;
        try {
            byte[] source = HexUtil.formatStringToBytes(hexStr);
            bytes = SecurityUtil.encrypt(des, source);
            return HexUtil.formatBytesToString(bytes);
        } catch (Exception e) {
            // Any failure, including bad hex input, is wrapped as code 1004.
            throw new NiuBleException(e, "1004");
        }
    }


    /**
     * AES decrypts a hex string; returns it unchanged when no key is given.
     */
    public static String aesDecrypt(String hexStr, String des) throws NiuBleException {
        if (des == null || des.length() == 0) {
            return hexStr;
        }

        try {
            byte[] src = HexUtil.formatStringToBytes(hexStr);
            byte[] bytes = SecurityUtil.decrypt(des, src);
            return HexUtil.formatBytesToString(bytes);
        } catch (Exception e) {
            // Any failure, including bad hex input, is wrapped as code 1005.
            throw new NiuBleException(e, "1005");
        }
    }


    public static String deleteZero(String date) {
        // Works on whole bytes (two chars each); odd-length input returns an empty string.
        int len = date.length();
        if (len % 2 != 0) {
            return "";
        }

        int endIndex = -2;
        // Scans pairs from the end and stops at the first non-"00" pair. Example: "414200" stops
        // at "42" (i = 2), giving "4142". A pair like "A0" is kept because only whole "00" pairs
        // are removed.
        for (int i = len - 2; i >= 0; i -= 2) {
            char strChar = date.charAt(i);
            char strChar1 = date.charAt(i + 1);
            if (strChar == '0' && strChar1 == '0') {
                continue;
            } else {
                endIndex = i;
                break;
            }
        }
        // If every pair is "00", endIndex stays −2 and becomes 0, so the result is empty.
        endIndex += 2;
        return date.substring(0, endIndex);
    }

    public static String deleteZero(String date, int deleteCount) {
        if (deleteCount > date.length()) {
            // A count larger than the string returns it unchanged instead of failing.
            return date;
        }
        return date.substring(0, date.length() - deleteCount);
    }

    public static String addZero(String date) {
        // 32 hex chars is one 16-byte frame payload.
        return addZero(date, 32);
    }

    public static String addZero(String date, int lenth) {
        // Pads on the right with '0'. Example: addZero("AB", 6) gives "AB0000"; an input already
        // that long or longer is returned as is.
        int addCount = lenth - date.length();
        if (addCount <= 0) {
            return date;
        }

        StringBuilder s = new StringBuilder(lenth);
        // True exactly when date is non-empty.
        if (addCount < lenth) {
            s.append(date);
        }
        for (int i = 0; i < addCount; i++) {
            s.append("0");
        }

        return s.toString();
    }

    public static String insertZero(String date, int lenth) {
        // Pads on the left instead. Example: insertZero("1F", 4) gives "001F".
        int addCount = lenth - date.length();
        if (addCount <= 0) {
            return date;
        }

        StringBuilder s = new StringBuilder(lenth);
        for (int i = 0; i < addCount; i++) {
            s.append("0");
        }
        s.append(date);

        return s.toString();
    }

    /**
     * Checksum: sum of all bytes modulo 256 as two hex digits.
     */
    public static String makeCS(String msgStr) {
        // Null or empty input gives an empty checksum rather than "00".
        if (msgStr == null || msgStr.equals("")) {
            return "";
        }

        int sum = 0;
        int len = msgStr.length();
        // Assumes an even-length hex string; an odd length makes the last substring throw, and
        // non-hex pairs throw NumberFormatException.
        for (int i = 0; i < len; i += 2) {
            String item = msgStr.substring(i, i + 2);
            int n = Integer.parseInt(item, 16);
            sum += n;
        }

        // Example: "01A7FF" sums 1 + 167 + 255 = 423, and 423 % 256 = 167, giving "a7".
        sum = sum % 256;
        // toHexString yields lower-case digits, which is why checkCS compares ignoring case.
        String cs = Integer.toHexString(sum);
        if (cs.length() < 2) {
            return "0" + cs;
        }
        return cs;
    }


    public static String parseEcuCmdResponse(EcuCmdDataValue dataValue, List<String> responseDataList,
                                             String des) throws NiuBleException {
        // An ECU command must be answered by exactly one frame; an empty list gives 1001 and more
        // than one gives 1000.
        if (responseDataList.isEmpty()) {
            throw new NiuBleException("responseDataList is empty!", "1001");
        }
        if (responseDataList.size() != 1) {
            throw new NiuBleException("Ecu cmd responseDataList size more than 1!",
                    "1000");
        }

        String responseData = responseDataList.get(0);
        // The checksum is checked before the header. If the checksum passes, decryption runs next,
        // so a payload that fails to decrypt reports 1005 before a header problem could report
        // 1008.
        if (!checkCS(responseData)) {
            throw new NiuBleException("Verify response failure with cs! , ecuCmdId="
                    + dataValue.id, "80");
        }

        String respFullData = NiuBleProtocolUtil.subResponseData(responseData);
        respFullData = NiuBleProtocolUtil.aesDecrypt(respFullData, des);
        log("parseEcuCmdResponse: respData=" + respFullData);
        // Accepts the success header 0185 or the error header 01C5, either one with count 00.
        if(!responseData.startsWith("018500") && !responseData.startsWith("01C500")){
            throw new NiuBleException("Header error in read response frame! , ecuCmdId="+ dataValue.id.value, "1008");
        }

        String idStr, idValue, codeStr, codeValue;
        Map<String, Object> map = new LinkedHashMap<>();
        try{
            // The first 4 decrypted bytes are the id, converted with the id field's own type.
            idStr = respFullData.substring(0, 8);
            idValue = convertHexToRealData(idStr, dataValue.id.type);
            if (DEBUG) {
                log("parseEcuCmdResponse:id=" + dataValue.id.value + ", oriData:"
                        + idStr + ", realData:" + idValue);
            }
            map.put("id", idValue);

            // Byte 4 of the payload is the result code, always read as U8.
            codeStr = respFullData.substring(8, 10);
            codeValue = convertHexToRealData(codeStr, "U8");
            if (DEBUG) {
                log("parseEcuCmdResponse: code, oriData:"
                        + codeStr + ", realData:" + codeValue);
            }

            map.put("code", codeValue);

        } catch (NumberFormatException e){
            throw new NiuBleException(e.getMessage(), "1011");
        }

        try{
            // The map holds two entries, id and code, and is turned into a JSON object string.
            return new JSONObject(map).toString();

        }catch (Exception ex){
            throw new NiuBleException(ex.getMessage(), "1011");

        }finally {
            // The map is cleared only after the string has been built, so the returned text is
            // unaffected.
            map.clear();
        }
    }


    public static String parseReadBleResponseData(NormalCmdDataValue dataValue, List<String> responseDataSet,
                                                  String des) throws NiuBleException {
        if (responseDataSet.isEmpty()) {
            throw new NiuBleException("responseDataList is empty!", "1001");
        }

        List<DataField> dataFieldList = dataValue.getDataFieldList();
        // The count includes acknowledgement frames, which are skipped below and not counted as
        // data frames.
        int count = responseDataSet.size();
        log("parseReadBleResponseData, totalFrameCount: " + count);

        StringBuilder builder = new StringBuilder(count * 32);
        String responseData;
        int receivableDataFrameCount = 0;
        int actuallyDataFrameCount = 0;
        for (int i = 0; i < count; i++) {
            responseData = responseDataSet.get(i);
            String header = NiuBleProtocolUtil.subFrameHeader(responseData);
            log("parseReadBleResponseData, frameStr: "+i+" | " + responseData);
            // Every frame, acknowledgement frames included, must pass its checksum.
            if (!checkCS(responseData)) {
                throw new NiuBleException("verify read response failure with cs! dataFieldList="
                        + dataFieldListToString(dataFieldList), "80");
            }

            // reply frames carry no data
            String sRemainderFrameCount = NiuBleProtocolUtil.subRemainderFrameCount(responseData);
            if(sRemainderFrameCount.equalsIgnoreCase(REMAINDER_FRAME_REPLY)){
                continue;
            }

            // the first frame tells how many data frames follow
            if ("01A1".equalsIgnoreCase(header)) {
                try{
                    // The first frame's count plus one is the number of data frames expected.
                    // Example: "01A102…" means 3 data frames.
                    int remainderFrameCount = Integer.parseInt(sRemainderFrameCount, 16);
                    receivableDataFrameCount = remainderFrameCount + 1;
                    log("parseReadBleResponseData, ------> firstFrameIndex="+i+", receivableDataFrameCount="+ receivableDataFrameCount);

                    // Fails early with 1000 when the list holds fewer frames than announced.
                    if (count < receivableDataFrameCount) {
                        throw new NiuBleException("The total number of frames received is inconsistent with the total number of"
                                + " frames correctly returned! receivableDataFrameCount = "
                                + receivableDataFrameCount + ", totalFrameCount " + count
                                + ", dataFieldList=" + dataFieldListToString(dataFieldList),
                                "1000");
                    }
                    builder.append(aesDecrypt(subResponseData(responseData), des));

                }catch (NumberFormatException ex){
                    throw new NiuBleException(ex.getMessage(), "1011");
                }

            } else if ("0181".equalsIgnoreCase(header)) {
                // A 0181 frame is a follow-on data frame; its decrypted payload is appended in
                // list order.
                builder.append(aesDecrypt(subResponseData(responseData), des));

            } else if ("01C1".equalsIgnoreCase(header)) {
                // An 01C1 frame is an error reply; its first payload byte becomes the exception
                // code.
                String errorCode = subResponseCode(responseData, des);
                throw new NiuBleException("Header error in read response frame! dataFieldList="
                        + dataFieldListToString(dataFieldList), errorCode);
            } else {
                throw new NiuBleException("Header error in read response frame! dataFieldList="
                        + dataFieldListToString(dataFieldList), "1008");
            }

            // Counts every non-acknowledgement frame, the first frame included.
            actuallyDataFrameCount += 1;
        }

        log("parseReadBleResponseData, receivableDataFrameCount: "+ receivableDataFrameCount
                + ", actuallyDataFrameCount: " + actuallyDataFrameCount);
        // If no 01A1 frame arrived, the expected count stays 0, so any data frames make this fail
        // with code 08.
        if (receivableDataFrameCount != actuallyDataFrameCount) {
            throw new NiuBleException("Response data with frame loss! The number of data frames"
                    + " that should be received is not consistent with the actual number of frames received."
                    + " receivableDataFrameCount = " + receivableDataFrameCount
                    + ", actuallyDataFrameCount = " + actuallyDataFrameCount
                    + ", dataFieldList=" + dataFieldListToString(dataFieldList),
                    "08");
        }

        String dataHexStr = builder.toString();
        if (DEBUG) {
            log("parseReadBleResponseData, dataHexStr: " + dataHexStr);
        }

        String orderValue, realValue;
        Map<String, Object> map = new LinkedHashMap<>();
        int startIndex = 0;
        try{
            for (int i = 0; i < dataFieldList.size(); i++) {
                DataField dataField = dataFieldList.get(i);
                // Fields are cut one after another from the start of the joined payload, each
                // length × 2 hex chars. Example: lengths 2 and 4 take chars 0–4 and 4–12; trailing
                // padding is ignored.
                orderValue = dataHexStr.substring(startIndex, startIndex + dataField.length * 2);
                realValue = convertHexToRealData(orderValue, dataField.type);
                if (DEBUG) {
                    log("parseReadBleResponseData: "+ dataField +", oriData:"
                            + orderValue + ", realData:" + realValue);
                }

                // Keys are field names, so a repeated name keeps only the last value.
                map.put(dataField.name, realValue);
                startIndex += dataField.length * 2;
            }

        } catch (NumberFormatException e){
            throw new NiuBleException(e.getMessage(), "1011");
        }

        try{
            return new JSONObject(map).toString();

        }catch (Exception ex){
            throw new NiuBleException(ex.getMessage(), "1011");

        }finally {
            map.clear();
        }
    }

    public static String parseWriteBleResponseData(List<String> responseDataSet, String des) throws NiuBleException {
        if (responseDataSet.isEmpty()) {
            throw new NiuBleException("responseDataSet is empty!", "1001");
        }

        int count = responseDataSet.size();
        int lastIndex = count - 1;
        int recReplyFrameCount = 0;
        int totalFeedbackFrames = 0;
        // The last frame is excluded here and judged separately below.
        for (int i = 0; i < lastIndex; i++) {
            String responseData = responseDataSet.get(i);
            String remainderFrameCount = NiuBleProtocolUtil.subRemainderFrameCount(responseData);
            if ("01A2".equalsIgnoreCase(NiuBleProtocolUtil.subFrameHeader(responseData))) {
                // An 01A2 frame's first payload byte gives the total number of acknowledgement
                // frames; if several appear, the last one wins.
                totalFeedbackFrames = HexUtil.formatHexStrToInt(subResponseCode(responseData, des));
            }
            if (remainderFrameCount.equalsIgnoreCase(REMAINDER_FRAME_REPLY)) {
                recReplyFrameCount++;
            }
        }

        String lastFrame = responseDataSet.get(lastIndex);
        String lastRemainderFrameCount = NiuBleProtocolUtil.subRemainderFrameCount(lastFrame);
        log("writeBleResponseData, lastFrameResponseStr=" + lastFrame + " ,lastFrameRemainderCount=" + lastRemainderFrameCount);
        log("writeBleResponseData, recReplyFrameCount=" + recReplyFrameCount + " ,totalFeedbackFrames = " + totalFeedbackFrames);
        // Success needs the acknowledgement count to match and the last frame to carry count 00.
        // With a single-frame list both counts are 0, so only the last frame decides.
        if (recReplyFrameCount == totalFeedbackFrames && lastRemainderFrameCount.equalsIgnoreCase(REMAINDER_FRAME_LAST)) {
            String header = NiuBleProtocolUtil.subFrameHeader(lastFrame);
            String code = subResponseCode(lastFrame, des);
            if (header.equalsIgnoreCase("01C2")) {
                throw new NiuBleException("Header error in write response frame! No this data.", code);
            }
            if (!header.equalsIgnoreCase("01A2") && !header.equalsIgnoreCase("0182")) {
                throw new NiuBleException("Write response fail!", "1008");
            }
            // Returns the last frame's code byte as hex, decrypted first when a key is given.
            return code;
        }

        // On a count mismatch, an 01C2 last frame still reports its own code; anything else
        // reports 1000.
        if (NiuBleProtocolUtil.subFrameHeader(lastFrame).equalsIgnoreCase("01C2")) {
            String code = subResponseCode(lastFrame, des);
            throw new NiuBleException("Header error in write response frame.", code);
        }
        throw new NiuBleException("The number of Bluetooth response frames is not equal to the number of frames received by app!",
                "1000");
    }

    private static String dataFieldListToString(List<DataField> dataFieldList) {
        // Needs at least one element because the last one is appended outside the loop. Output
        // looks like {[name:a, code:01], [name:b, code:02]}.
        StringBuilder builder = new StringBuilder(dataFieldList.size() * 32);
        builder.append("{");
        for (int i = 0, count = dataFieldList.size() - 1; i < count; i++) {
            DataField item = dataFieldList.get(i);
            builder.append("[name:").append(item.name).append(", code:")
                    .append(item.code).append("]").append(", ");
        }
        DataField last = dataFieldList.get(dataFieldList.size() - 1);
        builder.append("[name:").append(last.name).append(", code:")
                .append(last.code).append("]");
        builder.append("}");

        return builder.toString();
    }

    public static String convertHexToRealData(String value, String dataType) {
        // The data type string chooses the decoding; any unknown type returns the hex unchanged.
        if (dataType.equals("US-ASCII_HEX")) {
            // For this type the result stays hex with its trailing "00" bytes removed.
            return deleteZero(value);
        } else if (dataType.equals("US-ASCII")
                || dataType.equals("UTF-8")) {
            // strip the zero padding before decoding
            String date = deleteZero(value);
            byte[] src = HexUtil.formatStringToBytes(date);
            if (src.length == 0) {
                return "";
            }
            try {
                // The type string itself serves as the charset name, so "UTF-8" decodes as UTF-8.
                return new String(src, dataType);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return value;
            }

        } else if (dataType.equals("U32")) {
            // prefix four zero bytes so the value is read as an unsigned long
            String temp = "00000000" + value;
            // With the four-byte prefix the value is read from offset 0 of the combined bytes, so
            // it cannot come out negative.
            byte[] src = HexUtil.formatStringToBytes(temp);
            if (src.length == 0) {
                return "0";
            }
            return ByteUtil.getLong(src, 0) + "";

        } else if (dataType.equals("U16")) {
            byte[] src = HexUtil.formatStringToBytes(value);
            if (src.length == 0) {
                return "0";
            }
            // The mask turns the signed short into 0–65535, e.g. bytes FFFF give 65535 rather than
            // −1.
            return (ByteUtil.getShort(src, 0) & 0xFFFF) + "";

        } else if (dataType.equals("U8")) {
            // A single byte read as an unsigned number, e.g. "FF" gives 255.
            int realValue = HexUtil.formatHexStrToInt(value);
            return realValue + "";

        } else if (dataType.equals("S16")) {
            // The signed value is returned as decimal digits.
            return HexUtil.formatSignedInt(value) + "";

        } else if (dataType.equals("S8")) {
            // The signed value is returned as decimal digits.
            return HexUtil.formatSignedInt(value) + "";

        } else if (dataType.equals("F64")) {
            byte[] src = HexUtil.formatStringToBytes(value);
            if (src.length == 0) {
                return "0";
            }
            // The bytes are read as a double starting at offset 0.
            return ByteUtil.getDouble(src, 0);

        } else if (dataType.equals("F32")) {
            byte[] src = HexUtil.formatStringToBytes(value);
            if (src.length == 0) {
                return "0";
            }
            // The bytes are read as a float starting at offset 0.
            return ByteUtil.getFloat(src, 0);

        } else {
            return value;
        }
    }

    public static String formatDataFieldValue(String dataFieldName, String dataType,
                                              int dataFieldLength, String value) throws NiuBleException {
        if (dataType.equals("US-ASCII_HEX")) {
            // The value must already be hex text; it is right-padded to the field length in bytes
            // × 2, and longer text fails with 1011.
            if (value.length() < dataFieldLength * 2) {
                value = addZero(value, dataFieldLength * 2);

            } else if (value.length() > dataFieldLength * 2) {
                throw new NiuBleException("Data too long, Max length is " + dataFieldLength + " ,"
                        + dataFieldName + " length is " + value.length(), "1011");
            }

        } else if (dataType.equals("US-ASCII")
                || dataType.equals("UTF-8")) {
            try {
                // The text is encoded in the named charset and written as hex. Example: "AB" in
                // US-ASCII with length 4 becomes "4142" and then "41420000".
                value = HexUtil.formatBytesToString(value.getBytes(dataType));
                if (value == null) {
                    throw new NiuBleException("The value of " + dataFieldName
                            + " is empty in the write command", "1012");

                } else if (value.length() < dataFieldLength * 2) {
                    value = addZero(value, dataFieldLength * 2);

                } else if (value.length() > dataFieldLength * 2) {
                    throw new NiuBleException("Data too long, " + dataFieldName + " max length is "
                            + dataFieldLength + ", value length is " + value.length(), "1011");
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // On an unknown charset, an empty string is returned instead of an exception.
                return "";
            }

        } else if (dataType.equals("U32")) {
            // Parsed as a Java int, so text above 2147483647 throws NumberFormatException.
            int intValue = Integer.parseInt(value);
            byte[] src = ByteUtil.putInt(intValue, 0);
            value = HexUtil.formatBytesToString(src);

        } else if (dataType.equals("U16")) {
            // The int is cast to short, keeping its low 16 bits. Example: "65535" becomes (short)
            // −1, whose bytes are still FFFF.
            short intValue = (short) Integer.parseInt(value);
            byte[] src = ByteUtil.putShort(intValue, 0);
            value = HexUtil.formatBytesToString(src);

        } else if (dataType.equals("U8")) {
            int intValue = Integer.parseInt(value);
            value = HexUtil.formatCharToHexStr(intValue);

        } else if (dataType.equals("S16")) {
            int intValue = Integer.parseInt(value);
            if (intValue >= 0) {
                // Non-negative values above 32767 make parseShort throw NumberFormatException.
                short sValue = Short.parseShort(value);
                byte[] src = ByteUtil.putShort(sValue, 0);
                value = HexUtil.formatBytesToString(src);

            } else {
                // two's complement: keep the low two bytes
                value = Integer.toHexString(intValue);
                // Example: −2 gives "fffffffe", and substring(4) leaves "fffe".
                value = value.substring(4);
            }

        } else if (dataType.equals("S8")) {
            int intValue = Integer.parseInt(value);
            if (intValue >= 0) {
                // Non-negative values are formatted as a single byte.
                value = HexUtil.formatCharToHexStr(Integer.parseInt(value));
            } else {
                // two's complement: keep the low byte
                value = Integer.toHexString(intValue);
                // Example: −1 gives "ffffffff", and substring(6) leaves "ff".
                value = value.substring(6);
            }

        } else if (dataType.equals("F64")) {
            double doubleValue = Double.parseDouble(value);
            // The double is written into bytes and then turned into hex.
            byte[] src = ByteUtil.putDouble(doubleValue, 0);
            value = HexUtil.formatBytesToString(src);

        } else if (dataType.equals("F32")) {
            float floatValue = Float.parseFloat(value);
            // The float is written into bytes and then turned into hex.
            byte[] src = ByteUtil.putFloat(floatValue, 0);
            value = HexUtil.formatBytesToString(src);

        } else {
            // Any type not listed above is rejected with 1013.
            throw new NiuBleException("Unsupported data types '" + dataType + "' with " + dataFieldName,
                    "1013");
        }

        return value;
    }
}
