/*
 * Carries one vehicle card Bluetooth event: a card type code, a status code, a time value and an
 * optional payload. The short constants below name the values the two code fields take. The
 * two-argument constructor hands off to the full one with time 0 and no payload. Only the payload
 * can change after construction. The nested CardEventSyncData is a separate immutable pair of
 * ints.
 */
package com.vallaren.cloud.ble.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 车辆卡片，蓝牙钥匙，蓝牙传感器被连接监控事件
 *
 */
public final class BleCardMsgEvent {

    public static final Companion Companion = new Companion();

    /**
     * Compared against the card type constants allCard through cardBleSensorConnectEvent. The
     * status constants reuse the same small numbers, so 0x01 means cardDeviceConnect here but
     * success in status.
     */
    private final short cardType;//卡片类型
    /**
     * Takes the status constants success, fail, process or close.
     */
    private final short status;//状态
    private final long time;//时间
    private @Nullable
    Object extraData;//额外数据

    public BleCardMsgEvent(short cardType, short status) {
        // Passes time 0 and a null payload, so getTime returns 0 for events built this way.
        this(cardType, status, 0, null);
    }

    public BleCardMsgEvent(short cardType, short status, long time, @Nullable Object extraData) {
        this.cardType = cardType;
        this.status = status;
        this.time = time;
        this.extraData = extraData;
    }

    public short getCardType() {
        return cardType;
    }

    public @Nullable
    Object getExtraData() {
        return extraData;
    }

    public short getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    /**
     * The payload is the only field that can change after construction, and toString leaves it
     * out.
     */
    public void setExtraData(@Nullable Object extraData) {
        this.extraData = extraData;
    }

    @Override
    public @NotNull
    String toString() {
        return "AeroCardMsgEvent: " +
                "cardType = " + cardType +
                " , status = " + status +
                " , time = " + time;
    }
    /**
     * 全部
     */
    public static final short allCard = 0x00;
    /**
     * 车辆卡片被连接的事件
     */
    public static final short cardDeviceConnect = 0x01;

    /**
     * 车辆卡片断开连接的事件
     */
    public static final short cardDisconnect = 0x02;

    /**
     * 车辆卡片升级状态
     */
    public static final short cardUpgradeStatus = 0x03;

    /**
     * 车辆卡片重新配置
     */
    public static final short cardResetConfig = 0x04;

    /**
     * 车辆出现重置全部
     */
    public static final short cardResetAll = 0x05;

    /**
     * 车辆卡片SYNC CONFIG & DATA
     */
    public static final short cardSyncConfigAndData = 0x06;

    /**
     * 车辆卡片MONITOR EVENT
     */
    public static final short cardBleSensorConnectEvent = 0x07;

    /**
     * 状态：成功
     */
    public static final short success = 0x01;
    /**
     * 状态：失败
     */
    public static final short fail = 0x02;

    /**
     * 状态：过程
     */
    public static final short process = 0x03;

    /**
     * 状态：关闭
     */
    public static final short close = 0x04;

    /**
     * 同步全部车辆同步车辆，传感器，钥匙数据
     */
    public static final class CardEventSyncData {
        /**
         * Progress of a sync of all vehicles, sensors and keys, as current against totalCount. The
         * constructor does not check the two values against each other.
         */
        private final int current;
        private final int totalCount;

        public CardEventSyncData(int current, int totalCount) {
            this.current = current;
            this.totalCount = totalCount;
        }

        public int getCurrent() {
            return current;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    /**
     * Has no members. The private constructor leaves the static Companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
