/*
 * Stand-in for MMKV's MMKVRecoverStrategic (MMKV is served but native): what to do with a damaged store file.
 */
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
