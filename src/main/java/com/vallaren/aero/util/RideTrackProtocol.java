/*
 * Builds the BLE requests that read a vehicle's ride track or cancel that read, and turns the
 * reply frames into one JSON string. readRideTrack and cancelReadRideTrack zero-pad the ride index
 * to eight hex digits, add a suffix, wrap the result in a single field and hand it to
 * AeroBleManager under command code 0126. parseRideTrackDetails checks the last collected frame
 * for error and status replies, splits all frames at a separator into record data and indexed
 * track frames, then decodes fixed-width field lists from ProtocolFields into nested JSON.
 * isKnownStatusFrame applies the same error and status checks to a single frame.
 */
package com.vallaren.aero.util;

import android.util.SparseArray;

import app.ble.config.BleField;
import app.ble.config.ProtocolFields;

import log.Logger2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.aero.AeroBleManager;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.CommandEncoder;
import com.vallaren.blesdk.ble.protocol.DataField;
import com.vallaren.blesdk.ble.protocol.FieldCmdData;
import com.vallaren.blesdk.ble.NiuProtocolUtil;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 车辆骑行轨迹
 */

public class RideTrackProtocol {

    private static final String logTag = "p";
    /**
     * The read and cancel requests are both packed with this same command code; they differ only
     * in the suffix appended to the ride index.
     */
    private static final String readTrackCmdCode = "0126";  // 读取轨迹命令码
    /**
     * Compared with the header returned by NiuProtocolUtil.getFrameHeader; when the last frame
     * carries it, parseRideTrackDetails uses that frame's first data byte as the exception code.
     */
    private static final String errorHeaderCode = "01c6";  // 错误响应帧头

    //返回报文状态
    public static final String sendedStatusCode = "fffffffc000000000000000000";     // Already sent
    /**
     * Each status code is 26 hex characters, the full width of a frame's data slice (characters 12
     * to 38), so a frame matches only when its whole data part equals one of them.
     */
    public static final String sendingStatusCode = "fffffffd000000000000000000";    // Sending
    public static final String failedStatusCode = "fffffffe000000000000000000";     // Send failed
    public static final String noRecordStatusCode = "ffffffff000000000000000000";
    public static final String cancelReadStatusCode = "fffffffb000000000000000000"; // Cancel riding data read

    /**
     * 是否是一直遵循规则返回状态码的骑行轨迹协议报文和状态码
     */
    public static boolean isKnownStatusFrame(String frameHexStr) {
        // A frame with the error header counts as a status frame before its data part is examined.
        if (errorHeaderCode.equalsIgnoreCase(NiuProtocolUtil.getFrameHeader(frameHexStr))) {
            return true;
        }
        // The frame must be at least 38 characters long, otherwise substring throws
        // StringIndexOutOfBoundsException.
        String code = frameHexStr.substring(12, 38);
        // The comparison ignores case, so upper- and lower-case hex both match.
        if (code.equalsIgnoreCase(noRecordStatusCode)
                || code.equalsIgnoreCase(sendedStatusCode)
                || code.equalsIgnoreCase(sendingStatusCode)
                || code.equalsIgnoreCase(failedStatusCode)
                || code.equalsIgnoreCase(cancelReadStatusCode)) {
            return true;
        }
        return false;
    }

    /**
     * 骑行轨迹读取取消协议
     **/
    public static void cancelReadRideTrack(
            int index, BleCommand.ResultCallback cmdDataExecuteListener
    ) {
        String cancelCmdCode = readTrackCmdCode;

        //历史骑行id
        String idStr = Integer.toHexString(index);
        // Left-pads the hex id to eight digits: index 26 gives "1a", six zeros are prepended and
        // the result is "0000001a". A negative index already yields eight digits from
        // Integer.toHexString, so no padding is added.
        StringBuilder idBuffer = new StringBuilder(10);
        for (int i = 0; i < 8 - idStr.length(); i++) {
            idBuffer.append("0");
        }
        idBuffer.append(idStr);
        // The cancel request always appends 0101, so index 26 sends 0000001a0101; the read request
        // appends only 01, and only when forced.
        idBuffer.append("0101");
        String codeStr = idBuffer.toString();
        Logger2.info(logTag, "==========cancelReadRideTrack======codeStr=" + codeStr);

        DataField dataField = DataField.create(
                "cancelReadRideTrack",
                codeStr,
                32,
                "US-ASCII");
        List<DataField> list = new ArrayList<>(1);
        list.add(dataField);
        FieldCmdData cmdData = new FieldCmdData();
        cmdData.setFields(list);

        BleCommand bleCommand = new BleCommand()
                .setName("cancelReadRideTrack")
                .setCmdData(cmdData)
                .activate()
                .setCallback(cmdDataExecuteListener);
        try {
            // Packing happens here, before sending, unlike readRideTrack, which packs inside its
            // encoder; the packed string is stored as the command description before the command
            // and listener go to AeroBleManager.
            String content = NiuProtocolUtil.packDataCmd(cancelCmdCode, "", cmdData, "");
            bleCommand.setDescription(content);
            AeroBleManager.getInstance().cancelReadRideTrack(bleCommand, cmdDataExecuteListener);
        } catch (NiuBleException e) {
            // A packing failure is reported through the same listener, so callers receive it by
            // callback instead of as an exception.
            cmdDataExecuteListener.onError(e);
        }
    }

    /**
     * 读取骑行轨迹详细信息回复解析协议
     **/
    public static String parseRideTrackDetails(List<String> responseDataList) throws NiuBleException {

        // Frames are hex strings in arrival order; the list size is what the frame-count checks
        // below compare against.
        int receiveFrameCount = responseDataList.size();
        Logger2.info(logTag, "==========parseRideTrackDetails======receiveFrameCount=" + receiveFrameCount);
        // An empty list fails with code 1001 before any frame is read.
        if (receiveFrameCount <= 0) {
            throw new NiuBleException("", "1001"); // 返回数据为空
        }

        // Only the last frame decides whether the reply is an error or status reply, and only it
        // supplies the total frame count.
        String dataResponse = responseDataList.get(receiveFrameCount - 1);
        if (errorHeaderCode.equalsIgnoreCase(NiuProtocolUtil.getFrameHeader(dataResponse))) {
            String errStr = "Receive riding track response frame header is error!";
            throw new NiuBleException(errStr, NiuProtocolUtil.getFirstDataByte(dataResponse));
        }

        // Each status reply gets its own message key and uses the status code itself as the
        // exception code, so callers can tell no-record, already-sent, send-failed, still-sending
        // and cancelled apart.
        String code = dataResponse.substring(12, 38);
        if (noRecordStatusCode.equalsIgnoreCase(code)) {
            String innerErrStr = "error_ride_record_no_record";
            throw new NiuBleException(innerErrStr, noRecordStatusCode);
        }
        if (sendedStatusCode.equalsIgnoreCase(code)) {
            String innerErrStr = "error_ride_record_sended";
            throw new NiuBleException(innerErrStr, sendedStatusCode);
        }
        if (failedStatusCode.equalsIgnoreCase(code)) {
            String innerErrStr = "error_ride_record_failed";
            throw new NiuBleException(innerErrStr, failedStatusCode);
        }
        if (sendingStatusCode.equalsIgnoreCase(code)) {
            String innerErrStr = "error_ride_record_sending";
            throw new NiuBleException(innerErrStr, sendingStatusCode);
        }
        if (cancelReadStatusCode.equalsIgnoreCase(code)) {
            String innerErrStr = "cancel_read_ride_record";
            throw new NiuBleException(innerErrStr, cancelReadStatusCode);
        }

        // The checksum is verified on the last frame only; a mismatch fails with code 80.
        if (!NiuProtocolUtil.verifyChecksum(dataResponse)) {
            String errStr = "Verify response failure with cs!";
            throw new NiuBleException(errStr, "80");
        }

        // More than 28 frames are required because the loop below takes record frames only from
        // list positions 0 to 28; fewer fails with code 1013.
        if (receiveFrameCount <= 28) {
            throw new NiuBleException("Receive riding track response frame count is error!", "1013");
        }

        // Characters 4 to 12 of the last frame hold its index as eight hex digits; indices start
        // at zero, so a last index of 0x80 (128) means 129 frames in total.
        String countString = dataResponse.substring(4, 12);
        long totalFrameCount = Integer.parseInt(countString, 16) + 1;
        Logger2.info(logTag, "==========parseRideTrackDetails======totalFrames=" + totalFrameCount);
        if (totalFrameCount <= 28) {
            throw new NiuBleException("Receive riding track response total frame count is error!", "1013");
        }

        // Frames beyond the first 29 count as track frames. With 129 total frames, 100 track
        // frames are expected and at least 99 must arrive, so 128 received frames pass and 127
        // fail with code 08.
        int rideTrackCount = receiveFrameCount - 28 - 1;
        if (rideTrackCount < (totalFrameCount - 28 - 1) * 99.0f / 100) {
            throw new NiuBleException("Receive riding track response data has a high frame loss rate! totalFrames="
                    + totalFrameCount + " ,receiveFrameCount=" + receiveFrameCount, "08");
        }

        StringBuilder builder = new StringBuilder(1200);
        // Track frames are keyed by their own frame index rather than their list position, so lost
        // frames show up as gaps when points are assembled.
        SparseArray<String> trackPoints = new SparseArray<>(rideTrackCount);
        // The separator's data part is eight hex digits followed by eighteen 'e' characters; the
        // pattern is exactly as long as the 26-character slice, so find() succeeds only on a
        // whole-slice match.
        Pattern pattern = Pattern.compile("[0-9a-fA-F]{8}e{18}");
        Matcher matcher = pattern.matcher("");
        int recordCount = 0;
        int subrecordCount = 0;
        // Stays -1 until the separator is seen, then holds the separator's frame index, which
        // anchors the numbering of track points.
        int frameIndex = -1;

        int index = 0;
        while (index < receiveFrameCount) {
            String itemValue = responseDataList.get(index);
            int frameIndex2 = HexUtil.formatHexStrToInt(itemValue.substring(4, 12));
            String cmdDataValue2 = itemValue.substring(12, 38);

            // The separator is looked for only until it is found; later frames whose data happens
            // to match are stored as track data.
            if (frameIndex == -1) {
                matcher.reset(cmdDataValue2);
                if (matcher.find()) {
                    // The separator's leading eight hex digits become ride_record_size in the
                    // output.
                    subrecordCount = HexUtil.formatHexStrToInt(cmdDataValue2.substring(0, 8));
                    frameIndex = frameIndex2;
                    // 分隔帧本身不计入记录或轨迹点
                    index++;
                    continue;
                }
            }

            // Before the separator, frames at list positions 0 to 28 are appended to the record
            // data and counted. Once the separator is found, every later frame, the last one
            // included, goes into trackPoints. A frame past position 28 with no separator yet ends
            // the loop and leads to the 1013 error below.
            if (index <= 28 || frameIndex != -1) {
                if (frameIndex == -1) {
                    builder.append(cmdDataValue2);
                    recordCount++;
                } else {
                    trackPoints.put(frameIndex2, cmdDataValue2);
                }
                index++;
            } else {
                break;
            }
        }

        if (frameIndex == -1) {
            throw new NiuBleException("Track separator not found!", "1013");
        }

        // The record data is one concatenated hex string. Each field advances offset by twice its
        // byte length, since a byte is two hex characters, and the sections must be read in this
        // order because each starts where the previous one ended.
        String allRecordData = builder.toString();

        //骑行信息
        JSONObject rideHistoryObject = new JSONObject(41, true);
        rideHistoryObject.put("ride_record_size", subrecordCount);
        int offset = 0;
        Logger2.info(logTag, "==========骑行信息======" + offset);
        List<BleField> rideInfoFildList = ProtocolFields.cyclingRecordFields();
        int offsetStart = offset;
        try {
            for (BleField field : rideInfoFildList) {
                offset += (field.length << 1);
                String cmdDataValue = allRecordData.substring(offsetStart, offset);
                // The slice's full length is already counted into offset; dropTail then removes
                // tailLength bytes from its end before decoding.
                if (field.tailLength > 0) {//对于一些不定字段类型，进行标识处理
                    int dropLength = field.tailLength << 1;
                    cmdDataValue = NiuProtocolUtil.dropTail(cmdDataValue, dropLength);
                }
                String realData = NiuProtocolUtil.decodeValue(cmdDataValue, field.type);

                Logger2.verbose(logTag, field.name + " = cmdDataValue: " + cmdDataValue + ", realData: " + realData);

                rideHistoryObject.put(field.name, realData);
                offsetStart = offset;
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException while decoding is rethrown as a NiuBleException with code
            // 1012, the same mapping used by every section below.
            throw new NiuBleException(e.getMessage(), "1012");
        } finally {
            rideInfoFildList.clear();
        }

        //骑行轨迹点
        Logger2.info(logTag, "==========一次轨迹点======" + offset);
        // This list is not cleared after the display point because it is reused to decode every
        // track point below; it is cleared only after the points loop.
        List<BleField> trackPointItemList = ProtocolFields.trackPointFields();
        offsetStart = offset;
        // The record data carries one track point with the same layout as each point in the track
        // frames; it is stored as display_point.
        JSONObject item0 = new JSONObject();
        try {
            for (BleField field : trackPointItemList) {
                offset += (field.length << 1);
                String cmdDataValue = allRecordData.substring(offsetStart, offset);
                if (field.tailLength > 0) {//对于一些不定字段类型，进行标识处理
                    int dropLength = field.tailLength << 1;
                    cmdDataValue = NiuProtocolUtil.dropTail(cmdDataValue, dropLength);
                }
                String realData = NiuProtocolUtil.decodeValue(cmdDataValue, field.type);

                Logger2.verbose(logTag, field.name + " = cmdDataValue: " + cmdDataValue + ", realData: " + realData);

                item0.put(field.name, realData);
                offsetStart = offset;
            }
        } catch (NumberFormatException e) {
            throw new NiuBleException(e.getMessage(), "1012");
        }
        rideHistoryObject.put("display_point", item0);

        //用户信息
        Logger2.info(logTag, "==========用户信息======" + offset);
        List<BleField> userList = ProtocolFields.userFields();
        offsetStart = offset;
        JSONObject userJObject = new JSONObject();
        try {
            for (BleField field : userList) {
                offset += (field.length << 1);
                String cmdDataValue = allRecordData.substring(offsetStart, offset);
                if (field.tailLength > 0) {//对于一些不定字段类型，进行标识处理
                    int dropLength = field.tailLength << 1;
                    cmdDataValue = NiuProtocolUtil.dropTail(cmdDataValue, dropLength);
                }
                String realData = NiuProtocolUtil.decodeValue(cmdDataValue, field.type);

                Logger2.verbose(logTag, field.name + " = cmdDataValue: " + cmdDataValue + ", realData: " + realData);

                userJObject.put(field.name, realData);
                offsetStart = offset;
            }
        } catch (NumberFormatException e) {
            throw new NiuBleException(e.getMessage(), "1012");
        } finally {
            userList.clear();
        }
        rideHistoryObject.put("user", userJObject);

        //车辆信息
        Logger2.info(logTag, "==========车辆信息======" + offset);
        List<BleField> carInfoList = ProtocolFields.bikeInfoFields(true);
        offsetStart = offset;
        JSONObject carJObject = new JSONObject();
        try {
            for (BleField field : carInfoList) {
                offset += (field.length << 1);
                String cmdDataValue = allRecordData.substring(offsetStart, offset);
                if (field.tailLength > 0) {//对于一些不定字段类型，进行标识处理
                    int dropLength = field.tailLength << 1;
                    cmdDataValue = NiuProtocolUtil.dropTail(cmdDataValue, dropLength);
                }
                String realData = NiuProtocolUtil.decodeValue(cmdDataValue, field.type);

                Logger2.verbose(logTag, field.name + " = cmdDataValue: " + cmdDataValue + ", realData: " + realData);

                carJObject.put(field.name, realData);
                offsetStart = offset;
            }
        } catch (NumberFormatException e) {
            throw new NiuBleException(e.getMessage(), "1012");
        } finally {
            carInfoList.clear();
        }
        rideHistoryObject.put("bike", carJObject);

        //分段骑行
        Logger2.info(logTag, "==========分段骑行======" + offset);
        List<BleField> rideItemInfoList = ProtocolFields.subRecordFields();
        offsetStart = offset;
        JSONArray rideItemListfinal = new JSONArray(10);

        try {
            // The sub_index value decoded in the ride info section says how many of the ten fixed
            // sub-record slots are filled; fastjson's getIntValue returns 0 when the key is
            // absent, in which case no slot is decoded.
            int rideItemCount = rideHistoryObject.getIntValue("sub_index");

            Logger2.info(logTag, "==========分段骑行======subCount=" + rideItemCount);
            // Slots from sub_index onward are not decoded, but their lengths are still added to
            // offset: with sub_index 3, slots 0 to 2 are decoded and slots 3 to 9 only advance the
            // offset. No more than ten slots are read even if sub_index is larger.
            for (int i = 0; i < 10; i++) { // 固定长度10
                if (i < rideItemCount) {
                    JSONObject rideItemJObject = new JSONObject();
                    for (BleField field : rideItemInfoList) {
                        offset += (field.length << 1);
                        String cmdDataValue = allRecordData.substring(offsetStart, offset);
                        if (field.tailLength > 0) {//对于一些不定字段类型，进行标识处理
                            int dropLength = field.tailLength << 1;
                            cmdDataValue = NiuProtocolUtil.dropTail(cmdDataValue, dropLength);
                        }
                        String realData = NiuProtocolUtil.decodeValue(cmdDataValue, field.type);

                        Logger2.verbose(logTag, field.name + " = cmdDataValue: " + cmdDataValue + ", realData: " + realData);

                        rideItemJObject.put(field.name, realData);
                        offsetStart = offset;
                    }
                    rideItemListfinal.add(rideItemJObject);
                } else {
                    // 未使用的分段只跳过其长度
                    for (BleField field : rideItemInfoList) {
                        offset += (field.length << 1);
                        offsetStart = offset;
                    }
                }
            }
        } catch (NumberFormatException e) {
            throw new NiuBleException(e.getMessage(), "1012");
        } finally {
            rideItemInfoList.clear();
        }
        rideHistoryObject.put("sub", rideItemListfinal);

        Logger2.debug(logTag, "==========rideHistoryObject======" + rideHistoryObject);

        //轨迹点列表
        Logger2.info(logTag, "==========轨迹点======" + offset);
        // Removing the record frames and the separator from the total leaves the track frames,
        // three per point: 129 total frames with 28 record frames gives (129 - 28 - 1) / 3 = 33
        // points. The cast to int happens before the integer division.
        int trackListLength = (int) (totalFrameCount - recordCount - 1) / 3;
        // Points start at the frame after the separator: with the separator at index 28, the first
        // point is frames 29, 30 and 31, the next 32, 33 and 34.
        int passage = frameIndex;
        int start = passage + 1;
        int end = start + 1;
        JSONArray trackPointListfinal = new JSONArray(trackListLength);


        try {
            StringBuilder point = new StringBuilder();
            for (int i = 0; i < trackListLength; i++) {
                String d0 = trackPoints.get(start);
                String d1 = trackPoints.get(end);
                String d2 = trackPoints.get(end + 1);

                // If any of the three frames was lost, the whole point is skipped and the window
                // moves on by three, so the result can hold fewer than trackListLength points.
                if (d0 == null
                        || d1 == null
                        || d2 == null) {
                    start = end + 2;
                    end = start + 1;
                    continue;
                }

                // The builder is reused for every point and emptied before each fill.
                if (point.length() > 0) {
                    point.delete(0, point.length());
                }
                point.append(d0).append(d1).append(d2);
                // Each point is decoded from its own three-frame, 39-byte buffer, so the offset
                // restarts at zero instead of continuing through the record data.
                offset = 0;
                offsetStart = offset;
                JSONObject trackPointItemJObject = new JSONObject();
                for (int j = 0; j < trackPointItemList.size(); j++) {
                    BleField field = trackPointItemList.get(j);
                    offset += (field.length << 1);
                    String cmdDataValue = point.substring(offsetStart, offset);
                    if (field.tailLength > 0) {//对于一些不定字段类型，进行标识处理
                        int dropLength = field.tailLength << 1;
                        cmdDataValue = NiuProtocolUtil.dropTail(cmdDataValue, dropLength);
                    }
                    String realData = NiuProtocolUtil.decodeValue(cmdDataValue, field.type);

                    trackPointItemJObject.put(field.name, realData);
                    offsetStart = offset;
                }
                trackPointListfinal.add(trackPointItemJObject);
                start = end + 2;
                end = start + 1;
            }
        } catch (NumberFormatException e) {
            throw new NiuBleException(e.getMessage(), "1012");
        } finally {
            trackPointItemList.clear();
        }

        rideHistoryObject.put("points", trackPointListfinal);

        // Returns the whole ride as a JSON string, not as the object.
        return rideHistoryObject.toJSONString();
    }

    /**
     * Sends the read request for a ride index as eight zero-padded hex digits, followed by 01 only
     * when force is true: index 5 sends 00000005 unforced and 0000000501 forced.
     */
    public static void readRideTrack(final int index,final boolean force, BleCommand.ResultCallback cmdDataExecuteListener) {

        String readCmdCode = readTrackCmdCode;

        //历史骑行id
        String idStr = Integer.toHexString(index);
        StringBuilder idBuffer = new StringBuilder(10);
        for (int i = 0; i < 8 - idStr.length(); i++) {
            idBuffer.append("0");
        }
        idBuffer.append(idStr);
        if (force){
            idBuffer.append("01");
        }
        String codeStr = idBuffer.toString();
        Logger2.info(logTag, "==========readRideTrack======codeStr=" + codeStr);

        DataField dataField = DataField.create(
                "ReadRideTrack",
                codeStr,
                32,
                "US-ASCII");
        List<DataField> list = new ArrayList<>(1);
        list.add(dataField);
        FieldCmdData cmdData = new FieldCmdData();
        cmdData.setFields(list);

        BleCommand bleCommand = new BleCommand()
                .setName("ReadRideTrack")
                .setCmdData(cmdData)
                .activate()
                .setCallback(cmdDataExecuteListener);
        // Packing is deferred to this encoder, so a packing NiuBleException is thrown from
        // encodeRequest when the manager calls it, not caught here as in the cancel path; no reply
        // is encoded, so encodeReply returns null.
        AeroBleManager.getInstance().sendCommandDirect(false, bleCommand, new CommandEncoder() {
            @Override
            public String encodeRequest(BleCommand cmdData) throws NiuBleException {
                return NiuProtocolUtil.packDataCmd(readCmdCode, "", (FieldCmdData) cmdData.getCmdData(), "");
            }

            @Override
            public String encodeReply(BleCommand cmdData) {
                return null;
            }
        });
    }

    /**
     * 读取骑行轨迹详细信息协议
     */
    public static void readRideTrackForced(
            int index, BleCommand.ResultCallback cmdDataExecuteListener) {
        // A forced read is the same request as readRideTrack with force set to true, which adds
        // the 01 suffix.
        RideTrackProtocol.readRideTrack(index,true,cmdDataExecuteListener);
    }
}
