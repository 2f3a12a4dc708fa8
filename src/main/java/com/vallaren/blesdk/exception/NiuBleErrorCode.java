package com.vallaren.blesdk.exception;

/**
 * Codes are compared as strings, so "03" and "3" differ; keep the leading zero when adding or
 * matching a two-character device code.
 */
public interface NiuBleErrorCode {

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // begin ble error code
    //power response status change error
    String ble_error_not_active_ble = "03";
    /**
     * The two-character codes form one space and the four-character codes another, so a new device
     * code cannot collide with a four-digit one.
     */
    String ble_error_overtime = "04";
    String ble_error_security = "02";
    String ble_error_pwd_verify = "05";
    String ble_error_frame = "08";
    String ble_error_no_data = "10";
    String ble_error_cs = "80";
    String ble_error_code_undefine = "20";
    // end ble error code
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    // begin Ble Comm ErrorCode
    String error_response_frame_count_not_eq = "1000";//count of response is not enough
    String error_parse_response_frame_empty = "1001";//response frame is empty
    String error_ble_connect_verify_pwd_fail = "1002";//connect verify pwd fail,
    String error_ble_connect_incorrect_aes_format = "1003";//incorrect ble aes format
    String error_ble_connect_fail = "1004";
    String error_aes_encrypt_fail = "1005";//aes encrypt fail, need valid aes
    String error_aes_decrypt_fail = "1006";//aes decrypt fail, need valid aes
    /**
     * Together with error_not_connect, this is what isBleDisconnect treats as needing a reconnect;
     * other codes do not trigger that path.
     */
    String error_disconnect = "1007";//ble device disconnect normally
    String error_not_connect = "1008";//current ble device not connect
    String error_ble_device_response_timeout = "1010";//current ble device has no response
    // disconnect for write fail or response timeout,
    // please retry write after reconnect, the execute (aes/cmd) must under it
    String error_data_write_fail = "1011";//write data to ble device fail
    // end Ble Comm ErrorCode

    // cmd param error
    // common cmd check data error
    String error_response_frame_header = "1009";//response frame header does not match
    String error_response_frame_tail = "1019";//response frame tail does not match

    String error_data_format = "1012";//please contact our development, the device response error
    String error_data_value = "1013";//please contact our development, the device response error

    String error_param_empty = "1014";//parameter can not empty

    String error_param_data_format = "1015";//when user set some dates to or compare as date format is error

    // Unknow data field type,the SDK unsupport parse it,
    // current only supported DATA_FIELD_TYPE_HEX_STRING,DATA_FIELD_TYPE_STRING_TIMESTAMP,
    // DATA_FIELD_TYPE_HEX_INT,DATA_FIELD_TYPE_HEX_FLOAT,DATA_FIELD_TYPE_HEX_DOUBLE_FOR_16,
    // BT_BOOLEAN_TYPE_INT, DATA_FIELD_TYPE_STRING
    String error_unknow_data_field_type = "1016";

    String error_unknow_cmd_data_value = "1017";//unknown cmd not define in NiuAppCmdEnum,the data value is: FF, please check it

    String error_ble_connect_pwd_error = "1018";//pwd not in format, the pwd must hex string, and length is 16 byte

    // end cmd param error

    //begin Ble Comm ErrorCode 2
    //begin Ble comm common error
    String error_unknow = "99";//unknow error, need more info
    String error_network_error = "2001";//network error
    String error_unsupported_ble = "2002";//unsupported ble device
    String error_bluetooth_off = "2003";//ble bluetooth is off, need open it
    String error_no_location_permission = "2004";//ble operation need location permission
    //end Ble comm common error
    String error_mqtt_connect_fail = "2005";
    String error_mqtt_subscribe_topic_fail = "2006";
    String error_cmd_execution_fail = "2007";////please contact our development, the execute cmd failed, the cmd code


}
