/*
 * Lists three connection kinds: Bluetooth, LTE-V and Wi-Fi.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;

@Keep
public enum ConnectType {
    BLUETOOTH, LTE_V, WIFI
}
