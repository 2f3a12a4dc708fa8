/*
 * Payload for an ECU command, holding an id, a send time, an expiry time and a command code as
 * four fields, each declared with length 4. The constructor validates the times and turns each
 * number into its decimal string. EcuEncoder passes the whole object to the ECU formatter.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * ECU的指令字段实体类
 */
public class EcuCmdDataValue extends CmdData {
    public final EcuCmdDataField id;
    public final EcuCmdDataField sendTimestamp;
    public final EcuCmdDataField expireTime;
    public final EcuCmdDataField cmdCode;

    /**
     * @param id            标记ID
     * @param sendTimestamp 本消息在APP端的发送时间戳
     * @param expireTime    本消息在APP端过期时间
     * @param cmdValue      指令码
     */
    public EcuCmdDataValue(String id, int sendTimestamp, int expireTime, int cmdValue) {
        // Requires a non-empty id, a positive send time and an expiry strictly after the send
        // time; cmdValue is not checked. For example, ("a", 100, 160, 7) gives the values "a",
        // "100", "160" and "7", while an expiry of 100 with a send time of 100 is rejected. The id
        // is declared with length 4 whatever its actual length.
        if (id == null || id.length() == 0) {
            throw new IllegalArgumentException("id is null/empty");
        } else if (sendTimestamp <= 0) {
            throw new IllegalArgumentException("sendTimestamp must be greater than 0");
        } else if (expireTime <= sendTimestamp) {
            throw new IllegalArgumentException("sendTimestamp must be greater than sendTimestamp");
        }
        this.id = new EcuCmdDataField("id", 4, DataTypes.CHARSET_UTF8, id);
        this.sendTimestamp = new EcuCmdDataField("sendTimestamp", 4, DataTypes.TYPE_U32, sendTimestamp + "");
        this.expireTime = new EcuCmdDataField("expireTime", 4, DataTypes.TYPE_U32, expireTime + "");
        this.cmdCode = new EcuCmdDataField("cmdCode", 4, DataTypes.TYPE_U32, cmdValue + "");
    }

    @Override
    public String toString() {
        return "EcuCmdDataValue:{" +
                "id:" + id.value +
                ", sendTimestamp:" + sendTimestamp.value +
                ", expireTime:" + expireTime.value +
                ", cmdValue:" + cmdCode.value +
                "}";
    }
}
