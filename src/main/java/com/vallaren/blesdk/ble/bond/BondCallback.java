package com.vallaren.blesdk.ble.bond;

import androidx.annotation.NonNull;

/**
 * 配对回调接口
 */
public interface BondCallback {
    /**
     * 绑定状态变更
     *  STATE_SEARCHING = 1;//搜索中
     *  STATE_SEARCHING_TIMEOUT = 11;//搜索超时
     *  STATE_BONDING = 20;//配对中
     *  STATE_BONDING_FAILED = 21;//配对失败
     *  STATE_BONDED = 22;//配对成功
     */
    void onBondStateChanged(@NonNull String address, short state);
}
