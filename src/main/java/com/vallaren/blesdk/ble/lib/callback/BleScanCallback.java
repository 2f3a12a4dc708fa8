package com.vallaren.blesdk.ble.lib.callback;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;

import java.util.List;

/**
 * Plain interface rather than a BleBaseCallback subclass, so scan listeners carry no handler or
 * key.
 */
public interface BleScanCallback {

    /**
     * 开始扫描
     *
     * @param success True if the scan was started successfully, false in case of an error that prevented the scan from actually being initiated
     */
    void onScanStarted(boolean success);

    /**
     * 扫描中
     */

    void onScanning(BleDevice bleDevice);

    /**
     * 扫描结束
     */
    void onScanFinished();

    /**
     * 批量扫描中
     */
    void onBatchScan(List<BleDevice> scanResultList);
}
