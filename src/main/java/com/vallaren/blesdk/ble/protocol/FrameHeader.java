/*
 * Hex string headers for protocol frames, covering requests for read, write, password, actively
 * sent and ECU operations, and the headers of their matching responses.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 蓝牙协议帧头定义
 */
public interface FrameHeader {

    //操作指令
    String READ_FIRST_FRAME_HEADER = "0121";
    /**
     * A next-frame header differs from its first-frame header in the second byte, for example 0121
     * versus 0101 for reads.
     */
    String READ_NEXT_FRAME_HEADER = "0101";

    String WRITE_FIRST_FRAME_HEADER = "0122";
    String WRITE_NEXT_FRAME_HEADER = "0102";

    String PWD_FIRST_FRAME_HEADER = "012301";
    String PWD_SECOND_FRAME_HEADER = "010300";

    String ACTIVELY_SENT_FIRST_FRAME_HEADER = "0127";
    String ACTIVELY_SENT_NEXT_FRAME_HEADER = "0107";

    String ECU_FRAME_HEADER = "010500";

    //返回操作指令应答
    String READ_FIRST_RESP_FRAME_HEADER = "01A1";
    /**
     * Response headers mirror their request. Read request 0121 gets 01A1 for a first frame, 01C1
     * for an error and 0181 for following frames, and write, password, actively sent and ECU
     * headers follow the same A, C and 8 pattern.
     */
    String READ_RESP_ERROR_FRAME_HEADER = "01C1";
    String READ_NEXT_RESP_FRAME_HEADER = "0181";

    String WRITE_FIRST_RESP_FRAME_HEADER = "01A2";
    String WRITE_RESP_ERROR_FRAME_HEADER = "01C2";
    String WRITE_NEXT_RESP_FRAME_HEADER = "0182";

    String PWD_RESP_FIRST_FRAME_HEADER = "01A3";
    String PWD_ERROR_RESP_FRAME_HEADER = "01C3";
    String PWD_RESP_SECOND_FRAME_HEADER = "0183";

    String RESP_ACTIVELY_SENT_FIRST_FRAME_HEADER = "01A7";
    String RESP_ACTIVELY_SENT_ERROR_FRAME_HEADER = "01C7";
    String RESP_ACTIVELY_SENT_NEXT_FRAME_HEADER = "0187";

    String ECU_RESP_FRAME_HEADER = "018500";
    String ECU_ERROR_RESP_FRAME_HEADER = "01C500";

}
