/*
 * Accepts command versions 3 through 6 inclusive and rejects all others.
 */
package com.vallaren.blesdk.ble.protocol;

/**
 * 入口字段校验设置设置
 */

public final class CmdCodeChecker {

    public static boolean isValidCmd(int cmdVersion) {
        return cmdVersion >= 3 && cmdVersion <= 6;
    }
}
