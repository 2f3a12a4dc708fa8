package com.vallaren.cloud.modules.tirepressure.data;

import androidx.annotation.NonNull;

/**
 * <p>
 * 胎压监听
 */
public interface TirePressureListener {

    /**
     * 胎压数据更新
     * @param data 胎压数据
     */
    void onTirePressureDataChanged(@NonNull final TirePressureData data);

    /**
     * 某个胎压传感器断开连接
     * @param deviceId 断开连接的传感器 ID
     */
    void onTireSensorDisconnect(@NonNull String deviceId);
}
