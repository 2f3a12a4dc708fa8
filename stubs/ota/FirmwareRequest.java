/*
 * Part of the Telink BLE OTA SDK stand-in (vendor SDK, not served; its OTA types sit in package ota, beside
 * OtaConfig): the firmware an OTA run sends, and where in it to begin.
 */
package ota;

public class FirmwareRequest {
    public byte[] data;
    public int offset;
}
