/*
 * Base class for a consumer of beacons from one region: BeaconRegionProcessor calls matches and
 * passes accepted beacons to onBeaconMatched on the main thread.
 */
package com.vallaren.cloud.ble.ibeacon;

import androidx.annotation.NonNull;

public abstract class BeaconFilter {

    final protected String regionUid;

    public BeaconFilter(@NonNull String regionUid) {
        this.regionUid = regionUid;
    }

    public boolean matches(@NonNull NiuBeacon beacon, @NonNull String regionUid) {
        // Compares the region ignoring case. Example: a beacon whose second identifier is three
        // bytes long is rejected.
        if (!this.regionUid.equalsIgnoreCase(regionUid) || beacon.getIdentifiers().size() < 3) {
            return false;
        }
        byte[] bytes2 = beacon.getId2Bytes();
        byte[] bytes3 = beacon.getId3Bytes();
        return bytes2 != null && bytes2.length == 2 &&
                bytes3 != null && bytes3.length == 2;
    }

    protected abstract void onBeaconMatched(@NonNull final NiuBeacon beacon);

    public String getRegionUid() {
        return regionUid;
    }
}
