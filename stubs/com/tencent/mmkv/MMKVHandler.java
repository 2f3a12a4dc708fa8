/*
 * Stand-in for MMKV's MMKVHandler (MMKV is served but native): the app's log and error policy for the store. The
 * in-process stand-in has no log and no files to check, so it never calls it.
 */
package com.tencent.mmkv;

public interface MMKVHandler {
    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);

    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);
}
