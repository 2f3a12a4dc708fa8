/*
 * Stand-in for the Telink BLE OTA SDK's StatusCode (vendor SDK, not served): how an OTA run ended.
 */
package com.telink.ota.fundation;

public enum StatusCode {
    SUCCESS,
    FAIL_CONNECTION_INTERRUPT,
    FAIL_FIRMWARE_EMPTY,
    FAIL_STOPPED;

    public boolean isFailed() {
        return this != SUCCESS;
    }
}
