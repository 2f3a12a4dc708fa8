/*
 * Stand-in for the OPPO car-link SDK's CarLinkBluetoothKey (vendor SDK, not served): a car's Bluetooth key as the
 * wallet keeps it (company, car id, unlock mode, time, name, colour, series, Bluetooth address, scan filters,
 * masked frame number, signal threshold), built by its builder or read back from the Bundle the car-link
 * service sends.
 */
package com.oplus.ocs.carlink;

import android.bluetooth.le.ScanFilter;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class CarLinkBluetoothKey {
    private final String companyId;
    private final String carId;
    private final int unlockMode;
    private final long timestamp;
    private final String carName;
    private final String carColor;
    private final String seriesName;
    private final String bluetoothAddress;
    private final List<ScanFilter> scanFilters;
    private final String maskedFrameNo;
    private final int rssiThreshold;

    private CarLinkBluetoothKey(BluetoothKeyBuilder b) {
        companyId = b.companyId;
        carId = b.carId;
        unlockMode = b.unlockMode;
        timestamp = b.timestamp;
        carName = b.carName;
        carColor = b.carColor;
        seriesName = b.seriesName;
        bluetoothAddress = b.bluetoothAddress;
        scanFilters = b.scanFilters;
        maskedFrameNo = b.maskedFrameNo;
        rssiThreshold = b.rssiThreshold;
    }

    public static BluetoothKeyBuilder builder() {
        return new BluetoothKeyBuilder();
    }

    public String getCarId() {
        return carId;
    }

    public int getUnlockMode() {
        return unlockMode;
    }

    @Override
    public String toString() {
        return "CarLinkBluetoothKey{companyId=" + companyId + ", carId=" + carId + ", unlockMode=" + unlockMode
                + ", carName=" + carName + ", bluetoothAddress=" + bluetoothAddress + "}";
    }

    public static final class BluetoothKeyBuilder {
        private String companyId;
        private String carId;
        private int unlockMode;
        private long timestamp;
        private String carName;
        private String carColor;
        private String seriesName;
        private String bluetoothAddress;
        private List<ScanFilter> scanFilters = new ArrayList<>();
        private String maskedFrameNo;
        private int rssiThreshold;

        public BluetoothKeyBuilder() {
        }

        /** Reads a key from the Bundle the car-link service sends. */
        public BluetoothKeyBuilder(Bundle bundle) {
            companyId = bundle.getString("company_id");
            carId = bundle.getString("car_id");
            unlockMode = bundle.getInt("unlock_mode");
            timestamp = bundle.getLong("timestamp");
            carName = bundle.getString("car_name");
            carColor = bundle.getString("car_color");
            seriesName = bundle.getString("series_name");
            bluetoothAddress = bundle.getString("bluetooth_address");
            maskedFrameNo = bundle.getString("masked_frame_no");
            rssiThreshold = bundle.getInt("rssi_threshold");
        }

        public BluetoothKeyBuilder setCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public BluetoothKeyBuilder setCarId(String carId) {
            this.carId = carId;
            return this;
        }

        public BluetoothKeyBuilder setUnlockMode(int unlockMode) {
            this.unlockMode = unlockMode;
            return this;
        }

        public BluetoothKeyBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public BluetoothKeyBuilder setCarName(String carName) {
            this.carName = carName;
            return this;
        }

        public BluetoothKeyBuilder setCarColor(String carColor) {
            this.carColor = carColor;
            return this;
        }

        public BluetoothKeyBuilder setSeriesName(String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        public BluetoothKeyBuilder setBluetoothAddress(String bluetoothAddress) {
            this.bluetoothAddress = bluetoothAddress;
            return this;
        }

        public BluetoothKeyBuilder setScanFilters(List<ScanFilter> scanFilters) {
            this.scanFilters = scanFilters;
            return this;
        }

        public BluetoothKeyBuilder setMaskedFrameNo(String maskedFrameNo) {
            this.maskedFrameNo = maskedFrameNo;
            return this;
        }

        public BluetoothKeyBuilder setRssiThreshold(int rssiThreshold) {
            this.rssiThreshold = rssiThreshold;
            return this;
        }

        public CarLinkBluetoothKey build() {
            return new CarLinkBluetoothKey(this);
        }
    }
}
