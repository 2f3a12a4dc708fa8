/*
 * Builds the BLE commands that write the user and bike configuration and read back the bike list.
 * It also builds a heartbeat frame and turns multi-frame bike-list responses into JSON. For
 * writes, values are put into string maps keyed by field name and encoded in the order of a
 * ProtocolFields field list into a hex string padded to 128 characters. That string is wrapped in
 * a DataField and sent through AeroBleManager. For reads, requestBikeList sends its fields under
 * the action "getBikeList", verifyBikeListFrame accepts frames only for that action, and
 * parseBikeList joins the frames' data areas and slices them into bike records. The only state
 * shared between methods is the constant log tag.
 */
package com.vallaren.aero.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.aero.AeroBleManager;
import com.vallaren.aero.bean.AeroSwCarBean;
import com.vallaren.aero.db.AeroSettingsInfoPo;
import com.vallaren.blesdk.ble.NiuProtocolUtil;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.DataField;
import com.vallaren.blesdk.ble.protocol.FieldCmdData;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ble.config.BleField;
import app.ble.config.ProtocolFields;
import log.Logger2;

/**
 * Aero车辆相关指令协议封装,包括创建用户及车辆，增加车辆，获取车辆列表
 */
public class AeroBikeCommands {
    /**
     * Log tag passed to every Logger2 call in this class.
     */
    static final String TAG = "o";

    /**
     * Combines the session user profile with the bike settings and sends three fields in one
     * "setupAeroUserConfig" command: the encoded user, the encoded bike and the bound app state
     * "1". If encoding fails nothing is sent, and the error goes to onError when a callback is
     * given.
     */
    public static void createUserAndBikeConfig(AeroSettingsInfoPo bikeInfo, BleCommand.ResultCallback cmdDataExecuteListener) {
        UserSessionStore store = UserSessionStore.getInstance();
        int height = store.getHeight();
        float weight = store.getWeight();
        // The store is asked with default "1". A stored "2" gives is_male "1"; every other value
        // gives "0".
        String gender = "2".equals(store.getGender("1")) ? "1" : "0";
        String birthday = store.getBirthday("19900101");
        // Strips separators, so "1990-01-01" or "1990.01.01" both become "19900101". A result left
        // empty also falls back to "19900101".
        birthday = birthday.replace("-", "").replace(".", "");
        if (birthday.isEmpty()) {
            birthday = "19900101";
        }
        List<DataField> fields = new ArrayList<>(6);
        // Holds the single character "0", used as the value for ids, size, suit and mileage.
        final String doubleZero = "0";
        Map<String, String> data1 = new HashMap<>();
        data1.put("is_male", gender);
        data1.put("height", height + "");
        data1.put("weight", StringUtils.formatFloatOneDecimal(weight));
        data1.put("user_id", doubleZero);
        data1.put("birthday", birthday);
        data1.put("user_name", "");

        Map<String, String> data2 = new HashMap<>();
        data2.put("size", doubleZero);
        data2.put("suit", doubleZero);
        // A null frame size or model is sent as an empty string, because encodeBikeFields replaces
        // missing or null map values with "".
        data2.put("frameSize", bikeInfo.getFrameSize());
        data2.put("wheelSize", bikeInfo.getWheelSize() + "");
        data2.put("bike_id", doubleZero);
        // Here the handle length is fixed at "172.5", while createOrUpdateBikeConfig takes it from
        // the bean.
        data2.put("handleLength", "172.5");
        data2.put("weight", StringUtils.formatFloatOneDecimal(bikeInfo.getBikeWeight()));
        data2.put("total_mileage", doubleZero);
        data2.put("model", bikeInfo.getCpm_settings_bike_skuName());
        // sendCommand is reached only if both encodings succeed, so a partly built field list is
        // never sent.
        try {
            DataField userField = ProtocolFields.writeField("cpm_add_user", encodeUserFields(data1));
            fields.add(userField);
            DataField bikeField = ProtocolFields.writeField("cpm_add_bike", encodeBikeFields(data2));
            fields.add(bikeField);
            //app状态信息
            fields.add(ProtocolFields.writeField("cpm_bound_app_state", "1"));

            Logger2.debug(TAG, "crateUserAndBikeConfigInfo, userValue: " + userField.value);
            Logger2.debug(TAG, "crateUserAndBikeConfigInfo, bikeValue: " + bikeField.value);
            AeroBleManager.getInstance().sendCommand("setupAeroUserConfig", fields, cmdDataExecuteListener);
        } catch (NiuBleException ex) {
            ex.printStackTrace();
            Logger2.error(TAG, "crateUserAndBikeConfigInfo fail: " + ex.getCode());
            if (cmdDataExecuteListener != null) {
                cmdDataExecuteListener.onError(ex);
            }
        }
    }

    /**
     * Encodes one bike record from the bean and sends it as a single field under the action
     * "createOrUpdateBike". Unlike createUserAndBikeConfig, bike_id, suit and handle length come
     * from the bean, while size stays "0". Encoding errors go to onError when a callback is given.
     */
    public static void createOrUpdateBikeConfig(AeroSwCarBean aeroCarBean, BleCommand.ResultCallback cmdDataExecuteListener) {
        final String DOUBLE_ZERO = "0";

        Map<String, String> data2 = new HashMap<>();
        data2.put("size", DOUBLE_ZERO);
        data2.put("suit", aeroCarBean.getSuit() + "");
        data2.put("frameSize", aeroCarBean.getFrameSize());
        data2.put("wheelSize", aeroCarBean.getWheelSize() + "");
        data2.put("bike_id", aeroCarBean.getBike_id() + "");
        // Float values are formatted to one decimal place as strings before the field encoder
        // parses them.
        data2.put("handleLength", StringUtils.formatFloatOneDecimal(aeroCarBean.getHandleLength()));
        data2.put("weight", StringUtils.formatFloatOneDecimal(aeroCarBean.getWeight()));
        data2.put("total_mileage", StringUtils.formatFloatOneDecimal(aeroCarBean.getTotal_mileage()));
        data2.put("model", aeroCarBean.getModel());
        try {
            DataField bikeField = ProtocolFields.writeField("cpm_add_bike", encodeBikeFields(data2));
            AeroBleManager.getInstance().sendSingleFieldCommand("createOrUpdateBike", bikeField, cmdDataExecuteListener);
        } catch (NiuBleException ex) {
            ex.printStackTrace();
            Logger2.error(TAG, "createOrUpdateBike fail: " + ex.getCode());
            if (cmdDataExecuteListener != null) {
                cmdDataExecuteListener.onError(ex);
            }
        }
    }

    /**
     * 构建车辆新增或修改数据
     */
    private static String encodeBikeFields(Map<String, String> dataFieldValue) throws NiuBleException {
        // Walks defaultBikeFields in list order, looks each name up in the map and encodes it by
        // the field's type and length. The list order, not the map's, sets the byte layout. A
        // NumberFormatException from encoding is rethrown as NiuBleException with code "1015".
        StringBuilder dataEncodeValue = new StringBuilder(128);
        List<BleField> fields = ProtocolFields.defaultBikeFields();
        String fieldValue = "";
        String hexData;
        try {
            for (BleField bleField : fields) {
                fieldValue = dataFieldValue.get(bleField.name);
                if (fieldValue == null) {
                    fieldValue = "";
                }
                Logger2.verbose(TAG, bleField.name + " , fieldValue=" + fieldValue);
                hexData = NiuProtocolUtil.encodeValue(bleField.name, bleField.type, bleField.length, fieldValue);
                Logger2.info(TAG, bleField.name + " ,hexData=" + hexData);
                dataEncodeValue.append(hexData);
            }
        } catch (NumberFormatException ex) {
            throw new NiuBleException(ex.getMessage(), "1015");
        }
        // Right-pads with '0' to 128 hex characters, which is 64 bytes. For example, 100 encoded
        // characters get 28 zeros. A longer result is returned whole, without truncation.
        final int completion = 128 - dataEncodeValue.length();
        if (completion > 0) {
            for (int i = 0; i < completion; i++) {
                dataEncodeValue.append("0");
            }
        } else {
            return dataEncodeValue.toString();
        }
        return dataEncodeValue.toString();
    }

    private static String encodeUserFields(Map<String, String> dataFieldValue) throws NiuBleException {
        // Same encoding and padding as encodeBikeFields, but it uses the ProtocolFields.userFields
        // layout.
        StringBuilder dataEncodeValue = new StringBuilder(128);
        List<BleField> fields = ProtocolFields.userFields();
        String fieldValue = "";
        String hexData;
        try {
            for (BleField bleField : fields) {
                fieldValue = dataFieldValue.get(bleField.name);
                if (fieldValue == null) {
                    fieldValue = "";
                }
                Logger2.verbose(TAG, bleField.name + " , fieldValue=" + fieldValue);
                hexData = NiuProtocolUtil.encodeValue(bleField.name, bleField.type, bleField.length, fieldValue);
                Logger2.info(TAG, bleField.name + " ,hexData=" + hexData);
                dataEncodeValue.append(hexData);
            }
        } catch (NumberFormatException ex) {
            throw new NiuBleException(ex.getMessage(), "1015");
        }
        final int completion = 128 - dataEncodeValue.length();
        if (completion > 0) {
            for (int i = 0; i < completion; i++) {
                dataEncodeValue.append("0");
            }
        } else {
            return dataEncodeValue.toString();
        }
        return dataEncodeValue.toString();
    }

    /**
     * 获取车辆列表包括车辆列表和车辆当前ID
     */
    public static void requestBikeList(BleCommand.ResultCallback cmdDataExecuteListener) {
        // Reads the five bike-list parts and then the current bike id. The action name
        // "getBikeList" must match the one verifyBikeListFrame checks.
        List<DataField> fields = new ArrayList<>(6);
        fields.add(ProtocolFields.readField("cpm_get_bike_list"));
        fields.add(ProtocolFields.readField("cpm_get_bike_list2"));
        fields.add(ProtocolFields.readField("cpm_get_bike_list3"));
        fields.add(ProtocolFields.readField("cpm_get_bike_list4"));
        fields.add(ProtocolFields.readField("cpm_get_bike_list5"));

        fields.add(ProtocolFields.readField("cpm_bike_cur_id"));
        AeroBleManager.getInstance().sendCommandNotFirst("getBikeList", fields, cmdDataExecuteListener);
    }

    /**
     * 构建心跳数据帧
     */
    public static byte[] buildHeartbeatFrame() {
        // Packs one "heartbeat" field with the fixed value "000000000000" under command "0120" and
        // converts the hex frame to bytes. It returns null if packing fails, so callers must check
        // for null.
        DataField dataField = DataField.create("heartbeat", "000000000000", 4, "US-ASCII");
        List<DataField> fields = new ArrayList<>(1);
        fields.add(dataField);
        FieldCmdData data = new FieldCmdData();
        data.setFields(fields);
        byte[] formatStringBytes;
        try {
            String frame = NiuProtocolUtil.packDataCmd("0120", "", data, "");
            formatStringBytes = HexUtil.formatStringToBytes(frame);
        } catch (NiuBleException e) {
            return null;
        }
        return formatStringBytes;
    }

    /**
     * 判断返回的车列表指令是否正确
     */
    public static boolean verifyBikeListFrame(String frameHexStr, String cmdAction) {
        // Any action other than "getBikeList" returns false without looking at the frame.
        if ("getBikeList".equals(cmdAction)) {
            return NiuProtocolUtil.isSuccessFrame(frameHexStr);
        }
        return false;
    }

    /**
     * 解析返回的车辆列表和当前车辆id
     */
    public static String parseBikeList(final List<String> responseDataList) throws NiuBleException {
        // Needs every response frame of one read. Each frame is checksum-checked, the data areas
        // of data frames are joined in list order, and the expected frame count is checked. The
        // joined hex is then decoded into {"bikeList": [...], "curBikeId": ...}. Failures are
        // thrown as NiuBleException with a code.
        String frameStr;
        // An empty list fails at once with code "1001".
        if (responseDataList.isEmpty()) {
            throw new NiuBleException("responseDataList is empty!", "1001");
        }

        final int totalFrameCount = responseDataList.size();
        Logger2.debug(TAG, "parseBikeList, totalFrameCount: " + totalFrameCount);
        StringBuilder dataStrBuilder = new StringBuilder(totalFrameCount * 32);
        int firstFrameIndex = 0;
        int receivableDataFrameCount = 0;//应收取的数据帧总数
        int actuallyDataFrameCount = 0;//实际收取的数据帧总数
        for (int i = firstFrameIndex; i < totalFrameCount; i++) {
            frameStr = responseDataList.get(i);
            String tmpFrameIndex = NiuProtocolUtil.getRemainderByte(frameStr);
            String returnCmdType = NiuProtocolUtil.getFrameHeader(frameStr);
            Logger2.debug(TAG, "parseBikeList, frameStr: " + i + " | " + frameStr);
            // A bad checksum aborts the whole parse with code "80" before the frame type is looked
            // at.
            if (!NiuProtocolUtil.verifyChecksum(frameStr)) {
                throw new NiuBleException("verify read response failure with cs! ", "80");
            }
            // Frames whose remainder byte is "ff" are skipped and not counted as data frames.
            if (tmpFrameIndex.equalsIgnoreCase("ff")) {
                continue;
            } else if ("01A1".equalsIgnoreCase(returnCmdType)) {
                try {
                    firstFrameIndex = Integer.parseInt(tmpFrameIndex, 16);
                } catch (NumberFormatException ex) {
                    throw new NiuBleException(ex.getMessage(), "1012");
                }
                receivableDataFrameCount = firstFrameIndex + 1;
                Logger2.debug(TAG, "parseBikeList, ------> firstFrameIndex=" + i + ", receivableDataFrameCount=" + receivableDataFrameCount);
                if (totalFrameCount < receivableDataFrameCount) {
                    throw new NiuBleException("The total number of frames received is inconsistent with the " +
                            "total number of frames correctly returned! receivableDataFrameCount = " +
                            receivableDataFrameCount + ", totalFrameCount " + totalFrameCount, "1000");
                }
                String dataValue = NiuProtocolUtil.getDataArea(frameStr);
                dataStrBuilder.append(dataValue);
                actuallyDataFrameCount++;
            } else if ("0181".equalsIgnoreCase(returnCmdType)) {
                String dataValue = NiuProtocolUtil.getDataArea(frameStr);
                dataStrBuilder.append(dataValue);
                actuallyDataFrameCount++;
            } else if ("01E1".equalsIgnoreCase(returnCmdType) || "01C1".equalsIgnoreCase(returnCmdType)) {
                String errorCode = NiuProtocolUtil.getErrorCode(frameStr, null);
                throw new NiuBleException("Read response fail!", errorCode);
            }
        }
        Logger2.debug(TAG, "parseBikeList, receivableDataFrameCount: " + receivableDataFrameCount + ", actuallyDataFrameCount: " + actuallyDataFrameCount);
        // If no "01A1" frame arrived, the expected count stays 0, so any counted "0181" frame
        // fails here with code "08".
        if (receivableDataFrameCount != actuallyDataFrameCount) {
            throw new NiuBleException("Response data with frame loss! The number of data frames that should be received is " +
                    "not consistent with the actual number of frames received. receivableDataFrameCount = " +
                    receivableDataFrameCount + ", actuallyDataFrameCount = " + actuallyDataFrameCount, "08");
        }

        Logger2.debug(TAG, "parseBikeList, dataStrBuilder: " + dataStrBuilder);
        // 增加bikeList字段，类型为JSONArray
        JSONObject result = new JSONObject(true);
        JSONArray bikeList = new JSONArray(5);
        List<BleField> fields = ProtocolFields.defaultBikeFields();
        DataField keyCurBikeId = ProtocolFields.readField("cpm_bike_cur_id");
        int bikeFieldLength = fields.size();
        int index = 0;
        String cmdDataValue;
        String realData;
        int totalDataLength = dataStrBuilder.length();
        Logger2.verbose(TAG, "==========车辆信息======, totalDataLength = " + totalDataLength);
        // Data shorter than (id length + 64) * 2 hex characters returns "{}", with neither key
        // present.
        if (((keyCurBikeId.length + 64) * 2) > dataStrBuilder.length()) {
            fields.clear();
            return result.toJSONString();
        }
        String rawString = dataStrBuilder.toString();
        try {
            // Five fixed 64-byte slots, each starting at 128 * i hex characters: 0, 128, 256, 384
            // and 512. The fields in a slot are read one after another, each taking twice its byte
            // length in hex characters. A slot cut short by the end of the data is dropped.
            for (int i = 0; i < 5; i++) {
                index = 64 * i * 2;
                Logger2.verbose(TAG, "==========车辆解析======, i = " + i + " ,index = " + index);
                JSONObject bike = new JSONObject();
                boolean isVaildBike = true;
                for (int j = 0; j < bikeFieldLength; j++) {
                    BleField tempField = fields.get(j);
                    int tempDataLength = tempField.length * 2;
                    if (index + tempDataLength > totalDataLength) {
                        isVaildBike = false;
                        break;
                    }
                    cmdDataValue = rawString.substring(index, index + tempDataLength);
                    realData = NiuProtocolUtil.decodeValue(cmdDataValue, tempField.type);
                    Logger2.debug(TAG, tempField.name + " = cmdDataValue: " + cmdDataValue + ", realData: " + realData);
                    bike.put(tempField.name, realData);
                    index = index + tempDataLength;
                }
                // A slot whose bike_id decodes to 0 is treated as empty and left out of bikeList.
                if (isVaildBike && bike.getIntValue("bike_id") == 0) {
                    isVaildBike = false;
                }
                if (isVaildBike) {
                    bikeList.add(bike);
                }
            }
            result.put("bikeList", bikeList);

            //获取当前车辆信息
            index = 640;
            Logger2.verbose(TAG, "==========车辆解析======,index = " + index);
            cmdDataValue = rawString.substring(index, index + keyCurBikeId.length * 2);
            realData = NiuProtocolUtil.decodeValue(cmdDataValue, keyCurBikeId.type);
            Logger2.debug(TAG, keyCurBikeId.name + " = cmdDataValue: " + cmdDataValue + ", realData: " + realData);
            result.put("curBikeId", realData);
            return result.toJSONString();
        } catch (NumberFormatException | StringIndexOutOfBoundsException ex) {
            throw new NiuBleException(ex.getMessage(), "1012");
        } finally {
            fields.clear();
        }
    }

}
