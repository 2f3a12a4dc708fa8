/*
 * Stand-in for MMKV's MMKVLogLevel (MMKV is served but native): the store's log levels.
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
