/*
 * Three read-state flags, all false by default; toString prints them as name=value pairs, for
 * example motor=true, notification=false, activity=false.
 */
package com.vallaren.cloud.bean;

public class MsgReadStatus {
    public boolean motor = false;
    public boolean notification = false;
    public boolean activity = false;

    @Override
    public String toString() {
        return "motor=" + motor + ", notification=" + notification + ", activity=" + activity;
    }
}
