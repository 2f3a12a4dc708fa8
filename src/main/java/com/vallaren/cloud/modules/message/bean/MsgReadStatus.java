/*
 * Three flags, one per message category, all false until set; toString prints e.g. motor=true,
 * notification=false, activity=false.
 */
package com.vallaren.cloud.modules.message.bean;

import androidx.annotation.Keep;

@Keep
public class MsgReadStatus {
    public boolean motor = false;

    public boolean notification = false;

    public boolean activity = false;

    @Override
    public String toString() {
        return "motor=" + motor + ", notification=" + notification + ", activity=" + activity;
    }
}
