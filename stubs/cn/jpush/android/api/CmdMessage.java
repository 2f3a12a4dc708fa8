/*
 * Stand-in for JPush's CmdMessage (not served): an SDK event handed to JPushMessageReceiver.onCommandResult.
 */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", extra=" + extra + "}";
    }
}
